/*
 * Pairs a title with an int drawable resource; the no-argument constructor leaves title null and
 * drawableRes zero.
 */
package com.telravo.joe.core.model.biz;

public class CircleConfig {

	public CircleConfig() {
	}

	public CircleConfig(String title, int drawableRes) {
		this.title = title;
		this.drawableRes = drawableRes;
	}

	public int drawableRes;

	public String title;
}
