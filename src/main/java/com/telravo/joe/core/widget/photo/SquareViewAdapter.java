/*
 * Supplies the grid's item count, per-position image URLs and click handling.
 */
package com.telravo.joe.core.widget.photo;

import android.view.View;

public interface SquareViewAdapter<T> {

    void onItemClick(View view, int position, T data);

    String getImageUrl(int position);

    int getCount();
}
