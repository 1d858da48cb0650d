/*
 * One selectable configuration option whose ischeck flag starts false and carries its selection
 * state.
 */
package com.telravo.joe.core.model.biz.category;

import java.io.Serializable;

public class Category implements Serializable {
	private static final long serialVersionUID = 1L;

	public int config_id;

	public String config_name;

	public String config_type_id;

	public String config_type_name;

	public boolean ischeck = false;

	/**
	 * Supplies config_name as picker text, which may be null.
	 */
	public String getPickerViewText() {
		return config_name;
	}
}
