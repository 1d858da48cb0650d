/*
 * Shows one goods category as four merchant sub-lists in a ViewPager, with a fixed row of tabs
 * above it. Call setGoodCategory before initView, because the category is captured when the
 * fragment list is first built. initView hides the base title bar, builds the pager and its
 * adapter, then builds the tabs. The tabs bind to that pager and adapter, so the two setup calls
 * must stay in that order.
 */
package com.telravo.joe.misshome.fragment.good;

import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.core.view.adapter.fragment.DefaultFragmentAdapter;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;

public class BrandCategoryListFragment extends BaseFragment {

    /**
     * Passed to every sub-list fragment; it is only read once, when getFragmentList first builds
     * the list, so later changes do not reach existing pages.
     */
    private GoodCategory mTwoLevelCategory;
    private ArrayList<Fragment> mFragmentList;
    /**
     * setupViewPager appends the four titles on each call, while the fragment list is only built
     * once.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();
    DefaultFragmentAdapter mDefaultFragmentAdapter;
    ViewPager mViewPager;
    private TabLayout mTabLayout;


    /**
     * Built lazily and cached, so repeated calls return the same four fragments. The first keeps
     * its default order index and the others get 1, 2 and 3, matching tab positions 1 to 3.
     */
    private ArrayList<Fragment> getFragmentList() {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            mFragmentList.add(new MerchantCategorySubListFragment().setGoodCategory(mTwoLevelCategory));
            mFragmentList.add(new MerchantCategorySubListFragment().setGoodCategory(mTwoLevelCategory).setOrderIndex(1));
            mFragmentList.add(new MerchantCategorySubListFragment().setGoodCategory(mTwoLevelCategory).setOrderIndex(2));
            mFragmentList.add(new MerchantCategorySubListFragment().setGoodCategory(mTwoLevelCategory).setOrderIndex(3));
        }
        return mFragmentList;
    }


    private void setupTabLayout() {
        // mRootView is the view inflated from getInflateLayout by the base fragment.
        mTabLayout = ButterKnife.findById(mRootView,R.id.fragment_brand_category_list_tabs);
        // Fixed mode divides the tab row width among the four tabs instead of scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 添加Tab选项卡
        mTabLayout.addTab(mTabLayout.newTab()
                .setText("综合"));
        mTabLayout.addTab(mTabLayout.newTab()
                .setText("预约量"));
        mTabLayout.addTab(mTabLayout.newTab()
                .setText("新开店铺"));
        mTabLayout.addTab(mTabLayout.newTab()
                .setText("离我最近"));
        // Binding the tabs to the pager needs mViewPager and its adapter, which setupViewPager
        // must already have set.
        mTabLayout.setupWithViewPager(mViewPager);
        //设置Tablayout的标签内容由adapter提供
        mTabLayout.setTabsFromPagerAdapter(mDefaultFragmentAdapter);
        //添加选项卡选中的监听器
        mTabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }


    private void setupViewPager() {
        mTitleList.add("综合");
        mTitleList.add("预约量");
        mTitleList.add("新开店铺");
        mTitleList.add("离我最近");

        mViewPager= ButterKnife.findById(mRootView, R.id.container_merchant_main_fragment_vp);
        mDefaultFragmentAdapter = new DefaultFragmentAdapter(getChildFragmentManager(), getFragmentList(), mTitleList);
        mViewPager.setAdapter(mDefaultFragmentAdapter);
        // A limit of 4 covers the other three pages, so all sub-lists stay alive when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(4);
    }


    @Override
    public int getInflateLayout() {
        return R.layout.fragment_brand_category_list;
    }

    @Override
    protected void lazyLoadTask() {

    }

    @Override
    public void initView() {
        super.initView();

        // The shared layout's title bar and its divider are not used on this screen.
        ButterKnife.findById(mRootView, R.id.title_layout).setVisibility(View.GONE);
        ButterKnife.findById(mRootView, R.id.title_split_view).setVisibility(View.GONE);

        // The pager must exist before setupTabLayout binds the tabs to it.
        setupViewPager();
        setupTabLayout();
    }

    public void setGoodCategory(GoodCategory category) {
        mTwoLevelCategory = category;
    }

}
