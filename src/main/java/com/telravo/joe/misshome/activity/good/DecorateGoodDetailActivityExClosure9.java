/*
 * Scroll listener that, on every change, passes the front scroll view's current x and y offsets to
 * the activity's mIScrollListener.
 */
package com.telravo.joe.misshome.activity.good;

import android.view.ViewTreeObserver;

/**
 * 滑动监听
 */
class DecorateGoodDetailActivityExClosure9 implements ViewTreeObserver.OnScrollChangedListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure9(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;

    }

    @Override
    public void onScrollChanged() {
        // When no listener is set, scroll changes are ignored.
        if (activity.mIScrollListener != null) {
            activity.mIScrollListener.onScroll(activity.mFrontScrollView.getScrollX(), activity.mFrontScrollView.getScrollY());
        }
    }
}
