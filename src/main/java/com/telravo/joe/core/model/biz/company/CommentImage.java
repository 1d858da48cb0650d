/*
 * Image attached to a comment, with small and big URLs.
 */
package com.telravo.joe.core.model.biz.company;

import android.text.TextUtils;

import com.telravo.joe.core.model.base.BaseModel;

public class CommentImage extends BaseModel {

	public int id;

	public int comment_id;

	public String small_image_url;

	public String big_image_url;

	/**
	 * Prefers small_image_url, then big_image_url, else "" and never null; small "" with big
	 * "b.jpg" yields "b.jpg".
	 */
	public String getImage() {
		String image = "";
		if (!TextUtils.isEmpty(small_image_url)) {
			image = small_image_url;
		} else if (!TextUtils.isEmpty(big_image_url)) {
			image = big_image_url;
		}
		return image;
	}
}
