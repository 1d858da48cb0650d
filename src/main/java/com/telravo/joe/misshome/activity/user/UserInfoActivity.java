/*
 * Profile screen with three rows. The avatar row opens an action sheet offering camera or album,
 * and the name and password rows open their own edit screens through Navigator. The row fields are
 * injected by @Bind through the view binder, and setOnCliick dereferences them, so it runs in
 * initView after super.initView.
 */
package com.telravo.joe.misshome.activity.user;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.mine.set.ChangePasswordActivity;
import com.telravo.joe.misshome.activity.mine.set.ChangeUserActivity;

import rx.Subscription;

public class UserInfoActivity extends AppBaseActivity {


    /**
     * Each id must exist in activity_user_info, or binding fails before any listener is set.
     */
    @Bind(R.id.user_headiv_rl)
    RelativeLayout user_headiv_rl;

    @Bind(R.id.userinfo_cahange_password_rl)
    RelativeLayout userinfo_cahange_password_rl;

    @Bind(R.id.userinfo_name_rl)
    RelativeLayout userinfo_name_rl;
    @Override
    public int getInflateLayout() {
        // Layout is supplied directly because getContentFragment returns no fragment.
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("个人资料");
        setOnCliick();
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    private Uri imageUri;
    private String filename;
    private ImageView showImage;

    public static final int TAKE_PHOTO = 1;

    /**
     * 剪切图片
     */
    public static final int CROP_PHOTO = 2;

    private void setOnCliick() {

        user_headiv_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Action sheet titled 上传头像 with a 取消 cancel entry, no message, no destructive
                // entry, and the two choices in the listed order.
                new AlertView("上传头像", null, "取消", null,
                        new String[]{"拍照", "从相册中选择"},
                        UserInfoActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                }).show();
            }
        });

        // Opens ChangeUserActivity from this activity, passing null as Navigator's second
        // argument.
        userinfo_name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mThis, null, ChangeUserActivity.class);
            }
        });


        // Opens ChangePasswordActivity the same way as the name row.
        userinfo_cahange_password_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mThis, null, ChangePasswordActivity.class);
            }
        });
    }

}
