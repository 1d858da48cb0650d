/*
 * Builds a bottom bar of equal-width tabs, each showing an icon with a hidden red dot and a small
 * title, and reports clicks to one listener. Callers get a Tab from newTab, set its title and
 * icons, then pass it to addTab. addTab numbers the tab by insertion order, builds its views and
 * adds them with weight 1. A click only notifies the listener. The highlight changes when
 * updateTab is called with a position: the matching tab is selected and all others are deselected.
 */
package com.telravo.joe.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 首页底部的 tab 栏
 */
public class TabbarLayout extends LinearLayout {

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mTabSelectedListener;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public TabbarLayout(Context context) {
        super(context);
    }

    public TabbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * Set the title and icons before this call, because build reads them only once; later changes
     * do not reach the views.
     */
    public void addTab(final Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        tab.build(getContext());
        tab.mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTabSelectedListener != null) {
                    mTabSelectedListener.onTabSelected(tab);
                }
            }
        });
        // Zero width with weight 1 splits the bar evenly: four tabs on a 1080px bar get 270px
        // each.
        addView(tab.mView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Throws IndexOutOfBoundsException for a position that has not been added.
     */
    public Tab getTab(int position) {
        return mTabs.get(position);
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        mTabSelectedListener = listener;
    }

    /**
     * A position that matches no tab leaves every tab unselected.
     */
    public void updateTab(int position) {
        for (Tab tab : mTabs) {
            tab.setSelected(tab.mPosition == position);
        }
    }

    public static class Tab {
        private int mPosition;
        private String mTitle;
        private int mIconRes;
        private int mSelectedIconRes;
        private View mView;
        private ImageView mIconView;
        private TextView mTitleView;
        private View mRedDot;

        public Tab setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Tab setIcon(int iconRes, int selectedIconRes) {
            mIconRes = iconRes;
            mSelectedIconRes = selectedIconRes;
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        /**
         * Works only after the tab has been added, because mRedDot is created in build.
         */
        public void showRedDot(boolean show) {
            mRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        /**
         * The 8dp red dot sits in the top right corner of the 24dp icon frame and starts hidden.
         * Each tab starts with its unselected icon and gray title.
         */
        void build(Context context) {
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(VERTICAL);
            view.setGravity(Gravity.CENTER);
            FrameLayout iconFrame = new FrameLayout(context);
            mIconView = new ImageView(context);
            iconFrame.addView(mIconView, new FrameLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
            mRedDot = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            mRedDot.setBackgroundDrawable(dot);
            mRedDot.setVisibility(View.GONE);
            iconFrame.addView(mRedDot, new FrameLayout.LayoutParams((int) (8 * dp), (int) (8 * dp), Gravity.TOP | Gravity.RIGHT));
            view.addView(iconFrame);
            mTitleView = new TextView(context);
            mTitleView.setText(mTitle);
            mTitleView.setTextSize(11);
            view.addView(mTitleView);
            mView = view;
            setSelected(false);
        }

        void setSelected(boolean selected) {
            mIconView.setImageResource(selected ? mSelectedIconRes : mIconRes);
            // A selected tab's title uses a fixed red tone; an unselected one is gray.
            mTitleView.setTextColor(selected ? Color.parseColor("#ce012e") : Color.GRAY);
        }
    }
}
