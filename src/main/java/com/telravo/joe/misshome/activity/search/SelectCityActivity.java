/*
 * Shows the city selection fragment under a visible title bar with a close icon and the title
 * "城市列表" (city list). The fragment is created once and reused, and no activity-level load task is
 * supplied.
 */
package com.telravo.joe.misshome.activity.search;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.search.SelectCityFragment;

import rx.Subscription;

public class SelectCityActivity extends AppBaseActivity {

    SelectCityFragment mSearchCityFragment;

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("城市列表");
    }


    @Override
    protected Fragment getContentFragment() {
        // Created once so repeated calls return the same fragment.
        if (mSearchCityFragment == null) {
            mSearchCityFragment = new SelectCityFragment();
        }
        return mSearchCityFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }
    @Override
    protected boolean needHideTitleView() {
        return false;
    }
}
