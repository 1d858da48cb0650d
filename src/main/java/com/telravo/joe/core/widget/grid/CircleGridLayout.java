/*
 * Lays out children as a grid of square cells, at most MAX_COLUMN per row, that split the
 * available width evenly with 10dp gaps between them. onMeasure picks the column count and cell
 * size and stores them in fields. onLayout then places each child from those fields, so layout
 * relies on a measure pass having run first.
 */
package com.telravo.joe.core.widget.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.telravo.joe.core.utils.screen.ScreenUtils;

public class CircleGridLayout extends ViewGroup {
    /**
     * Cell size set in onMeasure; the height always equals the width.
     */
    private int childrenWidth;
    private int childrenHeight;
    /**
     * Columns in use: the child count capped at MAX_COLUMN, or zero when there are no children.
     */
    private int mColumnNum;
    private int horizontalSpacing;
    private int verticalSpacing;
    public static final int MAX_COLUMN = 5;

    public CircleGridLayout(Context context) {
        super(context);
        initView();
    }

    public CircleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        horizontalSpacing = ScreenUtils.dpToPxInt(getContext(), 10);
        verticalSpacing = ScreenUtils.dpToPxInt(getContext(), 10);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childrenCount = getChildCount();

        for (int i = 0; i < childrenCount; i++) {
            // Children fill rows left to right; with 5 columns, child 7 goes to row 1, column 2.
            int row = i / mColumnNum;
            int column = i % mColumnNum;

            int childLeft = getPaddingLeft() + horizontalSpacing * column + column * childrenWidth;
            int childTop = getPaddingTop() + verticalSpacing * row + row * childrenHeight;
            int childRight = childLeft + childrenWidth;
            int childBottom = childTop + childrenHeight;
            getChildAt(i).layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int childrenCount = getChildCount();

        mColumnNum = Math.min(childrenCount, MAX_COLUMN);
        // An empty grid only takes its padding
        if (mColumnNum == 0) {
            setMeasuredDimension(widthSpecSize, getPaddingTop() + getPaddingBottom());
            return;
        }

        // Rows round up: 7 children in 5 columns give 2 rows.
        int row = (int) Math.ceil(((childrenCount + 0.0f) / mColumnNum));
        // Width left after padding and the gaps between columns, split evenly: 500px wide with no
        // padding, 5 columns and 10px gaps gives (500 - 40) / 5 = 92px cells.
        childrenWidth = (widthSpecSize - getPaddingLeft() - getPaddingRight() - (mColumnNum - 1) * horizontalSpacing) / mColumnNum;
        childrenHeight = childrenWidth;

        int height = getPaddingTop() + getPaddingBottom() + childrenHeight * row;
        // Adds one vertical gap between each pair of rows and none after the last row.
        setMeasuredDimension(widthSpecSize, height + (row - 1) * verticalSpacing);
    }
}
