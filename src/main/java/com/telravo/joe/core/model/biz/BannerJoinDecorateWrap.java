/*
 * Combines a banner result and a decorate-case result so both travel together as one serializable
 * object.
 */
package com.telravo.joe.core.model.biz;

import java.io.Serializable;

public class BannerJoinDecorateWrap implements Serializable {
	private static final long serialVersionUID = 1L;

	public BannerWrap bannerWrap;

	public DecorateCaseWrap decorateCaseWrap;

	public BannerJoinDecorateWrap(BannerWrap bannerWrap, DecorateCaseWrap decorateCaseWrap) {
		this.bannerWrap = bannerWrap;
		this.decorateCaseWrap = decorateCaseWrap;
	}

	/**
	 * Both wraps must be non-null; true only when neither holds any items.
	 */
	public boolean isEmpty() {
		return bannerWrap.isEmpty() && decorateCaseWrap.isEmpty();
	}
}
