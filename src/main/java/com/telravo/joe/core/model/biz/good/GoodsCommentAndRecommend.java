/*
 * Pairs a recommended-goods wrapper with a goods-comment wrapper so both results travel together.
 */
package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 请求评论和商品推荐
 */

public class GoodsCommentAndRecommend extends BaseModel {

	public GoodsWrap goodsRecommendWrap;
	public GoodsCommentWrap goodsCommentWrap;

	public GoodsCommentAndRecommend() {

	}

	public GoodsCommentAndRecommend(GoodsWrap goodsRecommendWrap,
			GoodsCommentWrap goodsCommentWrap) {

		this.goodsRecommendWrap = goodsRecommendWrap;
		this.goodsCommentWrap = goodsCommentWrap;
	}

	/**
	 * True only when both wrappers exist and each reports success; the null checks run first, so a
	 * missing wrapper gives false.
	 */
	public boolean isRequestSuccess() {

		return null != goodsRecommendWrap && null != goodsCommentWrap
				&& goodsCommentWrap.isRequestSuccess()
				&& goodsRecommendWrap.isRequestSuccess();
	}
}
