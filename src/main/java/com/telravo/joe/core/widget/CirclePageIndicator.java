/*
 * Draws one dot per page in a row centered in the view, with the current page's dot in a stronger
 * color, and follows a ViewPager through page-selection callbacks. attachTo sets the page count,
 * resets the current dot and registers the listener. onPageSelected maps the pager position to a
 * dot and redraws. When reset is enabled, a position at or beyond the count jumps the pager back
 * to page 0 without animation and notifies the reset listener.
 */
package com.telravo.joe.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点指示器
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCount;
    private int mCurrent;
    /**
     * When true, uses red and light gray dots instead of white and half-transparent white.
     */
    private boolean bRed;
    private boolean mNeedResetWhenReachTail;
    private IResetListener mResetListener;

    public interface IResetListener {
        void onReset();
    }

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(Context context, ViewPager viewPager, int count) {
        mViewPager = viewPager;
        mCount = count;
        mCurrent = 0;
        // Removing the listener first keeps a repeated attachTo from registering this indicator
        // twice on the same pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setbRed(boolean bRed) {
        this.bRed = bRed;
    }

    public void setNeedResetWhenReachTail(boolean needReset) {
        mNeedResetWhenReachTail = needReset;
    }

    public void setOnResetListener(IResetListener listener) {
        mResetListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots have a 3dp radius and are 12dp apart, center to center. The start x centers the
        // row: a 300px width at density 1 with 5 dots gives x = (300 - 48) / 2 = 126.
        float radius = 3 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        float x = (getWidth() - step * (mCount - 1)) / 2;
        for (int i = 0; i < mCount; i++) {
            if (i == mCurrent) {
                mPaint.setColor(bRed ? Color.RED : Color.WHITE);
            } else {
                mPaint.setColor(bRed ? Color.LTGRAY : 0x80FFFFFF);
            }
            canvas.drawCircle(x + i * step, getHeight() / 2, radius, mPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mCount <= 0) {
            return;
        }
        // Reached only when the pager's adapter holds more pages than mCount, for example a
        // trailing page after the last dot.
        if (mNeedResetWhenReachTail && position >= mCount) {
            // 滑动到最后一个时，跳到第一个
            mViewPager.setCurrentItem(0, false);
            if (mResetListener != null) {
                mResetListener.onReset();
            }
            return;
        }
        // The modulo maps positions beyond the dot count back onto the dots: position 7 with 5
        // dots lights dot 2.
        mCurrent = position % mCount;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
