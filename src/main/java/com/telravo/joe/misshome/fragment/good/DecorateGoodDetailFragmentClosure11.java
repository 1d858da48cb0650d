/*
 * Handles the all-comments tap by opening the comment list screen for the loaded goods, passing
 * its series id and shop id.
 */
package com.telravo.joe.misshome.fragment.good;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.good.DecorateGoodCommentActivity;

class DecorateGoodDetailFragmentClosure11 implements View.OnClickListener {

    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure11(DecorateGoodDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //点击全部评论，跳转
        Bundle mBundle = new Bundle();
        // The series id, not a goods id, goes under pojo_intent_flag, and mGoods must be non-null
        // by click time or this throws.
        mBundle.putInt("pojo_intent_flag", fragment.mGoods.goods_series_id);
        mBundle.putInt("good_shop_id", fragment.mGoods.shop_id);
        Navigator.navigate(fragment.mThis, mBundle, DecorateGoodCommentActivity.class);
    }
}
