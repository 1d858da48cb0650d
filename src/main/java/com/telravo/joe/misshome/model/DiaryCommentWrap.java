/*
 * Model pairing a diary wrapper with a shop comment wrapper in one object; both stay null until
 * assigned.
 */
package com.telravo.joe.misshome.model;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.company.ShopCommentWrap;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;

/**
 * 类说明: 日记与点评包装类
 */
public class DiaryCommentWrap extends BaseModel {
    public DiaryWrap diaryWrap;
    public ShopCommentWrap shopCommentWrap;
}
