/*
 * List adapter base that forwards the layout array and data to AdapterQuickBase and supplies an
 * empty convert. Subclasses therefore need not override convert.
 */
package com.telravo.joe.core.view.adapter.listview;

import android.content.Context;

import java.util.List;

public abstract class AdapterEnhancedBase<T> extends AdapterQuickBase<T>{

    public AdapterEnhancedBase(Context context, int[] layoutResArray) {
        super(context, layoutResArray);
    }

    public AdapterEnhancedBase(Context context, int[] layoutResArray, List<T> data) {
        super(context, layoutResArray, data);
    }

    @Override
    protected void convert(ViewHolderHelper helper, T item) {

    }

}
