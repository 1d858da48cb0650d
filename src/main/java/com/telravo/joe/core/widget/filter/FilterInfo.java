/*
 * Serializable holder for one filter section: a title, a flag for whether more than one choice is
 * allowed, and the categories it offers. The setters store references as given, with no checks, so
 * the list may be null or shared.
 */
package com.telravo.joe.core.widget.filter;

import com.telravo.joe.core.model.biz.category.Category;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterInfo implements Serializable {

	/**
	 * title : “模块的名称”, filter : [架构一, 架构二, 贤惠四, 架构三], ismore : true
	 * */

	private String title;
	private boolean ismore;
	/**
	 * Held by reference, so changes to a Category's ischeck through this list are seen by every
	 * other holder of the same list.
	 */
	private ArrayList<Category> filter;

	public ArrayList<Category> getFilter() {
		return filter;
	}

	public String getTitle() {
		return title;
	}

	public boolean ismore() {
		return ismore;
	}

	public void setFilter(ArrayList<Category> filter) {
		this.filter = filter;
	}

	public void setIsmore(boolean ismore) {
		this.ismore = ismore;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
