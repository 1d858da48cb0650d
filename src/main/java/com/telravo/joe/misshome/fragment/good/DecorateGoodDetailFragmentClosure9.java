package com.telravo.joe.misshome.fragment.good;

import com.telravo.joe.core.model.biz.good.GoodsCommentAndRecommend;
import com.telravo.joe.core.model.biz.good.GoodsCommentWrap;
import com.telravo.joe.core.model.biz.good.GoodsWrap;

import rx.b.e;

class DecorateGoodDetailFragmentClosure9 implements e<GoodsCommentWrap, GoodsWrap, GoodsCommentAndRecommend> {
    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure9(DecorateGoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public GoodsCommentAndRecommend call(GoodsCommentWrap goodsCommentWrap, GoodsWrap goodsWrap) {
        return new GoodsCommentAndRecommend(goodsWrap, goodsCommentWrap);
    }
}
