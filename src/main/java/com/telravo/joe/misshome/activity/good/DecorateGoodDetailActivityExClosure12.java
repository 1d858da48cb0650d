/*
 * Click listener that opens GoodSafeguardActivity and passes a service image URL under the key
 * goodsafeguard.
 */
package com.telravo.joe.misshome.activity.good;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.navigator.Navigator;

/**
 * 跳转到保障详情
 */
class DecorateGoodDetailActivityExClosure12 implements View.OnClickListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure12(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Only the first service's image_url is sent, so mGoods and its services list must be set
        // and non-empty before a click.
        bundle.putString("goodsafeguard", activity.mGoods.services.get(0).image_url);
        Navigator.navigate(activity.mThis, bundle, GoodSafeguardActivity.class);
    }
}
