/*
 * One search hint or result entry; some fields start with explicit defaults.
 */
package com.telravo.joe.core.model.biz.search;

import com.telravo.joe.core.model.base.BaseModel;

public class SearchResult extends BaseModel {

	/* 商家数量 */
	public int nums = 0;

	/* 商家Id */
	public String id;
	/* 1：代表商家 2：代表案例 */
	public String type;
	/* 商家名称 */
	public String name;
	
	public int shop_praise;
	/**
	 * Starts at 1, and isfirst starts false.
	 */
	public int istypename=1;
	public boolean isfirst=false;
}
