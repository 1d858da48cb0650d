/*
 * Two-argument Rx function that merges a comment result and a goods result into one
 * GoodsCommentAndRecommend, so a single subscriber can handle both responses.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.model.biz.good.GoodsCommentAndRecommend;
import com.telravo.joe.core.model.biz.good.GoodsCommentWrap;
import com.telravo.joe.core.model.biz.good.GoodsWrap;

import rx.functions.Func2;

class DecorateGoodDetailActivityExClosure15 implements Func2<GoodsCommentWrap, GoodsWrap, GoodsCommentAndRecommend> {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure15(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public GoodsCommentAndRecommend call(GoodsCommentWrap goodsCommentWrap, GoodsWrap goodsWrap) {
        // The constructor takes the goods wrap first and the comment wrap second, which is the
        // reverse of this method's parameter order.
        GoodsCommentAndRecommend goodsCommentAndRecommend = new GoodsCommentAndRecommend(goodsWrap, goodsCommentWrap);
        return goodsCommentAndRecommend;
    }
}
