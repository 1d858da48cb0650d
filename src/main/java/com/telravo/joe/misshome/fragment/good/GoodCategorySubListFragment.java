/*
 * Loads pages of goods for a second-level category, optionally narrowed to a third-level category,
 * and lets the user re-sort them with four sort tabs. The base list fragment calls getLoadTask for
 * each page. The sort sent to the server comes from mCurrentIndex, which only switchTab changes.
 * setGoodCategory and setCategoryThree must be called before the first load, since getLoadTask
 * reads both ids.
 */
package com.telravo.joe.misshome.fragment.good;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.core.model.biz.good.GoodsWrap;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.good.GoodCategorySubListAdapter;

import rx.Observable;

/**
 * 【商品】-【二级分类】的 【分类商品列表】-页面
 */
public class GoodCategorySubListFragment extends BaseListViewFragmentForAct<GoodsWrap> {
    private GoodCategorySubListAdapter mGoodCategorySubListAdapter;

    /**
     * Sort keys by tab index. Indices 2 and 3 share the price key and differ only in the direction
     * that getLoadTask adds.
     */
    private static String[] ORDER_BY = new String[]{"GOODS_RESERVE", "GOODS_NEW", "GOODS_PRICE", "GOODS_PRICE"};

    private GoodCategory mGoodCategory;

    /**
     * Read only by getFetchUrl. The request built in getLoadTask uses mCurrentIndex instead.
     */
    private int orderIndex = 0;

    /**
     * Selected sort tab, from 0 to 3 and starting at 0. It indexes ORDER_BY, so it must stay in
     * that range.
     */
    private int mCurrentIndex;

    private GoodCategory mCategoryThree;

    private TextView tv_apply_no_tab;
    private TextView tv_new_tab;
    private TextView tv_price_high_to_low_tab;
    private TextView tv_price_low_to_high_tab;

    /**
     * Clicking the tab that is already selected does nothing. Otherwise the index is stored before
     * pullStartLoad, so the reload uses the new sort. Then all four labels are painted gray and
     * only the chosen one red.
     */
    final void switchTab(int index) {
        if (mCurrentIndex != index) {
            mCurrentIndex = index;
            pullStartLoad();
            tv_apply_no_tab.setTextColor(getResources().getColor(R.color.new_gray));
            tv_new_tab.setTextColor(getResources().getColor(R.color.new_gray));
            tv_price_high_to_low_tab.setTextColor(getResources().getColor(R.color.new_gray));
            tv_price_low_to_high_tab.setTextColor(getResources().getColor(R.color.new_gray));
            switch (mCurrentIndex) {
                case 0:
                    tv_apply_no_tab.setTextColor(getResources().getColor(R.color.new_red));
                    break;
                case 1:
                    tv_new_tab.setTextColor(getResources().getColor(R.color.new_red));
                    break;
                case 2:
                    tv_price_high_to_low_tab.setTextColor(getResources().getColor(R.color.new_red));
                    break;
                case 3:
                    tv_price_low_to_high_tab.setTextColor(getResources().getColor(R.color.new_red));
                    break;
            }

        }
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mGoodCategorySubListAdapter == null) {
            mGoodCategorySubListAdapter = new GoodCategorySubListAdapter(mContext, new int[]{R.layout.layout_item_good});
        }
        return mGoodCategorySubListAdapter;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.layout_fragment_good_category_sub_list;
    }

    /**
     * The click indices wired here match ORDER_BY, and getLoadTask sends the two price tabs, 2 and
     * 3, as descending and ascending.
     */
    @Override
    protected void setupBizLogic(View view) {
        super.setupBizLogic(view);
        tv_apply_no_tab = (TextView) ButterKnife.findById(view, R.id.tv_apply_no_tab);
        tv_new_tab = (TextView) ButterKnife.findById(view, R.id.tv_new_tab);
        tv_price_high_to_low_tab = (TextView) ButterKnife.findById(view, R.id.tv_price_high_to_low_tab);
        tv_price_low_to_high_tab = (TextView) ButterKnife.findById(view, R.id.tv_price_low_to_high_tab);
        tv_apply_no_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });
        tv_new_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });
        tv_price_high_to_low_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(2);
            }
        });
        tv_price_low_to_high_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(3);
            }
        });
    }

    /**
     * The direction is DESC for tab 2, ASC for tab 3 and empty for the others. For example, tab 3
     * sends GOODS_PRICE with ASC, and tab 1 sends GOODS_NEW with an empty direction. A third-level
     * id of 0 or less is sent as an empty string, which leaves the search at the second-level
     * category. The page number and page size come from the base class's paging state.
     */
    @Override
    public Observable getLoadTask(boolean isLoadMoreTask) {
        String orderKey = "";
        if (mCurrentIndex == 2) {
            orderKey = "DESC";
        } else if (mCurrentIndex == 3) {
            orderKey = "ASC";
        }
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).goodsSearch(
                "",
                CityManager.getSelectedCityId(mContext) + "",
                "",
                mGoodCategory.id + "",
                mCategoryThree.id > 0 ? mCategoryThree.id + "" : "",
                "",
                ORDER_BY[mCurrentIndex],
                orderKey,
                getCurrentToPage(),
                getCurrentPageSize()
        );
    }

    /**
     * Joins the fixed path, the sort key picked by orderIndex and the category id directly, with
     * nothing between them.
     */
    @Override
    protected String getFetchUrl() {
        return "http://api.homeapp.example/home//jc/goods/v1.0/search"
                + ORDER_BY[orderIndex]
                + mGoodCategory.id
                + "topage=1pagesize=10";
    }

    /**
     * Each setter returns this so that the caller can chain the setters while creating the page.
     */
    public GoodCategorySubListFragment setGoodCategory(GoodCategory category) {
        this.mGoodCategory = category;
        return this;
    }

    public GoodCategorySubListFragment setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
        return this;
    }

    public GoodCategorySubListFragment setCategoryThree(GoodCategory categoryThree) {
        this.mCategoryThree = categoryThree;
        return this;
    }
}
