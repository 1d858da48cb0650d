/*
 * Holder pairing a category with a count and a comment flag, false by default.
 */
package com.telravo.joe.misshome.model;

import com.telravo.joe.core.model.biz.category.Category;

public class PhraseWrap {
    public Category category;
    public int number;
    public boolean isComment = false; // 是否是 点评
}
