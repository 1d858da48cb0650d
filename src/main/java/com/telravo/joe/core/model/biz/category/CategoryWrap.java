/*
 * ModelWrap whose items are CategoryList groups, each holding Category options.
 */
package com.telravo.joe.core.model.biz.category;

import com.telravo.joe.core.model.ModelWrap;

public class CategoryWrap extends ModelWrap<CategoryList> {
}
