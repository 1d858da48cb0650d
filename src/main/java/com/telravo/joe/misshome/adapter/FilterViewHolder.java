/*
 * Caches a filter row's title view and filter layout, plus the adapter that created the holder.
 */
package com.telravo.joe.misshome.adapter;

import android.widget.TextView;

import com.telravo.joe.core.widget.filter.FilterLayout;

class FilterViewHolder {
     TextView title;
     FilterLayout filterLayout;

     final FilterAdapter adapter;

    FilterViewHolder(FilterAdapter adapter) {
        this.adapter = adapter;
    }
}
