/*
 * Shows the third-level categories under one second-level category as swipeable pages, one
 * GoodCategorySubListFragment per entry, with a tab strip and a pop-up filter grid as two ways to
 * pick a page. The caller sets the second-level category and the third-level list before initView
 * runs. initView then builds the pager, the tabs and the filter in that order, because the tabs
 * attach to the pager and its adapter and the filter grid drives the pager. The page, tab title
 * and grid cell at position i all come from entry i of mCategoryThreeList, so they stay aligned
 * while that list is unchanged after setup.
 */
package com.telravo.joe.misshome.fragment.good;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.core.view.adapter.fragment.DefaultFragmentAdapter;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.core.widget.LineGridView;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;
import java.util.List;

public class GoodCategoryListFragment extends BaseFragment {

    private TabLayout mTabLayout;

    /**
     * Passed down to every page and named in the filter's "all" label. It must be set before
     * initView, because setupFilter reads its name.
     */
    private GoodCategory mTwoLevelCategory;

    private ArrayList<String> mTitleList = new ArrayList<>();

    /**
     * Built once by getFragmentList and then reused, so it holds the third-level list as it was on
     * the first call.
     */
    private ArrayList<Fragment> mFragmentList;

    private ArrayList<GoodCategory> mCategoryThreeList = new ArrayList<>(); // 三级 分类列表

    DefaultFragmentAdapter mDefaultFragmentAdapter;

    ViewPager mViewPager;

    /**
     * Creates one page per third-level category in list order, and each page is given its parent
     * category and its own category. An empty list gives no pages.
     */
    private ArrayList<Fragment> getFragmentList() {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            for (GoodCategory goodCategory : mCategoryThreeList) {
                GoodCategorySubListFragment goodCategorySubListFragment
                        = (GoodCategorySubListFragment) new GoodCategorySubListFragment()
                        .setGoodCategory(mTwoLevelCategory)
                        .setCategoryThree(goodCategory)
                        .setNeedSetVisible(true);
                mFragmentList.add(goodCategorySubListFragment);
            }
        }
        return mFragmentList;
    }


    private ImageView img_filter;

    private LineGridView line_grid_view;

    private TextView tv_filter_all_flag;

    private LinearLayout ll_filter_rootview;

    /**
     * Grid position that FilterGridAdapter paints red. It starts at 0 and changes only when a grid
     * cell is clicked.
     */
    int mCurrentFilterIndex;

    final boolean isFilterShowing() {
        return ll_filter_rootview.getVisibility() == View.VISIBLE;
    }

    /**
     * Opening the panel also makes a click on its root close it again. hideFilter removes that
     * listener when the panel is hidden.
     */
    final void showFilter() {
        ll_filter_rootview.setVisibility(View.VISIBLE);
        tv_filter_all_flag.setVisibility(View.VISIBLE);
        img_filter.setImageResource(R.mipmap.t11_bn_shouqi);
        ll_filter_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilter();
            }
        });
    }

    final void hideFilter() {
        ll_filter_rootview.setVisibility(View.GONE);
        tv_filter_all_flag.setVisibility(View.GONE);
        img_filter.setImageResource(R.mipmap.t11_bn_shouqi_yin);
        ll_filter_rootview.setOnClickListener(null);
    }

    /**
     * Needs mRootView, mTwoLevelCategory and mViewPager to be ready, so initView calls it last.
     * The grid shares mCategoryThreeList with the pager, which makes a grid position equal to a
     * page index.
     */
    private void setupFilter() {
        tv_filter_all_flag = (TextView) ButterKnife.findById(mRootView, R.id.tv_filter_all_flag);
        tv_filter_all_flag.setText("全部 \"" + mTwoLevelCategory.category_name + "\"");
        ll_filter_rootview = (LinearLayout) ButterKnife.findById(mRootView, R.id.ll_filter_rootview);
        line_grid_view = (LineGridView) ButterKnife.findById(mRootView, R.id.line_grid_view);
        img_filter = (ImageView) ButterKnife.findById(mRootView, R.id.img_filter);
        mFilterGridAdapter = new FilterGridAdapter(GoodCategoryListFragment.this, mThis, new int[]{R.layout.layout_item_grid_filter}, mCategoryThreeList);
        line_grid_view.setAdapter(mFilterGridAdapter);
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFilterShowing()) {
                    hideFilter();
                } else {
                    showFilter();
                }
            }
        });

        // Moves the pager, stores the new highlight and redraws the grid so that convert recolours
        // every cell, then closes the panel. For example, clicking cell 2 shows page 2, paints
        // cell 2 red and paints the others gray.
        line_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mViewPager.setCurrentItem(position);
                mCurrentFilterIndex = position;
                mFilterGridAdapter.notifyDataSetChanged();
                hideFilter();
            }
        });
    }


    FilterGridAdapter mFilterGridAdapter;

    /**
     * Keeps a reference to the fragment only to read mCurrentFilterIndex while binding each cell.
     */
    static class FilterGridAdapter extends AdapterEnhancedBase<GoodCategory> {

        final GoodCategoryListFragment listFragment;

        public FilterGridAdapter(GoodCategoryListFragment listFragment, Context ctx, int[] layoutRess, List<GoodCategory> dataList) {
            super(ctx, layoutRess, dataList);
            this.listFragment = listFragment;
        }

        @Override
        protected void convert(ViewHolderHelper helper, GoodCategory item) {
            super.convert(helper, item);
            helper.setText(R.id.item_grid_filter_name, item.category_name);
            if (helper.getPosition() == listFragment.mCurrentFilterIndex) {
                helper.setTextColor(R.id.item_grid_filter_name, R.color.new_red);
            } else {
                helper.setTextColor(R.id.item_grid_filter_name, R.color.new_gray);
            }
        }
    }

    /**
     * Tabs scroll when there is at least one category and use fixed mode when the list is empty.
     * The selected-tab listener moves the pager to the tab's position with a smooth scroll.
     */
    private void setupTabLayout() {
        if (mCategoryThreeList != null) {
            mTabLayout = (TabLayout) ButterKnife.findById(mRootView, R.id.tbl_title);

            if (mCategoryThreeList.size() > 0) {
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabsFromPagerAdapter(mDefaultFragmentAdapter);

            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition(), true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Appends one title per category, and the adapter pairs these titles with getFragmentList by
     * index. A second call would append the titles again.
     */
    private void setupViewPager() {

        if (mCategoryThreeList != null) {
            for (GoodCategory goodCategory : mCategoryThreeList) {
                mTitleList.add(goodCategory.category_name);
            }

            mViewPager = (ViewPager) ButterKnife.findById(mRootView, R.id.vpr_content);
            mDefaultFragmentAdapter
                    = new DefaultFragmentAdapter(getChildFragmentManager(), getFragmentList(), mTitleList);
            mViewPager.setAdapter(mDefaultFragmentAdapter);
            // Keeps up to four pages on each side of the current one alive, so nearby categories
            // are not rebuilt when swiping back.
            mViewPager.setOffscreenPageLimit(4);
        }
    }

    @Override
    protected void lazyLoadTask() {

    }

    @Override
    public int getInflateLayout() {
        return R.layout.layout_fragment_good_category_list;
    }

    @Override
    public void initView() {
        super.initView();
        setupViewPager();
        setupTabLayout();
        setupFilter();
    }

    public void setGoodCategory(GoodCategory category) {
        mTwoLevelCategory = category;
    }

    /**
     * A null argument is ignored and the previous list stays, which is empty by default, so the
     * setup code never sees a null list.
     */
    public void setCategoryThreeList(ArrayList<GoodCategory> categoryThreeList) {
        if (categoryThreeList != null) {
            this.mCategoryThreeList = categoryThreeList;
        }
    }

}
