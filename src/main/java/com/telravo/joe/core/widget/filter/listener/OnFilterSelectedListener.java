/*
 * Callback that receives a chosen filter value along with a position.
 */
package com.telravo.joe.core.widget.filter.listener;

public interface OnFilterSelectedListener<T> {
	public void onFilterSelected(int pos, T filter);
}
