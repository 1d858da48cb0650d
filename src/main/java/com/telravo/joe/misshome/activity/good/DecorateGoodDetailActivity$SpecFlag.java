/*
 * Tracks the one selected option view within a single group of goods specs on the detail screen.
 * It keeps the activity's shared mSelecteTextViews list and the shown price in step with that
 * choice. The selected GoodsSpec is read back from the chosen view's tag, so option views must
 * carry a GoodsSpec tag.
 */
package com.telravo.joe.misshome.activity.good;

import android.widget.TextView;

import com.telravo.joe.core.model.biz.good.GoodsSpec;

import java.util.ArrayList;

class DecorateGoodDetailActivity$SpecFlag
{
  public ArrayList<GoodsSpec> specs;
  /**
   * True exactly while textView holds a selected view; setCheckedView always updates the two
   * together.
   */
  public boolean hasChecked;
  public TextView textView;
  final DecorateGoodDetailActivity activity;

  public DecorateGoodDetailActivity$SpecFlag(DecorateGoodDetailActivity activity, ArrayList<GoodsSpec> specs)
  {
    this.activity = activity;
    this.specs = specs;
  }

  public GoodsSpec getGoodsSpec()
  {
    // Stays null when nothing in this group is selected.
    GoodsSpec goodsSpec = null;
    if (this.textView != null)
      goodsSpec = (GoodsSpec)this.textView.getTag();
    return goodsSpec;
  }

  // Clicking the already selected view deselects it; otherwise the new view replaces the old selection.
  public void setCheckedView(TextView checkedView)
  {
    if (this.textView == checkedView)
    {
      this.hasChecked = false;
      this.activity.mSelecteTextViews.remove(this.textView);
      checkedView.setBackgroundResource(2130837759);
      this.textView = null;
    }
    else
    {
      this.hasChecked = true;
      if (this.textView != null)
      {
        // Unhighlight the previous choice and drop it from the shared list first, so each group
        // contributes at most one selected view.
        this.activity.mSelecteTextViews.remove(this.textView);
        this.textView.setBackgroundResource(2130837759);
      }
      this.textView = checkedView;
      this.activity.mSelecteTextViews.add(this.textView);
      this.textView.setBackgroundResource(2130837760);
    }
    // Runs after both branches, so the price is also refreshed when a choice is cleared.
    this.activity.updateSpecPrice();
  }
}
