/*
 * Hosts a showroom list fragment and, once the activity is created, connects the fragment's Youku
 * player manager to this activity. No activity-level load task is supplied.
 */
package com.telravo.joe.misshome.activity.showroom;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.fragment.showroom.ShowRoomBaseListFragment;

import rx.Subscription;

public class ShowRoomDetailActivity extends BaseActivity {


    protected ShowRoomBaseListFragment mFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mFragment == null) {
            mFragment = new ShowRoomBaseListFragment();
        }
        return mFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // mFragment is assigned only in getContentFragment, so that method must have run by the
        // time super.onCreate returns.
        mFragment.initYoukuPlayerManager(ShowRoomDetailActivity.this);

    }

}
