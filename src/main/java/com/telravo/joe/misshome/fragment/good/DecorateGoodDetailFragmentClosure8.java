/*
 * Takes the combined comment-and-recommendation result, stores it on the fragment, then fills the
 * comment section and then the recommendation section.
 */
package com.telravo.joe.misshome.fragment.good;

import com.telravo.joe.core.model.biz.good.GoodsCommentAndRecommend;

import rx.Subscriber;

class DecorateGoodDetailFragmentClosure8 extends Subscriber<GoodsCommentAndRecommend> {

    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure8(DecorateGoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(GoodsCommentAndRecommend goodsCommentAndRecommend) {

        // Unsuccessful results and errors are both ignored, so both sections keep what they showed
        // before; the result is stored before either fill call runs.
        if (goodsCommentAndRecommend.isRequestSuccess()) {
            fragment.mGoodsCommentAndRecommend = goodsCommentAndRecommend;
            fragment.fillGoodsComment();
            fragment.fillGoodsRecommend();
        }
    }

}
