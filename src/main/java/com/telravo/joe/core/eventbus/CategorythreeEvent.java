/*
 * Carries a single CategoryThree in one public field.
 */
package com.telravo.joe.core.eventbus;

import com.telravo.joe.core.model.biz.category.CategoryThree;

public class CategorythreeEvent {
	public CategoryThree categoryThree;
}
