/*
 * Drives the login screen, which offers phone-and-password login and WeChat login. initView
 * attaches the click handlers: the login button runs startLogin, the forgot-password text opens
 * FindPasswordActivity, and both WeChat views run wxLogreg, which sends a WeChat authorization
 * request. The WeChat reply comes back as a WchatLogingEvent in onEvent, which stores openid and
 * access_token and tries a server login by openid through wxloging. If the server does not accept
 * that openid, getwxuserinfo fetches the WeChat profile and opens BindWeChatActivity with it. Both
 * login paths store the user, record the push token, post LoginEvent and finish the host activity.
 */
package com.telravo.joe.misshome.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.CloseGuideActivityEvent;
import com.telravo.joe.core.eventbus.WchatLogingEvent;
import com.telravo.joe.core.manager.login.LoginManager;
import com.telravo.joe.core.manager.login.listener.OnLoginListener;
import com.telravo.joe.core.manager.login.model.PhoneLoginModel;
import com.telravo.joe.core.manager.login.model.WeiChatLoginModel;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.model.biz.user.UserWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.controls.EditTextWithClean;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.login.BindWeChatActivity;
import com.telravo.joe.misshome.activity.login.FindPasswordActivity;
import com.telravo.joe.misshome.fragment.base.AppBaseFragment;
import com.telravo.joe.misshome.push.PushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Subscriber;

public class LoginFragment extends AppBaseFragment {
    @Bind(R.id.mLoginBtn)
    Button mLoginBtn;
    @Bind(R.id.mPhoneEdit)
    EditTextWithClean mPhoneEdit;
    @Bind(R.id.mPasswordEdit)
    EditTextWithClean mPasswordEdit;
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_password;
    @Bind(R.id.img_weichat_login_iv)
    ImageView img_weichat_login_iv;
    @Bind(R.id.login_weichat_Tv)
    TextView login_weichat_Tv;
    @Bind(R.id.wxlogin_ll)
    LinearLayout wxlogin_ll;
    /**
     * Filled by onEvent from the WeChat reply and read again in wxloging's failure branch; both
     * stay empty until a WeChat reply with the expected state arrives.
     */
    String openid = "";
    String access_token = "";
    /**
     * Created and registered again on every wxLogreg call.
     */
    private IWXAPI wxapi; // 微信 api

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView() {
        super.initView();

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin();
            }
        });

        tv_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mThis, null, FindPasswordActivity.class);
            }
        });

        img_weichat_login_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogreg();
            }
        });
        wxlogin_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogreg();
            }
        });
    }

    /**
     * Fetches the WeChat profile on an IO thread and handles the reply on the main thread. A
     * profile with a non-empty openid is passed to BindWeChatActivity with bind type 2 and the
     * serialized profile. A null profile, an empty openid and a request error all show the same
     * failure tip.
     */
    final void getwxuserinfo(String token, final String openid) {


        ApiService.Factory.create()
                .getwxSnsUserinfo(token, openid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.telravo.joe.core.model.biz.wxchat.WxUserInfo>() {
                    // Left empty; every outcome is handled in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        HmUtil.showTip(mThis, "微信登录失败");
                    }

                    @Override
                    public void onNext(com.telravo.joe.core.model.biz.wxchat.WxUserInfo wxUserInfo) {
                        if (wxUserInfo != null) {

                            if (!TextUtils.isEmpty(wxUserInfo.openid)) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("wxbind_type_flag", 2);
                                bundle.putSerializable("wxbind_userinfo_flag", wxUserInfo);
                                Navigator.navigate(mThis, bundle, BindWeChatActivity.class, true);
                            } else {
                                HmUtil.showTip(mThis, "微信登录失败");
                            }

                        } else {
                            HmUtil.showTip(mThis, "微信登录失败");
                        }


                    }
                });


    }

    /**
     * Validates the input before any network call. An empty phone shows its tip and returns before
     * the password is checked, so the user sees one tip at a time.
     */
    final void startLogin() {
        String phone = mPhoneEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        /*手机或者密码不能为空*/
        if (TextUtils.isEmpty(phone)) {
            HmUtil.showTip(mThis, "手机号不能为空!");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            HmUtil.showTip(mThis, "密码不能为空!");
            return;
        }

        // beforLogin and afterLogin are left empty; only loginSuccess and loginError act on the
        // result.
        LoginManager.getInstance().login(mThis, new PhoneLoginModel(phone, password), new OnLoginListener() {
            @Override
            public void beforLogin() {

            }

            @Override
            public void loginSuccess(UserWrap userWrap) {
                // A null wrap is ignored with no tip. Otherwise the first entry of resultList is
                // taken as the logged-in user.
                if (userWrap != null) {
                    User user = userWrap.resultList.get(0);
                    UserManager.getInstance(mThis).login(mThis, user);
                    PushManager.pushRecordToken(mThis);
                    HmUtil.sendEvent(new com.telravo.joe.core.eventbus.LoginEvent());
                    HmUtil.sendEvent(new CloseGuideActivityEvent());
                    Navigator.callAfterLogin();
                    getActivity().finish();
                }
            }

            @Override
            public void afterLogin() {

            }

            @Override
            public void loginError(String msg) {
                // An empty message falls back to the generic network-failure tip; any other
                // message is shown as given.
                HmUtil.showTip(mThis, TextUtils.isEmpty(msg) ? "网络连接失败，请检查网络设置" : msg);
            }
        });

    }

    /**
     * Sent as the state of the authorization request and compared in onEvent, so only WeChat
     * replies carrying this value start a login here.
     */
    private final String WXAPISTATE = "for_maldives_login"; // 判断微信登录

    /**
     * Shows a tip first, then creates and registers the WeChat API object. If WeChat is not
     * installed, only a tip is shown and no request is sent. Otherwise a SendAuth request for the
     * snsapi_userinfo scope is sent, and the reply arrives later through onEvent rather than as a
     * return value.
     */
    final void wxLogreg() {

        HmUtil.showTip(mThis, "正在打开微信...");

        wxapi = WXAPIFactory.createWXAPI(mThis, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        if (!wxapi.isWXAppInstalled()) {
            HmUtil.showTip(mThis, "请您安装微信");
        } else {

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = WXAPISTATE;
            wxapi.sendReq(req);
        }
    }

    @Override
    public void onEvent(Object paramObject) {
        // Null and any other event type are ignored, and so is a WchatLogingEvent whose state
        // differs from WXAPISTATE.
        if ((paramObject != null) && ((paramObject instanceof WchatLogingEvent))) {
            WchatLogingEvent wxevent = (WchatLogingEvent) paramObject;
            if (wxevent.state.equals(WXAPISTATE)) { // 微信登录

                // Stored before wxloging runs because its failure branch reads access_token and
                // openid from these fields, not from the event.
                openid = wxevent.onpen_id;
                access_token = wxevent.access_token;
                wxloging(wxevent.onpen_id);
            }

        }

    }

    private void wxloging(final String Openid) // 微信登录
    {

        // Tries a login with the openid alone. On a successful reply the same steps as phone login
        // run, except that CloseGuideActivityEvent is not posted. Any other reply falls through to
        // getwxuserinfo, which fetches the profile for binding.
        LoginManager.getInstance().login(mThis, new WeiChatLoginModel(Openid), new OnLoginListener() {
            @Override
            public void beforLogin() {

            }

            @Override
            public void loginSuccess(UserWrap userWrap) {

                if (userWrap.isRequestSuccess()) {

                    if (userWrap != null) {
                        User user = userWrap.resultList.get(0);
                        UserManager.getInstance(mThis).login(mThis, user);
                        PushManager.pushRecordToken(mThis);
                        HmUtil.sendEvent(new com.telravo.joe.core.eventbus.LoginEvent());
                        Navigator.callAfterLogin();
                        getActivity().finish();
                    }
                } else {
                    //openid登录失败进行跳转
                    String retcode = userWrap.infoMap.reason;
                    // Uses the token and openid that onEvent stored.
                    getwxuserinfo(access_token, openid);
                }

            }

            @Override
            public void afterLogin() {

            }

            @Override
            public void loginError(String msg) {
                HmUtil.showTip(mThis, TextUtils.isEmpty(msg) ? "网络连接失败，请检查网络设置" : msg);
            }
        });
    }
}
