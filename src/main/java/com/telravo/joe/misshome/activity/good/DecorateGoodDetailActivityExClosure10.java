/*
 * Click listener that opens the goods spec dialog through the activity's showGoodSpecDialog. It
 * holds only the activity reference given at construction.
 */
package com.telravo.joe.misshome.activity.good;

import android.view.View;

/**
 * 显示商品属性
 */
class DecorateGoodDetailActivityExClosure10 implements View.OnClickListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure10(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGoodSpecDialog();
    }
}
