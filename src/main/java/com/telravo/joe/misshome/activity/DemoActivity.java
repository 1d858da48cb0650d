/*
 * Minimal activity that only inflates its layout when created and does nothing else.
 */
package com.telravo.joe.misshome.activity;

import android.app.Activity;
import android.os.Bundle;

import com.telravo.joe.misshome.R;

public class DemoActivity extends Activity {

    @java.lang.Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
    }
}
