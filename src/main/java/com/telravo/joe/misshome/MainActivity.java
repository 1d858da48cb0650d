/*
 * Launch screen that decides where the app goes first. On start it checks the stored access token,
 * fetching and saving a new one when it is not valid. On a first launch it goes to the guide
 * screen; otherwise it shows a cached advertisement image or moves straight on to the home tabs. A
 * delayed handler message leads home after the ad has been shown. The shared flag bIntercepted
 * stops that move once the user has tapped the ad and gone to its detail page.
 */
package com.telravo.joe.misshome;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telravo.joe.core.cache.simplecache.ACache;
import com.telravo.joe.core.manager.token.AccessTokenManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.home.OperationItem;
import com.telravo.joe.core.model.biz.home.OperationWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.navigator.NavigatorUtil;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;
import com.telravo.joe.misshome.activity.guide.GuideActivity;
import com.telravo.joe.misshome.navigator.CaseNavigator;

import rx.Subscriber;

public class MainActivity extends  Activity {

    private ImageView mHomeLaunchImageView;

    /**
     * Static, so the handler and the click listener read the same value; onCreate resets it to
     * false on each launch because a static value can outlive the activity.
     */
    static volatile boolean bIntercepted = false;
    /**
     * The argument goes straight to postDelayed, so it is a delay in milliseconds: 1500 waits one
     * and a half seconds.
     */
    private void gotoHomeActivity(int seconds) {
        getWindow().getDecorView().postDelayed(new Runnable() {

            @Override
            public void run() {
                Navigator.navigate(MainActivity.this, null, HomeTabbarActivity.class, true);
            }
        }, seconds);
    }

    final void loadAdvertisementImage(){
       OperationWrap operationWrap = (OperationWrap) ACache.get(this).getAsObject("operationWrap");
        // The ad comes from the third entry of the cached list, so an empty cache or fewer than
        // three entries skips the ad and goes home after 1500 ms.
        if (operationWrap != null && !operationWrap.isEmpty() && operationWrap.resultList.size() >= 3) {
             final OperationItem adItem = operationWrap.resultList.get(2);
            // With no item data no image is shown, but the handler still moves home after 1500 ms.
            if (adItem != null && adItem.item_data != null && adItem.item_data.size() > 0) {
                Glide.with(this).load(adItem.item_data.get(0).image_url).placeholder(R.drawable.transparent_bg).into(mHomeLaunchImageView);
                mHomeLaunchImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bIntercepted = true;
                        CaseNavigator.navigateOperationDetailEx(MainActivity.this, adItem.item_data.get(0), true);
                    }
                });
                // The ad stays two seconds; a tap before then sets the flag, and the handler
                // ignores this message.
                mHandler.sendEmptyMessageDelayed(0, (long) 2000);
            } else {
                mHandler.sendEmptyMessageDelayed(0, 1500);
            }
        } else {
            gotoHomeActivity(1500);
        }
    }
    @java.lang.Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bIntercepted = false;
        setContentView(R.layout.activity_main);
        mHomeLaunchImageView = (ImageView) this.findViewById(R.id.homeLaunchImageView);
        // A failed request or an unsuccessful response still falls through to the ad, so a token
        // error does not block the launch; the first-launch guide is checked only after a new
        // token is saved.
        if (!AccessTokenManager.checkTokenIsValied(this)) {
            AccessTokenManager.fetchAccessTokenFromCloud(this, new Subscriber<ModelWrap>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    MainActivity.this.loadAdvertisementImage();
                }

                @Override
                public void onNext(ModelWrap modelWrap) {
                    if (modelWrap == null || !modelWrap.isRequestSuccess()) {
                        MainActivity.this.loadAdvertisementImage();
                    } else {
                        AccessTokenManager.writeAccessToken(MainActivity.this, modelWrap.infoMap.access_token);
                        if (NavigatorUtil.isAppFirstLaunch(MainActivity.this)) {
                            Navigator.navigate(MainActivity.this, null, GuideActivity.class, true);
                        } else {
                            MainActivity.this.loadAdvertisementImage();
                        }
                    }
                }
            });
        } else if (NavigatorUtil.isAppFirstLaunch(MainActivity.this)) {
            Navigator.navigate(MainActivity.this, null, GuideActivity.class, true);
        } else {
            loadAdvertisementImage();
        }
    }


    /**
     * Any message leads to the home tabs unless the ad was tapped; the message code is not read.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!bIntercepted) {
                Navigator.navigate(MainActivity.this, null, HomeTabbarActivity.class, true);
            }
        }
    };
}
