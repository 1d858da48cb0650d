/*
 * One shop in a search result list.
 */
package com.telravo.joe.core.model.biz.search;

import com.telravo.joe.core.model.base.BaseModel;

public class SearchShop extends BaseModel {
	public String shop_logo;

	public int shop_id;

	public String shop_name;

	public int shop_praise_val;

	public int shop_reserve_count;
	
	/**
	 * Boxed Double, so it is null when unset, unlike the int fields, which default to 0.
	 */
	public Double overall_rating;
}
