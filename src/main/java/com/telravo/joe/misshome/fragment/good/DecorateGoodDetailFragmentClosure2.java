/*
 * Replays the right-hand fragment's slide-in animation each time the page indicator reports a
 * reset, by calling back into the owning detail fragment.
 */
package com.telravo.joe.misshome.fragment.good;

import com.telravo.joe.core.widget.CirclePageIndicator;

class DecorateGoodDetailFragmentClosure2 implements CirclePageIndicator.IResetListener {
    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure2(DecorateGoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        //重放右边的侧滑动画
        fragment.showRightFragmentWithAnimation();
    }
}
