/*
 * Runs the settings screen. initView first shows the cache size, then loads or creates the saved
 * UserSetting and applies its push flag through JPush, sets the switch to match, and registers
 * listeners. Changes to the switch update the shared mUserSetting, start or stop push, and save
 * the setting again through CacheManager. Clicks open a confirm dialog that clears the Fresco
 * caches, the app-market page, the feedback screen behind a login check, or the about screen.
 */
package com.telravo.joe.misshome.fragment.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.manager.CacheManager;
import com.telravo.joe.core.model.biz.mine.UserSetting;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.system.CacheDataManger;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.core.widget.slipbtn.SlipButton;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.set.AboutMissHomeActivity;
import com.telravo.joe.misshome.activity.mine.set.FeedackActivity;
import com.telravo.joe.misshome.fragment.base.AppBaseFragment;

/**
 * 设置
 */
public class SettingFragment extends AppBaseFragment implements View.OnClickListener {

    //消息通知
    @Bind(R.id.setting_message_rl)
    RelativeLayout setting_message_rl;


    //清除缓存
    @Bind(R.id.setting_cache_value_tv)
    TextView setting_cache_value_tv;
    //清除缓存（这几个id  一个用于按钮 一个用于数字）
    @Bind(R.id.setting_cache_rl)
    RelativeLayout setting_cache_rl;

    //给我评论
    @Bind(R.id.setting_comment_rl)
    RelativeLayout setting_comment_rl;


    //意见反馈
    @Bind(R.id.setting_feedack_rl)
    RelativeLayout setting_feedack_rl;

    //关于美哪家
    @Bind(R.id.setting_about_rl)
    RelativeLayout setting_about_rl;

    //消息的按钮
    @Bind(R.id.split_message_btn)
    SlipButton split_message_btn;

    /**
     * 1 means push is on and 0 means off. initView reads it only after initPush has set it from
     * the saved setting.
     */
    private int pushStatus = 1;

    /**
     * If getTotalCacheSize throws, the text is set to null, which a TextView shows as empty.
     */
    final void initDate() {
        String cacheSizeStr = null;
        try {
            cacheSizeStr = CacheDataManger.getTotalCacheSize(mThis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setting_cache_value_tv.setText(cacheSizeStr);
    }

    /**
     * Kept as a field so that its own cancel and confirm listeners can dismiss it. A new dialog is
     * built on each tap of the cache row.
     */
    SweetAlertDialog alertCacheDialog;

    /**
     * Shared by initPush, which fills it, and the switch listener, which changes and saves it. The
     * listener relies on initPush having run first so this is not null.
     */
    UserSetting mUserSetting;

    /**
     * With no saved setting, it creates one with push set to 1, saves it, and resumes push.
     * Otherwise isPush() == 0 stops push and any other value resumes it. For example, a saved
     * value of 0 gives pushStatus 0, a stopPush call, and later an unchecked switch.
     */
    private void initPush() {
        mUserSetting = CacheManager.readUserSet(mThis);
        if(mUserSetting == null){
            mUserSetting = new UserSetting();
            //默认开启
            pushStatus = 1;
            mUserSetting.setPush(pushStatus);
            CacheManager.saveObject(mThis,mUserSetting,CacheManager.USER_CACHE_SETTING);
            //默认启动
            JPushInterface.resumePush(mThis);
        }else{
            if(mUserSetting.isPush() == 0){
                //关闭
                pushStatus = 0;
                //关闭推送
                JPushInterface.stopPush(mThis);
            }else{
                //默认开启
                pushStatus = 1;
                JPushInterface.resumePush(mThis);
            }
        }
    }

    /**
     * Clears only Fresco's image pipeline caches. Memory and disk are cleared first, and then
     * clearCaches is called.
     */
    public void cleanCacheDate() {
        ImagePipeline imagePipelineCache = Fresco.getImagePipeline();
        imagePipelineCache.clearMemoryCaches();
        imagePipelineCache.clearDiskCaches();
        imagePipelineCache.clearCaches();
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        initDate();
        initPush();
        // The switch starts in the state that initPush just decided.
        if(pushStatus == 1){
            split_message_btn.setCheck(true);
        }else{
            //关闭
            split_message_btn.setCheck(false);
        }

        setting_message_rl.setOnClickListener(this);
        setting_cache_rl.setOnClickListener(this);
        setting_comment_rl.setOnClickListener(this);
        setting_feedack_rl.setOnClickListener(this);
        setting_about_rl.setOnClickListener(this);
        split_message_btn.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {

                // Unchecked saves push as 0 and stops JPush. Checked saves 1 and resumes it.
                if(CheckState == false) {
                    //关闭推送
                    mUserSetting.setPush(0);
                    JPushInterface.stopPush(mThis);
                }else{
                    //启动推送
                    mUserSetting.setPush(1);
                    JPushInterface.resumePush(mThis);
                }

                // The setting is saved after every change, so the next initPush reads the latest
                // choice.
                CacheManager.saveObject(mThis,mUserSetting,CacheManager.USER_CACHE_SETTING);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_cache_rl:

                // Nothing is cleared until the confirm button is pressed. Cancelling only
                // dismisses the dialog.
                alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "是否清除缓存？");

                alertCacheDialog.setConfirmText("残忍清理");
                alertCacheDialog.setCancelText("我再想想");

                alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //退出
                        alertCacheDialog.dismiss();
                    }
                });

                // After clearing, initDate reads the size again, but the line after it overwrites
                // the text. So the label always shows "0KB" after a confirm.
                alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        cleanCacheDate();
                        alertCacheDialog.dismiss();
                        initDate();
                        setting_cache_value_tv.setText("0KB");
                    }
                });

                alertCacheDialog.show();

                break;
            //给我评论
            case R.id.setting_comment_rl:
                try {
                    // Opens this app's own page through the market: scheme. FLAG_ACTIVITY_NEW_TASK
                    // starts it in a new task.
                    Uri uri = Uri.parse("market://details?id=com.telravo.joe.misshome");
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    HmUtil.showTip(mThis,"您的手机还没安装应用市场");
                    e.printStackTrace();
                }
                break;

            //意见反馈
            case R.id.setting_feedack_rl:
                // Feedback needs a login. The callback holds the navigation, and LoginActivity is
                // passed as the login screen. The cast requires mThis to be an Activity.
                Navigator.navigateNeedLogin((Activity) mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, FeedackActivity.class);
                    }
                }, com.telravo.joe.misshome.activity.login.LoginActivity.class);
                break;

            //关于美哪家
            case R.id.setting_about_rl:
                // The about screen opens without a login check.
                Navigator.navigate(mThis, null, AboutMissHomeActivity.class);
                break;
            default:
                break;
        }
    }
}
