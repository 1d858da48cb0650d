/*
 * Logged-in UserState: isLogin always returns true and checkLogin does nothing.
 */
package com.telravo.joe.core.biz.user;

public class LoginUserState implements UserState {

    @Override
    public boolean isLogin() {
        return true;
    }

    @Override
    public void checkLogin() {

    }
}
