/*
 * A user's talk post with text, creation time, author name and avatar URL, and its attached
 * images.
 */
package com.telravo.joe.core.model.biz.talk;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;

import java.util.ArrayList;

/**
 * 网友说说
 */
public class Talk extends BaseModel {

	public int id;
	public String content;
	public long create_time;
	public String real_name;
	public String head_image_url;
	public ArrayList<DiaryImage> userTalkImages;
}
