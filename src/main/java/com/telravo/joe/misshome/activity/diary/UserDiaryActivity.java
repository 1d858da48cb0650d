/*
 * Hosts a lazily created UserDiaryListFragment under a title bar that reads 网友日记, with a close
 * icon and the right-side text 我也来写. It supplies no load task and returns null from getLoadTask.
 */
package com.telravo.joe.misshome.activity.diary;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.fragment.diary.UserDiaryListFragment;

import rx.Subscription;

public class UserDiaryActivity extends BaseActivity {
    private UserDiaryListFragment userDiaryListFragment;

    @Override
    protected Fragment getContentFragment() {
        if (userDiaryListFragment == null) {
            userDiaryListFragment = new UserDiaryListFragment();
        }
        return userDiaryListFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("网友日记");
        showCloseImage();
        showRightTvTitle();
        setRightTvTitle("我也来写");
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Returning false keeps the title bar shown, and the title set in initView appears in that
     * bar.
     */
    @Override
    protected boolean needHideTitleView() {
        return false;
    }
}
