/*
 * Base for login variants: a subclass supplies the request Observable and may hand failed results
 * to loginSuccess too.
 */
package com.telravo.joe.core.manager.login.model;

import com.telravo.joe.core.model.biz.user.UserWrap;
import com.telravo.joe.core.network.api.ApiService;

import rx.Observable;

/**
 * 登录方式
 */
public abstract class LoginModel {

    public abstract Observable<UserWrap> login(ApiService apiService);

    /**
     * 登录失败的结果是否也交给 loginSuccess（由调用方处理）
     */
    public boolean callerHandlesFailure() {
        return false;
    }
}
