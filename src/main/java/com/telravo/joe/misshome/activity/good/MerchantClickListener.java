/*
 * Click listener for the merchant block. It opens merchant details for the shop id taken from the
 * activity's mGoods, not from mMerchant. It reaches the activity through the merchant subscriber
 * that created it.
 */
package com.telravo.joe.misshome.activity.good;

import android.view.View;

import com.telravo.joe.misshome.navigator.GoodsNavigator;

/**
 * 商家点击监听
 */
class MerchantClickListener implements View.OnClickListener {
    final DecorateGoodDetailActivityExClosure13 merchantCallback;

    MerchantClickListener(DecorateGoodDetailActivityExClosure13  merchantCallback) {
        this.merchantCallback = merchantCallback;
    }

    @Override
    public void onClick(View v) {
        GoodsNavigator.navigatorToMerchantDetail(merchantCallback.activity.mThis, merchantCallback.activity.mGoods.shop_id);
    }
}
