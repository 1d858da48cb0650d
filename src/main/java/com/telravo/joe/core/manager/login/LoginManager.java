/*
 * Runs one login request described by a LoginModel on an IO thread and reports it to an
 * OnLoginListener on the main thread. beforLogin fires synchronously first; each onNext or onError
 * then calls either loginSuccess or loginError, followed by afterLogin.
 */
package com.telravo.joe.core.manager.login;

import android.content.Context;

import com.telravo.joe.core.manager.login.listener.OnLoginListener;
import com.telravo.joe.core.manager.login.model.LoginModel;
import com.telravo.joe.core.model.biz.user.UserWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void login(Context context, final LoginModel model, final OnLoginListener listener) {
        listener.beforLogin();
        // Each login builds a new ApiService with a DefaultRequestInterceptor for this context.
        model.login(ApiService.Factory.create(new DefaultRequestInterceptor(context)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserWrap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures carry no message, so loginError gets null.
                        listener.loginError(null);
                        listener.afterLogin();
                    }

                    @Override
                    public void onNext(UserWrap userWrap) {
                        // A non-null wrap counts as success when the model hands all results to
                        // the caller (callerHandlesFailure), or when the request succeeded and the
                        // wrap is not empty.
                        if (userWrap != null && (model.callerHandlesFailure() || (userWrap.isRequestSuccess() && !userWrap.isEmpty()))) {
                            listener.loginSuccess(userWrap);
                        } else {
                            // The server reason comes from infoMap when present; a null wrap or
                            // infoMap gives null.
                            listener.loginError(userWrap == null || userWrap.infoMap == null ? null : userWrap.infoMap.reason);
                        }
                        listener.afterLogin();
                    }
                });
    }
}
