/*
 * Holds a goods type module's configuration, whose main picture and image lists arrive as JSON
 * strings. parseAllImage turns these into one list of ShowRoomImage, and the constructor fills
 * display defaults.
 */
package com.telravo.joe.core.model.biz.good;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.showroom.ShowRoomImage;

import java.util.ArrayList;

/**
 * 应用商品类型模块
 */

public class GoodConfig extends BaseModel {

	public int id;
	public String name;
	public int section_id;
	public String section_name;
	public int redirect_type;
	public String main_pic;
	public ArrayList<String> function_imgs;
	public ArrayList<String> house_type_imgs;
	public ArrayList<String> completion_window_imgs;
	public ArrayList<String> uncompletion_window_imgs;
	public String big_image_url;
	
	/**
	 * Builds the list in a fixed order: main picture, function images, house type images,
	 * completion window images, then uncompletion window images. Null lists and an empty main
	 * picture are skipped, so with nothing set it returns an empty list.
	 */
	public ArrayList<ShowRoomImage> parseAllImage() {
		
		ArrayList<ShowRoomImage> list = new ArrayList<ShowRoomImage>();
		ArrayList<String> functionImageList = function_imgs;
		ArrayList<String> hourseImageList = house_type_imgs;
		if (!TextUtils.isEmpty(main_pic)) {
			// Each string is parsed as ShowRoomImage JSON; text that is not valid JSON makes Gson
			// throw.
			ShowRoomImage showRoomImage = new Gson().fromJson(main_pic, ShowRoomImage.class);
			list.add(showRoomImage);
		}
		if (functionImageList != null) {

			for (String functionUrl : functionImageList) {
				list.add(new Gson().fromJson(functionUrl, ShowRoomImage.class));
			}
		}
		if (hourseImageList != null) {
			for (String hourseUrl : hourseImageList) {
				list.add(new Gson().fromJson(hourseUrl, ShowRoomImage.class));
			}
		}
		if (completion_window_imgs != null) {

			for (String url : completion_window_imgs) {
				list.add(new Gson().fromJson(url, ShowRoomImage.class));
							}

		}
		if (uncompletion_window_imgs != null) {
			for (String url : uncompletion_window_imgs) {
				list.add(new Gson().fromJson(url, ShowRoomImage.class));
			}
		}

		return list;
	}
	
	/**
	 * Sets a default name, big image URL and section name, which stay unless JSON mapping
	 * overwrites them.
	 */
	public GoodConfig() {
		name = "这个夏天属于花";
		big_image_url = "http://pic2.to8to.com/case/1604/21/20160421_6deb883575a54e864184jlmpcul1d8t4_sp.jpg";
		section_name = "本季热卖";
	}
}
