/*
 * Renames the signed-in user. initView fills the field with the stored username and makes the
 * title bar's confirm button call changeUserName. changeUserName sends the new name and, on
 * success, writes it into the cached User, saves it, posts UpdateUserNameEvent and closes the
 * screen.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.UpdateUserNameEvent;
import com.telravo.joe.core.manager.CacheManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.controls.EditTextWithClean;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import rx.Subscription;

/**
 * @描述 修改用户名
 */
public class ChangeUserActivity extends AppBaseActivity {

    @Bind(R.id.change_new_username_tv)
    EditTextWithClean change_new_username_tv;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_change_username;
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
        setPageTitle("修改用户名");
        setRightTvTitle("确定");
        showRightTvTitle();

        User user = UserManager.getUser(mThis);
        // With no stored user the field is left empty, so confirming without typing anything is
        // rejected.
        if (user != null) {
            change_new_username_tv.setText(user.getUsername());
        }


        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUserName();
            }
        });

    }

    final void changeUserName() {
        // Declared final so the success callback can store this exact text in the cached user.
        final String new_username = change_new_username_tv.getText().toString();

        // Only the empty string is rejected; a name made of spaces is sent as typed.
        if(TextUtils.isEmpty(new_username)){
            HmUtil.showTip(mThis,"请输入新用户名");
            return;
        }
        // The user id comes from getAppUserId here, whereas the other settings screens use
        // getUser.
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(this)).changeUserName(UserManager.getAppUserId(mThis),
                new_username), "保存中...", new FetchListener<ModelWrap>() {

            @Override
            public void onComplete(ModelWrap response) {

                if (response.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "修改成功");
                    // The cached user is changed only after the server accepts the name. It is
                    // saved before the event is posted, so any listener that rereads the cache
                    // sees the new name.
                    User user = UserManager.getUser(mThis);
                    user.setUsername(new_username);
                    CacheManager.saveUser(mThis,user);
                    HmUtil.sendEvent(new UpdateUserNameEvent());
                    finish();
                } else {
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
