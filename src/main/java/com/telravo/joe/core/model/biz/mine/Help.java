/*
 * Help entry model: title and content are readable, while id has no getter.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 帮助
 */
public class Help extends BaseModel {

	private int id;

	private String title;

	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
