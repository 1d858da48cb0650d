/*
 * Image reference with a type id and small and big URLs, none of them validated.
 */
package com.telravo.joe.core.model.biz.category;

import com.telravo.joe.core.model.base.BaseModel;

public class CategoryImage extends BaseModel {

	public int image_type_id;
	public String small_image_url;
	public String big_image_url;
}
