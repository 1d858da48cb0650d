/*
 * Moves a ViewPager forward one page at a time on a repeating timer, and pauses the timer while a
 * finger is down. The Runnable posts itself again after each step. startAutoScroll removes any
 * pending copy before posting, so only one loop runs. dispatchTouchEvent removes the task on press
 * and restarts it on release or cancel. A mostly horizontal drag also asks an optional enclosing
 * parent not to take over the gesture.
 */
package com.telravo.joe.core.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 自动轮播的 ViewPager
 */
public class AutoScrollViewPagerEx extends ViewPager {

    private int mInterval = 1500;
    private boolean mAutoScroll;
    private boolean mStopScrollWhenTouch = true;
    private ViewGroup mNestedParent;
    private float mDownX;
    private float mDownY;

    /**
     * Wraps with modulo: with 4 pages, the page after index 3 is 0. The task posts itself again
     * even when there are fewer than two pages, so it keeps ticking until its callbacks are
     * removed.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPagerEx(Context context) {
        super(context);
    }

    public AutoScrollViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        startAutoScroll(mInterval);
    }

    /**
     * delay sets only the wait before the first step; later steps use mInterval.
     */
    public void startAutoScroll(int delay) {
        mAutoScroll = true;
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, delay);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        mStopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setNestedpParent(ViewGroup nestedParent) {
        mNestedParent = nestedParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (mStopScrollWhenTouch && mAutoScroll) {
                    removeCallbacks(mScrollTask);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares the horizontal distance from the press point with the vertical one. For
                // example, dx 30 and dy 10 keeps the gesture with the pager.
                if (mNestedParent != null && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    mNestedParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restarts with mInterval, so the next page change comes one full interval after
                // the finger lifts.
                if (mStopScrollWhenTouch && mAutoScroll) {
                    startAutoScroll();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
