/*
 * Base for tab-bar activities that show one fragment per tab in R$id.content. Each fragment is
 * added the first time its tab is chosen and is hidden or shown after that. initView builds the
 * tabs and a selection listener. setupViewPager, reached through lazyInitView, creates one
 * added-flag per tab and shows mInitIndex. Tabs are counted only when the length of getTabs equals
 * getFragmentTabCount; otherwise no tabs are used.
 */
package com.telravo.joe.core.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.telravo.joe.core.R$id;
import com.telravo.joe.core.view.adapter.fragment.DefaultFragmentAdapter;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.core.widget.TabbarLayout;
import com.telravo.joe.core.widget.TabbarLayout.OnTabSelectedListener;
import com.telravo.joe.core.widget.TabbarLayout.Tab;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 注释: TabbarLayout 的基类
 */

public abstract class BaseTabbarActivity extends BaseActivity
{
	protected TabbarLayout mTabbarLayout;
	protected FrameLayout contentFrameLayout;
	/**
	 * Holds one entry per tab, set to true once that tab's fragment has been added; its indexes
	 * match getFragmentList.
	 */
	private ArrayList<Boolean> fragmentFlags = new ArrayList<Boolean>();
	/**
	 * -1 means no tab is shown yet, so the first call to showTabByIndex always runs.
	 */
	protected int mCurrentIndex = -1;

	protected ViewPager mViewPager;

	protected int mInitIndex = 0;

	private DefaultFragmentAdapter mDefaultFragmentAdapter;

	@Override
	protected BaseFragment getContentFragment()
	{
		return null;
	}

	@Override
	protected Subscription getLoadTask() {
		return null;
	}

	@Override
	public void initView(){
		super.initView();
		setupTabbarLayout();
	}

	protected void setupTabbarLayout(){

		mTabbarLayout = (TabbarLayout) findViewById(R$id.tab_bar_layout);

		// A count mismatch gives 0, so no tabs are added.
		int tabCount = getTabCount(mTabbarLayout);
		for(int i=0;i<tabCount;i++){
			mTabbarLayout.addTab(getTabs(mTabbarLayout)[i]);
		}
		mTabbarLayout.setTabSelectedListener(new TabbarLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabbarLayout.Tab tab) {
				showTabByIndex(tab.getPosition());
			}
		});


	}

	protected void lazyInitView() {
		setupViewPager();
	}

	protected void showTabByIndex(int index){
		// Selecting the tab that is already shown does nothing.
		if(index != mCurrentIndex){
			// Every fragment already added is hidden, each in its own transaction, before the
			// chosen one is shown.
			for (int i = 0;i< fragmentFlags.size();i++){
				if(fragmentFlags.get(i)){
					FragmentTransaction fragmentTransacionBui = getSupportFragmentManager().beginTransaction();
					fragmentTransacionBui.hide(getFragmentList().get(i));
					fragmentTransacionBui.commitAllowingStateLoss();
				}
			}
			// fragmentFlags must already hold an entry for index, which setupViewPager provides.
			boolean hasShowFlag = fragmentFlags.get(index);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			//第一次才需要执行Add
			if(hasShowFlag){
				fragmentTransaction.show(getFragmentList().get(index));
			}else{
				// The fragment is added only on its first visit; later visits only show it, so its
				// view and state survive tab switches.
				fragmentTransaction.add(R$id.content, getFragmentList().get(index));
			}
			mCurrentIndex = index;
			fragmentFlags.set(mCurrentIndex,true);
			// commitAllowingStateLoss lets a switch go through even after the activity has saved
			// its state.
			fragmentTransaction.commitAllowingStateLoss();
			mTabbarLayout.updateTab(mCurrentIndex);
		}
	}



	protected void setupViewPager(){
		if(getTabCount(mTabbarLayout)>0){
			int tabCount = getTabCount(mTabbarLayout);
			fragmentFlags.clear();
			for(int i=0;i<tabCount;i++){
				fragmentFlags.add(false);
			}

			contentFrameLayout = (FrameLayout) findViewById(R$id.content);

			showTabByIndex(mInitIndex);
		}
	}

	protected abstract ArrayList<Fragment> getFragmentList();


	protected abstract TabbarLayout.Tab[] getTabs(TabbarLayout tabbarLayout);

	protected abstract int getFragmentTabCount();

	protected int getTabCount(TabbarLayout tabbarLayout){
		int tabCount = 0;
		if(getTabs(tabbarLayout)!=null){
			tabCount = getTabs(tabbarLayout).length;
		}
		// For example, 4 tabs with a getFragmentTabCount of 3 gives a count of 0.
		if(tabCount!=getFragmentTabCount()){
			tabCount = 0;
		}
		return tabCount;
	}


}
