/*
 * Caches a category row's title view and the adapter that created the holder.
 */
package com.telravo.joe.misshome.adapter;

import android.widget.TextView;

class FilterCategoryViewHolder {
    TextView title;

    final FilterCategoryAdapter adapter;

    FilterCategoryViewHolder(FilterCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
