/*
 * Click listener that opens GoodParamsActivity with the activity's goodParamses stored under the
 * key goodparms.
 */
package com.telravo.joe.misshome.activity.good;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.navigator.Navigator;

/**
 * 查看商品参数
 */
class DecorateGoodDetailActivityExClosure11 implements View.OnClickListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure11(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // goodParamses is read at click time, so the screen gets whatever value the activity holds
        // when the tap happens.
        bundle.putSerializable("goodparms", activity.goodParamses);
        Navigator.navigate(activity.mThis, bundle, GoodParamsActivity.class);
    }
}
