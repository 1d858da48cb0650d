/*
 * Fills a CircleGridLayout from an adapter, then re-measures every child as a square cell.
 */
package com.telravo.joe.core.widget.gridlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.telravo.joe.core.utils.screen.ScreenUtils;
import com.telravo.joe.core.widget.grid.CircleGridLayout;

/**
 * 由 BaseGridLayoutAdapter 填充格子的 CircleGridLayout
 */
public class GridLayoutEx extends CircleGridLayout {

    public GridLayoutEx(Context context) {
        super(context);
    }

    public GridLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces all children in a single pass. The adapter is read only here, so data changes need
     * another setAdapter call.
     */
    public void setAdapter(BaseGridLayoutAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Columns are the child count capped at MAX_COLUMN. The cell size is the inner width minus
        // the 10dp gaps, split evenly: 3 columns in 320px with 20px gaps give (320 - 40) / 3 =
        // 93px.
        int columns = Math.min(getChildCount(), MAX_COLUMN);
        if (columns > 0) {
            // the cell CircleGridLayout lays each child out in: columns 10dp apart, square
            int space = ScreenUtils.dpToPxInt(getContext(), 10);
            int size = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (columns - 1) * space) / columns;
            int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                // Children are re-measured after the parent's own measure so each one ends up an
                // exact square of the cell size.
                getChildAt(i).measure(spec, spec);
            }
        }
    }
}
