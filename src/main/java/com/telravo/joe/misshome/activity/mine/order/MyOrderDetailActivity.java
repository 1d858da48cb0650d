/*
 * Hosts MyOrderDetailFragment as the content of an order detail screen and keeps the title bar
 * visible with a close button and a page title. getContentFragment creates the fragment on its
 * first call and returns that same instance on every later call.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.mine.MyOrderDetailFragment;

import rx.Subscription;

public class MyOrderDetailActivity extends AppBaseActivity {

    private MyOrderDetailFragment mMyOrderDetailFragment;

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        if (mMyOrderDetailFragment == null) {
            mMyOrderDetailFragment = new MyOrderDetailFragment();
        }
        return  mMyOrderDetailFragment;
    }

    @Override
    protected boolean needHideTitleView() {
        // Returning false keeps the title bar, which initView fills with the close image and
        // title.
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("订单详情");

    }
}
