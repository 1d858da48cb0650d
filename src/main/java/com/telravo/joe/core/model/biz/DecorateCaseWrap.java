/*
 * ModelWrap of ShowRoomCase items plus two recommendation values that nothing here derives from
 * resultList, so they can disagree with its size.
 */
package com.telravo.joe.core.model.biz;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;

public class DecorateCaseWrap extends ModelWrap<ShowRoomCase> {

	/**
	 * 是否有推荐案例
	 */
	public boolean hasRecommendCase;

	/**
	 * 推荐案例的数量
	 */
	public int recommendCaseSize;
}
