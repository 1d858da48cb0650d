/*
 * Runs a two-step phone check. The user enters a phone number and taps the fetch text to request
 * an SMS code, then enters the code and taps the right title so the server checks both. Only a
 * success result opens FreeInfoSubmitActivity. initView wires both clicks, and it reads the bound
 * views, so binding must already have happened. Each request builds a fresh ApiService with a
 * DefaultRequestInterceptor, goes through FetchUtil.fetchWithLoading with a loading message, and
 * on a failed result shows the server's reason from wrap.infoMap as a tip.
 */
package com.telravo.joe.misshome.activity.design;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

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
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

public class FreeMoblieSubmitActivity extends AppBaseActivity {

    @Bind(R.id.free_phone_et)
    EditTextWithClean free_phone_et;
    @Bind(R.id.free_verify_codeet)
    EditTextWithClean free_verify_codeet;
    @Bind(R.id.free_fetch_smstv)
    TextView free_fetch_smstv;


    @Override
    public void initView() {
        super.initView();
        setPageTitle("预约验证");
        showCloseImage();
        setRightTvTitle("下一步");
        showRightTvTitle();
        // The right title acts as the next-step button, and all input checks happen inside
        // doneRegister rather than here.
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   doneRegister();


                                               }
                                           }
        );

        free_fetch_smstv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFetchSms();
            }
        });

    }

    final void doFetchSms() {
        String phone = free_phone_et.getText().toString();
        // VerifyUtils decides the format. An invalid number stops here with a tip, and no request
        // is sent.
        boolean isPhoneNum = !VerifyUtils.isInvalidPhone(phone);
        if (!isPhoneNum) {
            HmUtil.showTip(mThis, "请输入11位合法手机号码");
            return;
        }
        ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));

        // The literal "3" is passed unchanged here and in the captcha check in doneRegister, so
        // both requests send the same value.
        FetchUtil.fetchWithLoading(mThis, apiService.getVerificationCode(phone, "3"), "验证码发送中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap wrap) {
                if (wrap.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "验证码发送成功");
                } else {

                    // On failure the tip text is whatever reason the server put in infoMap.
                    HmUtil.showTip(mThis, wrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String message) {

            }
        });


    }

    private void doneRegister() {
        String phone = free_phone_et.getText().toString();
        String verifi_code = free_verify_codeet.getText().toString();


        // Only emptiness is checked here, not the phone format that doFetchSms checks. Any
        // non-empty number therefore reaches the server check.
        if (TextUtils.isEmpty(phone)) {
            HmUtil.showTip(mThis, "手机号不能为空!");
            return;
        }

        if (TextUtils.isEmpty(verifi_code)) {
            HmUtil.showTip(mThis, "验证码不能为空!");
            return;
        }
        ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));

        // The server validates the phone and code together. Only a success result moves on.
        FetchUtil.fetchWithLoading(mThis, apiService.getcheckUser_captcha(phone, verifi_code, "3"), "加载中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap wrap) {
                if (wrap.isRequestSuccess()) {

                    // The intent carries no extras, so FreeInfoSubmitActivity gets neither the
                    // phone nor the code from here.
                    Intent intent = new Intent();
                    intent.setClass(mThis, FreeInfoSubmitActivity.class);
                    startActivity(intent);


                } else {

                    HmUtil.showTip(mThis, wrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String message) {

            }
        });


    }


    @Override
    public int getInflateLayout() {
        // This layout must contain the three views bound in the ViewBinder, or the required
        // lookups fail.
        return R.layout.free_submitmobile;
    }
}
