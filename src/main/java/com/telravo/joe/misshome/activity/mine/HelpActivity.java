/*
 * Shows the help center page: a titled screen with a close image whose content is a single
 * HelpFragment, created on first request and reused after that.
 */
package com.telravo.joe.misshome.activity.mine;

import android.support.v4.app.Fragment;

import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.fragment.mine.HelpFragment;

import rx.Subscription;

/**
 *
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {
    private HelpFragment mHelpListFragment;

    /**
     * Returning false asks the base class not to hide the title view.
     */
    @Override
    protected boolean needHideTitleView() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("帮助中心");

    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        if (mHelpListFragment == null) {
            mHelpListFragment = new HelpFragment();
        }
        return mHelpListFragment;
    }
}
