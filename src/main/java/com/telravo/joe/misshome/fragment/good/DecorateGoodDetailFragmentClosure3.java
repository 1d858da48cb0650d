/*
 * Forwards every scroll change of the front scroll view to the fragment's scroll listener as the
 * current x and y offsets.
 */
package com.telravo.joe.misshome.fragment.good;

import android.view.ViewTreeObserver;

class DecorateGoodDetailFragmentClosure3 implements ViewTreeObserver.OnScrollChangedListener {
    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure3(DecorateGoodDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        // The listener is optional, so nothing is sent while it is null.
        if (fragment.mIScrollListener != null) {
            fragment.mIScrollListener.onScroll(fragment.mFrontScrollView.getScrollX(), fragment.mFrontScrollView.getScrollY());
        }
    }
}
