/*
 * Exposes a view's layout-params width as a getter and setter pair, with a fixed duration beside
 * it, so the width can be read and changed like a property.
 */
package com.telravo.joe.misshome.animation;

import android.view.View;

public class  ViewWrapper {
	private View mTraget;
	private int duration;
	public ViewWrapper(View mTraget,int duration) {
		this.mTraget = mTraget;
		this.duration = duration;
	}

	public int getDuration(){
		return duration;
	}
	public int getWidth() {
		return mTraget.getLayoutParams().width;
	}

	/**
	 * Writing the layout params alone does not re-measure the view; requestLayout is what makes
	 * the new width take effect.
	 */
	public void setWidth(int width) {
		mTraget.getLayoutParams().width = width;
		mTraget.requestLayout();
	}



}
