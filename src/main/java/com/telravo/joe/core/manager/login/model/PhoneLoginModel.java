/*
 * Logs in with the stored mobile and password fields through userLogin, keeping the default
 * LoginModel failure handling.
 */
package com.telravo.joe.core.manager.login.model;

import com.telravo.joe.core.model.biz.user.UserWrap;
import com.telravo.joe.core.network.api.ApiService;

import rx.Observable;

/**
 * 手机号 + 密码登录
 */
public class PhoneLoginModel extends LoginModel {
    public String mobile;
    public String password;

    public PhoneLoginModel(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public Observable<UserWrap> login(ApiService apiService) {
        // The fields are read at call time, so changes made before login are what gets sent.
        return apiService.userLogin(mobile, password);
    }
}
