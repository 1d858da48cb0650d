/*
 * Lists the main-material packages that can be chosen for one showroom case. parseIntent reads the
 * serialized ShowRoomCase from the extras, and the fragment created lazily in getContentFragment
 * receives it. parseIntent therefore has to run before the first getContentFragment call.
 */
package com.telravo.joe.misshome.activity.showroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.showroom.AllShowRoomGoodFragment;

public class AllShowRoomGoodActivity extends AppBaseActivity {


    private AllShowRoomGoodFragment allShowRoomGoodFragment;

    @Override
    protected Fragment getContentFragment() {
        if (allShowRoomGoodFragment == null) {
            allShowRoomGoodFragment = new AllShowRoomGoodFragment();
            // The case is handed over only once, when the fragment is created.
            allShowRoomGoodFragment.setmShowRoomCase(mShowRoomCase);
        }
        return allShowRoomGoodFragment;
    }

    private ShowRoomCase mShowRoomCase;

    @Override
    public void initView() {
        super.initView();

        // The loading indicator is hidden right after setup, because this page starts no load of
        // its own.
        hideLoading();

        showCloseImage();
        setPageTitle("可选主材套餐");
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        // Requires an intent with extras. A missing intent or missing extras throws here, and a
        // missing "pojo_intent_flag" leaves mShowRoomCase null.
        Bundle bundle = intent.getExtras();
        mShowRoomCase = (ShowRoomCase) bundle.getSerializable("pojo_intent_flag");

    }
}
