/*
 * Screen that resets a forgotten password in two steps: the user requests an SMS code for a phone
 * number, then submits phone, code and new password. Each step checks its fields in order and
 * stops at the first failure with a tip. It then calls the API through FetchUtil with a loading
 * message and shows the server's reason when the request fails. A successful code request starts a
 * 60-second countdown on the fetch view, and a successful reset closes the screen.
 */
package com.telravo.joe.misshome.activity.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.VerifyUtils;
import com.telravo.joe.core.widget.controls.EditTextWithClean;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

/**
 * @描述 找回密码
 */
public class FindPasswordActivity extends AppBaseActivity {

    @Bind(R.id.find_et_phone)
    EditTextWithClean find_et_phone;
    @Bind(R.id.find_et_verify_code)
    EditTextWithClean find_et_verify_code;
    @Bind(R.id.find_password_et)
    EditTextWithClean find_password_et;
    @Bind(R.id.find_fetch_sms_tv)
    TextView find_fetch_sms_tv;
    @Bind(R.id.find_done_btn)
    Button find_done_btn;

    @Override
    protected boolean needHideKeyboard() {
        return true;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("找回密码");
        find_fetch_sms_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFetchSms();
            }
        });
        find_done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFindPassword();
            }
        });
    }

    final void doFetchSms() {
        String phone = find_et_phone.getText().toString();
        // Empty input gets its own message here, although isInvalidPhone would also reject it.
        if (TextUtils.isEmpty(phone)) {
            HmUtil.showTip(mThis, "手机号不能为空!");
            return;
        }
        if (VerifyUtils.isInvalidPhone(phone)) {
            HmUtil.showTip(mThis, "请输入11位合法手机号码");
            return;
        }
        // The "2" argument is passed to getVerificationCode unchanged, together with the phone
        // number.
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getVerificationCode(phone, "2"), "验证码发送中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap baseModel) {
                if (baseModel.isRequestSuccess()) {
                    // The countdown starts only after the server reports success, so a failed send
                    // leaves the fetch view usable for another try.
                    new MyCount(60000, 1000).start();
                    HmUtil.showTip(mThis, "验证码发送成功");
                } else {
                    // Shows the reason text the server returned.
                    HmUtil.showTip(mThis, baseModel.infoMap.reason);
                }
            }

            @Override
            public void onError(String msg) {
                // The callback's message is ignored and a fixed network tip is shown instead.
                HmUtil.showTip(mThis, "网络连接失败，请检查网络设置");
            }
        });
    }

    final void doFindPassword() {
        String phone = find_et_phone.getText().toString();
        String verifyCode = find_et_verify_code.getText().toString();
        String password = find_password_et.getText().toString();

        // The checks run in the order of the fields on screen, so the user is told about only the
        // first problem.
        if (TextUtils.isEmpty(phone)) {
            HmUtil.showTip(mThis, "手机号不能为空!");
            return;
        }

        if (VerifyUtils.isInvalidPhone(phone)) {
            HmUtil.showTip(mThis, "请输入11位合法手机号码！");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            HmUtil.showTip(mThis, "验证码不能为空!");
            return;
        }

        // An empty password gets a distinct prompt before the pattern check; "abc12" would pass
        // this check and then fail the 6 to 16 rule.
        if (TextUtils.isEmpty(password)) {
            HmUtil.showTip(mThis, "请输入新密码！");
            return;
        }

        if (VerifyUtils.isInvalidPassword(password)) {
            HmUtil.showTip(mThis, "密码为6-16位数字和字母！");
            return;
        }

        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).findPassword(phone, verifyCode, password), "提交中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap baseModel) {
                if (baseModel.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "密码修改成功，请重新登录");
                    // The screen closes only on success, so after a failure the fields stay for
                    // correction.
                    finish();
                } else {
                    HmUtil.showTip(mThis, baseModel.infoMap.reason);
                }
            }

            @Override
            public void onError(String msg) {
                HmUtil.showTip(mThis, "网络连接失败，请检查网络设置");
            }
        });
    }

    // 验证码倒计时
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and makes the view clickable again once the 60 seconds are over.
            find_fetch_sms_tv.setEnabled(true);
            find_fetch_sms_tv.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the view off for the whole countdown.
            find_fetch_sms_tv.setEnabled(false);
            // Integer division truncates, so 59,400 ms left shows as 59秒.
            find_fetch_sms_tv.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
