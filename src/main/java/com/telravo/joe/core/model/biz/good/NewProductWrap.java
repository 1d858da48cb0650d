package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 新品model 的封装
 */

public class NewProductWrap extends ModelWrap<NewProduct>{}
