/*
 * Click listener that opens DecorateGoodCommentActivity for the current goods. It passes the
 * series id under pojo_intent_flag and the shop id under good_shop_id. Both are read from mGoods
 * at click time, so mGoods must be set by then.
 */
package com.telravo.joe.misshome.activity.good;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.navigator.Navigator;

/**
 * 跳转到商品评论
 */
class DecorateGoodDetailActivityExClosure17 implements View.OnClickListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure17(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("pojo_intent_flag", activity.mGoods.goods_series_id);
        bundle.putInt("good_shop_id", activity.mGoods.shop_id);
        Navigator.navigate(activity.mThis, bundle, DecorateGoodCommentActivity.class);

    }
}
