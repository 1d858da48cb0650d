/*
 * Pairs a typed result list with its InfoMap status block.
 */
package com.telravo.joe.core.model;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.ArrayList;

public class ModelWrap<T> extends BaseModel {

	public ArrayList<T> resultList;

	public InfoMap infoMap;

	/**
	 * infoMap must be non-null here, since it is dereferenced directly.
	 */
	public boolean isRequestSuccess() {
		return infoMap.isRequestSuccess();
	}

	public boolean isEmpty() {
		// A null list counts as empty.
		return resultList == null || resultList.isEmpty();
	}
}
