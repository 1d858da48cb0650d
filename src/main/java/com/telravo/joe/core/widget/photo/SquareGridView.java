/*
 * Adds only a constructor that passes the context and attributes on to SquareGridViewEx.
 */
package com.telravo.joe.core.widget.photo;

import android.content.Context;
import android.util.AttributeSet;

public class SquareGridView extends SquareGridViewEx {

    public SquareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
