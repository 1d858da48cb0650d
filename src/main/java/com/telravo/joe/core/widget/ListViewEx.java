/*
 * Sizes a ListView to the full height of all its items, so it can be placed inside another
 * scrolling container.
 */
package com.telravo.joe.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、展开全部条目的 ListView（可放在 ListView / ScrollView 中）
 */
public class ListViewEx extends ListView {

    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST and a very large size that still fits in
        // the spec's size bits. ListView then measures every item and takes their combined height
        // instead of scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
