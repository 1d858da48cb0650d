package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 商品详情的封装
 */

public class GoodsDetailWrap extends ModelWrap<GoodsDetail> {

}
