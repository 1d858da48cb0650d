/*
 * Logs in with a WeChat open_id through userwxLogin.
 */
package com.telravo.joe.core.manager.login.model;

import com.telravo.joe.core.model.biz.user.UserWrap;
import com.telravo.joe.core.network.api.ApiService;

import rx.Observable;

/**
 * 微信 openid 登录（openid 未绑定时服务器返回失败，由调用方去绑定）
 */
public class WeiChatLoginModel extends LoginModel {
    public String open_id;

    public WeiChatLoginModel(String open_id) {
        this.open_id = open_id;
    }

    @Override
    public Observable<UserWrap> login(ApiService apiService) {
        return apiService.userwxLogin(open_id);
    }

    @Override
    public boolean callerHandlesFailure() {
        // Any non-null UserWrap, failed or not, goes to loginSuccess, so the listener must check
        // its status itself.
        return true;
    }
}
