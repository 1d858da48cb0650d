/*
 * Shows a swipeable guide screen and closes itself when a CloseGuideActivityEvent arrives on the
 * default EventBus. onCreate fills the ViewPager with a SplashPageAdapter and then registers for
 * events, and onDestroy unregisters before the superclass teardown.
 */
package com.telravo.joe.misshome.activity.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.telravo.joe.core.eventbus.CloseGuideActivityEvent;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.SplashPageAdapter;

import de.greenrobot.event.EventBus;

/**
 * Description: 引导页面
 */
public class GuideActivity extends Activity {

    ViewPager mGuideViewPager;

    private void initView() {
        initViewPager();
    }

    private void initViewPager() {
        mGuideViewPager = ButterKnife.findById(this, R.id.splash_viewpager);
        SplashPageAdapter adapter = new SplashPageAdapter(this);
        mGuideViewPager.setAdapter(adapter);
        // Up to four pages on each side of the current one stay built, so swiping back and forth
        // does not recreate them.
        mGuideViewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The Object parameter means every event posted to the default bus lands here, but only
     * CloseGuideActivityEvent does anything: it finishes the screen.
     */
    public void onEvent(Object event) {
        if (null == event) return;

        if (event instanceof CloseGuideActivityEvent) {
            finish();
        }
    }
}
