/*
 * Lists the user's favourited show rooms, page by page, inside a host activity through the base
 * list fragment. The adapter is created lazily with the favourite-list row layout. Each page
 * request sends the user ID, the located city's longitude and latitude, and the base class's
 * current page and page size. Only a CollectUpdateEvent with collecttyoe 2 causes a reload.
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
import com.telravo.joe.misshome.adapter.showroom.PrototypeRoomAdapter;

import rx.Observable;

public class MyFavRoomFragment extends BaseListViewFragmentForAct<ShowRoomCaseWrap> {
    PrototypeRoomAdapter mListAdapter;

    /**
     * Returns the same adapter on every call after the first.
     */
    @Override
    protected AdapterBase getListAdapter() {
        if (mListAdapter == null) {
            mListAdapter = new PrototypeRoomAdapter(mContext, new int[]{R.layout.item_prototype_room_favor_list});
        }
        return mListAdapter;
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    public Observable getLoadTask(boolean isPullRefresh) {
        // Longitude is passed before latitude, both taken from the located city.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getUserFavShowRoomList(UserManager.getAppUserId(mContext),
                        CityManager.getLocatedCityLon(mContext),
                        CityManager.getLocatedCityLat(mContext),
                        getCurrentToPage(),
                        getCurrentPageSize());
    }

    /**
     * Adds nothing beyond the base initView.
     */
    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Other events, including collect updates with a different collecttyoe, are ignored.
     */
    @Override
    public void onEvent(Object event) {
        if (event != null && event instanceof CollectUpdateEvent && ((CollectUpdateEvent) event).collecttyoe == 2) {
            pullStartLoad();
        }
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }
}
