/*
 * Remembers in SharedPreferences whether the first launch has been completed.
 */
package com.telravo.joe.core.navigator;

import android.content.Context;

public class NavigatorUtil {
    private static final String PREFERENCE_NAME = "miss_home_navigator";
    private static final String KEY_APP_LAUNCHED = "app_launched";

    /**
     * 是否第一次启动（还没走完首次启动）
     */
    public static boolean isAppFirstLaunch(Context context) {
        // Nothing stored means false, so a fresh install reports a first launch.
        return !context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_APP_LAUNCHED, false);
    }

    /**
     * @param launched true：首次启动已完成
     */
    public static void setAppFirstLaunch(Context context, boolean launched) {
        // Passing true ends the first launch; passing false makes isAppFirstLaunch report true
        // again.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_APP_LAUNCHED, launched).apply();
    }
}
