/*
 * Holds one news article's content and metadata, plus its collect state.
 */
package com.telravo.joe.core.model.biz.news;

import com.telravo.joe.core.model.base.BaseModel;

public class NewsInfo extends BaseModel {
	public String author;
	public int category_id;
	public int city_id;
	public String content;
	public long create_time;
	public String description;
	public int id;
	public String main_pic;
	public String tags;
	public String title;

	/**
	 * Collect id and status sit beside the article fields on the same object.
	 */
	public int collect_id;
	public int collect_status;
}
