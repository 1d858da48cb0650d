/*
 * Lists the user's own talk posts in a MyTalkFragment and puts a "发表" action in the title bar that
 * opens WriteUserTalkActivity. The fragment is kept in a field once getContentFragment builds it,
 * so onEvent can reload that instance when a post is written or deleted.
 */
package com.telravo.joe.misshome.activity.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.joe.core.eventbus.UserTalkDeleteEvent;
import com.telravo.joe.core.eventbus.WriteTalkFinishEvent;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.talk.WriteUserTalkActivity;
import com.telravo.joe.misshome.fragment.mine.MyTalkFragment;

public class MyTalkActivity extends AppBaseActivity {
    private MyTalkFragment myTalkFragment;

    @Override
    public int getInflateLayout() {
        // Defers to the base layout unchanged.
        return super.getInflateLayout();
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("我的说说");
        showRightTvTitle();
        setRightTvTitle("发表");
        setRightTvColor(Color.rgb(217, 101, 117));
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mThis, null, WriteUserTalkActivity.class);
            }
        });

    }

    @Override
    protected Fragment getContentFragment() {
        if (myTalkFragment == null) {
            myTalkFragment = new MyTalkFragment();
        }
        return myTalkFragment;
    }


    @Override
    public void onEvent(Object event) {
        // The base handler runs first, then a WriteTalkFinishEvent or a UserTalkDeleteEvent each
        // make the fragment pull-reload; other events, and null, are ignored here.
        super.onEvent(event);
        if (event != null && event instanceof WriteTalkFinishEvent) {
            //发表说说成功，自动刷新页面
            myTalkFragment.pullStartLoad();
        } else if (event != null && event instanceof UserTalkDeleteEvent) {
            myTalkFragment.pullStartLoad();
        }
    }
}
