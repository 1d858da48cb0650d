/*
 * Starts activities by class and, through navigateNeedLogin, runs an action at once when a user is
 * logged in or parks it until callAfterLogin when the login page has to be shown first. The parked
 * callback and the login page class are static fields shared by all callers.
 */
package com.telravo.joe.core.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.manager.user.UserManager;

public class Navigator {
    /** 登录后要继续执行的操作 */
    private static ICallback mAfterLoginCallback;
    private static Class<?> mLoginActivity;

    public static void navigate(Context context, Bundle bundle, Class<?> clazz) {
        navigate(context, bundle, clazz, false);
    }

    /**
     * @param finish 跳转后是否关闭当前页面
     */
    public static void navigate(Context context, Bundle bundle, Class<?> clazz, boolean finish) {
        // Any direct navigation to the login page drops a parked callback; navigateNeedLogin
        // therefore parks its callback only after navigating.
        if (clazz == mLoginActivity) {
            mAfterLoginCallback = null;
        }
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 已登录直接执行 callback，否则先打开登录页，登录成功后由 callAfterLogin 执行
     */
    public static void navigateNeedLogin(Context context, ICallback callback, Class<?> loginActivity) {
        if (UserManager.isLoginIn(context)) {
            mAfterLoginCallback = null;
            if (callback != null) {
                callback.call();
            }
        } else {
            mLoginActivity = loginActivity;
            navigate(context, null, loginActivity);
            mAfterLoginCallback = callback;
        }
    }

    public static void callAfterLogin() {
        // Clears before calling, so the callback runs at most once even if it starts another login
        // flow.
        ICallback callback = mAfterLoginCallback;
        mAfterLoginCallback = null;
        if (callback != null) {
            callback.call();
        }
    }
}
