/*
 * Gives a base activity whose load task and content fragment are both null, with nothing else
 * overridden.
 */
package com.telravo.joe.misshome.activity.base;

import android.support.v4.app.Fragment;

import com.telravo.joe.core.view.activity.BaseActivity;

import rx.Subscription;

public class BaseActivityWithoutFragment extends BaseActivity {
    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }
}
