/*
 * Named group of Category options; item_data starts null until assigned, so check it before
 * iterating.
 */
package com.telravo.joe.core.model.biz.category;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryList implements Serializable {
	private static final long serialVersionUID = 1L;

	public int item_id;

	public String item_name;

	public ArrayList<Category> item_data;
}
