/*
 * Shows a list of Category objects as buttons, three to a row, and keeps each button's selected
 * state in step with its category's ischeck flag. setData builds one button per category, in list
 * order, and tags each button with its category. onClick uses that order to match child i with
 * list entry i. When ismore is true, child 0 is an exclusive "all" choice and the other buttons
 * toggle freely; otherwise exactly one button is selected. setData must run before any click,
 * since clicks index into the list it stores.
 */
package com.telravo.joe.core.widget.filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telravo.joe.misshome.R;
import com.telravo.joe.core.model.biz.category.Category;

import java.util.ArrayList;

public class FilterLayout extends FlowLayout implements View.OnClickListener {

	private ArrayList<Category> lists = new ArrayList<Category>();
	private boolean islaod = false;
	private boolean ismore = false;
	private Context mContext;
	private rlChargeOnclick onclick;

	public FilterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Rounds to the nearest pixel: 15 dip at density 2.0 gives 30.5, which truncates to 30.
	 */
	private int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		int count = this.getChildCount();
		Category tag = (Category) v.getTag();

		if (ismore) {
			// The first child acts as "all": selecting it clears every other choice
			if (v == this.getChildAt(0)) {
				for (int i = 0; i < count; i++) {
					if (i == 0) {
						getChildAt(i).setSelected(true);
						// Index i works for both the children and lists only because setData adds
						// the children in list order.
						lists.get(i).ischeck = true;
					} else {
						getChildAt(i).setSelected(false);
						lists.get(i).ischeck = false;
					}
				}
			} else {
				// Picking any other button clears "all" first, so "all" and specific choices are
				// never selected together.
				getChildAt(0).setSelected(false);
				lists.get(0).ischeck = false;
				if (!tag.ischeck) {
					tag.ischeck = true;
					v.setSelected(true);
				} else {
					tag.ischeck = false;
					v.setSelected(false);
				}
			}
		} else {
			// In single mode, every button except the clicked one is cleared, whatever state it
			// had before.
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child == v) {
					child.setSelected(true);
					lists.get(i).ischeck = true;
				} else {
					child.setSelected(false);
					lists.get(i).ischeck = false;
				}
			}
		}
	}

	public void setData(ArrayList<Category> lays, boolean ismore) {
		this.removeAllViews();
		this.ismore = ismore;
		lists = lays;
		Button btn;
		// The view's context must be an Activity, or the cast below throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int left = dip2px(mContext, 15);
		// Three buttons per row, separated by the same margin
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((dm.widthPixels - 4 * left) / 3, dip2px(mContext, 40));
		// With a 1080 px screen at density 3, left is 45 px and each button is (1080 - 180) / 3 =
		// 300 px. Three buttons plus their left margins use 1035 px, leaving the fourth gap on the
		// right.
		params.leftMargin = left;
		params.bottomMargin = left;
		for (int i = 0; i < lists.size(); i++) {
			btn = new Button(mContext);
			btn.setTextColor(getResources().getColorStateList(R.color.white_text_selector));
			btn.setBackgroundResource(R.drawable.filter_btn_selector);
			btn.setText(lists.get(i).config_name);
			btn.setTextSize(14);
			btn.setLayoutParams(params);
			btn.setOnClickListener(this);
			// onClick reads this tag to toggle the category's ischeck in multi mode.
			btn.setTag(lists.get(i));
			if (lists.get(i).ischeck) {
				btn.setSelected(true);
			} else {
				btn.setSelected(false);
			}
			this.addView(btn);
		}
	}

	public void setRlchargeOnclick(rlChargeOnclick onclick) {
		this.onclick = onclick;
	}

	public interface rlChargeOnclick {
		public void setOnclick(String s);
	}
}
