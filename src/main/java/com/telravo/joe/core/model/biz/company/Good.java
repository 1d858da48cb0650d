/*
 * Goods entry tied to a case by case_id; showMore starts false and holds a per-item display flag.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.base.BaseModel;

public class Good extends BaseModel {

	public int id;

	public int sort;

	public String brand_name;

	public String goods_image_url;

	public int case_id;

	public String goods_name;

	public boolean showMore = false;

}
