// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk) sign-in, which needs the WeChat app.
// WeChat counts as not installed until a test or the launch script calls setAuthCodeForTest(code).
// Then sendReq(SendAuth.Req) answers as WeChat would: it starts <app package>.wxapi.WXEntryActivity
// with the auth code, the request's state and error code 0 in the extras EXTRA_CODE, EXTRA_STATE and
// EXTRA_ERR_CODE (the keys of the SDK's SendAuth.Resp bundle). setAuthCodeForTest(null) uninstalls it.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    public static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static String sAuthCode;

    public static void setAuthCodeForTest(String authCode) {
        sAuthCode = authCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                return sAuthCode != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled() || !(req instanceof SendAuth.Req)) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.putExtra(EXTRA_CODE, sAuthCode);
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                intent.putExtra(EXTRA_ERR_CODE, 0);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
        };
    }
}
