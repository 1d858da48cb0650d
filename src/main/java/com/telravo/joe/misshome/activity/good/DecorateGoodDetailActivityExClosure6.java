/*
 * Click listener for one spec option. It hands the tapped TextView to the SpecFlag at index in
 * mSpecFlagList, which selects or deselects the option.
 */
package com.telravo.joe.misshome.activity.good;

import android.view.View;
import android.widget.TextView;

/**
 * 规格选择监听
 */
class DecorateGoodDetailActivityExClosure6 implements View.OnClickListener {
    final DecorateGoodDetailActivityEx activity;
    final int index;
    final TextView tipView;

    DecorateGoodDetailActivityExClosure6(DecorateGoodDetailActivityEx activity, int index, TextView tipView) {
        this.activity = activity;
        this.index = index;
        this.tipView = tipView;
    }

    @Override
    public void onClick(View v) {
        // index must be a valid position in mSpecFlagList at click time.
        activity.mSpecFlagList.get(index).setCheckedView(tipView);
    }
}
