/*
 * Application subclass that initialises Fresco in onCreate, before any activity starts.
 */
package com.telravo.joe.core;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class BaseApp extends Application  {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize Fresco
        Fresco.initialize(this);
    }
}
