/*
 * One page of shop search results, with paging counters and error fields.
 */
package com.telravo.joe.core.model.biz.search;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.ArrayList;

public class BuildingSearchResult extends BaseModel{
	public int pageSize;
	public int nextPage;
	public int totalRecords;
	public String flag;
	/**
	 * Stays null unless assigned.
	 */
	public ArrayList<SearchShop> shop;
	public String reason;
	public boolean hasNextPage;
	public String error_code;
}
