/*
 * Shop promotion with title, content, image and redirect URL; begin_time and end_time are longs,
 * unlike the string times in Banner.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.base.BaseModel;

public class ShopPromotion extends BaseModel {

	public int id;


	public long begin_time;


	public String content;


	public String app_image_url;


	public long end_time;


	public String title;


	public String redirect_url;
}
