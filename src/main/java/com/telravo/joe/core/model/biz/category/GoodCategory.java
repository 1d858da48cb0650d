/*
 * Goods category node whose subGoodsCatetoryList nests children of the same type, so the tree can
 * be walked recursively; id defaults to 0 and the child list starts null.
 */
package com.telravo.joe.core.model.biz.category;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.ArrayList;

public class GoodCategory extends BaseModel {

	public String category_name;

	public ArrayList<CategoryImage> category_image_url_list;

	public int id = 0;

	public String category_image_url;

	public ArrayList<GoodCategory> subGoodsCatetoryList;

	public int pid;

	public int level;

	public String unit;

	public String smemo;

}
