/*
 * Single-method callback that receives one int, numChoose.
 */
package com.telravo.joe.core.listener;

public interface OnPhotoChooseChangeListener {
	public void onPhotoChooseChanged(int numChoose);
}
