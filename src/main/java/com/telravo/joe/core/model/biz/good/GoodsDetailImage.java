/*
 * Holds one goods detail image or video entry, with its type, image URLs and sort order.
 */
package com.telravo.joe.core.model.biz.good;

import android.text.TextUtils;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 商品详情的图片 model
 */

public class GoodsDetailImage extends BaseModel {

	public int type_id;//类型标识(01=大图 02=小图 03=视频)
	public String small_image_url;// 小图
	public String big_image_url;// 大图
	public String video_url;
	public int sort;// 顺序

	/**
	 * Decides video from a non-empty video_url alone, not from type_id.
	 */
	public boolean isVideo() {
		return !TextUtils.isEmpty(video_url);
	}

}
