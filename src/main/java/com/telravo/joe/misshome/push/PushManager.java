/*
 * Reports this device's JPush registration id to the server with the current user id, either to
 * record it or to sign it out, as requests whose outcome is not used.
 */
package com.telravo.joe.misshome.push;

import android.content.Context;

import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;

import cn.jpush.android.api.JPushInterface;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 把本机的推送注册号告诉服务器（登录后按用户推送）
 */
public class PushManager {

    public static void pushRecordToken(Context context) {
        // "A" is passed as the third argument of recordPushToken.
        send(ApiService.Factory.create(new DefaultRequestInterceptor(context))
                .recordPushToken(UserManager.getAppUserId(context), JPushInterface.getRegistrationID(context), "A"));
    }

    public static void pushLoginOut(Context context) {
        send(ApiService.Factory.create(new DefaultRequestInterceptor(context))
                .pushLoginOut(UserManager.getAppUserId(context), JPushInterface.getRegistrationID(context)));
    }

    private static void send(Observable<ModelWrap> observable) {
        // Only subscribeOn is set, so the request and its empty callbacks run on the io scheduler;
        // responses and errors are ignored, so a failed report is neither retried nor shown.
        observable.subscribeOn(Schedulers.io()).subscribe(new Subscriber<ModelWrap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ModelWrap modelWrap) {
            }
        });
    }
}
