package com.telravo.joe.core;

import android.app.Application;

import com.facebook.drawee.a.a.a_2;

public class BaseApp extends Application  {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize Fresco
        a_2.a(this);
    }
}
