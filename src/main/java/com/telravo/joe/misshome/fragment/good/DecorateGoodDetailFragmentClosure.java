/*
 * Links the slide-details layout to the host activity's title bar. When the detail panel closes,
 * the title is hidden; when it opens, the title shows a fixed caption. The host must be a
 * DecorateGoodDetailActivity, or the cast fails.
 */
package com.telravo.joe.misshome.fragment.good;

import com.telravo.joe.core.widget.slidedetail.SlideDetailsLayout;
import com.telravo.joe.misshome.activity.good.DecorateGoodDetailActivity;

class DecorateGoodDetailFragmentClosure implements SlideDetailsLayout.OnSlideDetailsListener {
    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure(DecorateGoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // Any status other than CLOSE or OPEN falls through and changes nothing.
        if (status == SlideDetailsLayout.Status.CLOSE) {
            ((DecorateGoodDetailActivity) fragment.getActivity()).hidePageTitle();
        } else if (status == SlideDetailsLayout.Status.OPEN) {
            ((DecorateGoodDetailActivity) fragment.getActivity()).showPageTitle("图文详情");
        }
    }
}
