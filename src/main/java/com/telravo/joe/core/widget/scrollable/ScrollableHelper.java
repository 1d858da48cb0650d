/*
 * Tracks which container's scrollable view is currently active and reports whether that view is at
 * its top.
 */
package com.telravo.joe.core.widget.scrollable;

import android.view.View;

public class ScrollableHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    /**
     * 当前可滚动的 view 是否已在顶部
     */
    public boolean isTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        // No container, or no view, counts as being at the top. Otherwise the view is at the top
        // when it cannot scroll up any further.
        return view == null || !view.canScrollVertically(-1);
    }
}
