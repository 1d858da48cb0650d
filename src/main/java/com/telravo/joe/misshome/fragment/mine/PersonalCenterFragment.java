/*
 * Runs the personal centre screen. It shows either a logged-in panel, with the user name and
 * avatar, or a logged-out panel, with login and register buttons. The fragment itself is the click
 * listener for the header icon, the avatar, the login and register buttons and the row views, and
 * onClick routes each tap to an activity by view id. Most rows go through
 * Navigator.navigateNeedLogin with a callback that holds the real navigation. The panels are
 * refreshed by setUserDate on every resume and on each LoginEvent, while
 * UpdateUserHeadImgInfoEvent reloads only the avatar.
 */
package com.telravo.joe.misshome.fragment.mine;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.eventbus.LoginEvent;
import com.telravo.joe.core.eventbus.UpdateUserHeadImgInfoEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.widget.photo.CircleImageView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.HelpActivity;
import com.telravo.joe.misshome.activity.mine.MyDiaryActivity;
import com.telravo.joe.misshome.activity.mine.MyTalkActivity;
import com.telravo.joe.misshome.activity.mine.MySubscribeSampleActivity;
import com.telravo.joe.misshome.activity.mine.SettingActivity;
import com.telravo.joe.misshome.activity.mine.fav.MyFavoriteActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderAct;
import com.telravo.joe.misshome.fragment.base.AppBaseFragment;

/**
 * PersonalCenterFragment. 个人中心界面
 */

public class PersonalCenterFragment extends AppBaseFragment implements View.OnClickListener {

    //顶部设置按钮
    @Bind(R.id.personal_iv)
    ImageView personal_iv;

    //头像
    @Bind(R.id.personal_user_img)
    CircleImageView personal_user_img;

    //用户名
    @Bind(R.id.personal_username_tv)
    TextView personal_username_tv;

    //登入按钮
    @Bind(R.id.center_login_btn)
    Button center_login_btn;

    //注册按钮
    @Bind(R.id.center_reg_btn)
    Button center_reg_btn;


    /**
     * 我的说说
     */
    @Bind(R.id.center_my_talk_rl)
    RelativeLayout center_my_talk_rl;

    /**
     * 帮助
     */
    @Bind(R.id.center_help_rl)
    RelativeLayout getCenter_help_rl;

    //--- 我的订单
    @Bind(R.id.center_my_order_rl)
    RelativeLayout center_my_order_rl;

    //-- 未登入布局
    @Bind(R.id.personal_center_nologin)
    LinearLayout personal_center_nologin;

    //已登入布局
    @Bind(R.id.personal_center_login_ll)
    LinearLayout personal_center_login_ll;

    //我的日记
    @Bind(R.id.center_my_diary_rl)
    RelativeLayout center_my_diary_rl;

    //我的收藏
    @Bind(R.id.center_my_favorite_rl)
    RelativeLayout center_my_favorite_rl;

    //我的预约
    @Bind(R.id.center_my_reservation_rl)
    RelativeLayout center_my_reservation_rl;

    /**
     * This layout must contain every id bound in the companion ViewBinder, because each of those
     * lookups is required.
     */
    @Override
    public int getInflateLayout() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initView() {
        super.initView();

        // Every clickable view shares this one listener, and onClick tells them apart by view id.
        // The two panel layouts and the user name text get no listener, so taps on them are not
        // routed.
        personal_iv.setOnClickListener(this);
        personal_user_img.setOnClickListener(this);
        center_login_btn.setOnClickListener(this);
        center_reg_btn.setOnClickListener(this);
        center_my_talk_rl.setOnClickListener(this);
        center_my_talk_rl.setOnClickListener(this);
        getCenter_help_rl.setOnClickListener(this);
        center_my_order_rl.setOnClickListener(this);

        center_my_diary_rl.setOnClickListener(this);
        center_my_reservation_rl.setOnClickListener(this);
        center_my_favorite_rl.setOnClickListener(this);

    }

    @Override
    protected boolean needLoadHelper() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Settings, login, register and help open directly. The avatar, order, reservation,
        // favourite, diary and talk rows go through navigateNeedLogin, with LoginActivity passed
        // as the login screen.
        switch (view.getId()) {
            case R.id.personal_iv:
                Navigator.navigate(mThis, null, SettingActivity.class);
                break;
            case R.id.personal_user_img:
                // The cast requires mThis to be an Activity at runtime, or a ClassCastException is
                // thrown. The ICallback holds the navigation to the profile screen and is handed
                // to navigateNeedLogin, not run here.
                Navigator.navigateNeedLogin((Activity) mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, com.telravo.joe.misshome.activity.mine.PersonalProfileActivity.class);
                    }
                }, com.telravo.joe.misshome.activity.login.LoginActivity.class);
                break;
            case R.id.center_login_btn:
                Navigator.navigate(mThis, null, com.telravo.joe.misshome.activity.login.LoginActivity.class);
                break;
            case R.id.center_reg_btn:
                Navigator.navigate(mThis, null, com.telravo.joe.misshome.activity.login.RegisterActivity.class);
                break;
            case R.id.center_my_order_rl:
                Navigator.navigateNeedLogin((Activity) mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, MyOrderAct.class);
                    }
                }, com.telravo.joe.misshome.activity.login.LoginActivity.class);

                break;
            case R.id.center_my_reservation_rl:
                Navigator.navigateNeedLogin((Activity) mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, MySubscribeSampleActivity.class);
                    }
                }, com.telravo.joe.misshome.activity.login.LoginActivity.class);
                break;
            case R.id.center_my_favorite_rl:
                Navigator.navigateNeedLogin((Activity) mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, MyFavoriteActivity.class);
                    }
                }, com.telravo.joe.misshome.activity.login.LoginActivity.class);
                break;

            case R.id.center_my_diary_rl:
                Navigator.navigateNeedLogin((Activity) mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, MyDiaryActivity.class);
                    }
                }, com.telravo.joe.misshome.activity.login.LoginActivity.class);
                break;
            case R.id.center_my_talk_rl:
                Navigator.navigateNeedLogin((Activity) mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, MyTalkActivity.class);
                    }
                }, com.telravo.joe.misshome.activity.login.LoginActivity.class);
                break;
            // This case matches the view bound to the field getCenter_help_rl. Help needs no
            // login.
            case R.id.center_help_rl:
                Navigator.navigate(mThis, null, HelpActivity.class);
                break;
            // A click from any view whose id is not listed above is ignored.
            default:
                break;
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event != null) {
            // A LoginEvent triggers a full refresh of both panels, name and avatar, with no check
            // on what the event carries.
            if (event instanceof LoginEvent) {
                //数据表示更新
                setUserDate();
            } else if (event instanceof UpdateUserHeadImgInfoEvent) {
                // This uses the head image URL of the stored user and updates only the avatar. The
                // panels and the name are left unchanged.
                User user = UserManager.getUser(mThis);
                ImageLoadUtil.loadWithGlide(mThis, user.getHead_image_url(), personal_user_img);
            }
        }
    }

    @Override
    public void onResume() {

        // Refreshing on every resume keeps the panels in step with any login or logout done on
        // another screen. It runs before super.onResume.
        setUserDate();
        super.onResume();
    }

    /**
     * 设置用户数据
     */
    public void setUserDate() {

        // The user is read once, before the login check, and is used both inside the branch and in
        // the avatar step at the end.
        User user = UserManager.getUser(mThis);

        if (UserManager.isLoginIn(mThis)) {
            personal_center_nologin.setVisibility(View.GONE);
            personal_center_login_ll.setVisibility(View.VISIBLE);

            //用户名
            personal_username_tv.setText(HmUtil.getStr(user.username));

            //头像
            if (user.head_image_url == null || "".equals(user.head_image_url)) {
                personal_user_img.setImageResource(R.drawable.defaut_head_img);
            } else {
                ImageLoadUtil.loadWithGlide(mThis, user.head_image_url, personal_user_img);
            }

        } else {
            // When logged out, the login and register panel is shown and the user panel is hidden.
            personal_center_nologin.setVisibility(View.VISIBLE);
            personal_center_login_ll.setVisibility(View.GONE);

            //头像
            personal_user_img.setImageResource(R.drawable.defaut_head_img);
        }

        // This step runs whatever the login state, so it overrides the avatar set above. For
        // example, if logged out with a stored user whose URL is "a.jpg", the default image is set
        // first and then replaced by a Glide load of "a.jpg". An empty but non-null URL is also
        // passed to Glide here.
        if (user != null && user.getHead_image_url() != null) {
            //头像
            ImageLoadUtil.loadWithGlide(mThis, user.getHead_image_url(), personal_user_img);
        } else {
            //头像
            personal_user_img.setImageResource(R.drawable.defaut_head_img);
        }
    }
}
