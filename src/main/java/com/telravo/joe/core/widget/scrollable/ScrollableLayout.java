/*
 * Lets the first child act as a header that scrolls out of view before the rest of the content
 * moves. It measures itself taller by the header's height and shifts its own scroll position on
 * vertical moves, while still passing every event to its children.
 */
package com.telravo.joe.core.widget.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 头部（第一个子 view）可先滚出屏幕、其余内容随后吸顶的布局
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private int mMaxY;
    private float mLastY;

    public ScrollableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null) {
            // Measures the header at its natural height to learn how far the layout may scroll.
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mMaxY = head.getMeasuredHeight();
        }
        // Adds the header height to the available height, so the content below still fills the
        // view once the header has scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dy = (int) (mLastY - y);
            int scrollY = getScrollY();
            // An upward finger scrolls until the header is gone. A downward finger scrolls back
            // only when the inner scrollable view is at its top. The result is clamped to
            // 0..mMaxY: mMaxY 200, scrollY 190 and dy 30 give 200.
            if ((dy > 0 && scrollY < mMaxY) || (dy < 0 && scrollY > 0 && mHelper.isTop())) {
                scrollTo(0, Math.max(0, Math.min(mMaxY, scrollY + dy)));
            }
        }
        // Saved for every event so each move is measured from the previous one.
        mLastY = y;
        return super.dispatchTouchEvent(ev);
    }
}
