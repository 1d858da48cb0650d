/*
 * Application class that sets up the API service factory at start and offers static helpers for a
 * notification counter, stored coordinates and relaunching the app.
 */
package com.telravo.joe.misshome;

import android.content.Context;
import android.content.Intent;

import com.telravo.joe.core.BaseApp;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;

public class App extends BaseApp {

    /** 自定义通知的id，每发一条加一 */
    public static int mNotifyId = 0;

    private static double mLatitude;

    private static double mLongitude;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base setup, and Application.onCreate runs before any activity, so the
        // factory is ready before screens create services.
        ApiService.Factory.init(this);
    }

    public static double getLatitude() {
        return mLatitude;
    }

    public static double getLongitude() {
        return mLongitude;
    }

    /** 从通知直接打开的页面关闭时，首页还没启动就重新启动应用 */
    public static void restartAppWhenNeed(Context context) {
        if (!HomeTabbarActivity.isHomeLaunched()) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity; the
            // package's launch intent starts the app again from its entry screen.
            context.startActivity(intent);
        }
    }
}
