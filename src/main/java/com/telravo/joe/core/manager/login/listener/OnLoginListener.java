/*
 * Callbacks LoginManager calls around a login: beforLogin on the caller's thread, the rest on the
 * main thread.
 */
package com.telravo.joe.core.manager.login.listener;

import com.telravo.joe.core.model.biz.user.UserWrap;

public interface OnLoginListener {
    void beforLogin();

    void loginSuccess(UserWrap userWrap);

    void afterLogin();

    void loginError(String msg);
}
