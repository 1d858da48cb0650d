/*
 * Stacks each child one full height below the previous one and shifts them all by mOffset, which
 * stays between minus the height and 0. onInterceptTouchEvent takes a vertical drag past the touch
 * slop when the visible page cannot scroll further that way. onTouchEvent then moves the offset
 * with the finger. On release, a drag of more than a fifth of the height switches between CLOSE
 * and OPEN and notifies the listener; the offset then snaps to the resting position.
 */
package com.telravo.joe.core.widget.slidedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上拉显示详情的布局：第一个子 view 是前页，第二个是详情页。
 * 前页滚到底后继续上拉打开详情，详情滚到顶后继续下拉关闭。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    private OnSlideDetailsListener mOnSlideDetailsListener;
    private Status mStatus = Status.CLOSE;
    private final int mTouchSlop;
    private float mDownY;
    /**
     * 0 shows the front page; minus the height shows the details page.
     */
    private float mOffset;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mOnSlideDetailsListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child is measured to exactly the layout's own size.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // With height 1000 and offset -300, child 0 sits at -300 and child 1 at 700.
        int top = (int) mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, top + i * height, r - l, top + (i + 1) * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no details page to slide to.
        if (!isEnabled() || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mStatus == Status.CLOSE) {
                    // When closed, only an upward drag is taken, and only while the front page
                    // cannot scroll down any further.
                    return dy < -mTouchSlop && !canScroll(getChildAt(0), 1);
                }
                // When open, only a downward drag is taken, and only while the details page is at
                // its top.
                return dy > mTouchSlop && !canScroll(getChildAt(1), -1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // base is the offset of the current resting position.
        float base = mStatus == Status.CLOSE ? 0 : -getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamped so the pages never move past either resting position.
                mOffset = Math.max(-getHeight(), Math.min(0, base + ev.getY() - mDownY));
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With height 1000 and the layout closed, releasing at offset -250 opens it, while
                // -150 snaps back closed.
                if (Math.abs(mOffset - base) > getHeight() / 5) {
                    mStatus = mStatus == Status.CLOSE ? Status.OPEN : Status.CLOSE;
                    if (mOnSlideDetailsListener != null) {
                        mOnSlideDetailsListener.onStatucChanged(mStatus);
                    }
                }
                mOffset = mStatus == Status.CLOSE ? 0 : -getHeight();
                requestLayout();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Also checks visible descendants, so a scrollable list nested inside a page counts as
     * scrollable.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
