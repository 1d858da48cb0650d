/*
 * Supplies items, a count and one view per position. GridLayoutEx.setAdapter reads getItemCount
 * and then calls getView for each position.
 */
package com.telravo.joe.core.widget.gridlayout;

import android.content.Context;
import android.view.View;

public abstract class BaseGridLayoutAdapter<T> {

    protected Context mContext;

    public BaseGridLayoutAdapter(Context context) {
        mContext = context;
    }

    public abstract T getItem(int position);

    public abstract int getItemCount();

    public abstract View getView(int position);
}
