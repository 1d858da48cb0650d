/*
 * Handles the WeChat sign-in result that arrives as intent extras. It exchanges the auth code for
 * an access token through ApiService, then posts a WchatLogingEvent with the request state, open
 * id and access token through HmUtil.sendEvent and closes. No layout is set; the activity only
 * runs this exchange.
 */
package com.telravo.joe.misshome.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.telravo.joe.core.eventbus.WchatLogingEvent;
import com.telravo.joe.core.model.biz.wxchat.WxAccessToken;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.utils.HmUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信登录回调
 */
public class WXEntryActivity extends Activity {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing error code reads as -1, so both an absent code and any non-zero one close the
        // activity without a request.
        if (getIntent().getIntExtra(WXAPIFactory.EXTRA_ERR_CODE, -1) != 0) {
            finish();
            return;
        }
        // The state from the sign-in request is copied into the event unchanged.
        final String state = getIntent().getStringExtra(WXAPIFactory.EXTRA_STATE);
        String code = getIntent().getStringExtra(WXAPIFactory.EXTRA_CODE);
        // The token request runs on the io scheduler and its result is delivered on the main
        // thread, where the event is posted and finish() is called.
        ApiService.Factory.create()
                .getwxAccessToken(WX_APP_ID, WX_APP_SECRET, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WxAccessToken>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no event is posted, so nothing is told that sign-in ended.
                        finish();
                    }

                    @Override
                    public void onNext(WxAccessToken token) {
                        WchatLogingEvent event = new WchatLogingEvent();
                        event.state = state;
                        event.onpen_id = token.openid;
                        event.access_token = token.access_token;
                        HmUtil.sendEvent(event);
                        finish();
                    }
                });
    }
}
