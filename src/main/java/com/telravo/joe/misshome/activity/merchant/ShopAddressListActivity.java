/*
 * Hosts the store address list fragment under the title "门店地址", passing the extras of the
 * launching intent (such as the shop id, name and store count from the merchant page) on as the
 * fragment's arguments.
 */
package com.telravo.joe.misshome.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.shop.ShopAddrssListFragment;

import rx.Subscription;

public class ShopAddressListActivity extends AppBaseActivity {
    ShopAddrssListFragment shopAddrssListFragment;
    Bundle bundle;

    @Override
    protected Fragment getContentFragment() {
        // The fragment is created once, and parseIntent must already have set bundle. Without an
        // intent, the arguments stay null.
        if (shopAddrssListFragment == null) {
            shopAddrssListFragment = new ShopAddrssListFragment();
            shopAddrssListFragment.setArguments(bundle);
        }
        return shopAddrssListFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        // Returns no task, so the activity starts no loading of its own.
        return null;
    }


    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("门店地址");

    }

    @Override
    public void parseIntent(Intent paramIntent) {
        super.parseIntent(paramIntent);
        if (paramIntent!=null){
            bundle = paramIntent.getExtras();
        }
    }
}
