/*
 * Adds notices for when the filter is shown and when it is closed to the selection callback.
 */
package com.telravo.joe.core.widget.filter.listener;

public interface OnFilterListener<T> extends OnFilterSelectedListener<T> {
	public void onFilterClosed();
	public void onFilterShowed();
}
