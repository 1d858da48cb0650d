/*
 * Hands out one shared instance from both getInstance overloads after storing the given activity,
 * WebView and optional url in static fields, replacing earlier values; its two JavaScript-callable
 * methods have empty bodies.
 */
package com.telravo.joe.misshome.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebJs {
    static Activity mthis;
    static WebView webView;
    static String url, baseurl;

    static WebJs webJs = new WebJs();

    public static WebJs getInstance(Activity t, WebView v) {
        mthis = t;
        webView = v;
        return webJs;
    }

    public static WebJs getInstance(Activity t, WebView v, String url) {
        mthis = t;
        webView = v;
        WebJs.url = url;
        return webJs;

    }


    @JavascriptInterface
    public void backtoapp(final String data, String open) {
    }

    @JavascriptInterface
    public void onPlayerReady() {
    }
}
