/*
 * Reset listener for the circle page indicator. A reset shows the activity's right-hand panel with
 * its animation.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.widget.CirclePageIndicator;

/**
 * 重置事件处理
 */
class DecorateGoodDetailActivityExClosure8 implements CirclePageIndicator.IResetListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure8(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        // 显示右分栏
        activity.showRightFragmentWithAnimation();
    }
}
