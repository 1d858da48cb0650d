/*
 * Shows the user's favourited building-material shops as a paged merchant list inside a host
 * activity. The base list fragment takes the lazily built adapter and asks getLoadTask for each
 * page. Each request sends the app user ID and the base class's current page and page size, with
 * no location. A CollectUpdateEvent with collecttyoe 5 makes the list reload through
 * pullStartLoad.
 */
package com.telravo.joe.misshome.fragment.mine.fav;

import com.telravo.joe.core.eventbus.CollectUpdateEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.merchant.MerchantWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.jc.MerchantCategorySubListAdapter;

import rx.Observable;

public class MyFavShopFragment extends BaseListViewFragmentForAct<MerchantWrap> {

    private MerchantCategorySubListAdapter mMerchantCategorySubListAdapter;

    /**
     * The adapter is created with the category sub-list row layout on first use and reused
     * afterwards.
     */
    @Override
    protected AdapterBase getListAdapter() {
        if (mMerchantCategorySubListAdapter == null) {
            mMerchantCategorySubListAdapter = new MerchantCategorySubListAdapter(mContext, new int[]{R.layout.item_category_sub_list});
        }
        return mMerchantCategorySubListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean isPullRefresh) {
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getUserFavBuildingMaterialShopList(UserManager.getAppUserId(mContext),
                        getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    public void onEvent(Object event) {
        if (event != null && event instanceof CollectUpdateEvent && ((CollectUpdateEvent) event).collecttyoe == 5) {
            pullStartLoad();
        }
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    /**
     * Returns false, so the base class shows no title view for this list.
     */
    @Override
    protected boolean showTitleView() {
        return false;
    }



}
