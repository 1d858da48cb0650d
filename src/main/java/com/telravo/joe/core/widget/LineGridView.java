/*
 * Draws light gray lines along the right and bottom edges of every child of a GridViewEx, so the
 * cells appear separated by a grid.
 */
package com.telravo.joe.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telravo.joe.core.widget.grid.GridViewEx;

/**
 * 格子之间画分隔线的 GridViewEx
 */
public class LineGridView extends GridViewEx {

    private final Paint mLinePaint = new Paint();

    public LineGridView(Context context) {
        super(context);
        mLinePaint.setColor(Color.LTGRAY);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.LTGRAY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The lines are drawn after the children so they sit on top. The left edge of the first
        // column and the top edge of the first row get no line.
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), mLinePaint);
            canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), mLinePaint);
        }
    }
}
