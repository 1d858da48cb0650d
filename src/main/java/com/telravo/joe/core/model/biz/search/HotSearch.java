package com.telravo.joe.core.model.biz.search;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * One hot search entry. The id is an int, unlike the text id in SearchResult.
 */
public class HotSearch extends BaseModel {
	//subdistrict_id 	热门搜索ID 	int
	public int subdistrict_id;
	//subdistrict_name 	热门搜索名 	string
	public String subdistrict_name;
}
