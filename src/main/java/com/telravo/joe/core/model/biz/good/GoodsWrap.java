package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 推荐商品model
 */

public class GoodsWrap extends ModelWrap<Goods> {}
