/*
 * Subclass of ViewWrapper that adds nothing; it passes the view and the duration straight through
 * to the parent.
 */
package com.telravo.joe.misshome.animation;

import android.view.View;

public class HomeSearchViewWrapper extends ViewWrapper{
	public HomeSearchViewWrapper(View mTraget,int duration) {
		super(mTraget,duration);
	}

}
