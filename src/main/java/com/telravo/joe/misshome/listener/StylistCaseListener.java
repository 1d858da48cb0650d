/*
 * Callback that hands one chosen ShowRoomCaseWrap back to whoever registered it.
 */
package com.telravo.joe.misshome.listener;

import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;

/**
 * 类说明: 回调设计师选择的案例
 */
public interface StylistCaseListener {
    void returnCase(ShowRoomCaseWrap case_item);
}
