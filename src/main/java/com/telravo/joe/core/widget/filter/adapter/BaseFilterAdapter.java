/*
 * Base for list adapters that show filter options and pass the chosen option to a single
 * OnFilterSelectedListener, which subclasses read through getFilterListener when a row is clicked;
 * both constructors hand straight to AdapterEnhancedBase.
 */
package com.telravo.joe.core.widget.filter.adapter;

import android.content.Context;

import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.widget.filter.listener.OnFilterSelectedListener;

import java.util.List;

public abstract class BaseFilterAdapter<T> extends AdapterEnhancedBase<T> {

    public OnFilterSelectedListener getFilterListener() {
        return mFilterListener;
    }

    public void setFilterListener(OnFilterSelectedListener mFilterListener) {
        this.mFilterListener = mFilterListener;
    }

    /**
     * Null until setFilterListener is called, so callers must check it before use.
     */
    private OnFilterSelectedListener mFilterListener;

    public BaseFilterAdapter(Context context, int[] layoutResId) {
        super(context, layoutResId);
    }

    public BaseFilterAdapter(Context context, int[] layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }
}
