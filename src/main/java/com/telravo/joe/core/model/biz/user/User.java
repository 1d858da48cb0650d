/*
 * Logged-in user model cached by UserManager; user_id, mobile and openid have no setters, while
 * username and head_image_url can be changed in place.
 */
package com.telravo.joe.core.model.biz.user;

import com.telravo.joe.core.model.base.BaseModel;

public class User extends BaseModel {

	/**
	 * UserManager.getAppUserId turns a null value here into "".
	 */
	public String user_id;

	public String username;

	public String mobile;

	public String head_image_url;

	public String openid;

	public String getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public String getHead_image_url() {
		return head_image_url;
	}

	public void setHead_image_url(String head_image_url) {
		this.head_image_url = head_image_url;
	}
}
