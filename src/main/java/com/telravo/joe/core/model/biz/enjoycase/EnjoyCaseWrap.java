package com.telravo.joe.core.model.biz.enjoycase;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 精品案例封装
 */

public class EnjoyCaseWrap extends ModelWrap<EnjoyCase> {

}
