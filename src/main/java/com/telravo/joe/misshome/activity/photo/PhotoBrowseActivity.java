/*
 * Abstract full-screen image browser: subclasses fill mImageUrlList and mInitPageFlag, and
 * setupViewPager reads both, so they must be set before it runs from initView. initView also tints
 * the status bar on KitKat and later, then builds the pager adapter over the list and jumps to the
 * start page. The top indicator shows the 1-based page over the list size and is refreshed on
 * every page selection. Tapping an image or the back image closes the screen, and the switch
 * methods request an orientation and record it in preferences under screen_oritation.
 */
package com.telravo.joe.misshome.activity.photo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.utils.PreferenceUtil;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.PhotoBrowseAdapterEx;

import java.util.ArrayList;

import me.relex.photodraweeview.OnViewTapListener;
import rx.Subscription;

/**
 * 大图浏览界面
 */
public abstract class PhotoBrowseActivity extends BaseActivity {

    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    //top part indicate current picture in which order.
    @Bind(R.id.mTopIndicatorTv)
    TextView mTopIndicatorTv;
    @Bind(R.id.mBottomCloseImage)
    ImageView mBottomCloseImage;
    @Bind(R.id.mSwitchTv)
    TextView mSwitchTv;
    @Bind(R.id.img_back)
    ImageView img_back ;
    public static final String PHOTO_LIST_INTENT_FLAG = "photo_list_intent_flag";

    //store all image-list
    protected ArrayList<DiaryImage> mImageUrlList;

    //configuration of current screen oration
    protected int mCurConfig;

    /**
     * Adapter created in setupViewPager; both the image list and the tap-to-close listener are
     * given to it.
     */
    private PhotoBrowseAdapterEx mBrowseAdapter;
    //init photo image viewed by user.
    protected int mInitPageFlag = 0;

    /**
     * Leaves the image list and start page untouched; subclasses override this to read them from
     * the intent.
     */
    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes and writes them back; the
     * flag exists only from API 19, hence the annotation and the version check in initView.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_photo_browse;
    }

    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            // The tint fills the translucent status bar with the base_black colour resource.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.base_black);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setupViewPager();
        // The orientation switch text stays hidden here, though the switch methods still update
        // its label.
        mSwitchTv.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * setup pager photoBrowsing.
     */
    public void setupViewPager() {

        mBrowseAdapter = new PhotoBrowseAdapterEx(mThis);
        mBrowseAdapter.setImageUrlList(mThis, mImageUrlList);

        mBrowseAdapter.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finishSelf();
            }
        });

        mViewPager.setAdapter(mBrowseAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third page of five shows 3/5.
                mTopIndicatorTv.setText(String.format("%d/%d", position + 1, mImageUrlList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator is written directly instead of relying on the listener, so the start page
        // has correct text even when no page change is dispatched; e.g. start page 0 with 4 images
        // shows 1/4.
        mViewPager.setCurrentItem(mInitPageFlag);
        mTopIndicatorTv.setText(String.format("%d/%d", mInitPageFlag + 1, mImageUrlList.size()));
    }

    /**
     * switch mCurConfig to landscape
     */
    protected void switchToLandscape() {
        // Stores the orientation constant in the field and in preferences before requesting
        // landscape; the label then offers the opposite mode.
        mCurConfig = Configuration.ORIENTATION_LANDSCAPE;
        PreferenceUtil.setPreference(mThis, "screen_oritation", mCurConfig);
        //manually adjust mCurConfig as landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mSwitchTv.setText("竖屏浏览");
    }

    /**
     * switch  mCurConfig to portrait
     */
    protected void switchToPortrait() {
        // Mirrors switchToLandscape with the portrait constant and label.
        mCurConfig = Configuration.ORIENTATION_PORTRAIT;
        PreferenceUtil.setPreference(mThis, "screen_oritation", mCurConfig);
        //manually adjust mCurConfig as portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mSwitchTv.setText("横屏浏览");
    }


}
