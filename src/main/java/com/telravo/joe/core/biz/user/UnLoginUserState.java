/*
 * Logged-out UserState: isLogin always returns false and checkLogin does nothing.
 */
package com.telravo.joe.core.biz.user;

public class UnLoginUserState implements UserState {

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void checkLogin() {

    }
}
