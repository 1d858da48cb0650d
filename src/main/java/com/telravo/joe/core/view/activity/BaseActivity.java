/*
 * Abstract base activity that runs a fixed setup order in onCreate and gives subclasses hooks to
 * fill. It removes the window title, optionally tints the status bar, passes the Intent to
 * parseIntent, runs extraInit, inflates the layout, binds views and registers on the event bus,
 * then calls initView and accessData. initView looks up the optional title bar and the loading,
 * error and empty views by id and places the subclass's content fragment. accessData swaps the
 * running Rx subscription for the one from getLoadTask, and onDestroy unregisters, unsubscribes
 * and dismisses the loading dialog.
 */
package com.telravo.joe.core.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.telravo.joe.core.R$color;
import com.telravo.joe.core.R$id;
import com.telravo.joe.core.R$layout;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.interfaces.IPageInit;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;

import de.greenrobot.event.EventBus;

import rx.Subscription;

/**
 * 注释: Activity 基类
 */

public abstract class BaseActivity extends FragmentActivity implements IPageInit
{
	/**
	 * Refers to this activity; it is set in onCreate just before binding and initView, and is null
	 * before that.
	 */
	public Context mThis;

	protected ViewGroup mTitleRootView;

	protected TextView mTitleView;
    public TextView mRightTitleView;

	protected TextView mLeftTitleView;
	protected ImageView mRightImgView;
	protected ImageView mCloseImage;
	protected View loadingLayout;
	protected View loadErrorLayout;
	protected View loadEmptyLayout;
	protected TextView mErrorTipTv;
	protected TextView mEmptyTipTv;
	/**
	 * Holds the current load so that a new load or onDestroy can cancel it.
	 */
	protected Subscription mLoadSubscription;
	/**
	 * Keeps a title set before the title view exists, so initTitleView can apply it later.
	 */
	protected String mTitleString;

	protected Fragment mContentFragment;

	public SweetAlertDialog sweetAlertDialog;



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(needTransLucent()){
			setTranslucent();
		}
		Intent intent = getIntent();

		if(intent != null){
			// parseIntent and extraInit run before the layout is set, so overrides must not touch
			// views.
			parseIntent(intent);
		}

        extraInit();


		// A layout id of 0 or less skips inflation; the later lookups then find nothing and the
		// null checks keep the helpers inactive.
		if(getInflateLayout()>0){
			setContentView(getInflateLayout());
		}
		mThis = this;
        // Binding comes after setContentView so that annotated fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
		initView();
		accessData();
	}

	/**
	 * Because the parameter is Object, this receives every event posted on the default bus; it
	 * also gives every subclass a handler method for register to find.
	 */
	public void onEvent(Object object) {

    }


    public void parseIntent(Intent intent) {

    }

    protected void extraInit() {

    }

	@Override
	public void accessData(){
		// Cancelling first means repeated calls, such as a retry, do not leave two loads running.
		cancelLoadTask();
		// May be null, for example in subclasses with no load; cancelLoadTask checks for that.
		mLoadSubscription = getLoadTask();

	}

    public void cancelLoadTask(){
		if(mLoadSubscription != null){
			mLoadSubscription.unsubscribe();
		}
	}

	@Override
	public void initView()
	{
		initTitleView();
		setupLoadView();
		// The fragment replaces whatever is in R$id.content; a null fragment skips the
		// transaction.
		mContentFragment = getContentFragment();
		if(mContentFragment!=null){
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R$id.content,mContentFragment);
			fragmentTransaction.commit();
		}
		// dismiss is called right away, so the dialog is ready but stays off screen until a caller
		// shows it.
		sweetAlertDialog = AlertUtil.buildLoadingAlert(mThis,getLoadingTips());
		sweetAlertDialog.dismiss();
	}

	protected void onErrorTipClick(){

	}

	protected void onEmptyTipClick(){

	}

	protected boolean needTransLucent(){
		return false;
	}

	/**
	 * Returning 0 or less skips setContentView in onCreate.
	 */
	@Override public int getInflateLayout(){
		return R$layout.base_activity_layout;
	}


	protected void initTitleView()
	{
		// The title bar is optional; without title_rootview every title field stays null and the
		// title setters do nothing.
		mTitleRootView = (ViewGroup) findViewById(R$id.title_rootview);
		if (null != mTitleRootView)
		{
			mTitleView = (TextView) findViewById(R$id.tv_title);
			if(!TextUtils.isEmpty(mTitleString)){
				mTitleView.setText(mTitleString);
			}
			mCloseImage = (ImageView) findViewById(R$id.img_back);
			mCloseImage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// 隐藏键盘
					if(needHideKeyboard()){
						HmUtil.hideKeyboard(BaseActivity.this);
					}
					finish();
				}
			});
			mRightTitleView = (TextView)findViewById(R$id.tv_right_title);
			mLeftTitleView = (TextView)findViewById(R$id.tv_left_title);
			mRightImgView = (ImageView)findViewById(R$id.order_search_chose_tv);
			// The bar is hidden unless a subclass overrides needHideTitleView to return false.
			mTitleRootView.setVisibility(needHideTitleView() ? View.GONE : View.VISIBLE);
		}
	}

	public void showRightImg(){
		if(mRightImgView != null){
			mRightImgView.setVisibility(View.VISIBLE);
		}
	}

	public void showLeftTvTitle(){
		if(mLeftTitleView != null){
			mLeftTitleView.setVisibility(View.VISIBLE);
		}
	}

    public void setLeftTvTitle(String title){
        if(mLeftTitleView != null){
            mLeftTitleView.setText(title);
            // Once given text, the left title also works as a back button.
            mLeftTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
    }

	public void showRightTvTitle(){
		if(mRightTitleView != null){
			mRightTitleView.setVisibility(View.VISIBLE);
		}
	}

	public void hiddenRightTvTitle(){
        if(mRightTitleView != null){
            mRightTitleView.setVisibility(View.GONE);
        }
    }

	public void setRightTvTitle(String title){
		if(mRightTitleView != null){
			mRightTitleView.setText(title);
		}
	}

    public void setRightTvBackground(int color){
        if(mRightTitleView != null){
            mRightTitleView.setBackgroundColor(color);
        }
    }

	/**
	 * 设置右上角标题颜色
	 */
	public void setRightTvColor(int colorId){
		if(mRightTitleView!=null){
			mRightTitleView.setTextColor(colorId);
		}
	}

	public void hideCloseImage(){
		if(mCloseImage != null){
			mCloseImage.setVisibility(View.GONE);
		}
	}
	public void showCloseImage(){
		if(mCloseImage != null){
			mCloseImage.setVisibility(View.VISIBLE);
		}
	}



	protected boolean needHideTitleView(){
		return true;
	}

	protected boolean needHideKeyboard(){
		return false;
	}

	@Override
	public void setPageTitle(String title){
		// The title is stored as well as shown, so a title set before initTitleView still appears.
		mTitleString = title;
		if(mTitleView != null){
			mTitleView.setText(title);
		}
	}
	@Override
	public void showLoading()
	{
		if (null != loadingLayout)
		{
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void hideLoading()
	{
		if (null != loadingLayout)
		{
			loadingLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void showLoadError()
	{
		if(loadErrorLayout != null){
			loadErrorLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void showLoadEmpty()
	{
		if(loadEmptyLayout != null){
			loadEmptyLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void hideLoadError()
	{
		if(loadErrorLayout != null)
		{
			loadErrorLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void hideLoadEmpty()
	{
		if(loadEmptyLayout != null)
		{
			loadEmptyLayout.setVisibility(View.GONE);
		}
	}

	public void finishSelf(){

		finish();
	}

	/**
	 * 获取Content 的Fragment
	 */
	protected abstract Fragment getContentFragment();

	@Override
	protected void onDestroy()
	{
        // Unregistering and unsubscribing before super.onDestroy stops later events and load
        // callbacks from reaching the finished activity.
        EventBus.getDefault().unregister(this);
		cancelLoadTask();
		super.onDestroy();
		if (sweetAlertDialog != null){
			sweetAlertDialog.dismiss();
		}
	}

	protected void setupLoadView(){
		loadingLayout = findViewById(R$id.loading_layout);
		loadErrorLayout = findViewById(R$id.loading_error_layout);
		loadEmptyLayout = findViewById(R$id.loading_empty_layout);
		// Tip texts and click listeners are set only when loading_layout exists, and a layout that
		// has it must also supply both tip TextViews.
		if(loadingLayout != null){
			mErrorTipTv = (TextView)findViewById(R$id.tv_load_error_tips);
			mEmptyTipTv = (TextView)findViewById(R$id.tv_load_empty_tips);
			mErrorTipTv.setText(getLoadErrorTip());
			mEmptyTipTv.setText(getLoadEmptyTip());
			mErrorTipTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onErrorTipClick();
				}
			});
			mEmptyTipTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onEmptyTipClick();
				}
			});
		}
	}

	protected String getLoadErrorTip(){
		return "网络加载失败";
	}

	protected String getLoadEmptyTip(){
		return "暂无数据";
	}

    /**
     * 获取加载任务
     */
	protected abstract Subscription getLoadTask();

	public void replaceContentWithFragment(int containerId, Fragment fragment){
		if(fragment != null){
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(containerId,fragment);
			fragmentTransaction.commit();
		}
	}

	protected void hideFragment(Fragment fragment){
		if(fragment != null){
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.hide(fragment);
			fragmentTransaction.commit();
		}
	}

	protected int setTranslucentColor(int colorId){
		int color = colorId;
		// An argument of 0 falls back to the white color resource; the value returned is a
		// resource id for setStatusBarTintResource.
		if(color==0){
			color = R$color.white;
		}
		return color;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Sets or clears only the translucent-status bit and keeps the other window flags.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}


	public void setTranslucent(){
		// Status bar tinting needs API 19 or later; older versions keep the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(setTranslucentColor(R$color.white));
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
		sweetAlertDialog.dismiss();
    }

    /**
     * This text goes to the loading dialog built in initView.
     */
    protected String getLoadingTips(){
		return "加载中...";
	}
}
