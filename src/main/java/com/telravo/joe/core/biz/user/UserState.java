/*
 * Login state contract, implemented by one class that reports logged in and one that reports
 * logged out.
 */
package com.telravo.joe.core.biz.user;

public interface UserState {
    boolean isLogin();
    void checkLogin();
}
