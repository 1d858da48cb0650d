/*
 * Shows the user's favourited news as a paged list in a host activity, built on the base list
 * fragment. The adapter is made once with show type 2, and a divider colour is supplied. Each page
 * request sends the selected city ID, the app user ID, and the base class's page number and size.
 * A CollectUpdateEvent with collecttyoe 6 triggers pullStartLoad to reload.
 */
package com.telravo.joe.misshome.fragment.mine.fav;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.CollectUpdateEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.news.NewsWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.NewsListAdapter;

import rx.Observable;

public class MyFavNewFragment extends BaseListViewFragmentForAct<NewsWrap> {

    NewsListAdapter newsListAdapter;

    @Override
    protected AdapterBase getListAdapter() {
        // setShow_type runs only when the adapter is first created, so the setting is applied once
        // and stays on the reused instance.
        if (newsListAdapter == null) {
            newsListAdapter = new NewsListAdapter(mContext, new int[]{R.layout.item_news_details});
            newsListAdapter.setShow_type(2);
        }
        return newsListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean isPullRefresh) {
        // Uses the selected city's ID, not located coordinates; the city ID comes before the user
        // ID in this call.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getFavNewsList(CityManager.getSelectedCityId(mContext), UserManager.getAppUserId(mContext), getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onEvent(Object event) {
        if (event != null && event instanceof CollectUpdateEvent && ((CollectUpdateEvent) event).collecttyoe == 6) {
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

    /**
     * Returns a colour resource ID, not a resolved colour value.
     */
    @Override
    protected int getListDividerColor() {
        return R.color.evaluatelv0;
    }
}
