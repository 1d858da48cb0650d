/*
 * Runs the registration screen, where the user requests an SMS verification code and then submits
 * phone, code and password. initView attaches three click handlers: the SMS text runs doFetchSms,
 * the done button runs doneRegister, and the protocol text opens UserProtocolActivity. A
 * successful code request starts a RegisterFragment$MyCount, which disables tv_fetch_sms and shows
 * the seconds left until it finishes. A successful registration posts CloseGuideActivityEvent and
 * opens LoginActivity.
 */
package com.telravo.joe.misshome.fragment.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.CloseGuideActivityEvent;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.VerifyUtils;
import com.telravo.joe.core.widget.controls.EditTextWithClean;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.mine.UserProtocolActivity;
import com.telravo.joe.misshome.fragment.base.AppBaseFragment;

public class RegisterFragment extends AppBaseFragment {
    @Bind(R.id.et_phone)
    EditTextWithClean et_phone;
    @Bind(R.id.et_verify_code)
    EditTextWithClean et_verify_code;
    @Bind(R.id.register_password_et)
    EditTextWithClean register_password_et;
    @Bind(R.id.tv_fetch_sms)
    TextView tv_fetch_sms;
    @Bind(R.id.btn_done_register)
    Button btn_done_register;
    @Bind(R.id.register_protocol_tv)
    TextView register_protocol_tv;

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void initView() {
        super.initView();

        tv_fetch_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFetchSms();
            }
        });

        btn_done_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneRegister();
            }
        });

        register_protocol_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mThis, null, UserProtocolActivity.class);
            }
        });
    }

    /**
     * Checks the phone with VerifyUtils before any request. The code request is sent with type "1"
     * through a DefaultRequestInterceptor, and fetchWithLoading shows a loading message while it
     * runs.
     */
    final void doFetchSms() {
        String phone = et_phone.getText().toString();
        if (VerifyUtils.isInvalidPhone(phone)) {
            HmUtil.showTip(getActivity(), "请输入11位合法手机号码");
            return;
        }
        FetchUtil.fetchWithLoading(getContext(), ApiService.Factory.create(new DefaultRequestInterceptor(getContext())).getVerificationCode(phone, "1"), "验证码发送中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap baseModel) {
                // The countdown starts only when the server reports success; a rejected request
                // leaves the button usable and shows the server's reason. It runs 60000 ms with
                // 1000 ms ticks, and each tick shows millisUntilFinished / 1000, so 59500 ms left
                // shows 59.
                if (baseModel.isRequestSuccess()) {
                    RegisterFragment$MyCount timerCount = new RegisterFragment$MyCount(RegisterFragment.this, 60000, 1000);
                    timerCount.start();
                    HmUtil.showTip(getActivity(), "验证码发送成功");
                } else {
                    HmUtil.showTip(getActivity(), baseModel.infoMap.reason);
                }
            }

            @Override
            public void onError(String msg) {
                HmUtil.showTip(mThis, "网络连接失败，请检查网络设置");
            }
        });
    }

    /**
     * Checks run in this order: phone, code, password length, password rule. The first failure
     * shows a tip and returns, so nothing is sent until all four pass.
     */
    final void doneRegister() {
        String phone = et_phone.getText().toString();
        String verifyCode = et_verify_code.getText().toString();
        String password = register_password_et.getText().toString();

        if (VerifyUtils.isInvalidPhone(phone)) {
            HmUtil.showTip(mThis, "请输入11位合法手机号码！");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            HmUtil.showTip(mThis, "验证码不能为空!");
            return;
        }

        // The length must be 6 to 16 inclusive. A 5-character password fails here, while a
        // 16-character one goes on to the VerifyUtils check, which shows the same tip if it
        // rejects the password.
        if (password.length() < 6 || password.length() > 16) {
            HmUtil.showTip(mThis, "密码为6-16位数字和字母！");
            return;
        }

        if (VerifyUtils.isInvalidPassword(password)){
            HmUtil.showTip(mThis, "密码为6-16位数字和字母！");
            return;
        }

        // The selected city id is turned into text and sent along with the fixed value "APP".
        String CityID = CityManager.getSelectedCityId(mThis) + "";
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).userRegister(phone, password, verifyCode, "APP", CityID), "注册中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap baseModel) {
                // On success the guide screen is asked to close and LoginActivity is opened so the
                // user can sign in with the new account. On failure the server's reason is shown
                // and the form keeps its input.
                if (baseModel.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "注册成功");
                    HmUtil.sendEvent(new CloseGuideActivityEvent());
                    Navigator.navigate(mThis, null, LoginActivity.class, true);
                } else {
                    HmUtil.showTip(mThis, baseModel.infoMap.reason);
                }
            }

            @Override
            public void onError(String msg) {
                // Any transport error shows the generic network tip; msg itself is not displayed.
                HmUtil.showTip(mThis, "网络连接失败，请检查网络设置");
            }
        });
    }
}
