/*
 * Wraps a ProgressWheel so callers can change its bar color without holding the wheel itself.
 */
package com.telravo.joe.core.widget.progress;

import com.pnikosis.materialishprogress.ProgressWheel;

public class ProgressHelper {

    private final ProgressWheel mProgressWheel;

    public ProgressHelper(ProgressWheel progressWheel) {
        mProgressWheel = progressWheel;
    }

    public void setBarColor(int color) {
        mProgressWheel.setBarColor(color);
    }
}
