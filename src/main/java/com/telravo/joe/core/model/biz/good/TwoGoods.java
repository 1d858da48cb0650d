/*
 * Pairs two Goods items in goodsOne and goodsTwo.
 */
package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.base.BaseModel;

public class TwoGoods extends BaseModel {
    public Goods goodsOne;
    public Goods goodsTwo;
}
