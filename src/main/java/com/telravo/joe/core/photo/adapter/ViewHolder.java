/*
 * Caches a grid cell's two image views so rebinding skips view lookups.
 */
package com.telravo.joe.core.photo.adapter;

import android.widget.ImageView;

class ViewHolder {
	ImageView imageView;

    ImageView img_select;

}
