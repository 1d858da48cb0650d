/*
 * Has no screen of its own: on create it passes the "pojo_intent_flag" string extra to
 * VideoNavigator.navigatorToVideoWebView.
 */
package com.telravo.joe.misshome.activity.good;

import android.app.Activity;
import android.os.Bundle;

import com.telravo.joe.misshome.navigator.VideoNavigator;

public class GoodVideoTempActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoNavigator.navigatorToVideoWebView(this, getIntent().getExtras().getString("pojo_intent_flag"));
    }
}
