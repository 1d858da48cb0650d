/*
 * Holds one ListView of filter options that starts hidden and is shown or hidden by toggle.
 * mCurRow records the row the caller has chosen, with -1 meaning none, and is used only through
 * its getter and setter.
 */
package com.telravo.joe.core.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 筛选 tab 下方展开 / 收起的选项列表
 */
public class FilterView extends FrameLayout {

    private final ListView mRightListView;
    private int mCurRow = -1;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRightListView = new ListView(context);
        addView(mRightListView);
        setVisibility(GONE);
    }

    public int getCurRow() {
        return mCurRow;
    }

    public void setCurRow(int curRow) {
        mCurRow = curRow;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        // Hides with GONE rather than INVISIBLE, so the hidden list takes up no space.
        setVisibility(isShowing() ? GONE : VISIBLE);
    }

    public void setRightListAdapter(ListAdapter adapter) {
        mRightListView.setAdapter(adapter);
    }
}
