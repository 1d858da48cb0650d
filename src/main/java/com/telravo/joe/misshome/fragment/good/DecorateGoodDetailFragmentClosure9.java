/*
 * Zips a comment response and a goods response into one GoodsCommentAndRecommend, so a single
 * subscriber gets both. The constructor takes the goods wrap first, the reverse of the order call
 * receives them.
 */
package com.telravo.joe.misshome.fragment.good;

import com.telravo.joe.core.model.biz.good.GoodsCommentAndRecommend;
import com.telravo.joe.core.model.biz.good.GoodsCommentWrap;
import com.telravo.joe.core.model.biz.good.GoodsWrap;

import rx.functions.Func2;

class DecorateGoodDetailFragmentClosure9 implements Func2<GoodsCommentWrap, GoodsWrap, GoodsCommentAndRecommend> {
    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure9(DecorateGoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public GoodsCommentAndRecommend call(GoodsCommentWrap goodsCommentWrap, GoodsWrap goodsWrap) {
        return new GoodsCommentAndRecommend(goodsWrap, goodsCommentWrap);
    }
}
