/*
 * Changes the signed-in user's password. initView sets the title and a save button in the title
 * bar that calls changePassword. changePassword checks the three fields in order and sends the
 * request only when every check passes. Each failed check shows one tip and returns, so the user
 * sees only the first problem. On success the screen closes and the user is logged out to the
 * login screen.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.VerifyUtils;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;

import rx.Subscription;

/**
 * @描述 修改密码.
 */
public class ChangePasswordActivity extends AppBaseActivity {

    @Bind(R.id.change_old_passwod_tv)
    EditText change_old_passwod_tv;
    @Bind(R.id.change_new_passwod_tv)
    EditText change_new_passwod_tv;
    @Bind(R.id.change_news_passwod_tv)
    EditText change_news_passwod_tv;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("修改密码");
        setRightTvTitle("保存");
        showRightTvTitle();

        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

    }

    /**
     * The checks run in this order: old password present, new password present, new password
     * accepted by VerifyUtils, confirmation present, and confirmation equal to the new password.
     * The old password is only checked for being non-empty.
     */
    final void changePassword() {
        String old_password = change_old_passwod_tv.getText().toString();
        if(TextUtils.isEmpty(old_password)){
            HmUtil.showTip(mThis,"请输入原始密码！");
            return;
        }
        String new_password = change_new_passwod_tv.getText().toString();
        if(TextUtils.isEmpty(new_password)){
            HmUtil.showTip(mThis,"请输入新密码！");
            return;
        }

        if(VerifyUtils.isInvalidPassword(new_password)){
            HmUtil.showTip(mThis,"新密码为6-16位数字和字母！");
            return;
        }

        String new_passwords = change_news_passwod_tv.getText().toString();
        if(TextUtils.isEmpty(new_passwords)){
            HmUtil.showTip(mThis,"请再确认一次密码！");
            return;
        }

        // equals compares the raw text and is case-sensitive, so "abc123" and "abc123 " count as
        // different.
        if(!new_password.equals(new_passwords)){
            HmUtil.showTip(mThis,"两次新密码输入不一致！");
            return;
        }

        // Sends the user id, the old and new passwords, and the mobile number read from the stored
        // user.
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(this)).doChangePassword(
                UserManager.getUser(mThis).getUser_id(),
                old_password,new_password,
                UserManager.getUser(mThis).getMobile()), "保存中...", new FetchListener<ModelWrap>() {

            @Override
            public void onComplete(ModelWrap response) {

                if (response.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "修改成功");
                    // Once the change succeeds, the screen is finished and quitLogin is called
                    // with LoginActivity as the screen to go to.
                    finish();
                    UserManager.getInstance(mThis).quitLogin(mThis, LoginActivity.class);
                } else {
                    // On failure the screen stays open and shows the reason from the response.
                    HmUtil.showTip(mThis, response.infoMap.reason);
                }
            }

            @Override
            public void onError(String message) {
                HmUtil.showTip(mThis, message);
            }
        });


    }
}
