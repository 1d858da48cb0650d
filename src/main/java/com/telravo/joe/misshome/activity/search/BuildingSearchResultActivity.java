/*
 * Hosts the building search result fragment in a single-content layout with the title bar hidden,
 * and passes the launching intent's extras to it as arguments. parseIntent stores the extras and
 * getContentFragment builds the fragment only once, so parseIntent has to run before the first
 * getContentFragment call or the fragment gets no arguments.
 */
package com.telravo.joe.misshome.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.search.BuildingSearchResultFragment;

public class BuildingSearchResultActivity extends AppBaseActivity {

    BuildingSearchResultFragment buildingSearchResultFragment;

    Bundle bundle;



    @Override
    public int getInflateLayout() {
        return R.layout.app_single_content_activity2;
    }

    @Override
    protected boolean needHideTitleView() {
        return true;
    }

    @Override
    protected Fragment getContentFragment() {
        if (buildingSearchResultFragment == null) {
            buildingSearchResultFragment = new BuildingSearchResultFragment();
            // Arguments are attached only when the fragment is first created, so a later change to
            // bundle never reaches it.
            buildingSearchResultFragment.setArguments(bundle);
        }
        return buildingSearchResultFragment;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onStop() {
        // Hides the soft keyboard before the activity stops, so it does not stay open after
        // leaving the page.
        HmUtil.hideKeyboard(this);
        super.onStop();
    }


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        bundle = new Bundle();
        // With a non-null intent its getExtras result replaces the empty Bundle, and that result
        // is null when the intent has no extras.
        if (intent != null) {
            bundle = intent.getExtras();
        }
    }
}
