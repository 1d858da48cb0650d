/*
 * Lists the current user's favourited companies, one page at a time, inside a host activity. Each
 * request sends the user ID, the located city's longitude and latitude, and the base class's
 * current page and page size, and the base fragment handles the results. Only a CollectUpdateEvent
 * whose collecttyoe is 3 triggers a reload, so changes to other favourite kinds leave this list
 * alone.
 */
package com.telravo.joe.misshome.fragment.mine.fav;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.CollectUpdateEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.DecorateCompanyAdapter;

import rx.Observable;

/**
 * Description: 装修公司
 */
public class MyFavCompanyFragment extends BaseListViewFragmentForAct<ShowRoomCaseWrap> {
    DecorateCompanyAdapter mListAdapter;

    /**
     * Built once on first use and then reused on every call.
     */
    @Override
    protected AdapterBase getListAdapter() {
        if (mListAdapter == null) {
            mListAdapter = new DecorateCompanyAdapter(mContext, new int[]{R.layout.item_decorate_company});
        }
        return mListAdapter;
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    /**
     * Coordinates come from the located city, not a selected city, and in this call longitude
     * comes before latitude.
     */
    @Override
    public Observable getLoadTask(boolean isPullRefresh) {
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getUserFavCompanyList(UserManager.getAppUserId(mContext),
                        CityManager.getLocatedCityLon(mContext),
                        CityManager.getLocatedCityLat(mContext),
                        getCurrentToPage(),
                        getCurrentPageSize());
    }

    @Override
    public void onEvent(Object event) {
        if (event != null && event instanceof CollectUpdateEvent && ((CollectUpdateEvent) event).collecttyoe == 3) {
            pullStartLoad();
        }
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }
}
