/*
 * Rx subscriber for the combined comment and recommendation result. On a successful request it
 * stores the result on the activity, then fills the comment section and the recommendation
 * section.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.model.biz.good.GoodsCommentAndRecommend;

import rx.Subscriber;

/**
 * 获取评论和推荐回调
 */
class DecorateGoodDetailActivityExClosure14 extends Subscriber<GoodsCommentAndRecommend> {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure14(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(GoodsCommentAndRecommend commentAndRecommend) {
        // Errors, completion and failed requests are all ignored, which leaves any earlier result
        // and both sections as they were.
        if (commentAndRecommend.isRequestSuccess()) {
            activity.mGoodsCommentAndRecommend = commentAndRecommend;
            activity.fillGoodsComment();
            activity.fillGoodsRecommend();
        }
    }
}
