/*
 * Click listener that forwards each tap to the activity's checkGoodApply. It keeps no state beyond
 * the activity passed in at construction.
 */
package com.telravo.joe.misshome.activity.good;

import android.view.View;

/**
 * 检查按钮
 */
class DecorateGoodDetailActivityExClosure implements View.OnClickListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkGoodApply();
    }
}
