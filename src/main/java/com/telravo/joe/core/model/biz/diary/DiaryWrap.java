/*
 * Wraps Diary results in the generic ModelWrap container and adds nothing.
 */
package com.telravo.joe.core.model.biz.diary;

import com.telravo.joe.core.model.ModelWrap;

public class DiaryWrap extends ModelWrap<Diary> {

}
