/*
 * Offers FlowLayout's wrap-to-next-row layout under this name, with only the constructor used when
 * inflating from XML.
 */
package com.telravo.joe.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telravo.joe.core.widget.filter.FlowLayout;

/**
 * 自动换行的 LinearLayout
 */
public class AutoLineBreakLinearLayout extends FlowLayout {

    public AutoLineBreakLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
