/*
 * Starts a landscape or a portrait web view screen for a video id, using an explicit Intent on the
 * given context. Both methods store the id under the same extra key and turn a null or empty id
 * into an empty string, so the extra set here is never null.
 */
package com.telravo.joe.misshome.navigator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telravo.joe.misshome.activity.LandscapeWebViewActivity;
import com.telravo.joe.misshome.activity.PortraitWebViewActivity;

public class VideoNavigator {
    public static void navigatorToVideoWebView(Context context, String videoId) {
        Intent intent = new Intent(context, LandscapeWebViewActivity.class);
        // TextUtils.isEmpty covers both null and the empty string, so either one is stored as the
        // empty string.
        intent.putExtra("youku_video_id_flag", TextUtils.isEmpty(videoId) ? "" : videoId);
        context.startActivity(intent);
    }

    public static void navigatorToPortraitVideoWebView(Context context, String videoId) {
        Intent intent = new Intent(context, PortraitWebViewActivity.class);
        intent.putExtra("youku_video_id_flag", TextUtils.isEmpty(videoId) ? "" : videoId);
        context.startActivity(intent);
    }

}
