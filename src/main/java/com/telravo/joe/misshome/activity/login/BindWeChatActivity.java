/*
 * Links a WeChat account, whose openid, nickname and avatar URL arrive in the launching Intent, to
 * a phone number. Tapping the fetch-code text runs checkbind, which asks the server about the
 * phone and openid pair. Depending on the code it returns, checkbind hides or shows the password
 * row and may request an SMS code. Tapping the bind button runs doBindMobile, which validates the
 * input and calls the bind endpoint with or without a password, following the flag that checkbind
 * set. On success, both bind paths log in the returned user, post an event and close the screen,
 * and bingtype chooses which event is posted and what follows.
 */
package com.telravo.joe.misshome.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.LoginEvent;
import com.telravo.joe.core.eventbus.UpdateUserNameEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.model.biz.user.UserWrap;
import com.telravo.joe.core.model.biz.wxchat.WxUserInfo;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.VerifyUtils;
import com.telravo.joe.core.widget.controls.EditTextWithClean;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.mine.UserProtocolActivity;
import com.telravo.joe.misshome.push.PushManager;

public class BindWeChatActivity extends AppBaseActivity {

    @Bind(R.id.wxbind_et_phone)
    EditTextWithClean wxbind_et_phone;
    @Bind(R.id.wxbinf_et_verify_code)
    EditTextWithClean wxbinf_et_verify_code;
    @Bind(R.id.bindwx_passsword_ll)
    LinearLayout bindwx_passsword_ll;
    @Bind(R.id.wxbinf_password_et)
    EditTextWithClean wxbinf_password_et;

    @Bind(R.id.wxbind_fetch_sms_tv)
    TextView wxbind_fetch_sms_tv;

    @Bind(R.id.wxbing_btn)
    Button wxbing_btn;
    @Bind(R.id.wxbind_protocol_tv)
    TextView wxbind_protocol_tv;

    /**
     * These three are read again from the input fields on every action, so they hold only the
     * values from the latest tap.
     */
    private String mobile;
    private String verification_code;
    private String password = "";

    private WxUserInfo wxUserInfo;
    /**
     * open_id, real_name and head_image_url are set only in parseIntent. Without intent extras
     * they stay null and are sent as null.
     */
    private String open_id;
    private String real_name;
    private String head_image_url;

    /**
     * Stays 1 unless the intent extra "wxbind_type_flag" says otherwise. Any other value selects
     * the fuller login path in the bind callbacks.
     */
    int bingtype = 1;

    @Override
    protected boolean needHideKeyboard() {
        return true;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_bind_wx;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("绑定手机");
        wxbind_fetch_sms_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbind();
            }
        });
        wxbind_protocol_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mThis, null, UserProtocolActivity.class);
            }
        });
        wxbing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBindMobile();
            }
        });
    }

    /**
     * Only checkbind sets this, from the server's code, and each check clears it first. If
     * doBindMobile runs before a successful check, it therefore takes the passwordless endpoint.
     */
    boolean isneedpassword = false;

    final void checkbind() {
        isneedpassword = false;
        mobile = wxbind_et_phone.getText().toString();
        if (VerifyUtils.isInvalidPhone(mobile)) {
            HmUtil.showTip(mThis, "请输入11位合法手机号码");
        } else {
            FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).userwxcheckbind(mobile, open_id), "", new FetchListener<ModelWrap>() {
                @Override
                public void onComplete(ModelWrap signWrap) {
                    if (signWrap.isRequestSuccess()) {
                        // Code 2 hides the password row and sends an SMS code. Code 3 means the
                        // phone is already bound: the row is hidden and no SMS is sent. Code 4
                        // shows the password row, marks a password as required and sends an SMS
                        // code. Any other code changes nothing and shows no message.
                        int code = signWrap.infoMap.code;
                        if (code == 2) {
                            isneedpassword = false;
                            bindwx_passsword_ll.setVisibility(View.GONE);
                            // doFetchSms reads the phone field again and validates it again,
                            // rather than reusing the mobile checked above.
                            doFetchSms();
                        } else if (code == 3) {//3 手机号已绑定;
                            isneedpassword = false;
                            bindwx_passsword_ll.setVisibility(View.GONE);
                            HmUtil.showTip(mThis, "该手机号已经绑定过微信！");
                        } else if (code == 4) {//4 输入密码绑定;
                            isneedpassword = true;
                            bindwx_passsword_ll.setVisibility(View.VISIBLE);
                            doFetchSms();
                        }
                    } else {
                        HmUtil.showTip(mThis, signWrap.infoMap.reason);
                    }
                }

                @Override
                public void onError(String message) {
                    HmUtil.showTip(mThis, "网络连接失败，请检查网络设置！");
                }
            });
        }
    }

    /**
     * Checks run in order and the first failure stops with a tip. When no password is needed, the
     * password field is never checked. Example: phone valid, code "1234" and isneedpassword false
     * go straight to dobindwxspassword, even if the password field is empty.
     */
    final void doBindMobile() {
        mobile = wxbind_et_phone.getText().toString();
        verification_code = wxbinf_et_verify_code.getText().toString();
        password = wxbinf_password_et.getText().toString();

        if (VerifyUtils.isInvalidPhone(mobile)) {
            HmUtil.showTip(mThis, "请输入11位合法手机号码");
        } else if (TextUtils.isEmpty(verification_code)) {
            HmUtil.showTip(mThis, "验证码不能为空!");
        } else if (!isneedpassword) {
            dobindwxspassword();
        } else if (password.length() < 6 || password.length() > 16) {
            HmUtil.showTip(mThis, "密码为6-16位数字和字母！");
        } else if (VerifyUtils.isInvalidPassword((password))) {
            HmUtil.showTip(mThis, "密码为6-16位数字和字母！");
        } else {
            dobindwxs();
        }
    }

    // 获取短信验证码
    final void doFetchSms() {
        mobile = wxbind_et_phone.getText().toString();
        if (VerifyUtils.isInvalidPhone(mobile)) {
            HmUtil.showTip(mThis, "请输入11位合法手机号码");
        } else {
            FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getVerificationCode(mobile, "5"), "验证码发送中...", new FetchListener<ModelWrap>() {
                @Override
                public void onComplete(ModelWrap signWrap) {
                    if (signWrap.isRequestSuccess()) {
                        // A 60 000 ms countdown that ticks every 1 000 ms. MyCount disables the
                        // fetch text and shows the seconds left until it finishes.
                        MyCount mc = new MyCount(1000 * 60, 1000);
                        mc.start();
                        HmUtil.showTip(mThis, "验证码发送成功");
                    } else {
                        HmUtil.showTip(mThis, signWrap.infoMap.reason);
                    }
                }

                @Override
                public void onError(String message) {
                    HmUtil.showTip(mThis, "网络连接失败，请检查网络设置！");
                }
            });
        }
    }

    private void dobindwxs() {
        // Sends the password together with the WeChat profile, phone and SMS code. This is the
        // path used when checkbind returned code 4.
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).userwxBind(open_id, real_name, head_image_url, mobile, password, verification_code, CityManager.getSelectedCityId(mThis), "1", "微信", 0), "验证码发送中...", new FetchListener<UserWrap>() {
            @Override
            public void onComplete(UserWrap signWrap) {
                if (signWrap.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "绑定成功");
                    if (bingtype == 1) {
                        // Success is taken to carry the bound account as the first item of
                        // resultList, and that account becomes the logged-in user.
                        User user = signWrap.resultList.get(0);
                        UserManager.getInstance(mThis).login(mThis, user);
                        HmUtil.sendEvent(new UpdateUserNameEvent());
                        finish();
                    } else {
                        User user = signWrap.resultList.get(0);
                        UserManager.getInstance(mThis).login(mThis, user);
                        // Unlike the type-1 path, this one also records the push token, posts
                        // LoginEvent and runs Navigator.callAfterLogin before closing.
                        PushManager.pushRecordToken(mThis);
                        HmUtil.sendEvent(new LoginEvent());
                        Navigator.callAfterLogin();
                        finish();
                    }

                } else {
                    HmUtil.showTip(mThis, signWrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String message) {
                HmUtil.showTip(mThis, "绑定失败");
            }
        });
    }

    private void dobindwxspassword() {
        // Same request as dobindwxs but through userwxBinds, without the password. Its success
        // handling is identical, so a change to one callback needs the same change in the other.
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).userwxBinds(open_id, real_name, head_image_url, mobile, verification_code, CityManager.getSelectedCityId(mThis), "1", "微信", 0), "验证码发送中...", new FetchListener<UserWrap>() {
            @Override
            public void onComplete(UserWrap signWrap) {
                if (signWrap.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "绑定成功");
                    if (bingtype == 1) {
                        User user = signWrap.resultList.get(0);
                        UserManager.getInstance(mThis).login(mThis, user);
                        HmUtil.sendEvent(new UpdateUserNameEvent());
                        finish();
                    } else {
                        User user = signWrap.resultList.get(0);
                        UserManager.getInstance(mThis).login(mThis, user);
                        PushManager.pushRecordToken(mThis);
                        HmUtil.sendEvent(new LoginEvent());
                        Navigator.callAfterLogin();
                        finish();
                    }

                } else {
                    HmUtil.showTip(mThis, signWrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String message) {
                HmUtil.showTip(mThis, "绑定失败");
            }
        });
    }

    public BindWeChatActivity() {

    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // When extras exist, they must include a WxUserInfo under "wxbind_userinfo_flag", because
        // its fields are read below without a null check.
        if (null != intent) {
            Bundle bud = intent.getExtras();
            if (null != bud) {
                // The default 1 applies when the extra is absent and selects the path that only
                // posts UpdateUserNameEvent after binding.
                bingtype = bud.getInt("wxbind_type_flag", 1);
                wxUserInfo = (WxUserInfo) bud.getSerializable("wxbind_userinfo_flag");
                open_id = wxUserInfo.openid;
                real_name = wxUserInfo.nickname;
                head_image_url = wxUserInfo.headimgurl;
            }
        }
    }

    // 验证码倒计时
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the fetch text becomes tappable again and shows its
            // original label.
            wxbind_fetch_sms_tv.setEnabled(true);
            wxbind_fetch_sms_tv.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            wxbind_fetch_sms_tv.setEnabled(false);
            // Integer division drops the remainder, so 45 500 ms left shows "45秒". The text stays
            // disabled on every tick, which blocks a second request during the countdown.
            wxbind_fetch_sms_tv.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
