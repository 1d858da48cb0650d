/*
 * A ListView that lets an external OnChildScrollListener decide whether it handles touches, and
 * that can report whether the list sits exactly at its top.
 */
package com.telravo.joe.core.view.staytop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 绑定一个ListView
 */

public class SideTopListView extends ListView {

    public SideTopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnChildScrollListener mAction;

    /**
     * 是否滚动到顶部
     *
     * @return true, if ListView is scrolled to the top.
     */
    public boolean isChildScrollToEnd() {
        boolean ret = true;
        if (getFirstVisiblePosition() == 0) {
            final View topChildView = getChildAt(0);
            // At position 0 the list is at the top only when the first child's top edge equals the
            // top padding; an empty list counts as at the top.
            ret = topChildView == null || topChildView.getTop() == getPaddingTop();
        } else
            ret = false;

        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no listener, or when the listener returns false, the touch is refused and super is
        // never called, so the list does not scroll.
        return mAction != null
                && mAction.isChildScroll()
                && super.onTouchEvent(ev);
    }

    public void setOnChildScrollListener(OnChildScrollListener action) {
        mAction = action;
    }
}
