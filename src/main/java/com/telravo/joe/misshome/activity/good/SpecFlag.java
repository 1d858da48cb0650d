/*
 * Tracks the selection for one spec group. At most one TextView is selected at a time, and its tag
 * holds the chosen GoodsSpec. Every change also updates the activity's shared list of selected
 * views and triggers a price update.
 */
package com.telravo.joe.misshome.activity.good;

import android.widget.TextView;

import com.telravo.joe.core.model.biz.good.GoodsSpec;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;

/**
 * 管理每一个规格门类，以及用户选择的规格
 */
class SpecFlag {
    final DecorateGoodDetailActivityEx activity;
    // 对应单个套餐类型
    public ArrayList<GoodsSpec> specs;
    // 是否已选中
    public boolean hasChecked;
    // 对应的选中控件，规格文字容器
    public TextView textView;

    public SpecFlag(DecorateGoodDetailActivityEx activity, ArrayList specs) {
        this.activity = activity;
        this.specs = specs;
    }

    // 返回选中的规格
    public GoodsSpec getGoodsSpec() {
        // With nothing selected this returns null. Otherwise the spec is read from the selected
        // view's tag, so every option view must carry a GoodsSpec tag.
        if (textView != null) {
            return (GoodsSpec) textView.getTag();
        } else {
            return null;
        }
    }

    public void setCheckedView(TextView textView) {
        // Tapping the view that is already selected clears the selection. It is removed from the
        // shared list and gets the grey border back.
        if (this.textView == textView) {
            this.hasChecked = false;
            this.activity.mSelecteTextViews.remove(this.textView);
            textView.setBackgroundResource(R.drawable.border_rect_2dp_gary_border_white_solid);
            this.textView = null;
        } else {
            this.hasChecked = true;
            // When switching options, the previous view is first removed and restyled, so the
            // shared list never holds two views from this group.
            if (this.textView != null) {
                this.activity.mSelecteTextViews.remove(this.textView);
                this.textView.setBackgroundResource(R.drawable.border_rect_2dp_gary_border_white_solid);
            }
            this.textView = textView;
            this.activity.mSelecteTextViews.add(this.textView);
            this.textView.setBackgroundResource(R.drawable.border_rect_2dp_pink_solid_white_border);
        }
        // The price update runs in both branches, so it reflects a deselection as well as a
        // selection.
        this.activity.updateSpecPrice();
    }
}
