/*
 * Shows the "我的预约看样" page with a close image, its content being one MySubscribeSampleFragment that
 * is built on first request and returned again after that.
 */
package com.telravo.joe.misshome.activity.mine;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.mine.MySubscribeSampleFragment;

import rx.Subscription;

/**
 * 我的预约看样
 */
public class MySubscribeSampleActivity extends AppBaseActivity {

    MySubscribeSampleFragment mySubscribeSampleFragment;

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("我的预约看样");
    }

    @Override
    protected Subscription getLoadTask() {
        // Returns null: the activity supplies no subscription of its own.
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        if (mySubscribeSampleFragment == null) {
            mySubscribeSampleFragment = new MySubscribeSampleFragment();
        }
        return mySubscribeSampleFragment;
    }
}
