/*
 * Slide listener for the details layout. It hides the page title when the layout closes and shows
 * the 图文详情 title when it opens.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.widget.slidedetail.SlideDetailsLayout;

/**
 * 滑动状态监听
 */
class DecorateGoodDetailActivityExClosure7 implements SlideDetailsLayout.OnSlideDetailsListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure7(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // Any status other than CLOSE or OPEN leaves the title as it is.
        if (status == SlideDetailsLayout.Status.CLOSE) {
            activity.hidePageTitle();
        } else if (status == SlideDetailsLayout.Status.OPEN) {
            activity.showPageTitle("图文详情");
        }

    }
}
