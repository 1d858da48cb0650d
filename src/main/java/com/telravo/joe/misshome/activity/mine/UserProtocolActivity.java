/*
 * Shows the user agreement as fixed text in the activity_about layout, with a close button and a
 * title and with no content fragment or load task.
 */
package com.telravo.joe.misshome.activity.mine;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import rx.Subscription;

/**
 * @描述 用户协议页面
 */
public class UserProtocolActivity extends AppBaseActivity {

    @Bind(R.id.about_content_tv)
    TextView about_content_tv;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_about;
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
        setPageTitle("用户协议");
        // about_content_tv is used here without a null check, so it must already be bound from the
        // layout when initView runs.
        about_content_tv.setText("欢迎使用美家。注册即表示您同意：\n\n1. 您提供的手机号、姓名等信息真实有效，仅用于账号登录、预约和订单服务；\n2. 您发布的日记、说说和评价内容由您负责，不得含有违法或侵权信息；\n3. 我们会保护您的个人信息，未经您同意不会提供给第三方。");
    }
}
