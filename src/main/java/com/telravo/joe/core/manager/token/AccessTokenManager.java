/*
 * Keeps an API access token in a private SharedPreferences file: fetchAccessTokenFromCloud
 * requests one, and the caller's subscriber stores it with writeAccessToken, since the fetch does
 * not save anything itself.
 */
package com.telravo.joe.core.manager.token;

import android.content.Context;
import android.text.TextUtils;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.AccessTokenRequestInterceptor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接口访问令牌：从服务器获取，保存在本地
 */
public class AccessTokenManager {
    private static final String PREFERENCE_NAME = "miss_home_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static boolean checkTokenIsValied(Context context) {
        // Valid here only means non-empty; no expiry is checked.
        return !TextUtils.isEmpty(getAccessToken(context));
    }

    public static void fetchAccessTokenFromCloud(Context context, Subscriber<ModelWrap> subscriber) {
        ApiService.Factory.create(new AccessTokenRequestInterceptor(context))
                .getAccessToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static String getAccessToken(Context context) {
        // Returns "" when nothing was written.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(KEY_ACCESS_TOKEN, "");
    }

    public static void writeAccessToken(Context context, String accessToken) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getAccessToken sees the new value immediately.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }
}
