/*
 * Plain activity that only sets its layout when created, with no further behaviour of its own.
 */
package com.telravo.joe.misshome.activity;

import android.app.Activity;
import android.os.Bundle;

import com.telravo.joe.misshome.R;

public class BaseLanscapeActivity extends Activity {

    @java.lang.Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_lanscape);
    }
}
