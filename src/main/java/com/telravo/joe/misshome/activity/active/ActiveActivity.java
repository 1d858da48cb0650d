/*
 * Sets up a screen with the compat container layout, a close image and a fixed page title, and
 * gives its base class neither a content fragment nor a load task.
 */
package com.telravo.joe.misshome.activity.active;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.R;

import rx.Subscription;

// 当季活动
public class ActiveActivity extends BaseActivity {

    @Override
    public int getInflateLayout() {
        return R.layout.activity_container_compat;
    }

    @Override
    public void parseIntent(Intent data) {
        super.parseIntent(data);
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("当季活动");
    }

    @Override
    protected Fragment getContentFragment() {
        // Returning null means this screen provides no fragment of its own.
        return null;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

}
