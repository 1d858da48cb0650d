/*
 * Rx subscriber for the merchant lookup. An error or an unusable response hides the merchant
 * block. Otherwise it stores the first merchant on the activity and fills in the logo, name,
 * praise value, reservation count and star rating. It then makes the block open merchant details
 * when tapped.
 */
package com.telravo.joe.misshome.activity.good;

import android.view.View;

import com.telravo.joe.core.model.biz.merchant.MerchantWrap;
import com.telravo.joe.core.utils.image.ImageLoadUtil;

import rx.Subscriber;

/**
 * 商家信息回调
 */
class DecorateGoodDetailActivityExClosure13 extends Subscriber<MerchantWrap> {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure13(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.rl_merchant_root.setVisibility(View.GONE);
    }

    @Override
    public void onNext(MerchantWrap merchantWrap) {
        // A null wrap, a failed request and an empty result all hide the block and return, so the
        // code below runs only when a merchant exists.
        if (merchantWrap == null || !merchantWrap.isRequestSuccess() || merchantWrap.isEmpty()) {
            activity.rl_merchant_root.setVisibility(View.GONE);
            return;
        }

        // Only the first entry of resultList is used, and it is kept in the activity's mMerchant.
        activity.mMerchant = merchantWrap.resultList.get(0);
        // The rating shown below is rounded up, so an overall_rating of 3.2 appears as 4 stars.
        // The click listener receives this subscriber and reaches the activity through it.
        activity.rl_merchant_root.setVisibility(View.VISIBLE);

        // 商家头像
        ImageLoadUtil.loadWithFresco(activity.mMerchant.shop_logo, activity.img_shop);
        // 商家名称
        activity.tv_shop_name.setText(activity.mMerchant.shop_name);
        // 公众赞誉值
        activity.tv_public_praise.setText(activity.mMerchant.shop_praise_val + "");
        // 预约人数
        activity.tv_apply_no.setText(activity.mMerchant.shop_reserve_count + "");

        // 服务评分
        activity.service_star_rb.setRating((int) Math.ceil((activity.mMerchant.overall_rating)));

        // 跳转
        activity.rl_merchant_root.setOnClickListener(new MerchantClickListener(this));
    }
}
