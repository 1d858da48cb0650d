/*
 * Places children left to right with their margins and starts a new row when the next child does
 * not fit. The same flow pass is used both to measure height and to lay children out.
 */
package com.telravo.joe.core.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 子 view 从左到右排列、放不下时自动换行的布局（支持子 view 的 margin）
 */
public class FlowLayout extends LinearLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured against the full width spec minus its margins, so a single child
        // can still be wider than a row.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The measure step runs flow without placing children to get the content height, then adds
        // top and bottom padding. The width is taken from the spec's size as given.
        int height = flow(width, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout repeats the flow pass with the final width, so rows break where they did during
        // measuring.
        flow(r - l, true);
    }

    /**
     * 逐行排列子 view，返回内容高度
     */
    private int flow(int width, boolean layout) {
        int maxX = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps when the next child would cross maxX, but never for the first child in a row,
            // so an over-wide child gets a row to itself. For example, with maxX 300, x 250 and w
            // 80, the child moves to a new row.
            if (x + w > maxX && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The height is the sum of all finished rows plus the last row; with no visible children
        // it is 0.
        return y + lineHeight - getPaddingTop();
    }
}
