/*
 * Hosts a case list fragment marked as running inside its own activity, with the launching
 * intent's extras passed as its arguments. parseIntent must run before the first
 * getContentFragment call for the arguments to reach the fragment.
 */
package com.telravo.joe.misshome.activity.showroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.fragment.showroom.CaseListFragment;

import rx.Subscription;

public class ShowRoomListAct extends BaseActivity {
    CaseListFragment fragment;
    Bundle bundle;

    @Override
    protected Fragment getContentFragment() {
        if (fragment == null) {
            fragment = new CaseListFragment();
            // The flag is set before the fragment is returned for attaching, so it is already in
            // place when the fragment starts.
            fragment.isForAct = true;
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        bundle = new Bundle();
        // A non-null intent replaces the empty Bundle with its extras, which are null when the
        // intent carries none.
        if (intent != null)
            bundle = intent.getExtras();
    }

}
