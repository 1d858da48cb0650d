/*
 * Comment entry that may carry a Diary; isDiary is true exactly when diary is non-null.
 */
package com.telravo.joe.core.model.biz.comment;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.diary.Diary;

public class Comment extends BaseModel {

	public Diary diary;

	public boolean isDiary() {
		if (diary != null) {
			return true;
		} else {
			return false;
		}
	}

}
