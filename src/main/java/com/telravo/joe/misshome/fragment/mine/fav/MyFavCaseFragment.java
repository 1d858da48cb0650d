/*
 * Shows the current app user's favourited cases as a paged list inside a host activity, on top of
 * the base list fragment. The base class takes the adapter from getListAdapter and each page's
 * Observable from getLoadTask, which combines the user ID with the base class's page counters. A
 * CollectUpdateEvent with collecttyoe 1 forces a reload.
 */
package com.telravo.joe.misshome.fragment.mine.fav;

import com.telravo.joe.core.eventbus.CollectUpdateEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.EnjoyCaseAdapter;

import rx.Observable;

public class MyFavCaseFragment extends BaseListViewFragmentForAct<ShowRoomCaseWrap> {

    EnjoyCaseAdapter mEnjoyCaseAdapter;

    /**
     * Creates the adapter on the first call only, so every later call gets the same instance and
     * its data.
     */
    @Override
    protected AdapterBase getListAdapter() {
        if (mEnjoyCaseAdapter == null) {
            mEnjoyCaseAdapter = new EnjoyCaseAdapter(mContext,
                    new int[]{R.layout.item_popular_classify_horizontal_in_common_ui});
        }
        return mEnjoyCaseAdapter;
    }

    /**
     * A new ApiService client is built for each page request; isPullRefresh is not used, because
     * the page number already comes from getCurrentToPage.
     */
    @Override
    public Observable getLoadTask(boolean isPullRefresh) {
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getUserFavCaseList(UserManager.getAppUserId(mContext), getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    public void onEvent(Object event) {
        if (event != null && event instanceof CollectUpdateEvent && ((CollectUpdateEvent) event).collecttyoe == 1) {
            pullStartLoad();
        }
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }
}
