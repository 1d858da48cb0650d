/*
 * Carries a list of CategoryThree items in one public field.
 */
package com.telravo.joe.core.eventbus;

import com.telravo.joe.core.model.biz.category.CategoryThree;

import java.util.ArrayList;

public class BrandEcperienceEvent {
	public ArrayList<CategoryThree> categorydate;
}
