/*
 * Shows the decoration company list by returning one DecorationCompanyListFragment as its content.
 * The fragment is created on first request, flagged with isForAct, and reused on every later call.
 */
package com.telravo.joe.misshome.activity.company;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.DecorationCompanyListFragment;

public class DecorationCompanyListAct extends AppBaseActivity {


    DecorationCompanyListFragment fragment;

    @Override
    protected Fragment getContentFragment() {
        if (fragment == null) {
            fragment = new DecorationCompanyListFragment();
            fragment.isForAct = true;
        }
        return fragment;
    }

}
