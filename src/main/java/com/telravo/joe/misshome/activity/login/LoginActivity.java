/*
 * Hosts the login fragment under a title bar with a close button and the title 登录, with no load
 * task.
 */
package com.telravo.joe.misshome.activity.login;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.login.LoginFragment;

import rx.Subscription;

/**
 * @描述 登录页面
 */
public class LoginActivity extends AppBaseActivity {

    LoginFragment mLoginFragment;

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("登录");
    }

    @Override
    protected Fragment getContentFragment() {
        // Created on the first request and reused, so repeated calls return the same fragment.
        if (mLoginFragment == null) {
            mLoginFragment = new LoginFragment();
        }
        return mLoginFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected boolean needHideTitleView() {
        // false keeps the title bar, which carries the close image and the page title.
        return false;
    }
}
