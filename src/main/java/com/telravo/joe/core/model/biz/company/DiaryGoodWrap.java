/*
 * Holds a diary result and a goods result side by side; both start null.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;

public class DiaryGoodWrap extends BaseModel {

	public DiaryWrap diaryWrap;

	public GoodWrap goodWrap;
}
