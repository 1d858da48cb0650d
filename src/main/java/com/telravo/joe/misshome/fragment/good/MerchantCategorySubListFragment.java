/*
 * Lists merchants for one category in the selected city, sorted by one of four modes chosen by
 * orderIndex. The base list fragment calls getLoadTask for each page. setGoodCategory must be
 * called before the first load, because the request reads the category id. enableCache returns
 * false for this list.
 */
package com.telravo.joe.misshome.fragment.good;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.core.model.biz.merchant.MerchantWrap;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragment;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.jc.MerchantCategorySubListAdapter;

import rx.Observable;

/**
 * 【商品】-【商户】子列表 by_categoryID_list
 */

public class MerchantCategorySubListFragment extends BaseListViewFragment<MerchantWrap> {
    private MerchantCategorySubListAdapter mAdapter;

    private GoodCategory mGoodCategory;

    /**
     * Indices 2 and 3 share the newest key. getLoadTask sends ASC only for index 3 and DESC for
     * every other index, so index 2 gives SHOP_NEW DESC and index 3 gives SHOP_NEW ASC.
     */
    private static String[] ORDER_BY = new String[]{"SHOP_COMPLEX", "SHOP_RESERVE", "SHOP_NEW", "SHOP_NEW"};

    private int orderIndex = 0;


    @Override
    public boolean enableCache() {
        return false;
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mAdapter == null) {
            mAdapter = new MerchantCategorySubListAdapter(mContext, new int[]{R.layout.layout_item_merchant});
        }
        return mAdapter;
    }


    @Override
    public Observable getLoadTask(boolean isLoadMoreTask) {
        String orderKey = orderIndex == 3 ? "ASC" : "DESC";
        // Besides the selected city id, the request sends the located longitude and latitude and
        // the paging state from the base class.
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).searchMerchant(
                CityManager.getSelectedCityId(mContext) + "",
                "",
                mGoodCategory.id + "",
                ORDER_BY[orderIndex],
                orderKey,
                CityManager.getLocatedCityLon(mContext),
                CityManager.getLocatedCityLat(mContext),
                getCurrentToPage(),
                getCurrentPageSize()
        );
    }

    @Override
    protected String getFetchUrl() {
        return "http://api.homeapp.example/home//jc/shop/v1.0/search"
                + ORDER_BY[orderIndex]
                + mGoodCategory.id
                + "topage=1pagesize=10";
    }

    /**
     * The value must stay between 0 and 3, because it indexes ORDER_BY.
     */
    public MerchantCategorySubListFragment setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
        return this;
    }

    public MerchantCategorySubListFragment setGoodCategory(GoodCategory goodCategory) {
        this.mGoodCategory = goodCategory;
        return this;
    }
}
