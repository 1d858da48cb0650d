package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 商铺有关的商品评论的封装包 model
 */

public class GoodsCommentWrap extends ModelWrap<GoodsComment> {

}
