/*
 * Sends a tap on one option view to the SpecFlag at position findex in the activity's
 * mSpecFlagList, which selects the view, moves the selection to it or clears it.
 */
package com.telravo.joe.misshome.activity.good;

import android.view.View;
import android.widget.TextView;

class DecorateGoodDetailActivityClosure8 implements View.OnClickListener
{
  final DecorateGoodDetailActivity activity;
  /**
   * Index of this view's spec group, which must be valid for mSpecFlagList.
   */
  final int findex;
  final TextView tipTv;

  DecorateGoodDetailActivityClosure8(DecorateGoodDetailActivity activity, int findex, TextView tipTv)
  {
    this.activity = activity;
    this.findex = findex;
    this.tipTv = tipTv;
  }

  @Override
  public void onClick(View view)
  {
    ((DecorateGoodDetailActivity.SpecFlag)this.activity.mSpecFlagList.get(this.findex)).setCheckedView(this.tipTv);
  }
}
