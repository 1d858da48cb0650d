/*
 * Hosts the free design page: it sets the close button and page title and supplies a
 * NoFreeDesignFragment as its content, with no load task of its own.
 */
package com.telravo.joe.misshome.activity.design;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.freedesign.NoFreeDesignFragment;

import rx.Subscription;

/**
 * @desc 免费设计
 */
public class FreeDesignActivity extends AppBaseActivity {


    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
    }

    @Override
    protected Fragment getContentFragment() {
        // A new fragment instance is created on every call.
        NoFreeDesignFragment noFreeDesignFragment = new NoFreeDesignFragment();
        return noFreeDesignFragment;
    }


    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("免费设计");
    }

}
