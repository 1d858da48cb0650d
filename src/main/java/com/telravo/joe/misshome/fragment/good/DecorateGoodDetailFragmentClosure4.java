/*
 * Opens the spec-selection dialog on tap by delegating to the host activity, which must be a
 * DecorateGoodDetailActivity and attached, or the cast fails.
 */
package com.telravo.joe.misshome.fragment.good;

import android.view.View;

import com.telravo.joe.misshome.activity.good.DecorateGoodDetailActivity;

class DecorateGoodDetailFragmentClosure4 implements View.OnClickListener {
    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure4(DecorateGoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //选规格
        ((DecorateGoodDetailActivity) fragment.getActivity()).showGoodSpecDialog();
    }
}
