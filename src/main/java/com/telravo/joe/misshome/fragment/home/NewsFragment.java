/*
 * Shows a paged list of news for the selected city in a fragment without a title bar. Each page
 * request in getLoadTask combines the selected city id, the user id string, the categories filter,
 * and the base class's current page and page size. categories comes only from setcategories and
 * stays null until that is called.
 */
package com.telravo.joe.misshome.fragment.home;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.news.NewsWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.NewsListAdapter;

import rx.Observable;

public class NewsFragment extends BaseListViewFragmentForAct<NewsWrap> {

    NewsListAdapter newsListAdapter;

    private String categories;

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected AdapterBase getListAdapter() {

        if (newsListAdapter == null) {
            newsListAdapter = new NewsListAdapter(mContext,
                    new int[]{R.layout.layout_base_list_with_swipe_to_refresh_layout_no_background});
        }
        return newsListAdapter;
    }

    @Override
    protected int getListDividerColor() {
        return R.color.transparent;
    }

    @Override
    public Observable getLoadTask(boolean initiative) {
        ApiService newsApi = ApiService.Factory.create(new DefaultRequestInterceptor(mContext));
        return newsApi.getNewsList(CityManager.getSelectedCityId(mContext), UserManager.getUserIdStr(mContext), categories, getCurrentToPage(), getCurrentPageSize());

    }

    @Override
    protected String getFetchUrl() {
        String url = "http://api.homeapp.example" + "/xiangjia/article" + "/v1.0" + "/list"
                + "?categories= &" + "topage=1" + "&pagesize=20";
        return url;
    }

    public void setcategories(String categories) {
        this.categories = categories;
    }
}
