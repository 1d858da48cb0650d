/*
 * Opens the merchant detail page when the shop card is tapped. It reaches the fragment through the
 * subscriber that set it up and uses the loaded goods' shop id.
 */
package com.telravo.joe.misshome.fragment.good;

import android.view.View;

import com.telravo.joe.misshome.navigator.GoodsNavigator;

class DecorateGoodDetailMerchantClickListener implements View.OnClickListener {
    final DecorateGoodDetailFragmentClosure7 subscriber;

    DecorateGoodDetailMerchantClickListener(DecorateGoodDetailFragmentClosure7 subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        //进入商户详情
        GoodsNavigator.navigatorToMerchantDetail(subscriber.fragment.mThis, subscriber.fragment.mGoods.shop_id);
    }
}
