/*
 * Receives a loaded goods detail and fills the activity with it. An error or an empty result shows
 * the load-error view. Otherwise the first result is stored on the activity's fields, and page
 * images and videos are merged into one list, images first. Each part then goes to the activity's
 * setters, and loading is hidden.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.model.biz.good.GoodsDetailWrap;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 获取到商品详情回调
 */
class DecorateGoodDetailActivityExClosure5 extends Subscriber<GoodsDetailWrap> {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure5(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showLoadError();
    }

    @Override
    public void onNext(GoodsDetailWrap goodsWrap) {
        // A null wrap and an empty one both go to the error view, and returning stops the code
        // below from reading a result.
        if (goodsWrap == null || goodsWrap.isEmpty()) {
            activity.showLoadError();
            return;
        }

        // Only the first result is used; any further entries are ignored.
        activity.mGoodsDetail = goodsWrap.resultList.get(0);
        // 将收藏相关跟商品属性有关的信息保存并显示
        activity.setcollectStatus(activity.mGoodsDetail.collect_status, activity.mGoodsDetail.goods_series_id);

        // 加载出来的效果图
        activity.mShowRoomImageList = activity.mGoodsDetail.detail_images;

        // A new list on each call keeps a repeated result from adding to old entries; a null image
        // or video list is skipped.
        activity.mDetailImageList = new ArrayList<>();
        if (activity.mGoodsDetail.in_page_images != null) {
            activity.mDetailImageList.addAll(activity.mGoodsDetail.in_page_images);
        }

        if (activity.mGoodsDetail.in_page_video != null) {
            activity.mDetailImageList.addAll(activity.mGoodsDetail.in_page_video);
        }
        activity.setGoods(activity.mGoodsDetail);
        activity.setGoodParamses(activity.mGoodsDetail.params);
        activity.setShowRoomImages(activity.mShowRoomImageList);
        activity.setDetailImages(activity.mDetailImageList);
        // 设置右边的详情
        activity.setupDetail();
        // Loading is hidden only on success, after every part has been set.
        activity.hideLoading();
    }
}
