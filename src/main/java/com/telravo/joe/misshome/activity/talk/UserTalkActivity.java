/*
 * Hosts the list of users' talk posts inside a UserTalkListFragment under a visible title bar. The
 * right-hand title text goes through Navigator's login-gated navigation to open
 * WriteUserTalkActivity, with LoginActivity passed as the login screen. On destroy it asks App
 * whether to restart the app.
 */
package com.telravo.joe.misshome.activity.talk;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.fragment.talk.UserTalkListFragment;

import rx.Subscription;

public class UserTalkActivity extends BaseActivity {


    private UserTalkListFragment userTalkListFragment;


    @Override
    public void initView() {
        super.initView();
        setPageTitle("网友说说");
        showCloseImage();
        showRightTvTitle();
        setRightTvTitle("我也要说");
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback only opens the write screen. Whether it runs immediately or after
                // logging in through LoginActivity is decided inside navigateNeedLogin.
                Navigator.navigateNeedLogin(mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis,null,WriteUserTalkActivity.class);
                    }
                }, LoginActivity.class);
            }
        });
    }

    @Override
    protected boolean needHideTitleView() {
        return false;
    }


    @Override
    protected Fragment getContentFragment() {
        // Created on the first call, and later calls return that same fragment instance.
        if (userTalkListFragment == null) {
            userTalkListFragment = new UserTalkListFragment();
        }
        return userTalkListFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown has finished, passing this activity to App.
        App.restartAppWhenNeed(mThis);
    }


}
