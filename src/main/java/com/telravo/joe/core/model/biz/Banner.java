/*
 * One banner entry with display text, image, redirect type and sort order; begin_time and end_time
 * stay strings and are never parsed here.
 */
package com.telravo.joe.core.model.biz;

import com.telravo.joe.core.model.base.BaseModel;

public class Banner extends BaseModel {

	public int sort;

	public String banner_content;

	public String city_id;

	public String end_time;

	public String banner_img;

	public String begin_time;

	public int redirect_type;

	public String banner_title;

}
