/*
 * Lays out the filter bar's tabs and binds data to them. Every child must be a FilterSubTab. Call
 * attach first, because setCategoryWrap copies the current FilterView reference into each tab.
 * setCategoryWrap then gives tab i the i-th result list and row i.
 */
package com.telravo.joe.core.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telravo.joe.core.model.biz.category.CategoryWrap;

public class FilterTabView extends LinearLayout {

    private Context mContext;
    private FilterView mFilterView;
    private CategoryWrap mCategoryWrap;

    private ViewGroup mRootView;

    public FilterTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterTabView(Context context) {
        super(context);
    }


    public void attach(FilterView filterView) {
        mFilterView = filterView;
    }

    private void initFilterTabs() {

        // When the wrap reports empty, the tabs are left unbound, and tapping them does nothing.
        if (mCategoryWrap.isEmpty()) {
            return;
        }

        int childCount = getChildCount();
        // Assumes resultList has at least one entry per child. A child that is not a FilterSubTab
        // throws ClassCastException here.
        for (int i = 0; i < childCount; i++) {
            FilterSubTab filterSubTab = (FilterSubTab) getChildAt(i);
            filterSubTab.setCategoryList(mCategoryWrap.resultList.get(i));
            filterSubTab.setFilterView(mFilterView);
            filterSubTab.setRow(i);
        }
    }


    public CategoryWrap getCategoryWrap() {
        return mCategoryWrap;
    }

    public void setCategoryWrap(CategoryWrap categoryWrap) {
        mCategoryWrap = categoryWrap;
        initFilterTabs();
    }
}
