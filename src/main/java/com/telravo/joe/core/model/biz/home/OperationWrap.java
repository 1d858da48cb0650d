/*
 * ModelWrap of OperationItem groups, with a fixed Java serialVersionUID.
 */
package com.telravo.joe.core.model.biz.home;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 运营位集合
 */
public class OperationWrap extends ModelWrap<OperationItem> {

    private static final long serialVersionUID = 1L;
}
