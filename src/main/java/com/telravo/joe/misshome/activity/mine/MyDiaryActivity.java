/*
 * Hosts the user's diary list in a MyDiaryFragment and adds a right-side "新日记" title action that
 * opens CreateNewDiaryActivity. The fragment is created once in getContentFragment and kept in a
 * field, so onEvent can later ask that same instance to reload when a CreateWorkSiteFinishEvent
 * arrives.
 */
package com.telravo.joe.misshome.activity.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.joe.core.eventbus.CreateWorkSiteFinishEvent;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.activity.diary.CreateNewDiaryActivity;
import com.telravo.joe.misshome.fragment.mine.MyDiaryFragment;

import rx.Subscription;

/**
 * 我的日记
 */
public class MyDiaryActivity extends BaseActivity {
    private MyDiaryFragment mMyDiaryFragment;

    @Override
    protected boolean needHideTitleView() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("装修日记");
        showRightTvTitle();
        // The right title text uses the same opaque color, rgb(217, 101, 117), as MyTalkActivity's
        // action.
        setRightTvColor(Color.rgb(217, 101, 117));
        setRightTvTitle("新日记");
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null sends no data to the new-diary screen.
                Navigator.navigate(mThis, null, CreateNewDiaryActivity.class);
            }
        });


    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        if (mMyDiaryFragment == null) {
            mMyDiaryFragment = new MyDiaryFragment();
        }
        return mMyDiaryFragment;
    }

    @Override
    public void onEvent(Object event) {
        if (event != null && event instanceof CreateWorkSiteFinishEvent) {
            //新增日记后自动刷新日记列表
            mMyDiaryFragment.pullStartLoad();
        }
    }
}
