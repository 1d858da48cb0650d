/*
 * Holds the current User in a lazily created singleton that loads the cached user on creation, so
 * a saved login survives restarts. setUser keeps mUser and mUserState in step, and the static
 * getters all go through getInstance.
 */
package com.telravo.joe.core.manager.user;

import android.content.Context;

import com.telravo.joe.core.biz.user.LoginUserState;
import com.telravo.joe.core.biz.user.UnLoginUserState;
import com.telravo.joe.core.biz.user.UserState;
import com.telravo.joe.core.manager.CacheManager;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.navigator.Navigator;

/**
 * 当前用户：登录用户保存在缓存中，重新启动后仍是登录状态
 */
public class UserManager {
    private static UserManager instance;
    private User mUser;
    private UserState mUserState;

    private UserManager(Context context) {
        setUser(CacheManager.readUser(context));
    }

    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton keeps no Activity alive.
            instance = new UserManager(context.getApplicationContext());
        }
        return instance;
    }

    public void login(Context context, User user) {
        // Clears any previous cached user before saving the new one.
        CacheManager.removeUser(context);
        CacheManager.saveUser(context, user);
        setUser(user);
    }

    /**
     * 退出登录并打开登录页
     */
    public void quitLogin(Context context, Class<?> loginActivity) {
        CacheManager.removeUser(context);
        setUser(null);
        // finish true closes the current page when context is an Activity.
        Navigator.navigate(context, null, loginActivity, true);
    }

    private void setUser(User user) {
        mUser = user;
        // Login state follows only whether a user object is present.
        mUserState = user != null ? new LoginUserState() : new UnLoginUserState();
    }

    public static User getUser(Context context) {
        return getInstance(context).mUser;
    }

    public static boolean isLoginIn(Context context) {
        return getInstance(context).mUserState.isLogin();
    }

    /**
     * 登录用户的 id，未登录为 ""
     */
    public static String getAppUserId(Context context) {
        User user = getUser(context);
        // Never returns null: no user or a null user_id both give "".
        return user == null || user.user_id == null ? "" : user.user_id;
    }

    public static String getUserIdStr(Context context) {
        return getAppUserId(context);
    }
}
