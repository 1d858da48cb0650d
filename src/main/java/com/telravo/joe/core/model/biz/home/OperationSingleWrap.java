package com.telravo.joe.core.model.biz.home;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 单个运营位
 */
public class OperationSingleWrap extends ModelWrap<Operation> {
}
