/*
 * Confirm-order screen that hosts a BMOrderConfirmFragment as its content and sets a close button
 * and the page title; getContentFragment creates the fragment on its first call and returns that
 * same instance on later calls.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.mine.order.BMOrderConfirmFragment;

public class BuildingMaterialOrderConfirmAct extends AppBaseActivity {

    BMOrderConfirmFragment mBMOrderConfirmFragment ;


    @Override
    protected Fragment getContentFragment() {
        if(mBMOrderConfirmFragment == null){
            mBMOrderConfirmFragment = new BMOrderConfirmFragment() ;
        }
        return mBMOrderConfirmFragment ;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("确认订单");
    }
}
