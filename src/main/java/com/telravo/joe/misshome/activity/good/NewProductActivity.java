/*
 * Hosts the new-product fragment, with a close button and a fixed title.
 */
package com.telravo.joe.misshome.activity.good;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.good.NewProductFragment;

/**
 * 新品首发
 */
public class NewProductActivity extends AppBaseActivity {

    NewProductFragment newProductFragment;

    @Override
    protected Fragment getContentFragment() {

        // Created on the first call; the same instance is returned on every later call.
        if (newProductFragment == null) {
            newProductFragment = new NewProductFragment();
        }


        return newProductFragment;
    }



    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("新品首发");
    }



}
