/*
 * Hosts the registration fragment under a title bar with a close button and the title 注册, with no
 * load task.
 */
package com.telravo.joe.misshome.activity.login;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.login.RegisterFragment;

import rx.Subscription;

/**
 * @描述 注册页面
 */
public class RegisterActivity extends AppBaseActivity {

    RegisterFragment mRegisterFragment;

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("注册");
    }

    @Override
    protected Fragment getContentFragment() {
        // Created once and then returned on every later call.
        if (mRegisterFragment == null) {
            mRegisterFragment = new RegisterFragment();
        }
        return mRegisterFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected boolean needHideTitleView() {
        // false keeps the title bar that shows the close image and title.
        return false;
    }
}
