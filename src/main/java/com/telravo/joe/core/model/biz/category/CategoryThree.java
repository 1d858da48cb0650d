/*
 * Selectable third-level category entry; ischeck starts false for each new instance.
 */
package com.telravo.joe.core.model.biz.category;

import com.telravo.joe.core.model.base.BaseModel;

public class CategoryThree extends BaseModel {

	public int category_three_id;


	public int catetype;


	public String category_three_name;

	public boolean ischeck = false; //选择
}
