/*
 * Paged list of one shop's cases inside a host activity, with swipe refresh turned off.
 * getLoadTask passes the shop id as a string together with the selected city, the located
 * coordinates, a "DEFAULT" value and the current page to the case list API. The other filter slots
 * are empty strings.
 */
package com.telravo.joe.misshome.fragment.company;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.EnjoyCaseAdapter;

import rx.Observable;

public class CompanyCaseFragment extends BaseListViewFragmentForAct<ShowRoomCaseWrap> {

    private EnjoyCaseAdapter mListAdapter;

    private int shop_id = 0;

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (null == mListAdapter) {
            mListAdapter = new EnjoyCaseAdapter(mContext, new int[]{R.layout.item_enjoycase_layout});
        }
        return mListAdapter;
    }
    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    public Observable getLoadTask(boolean enableCache) {
        // The second argument is fixed at "1", while CompanyTemplateFragement sends "2" to the
        // same method. If setShop_id was never called, shop id 0 goes out as "0".
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getCaseList("", "1", "", "",
                "", "", "", "" + shop_id, "", "", CityManager.getSelectedCityId(mContext),
                CityManager.getLocatedCityLon(mContext), CityManager.getLocatedCityLat(mContext), "DEFAULT",
                getCurrentToPage(), getCurrentPageSize(),0);
    }

    /**
     * Returns this for chaining; getLoadTask reads shop_id on every load, so set it before the
     * first one.
     */
    public CompanyCaseFragment setShop_id(int shop_id) {
        this.shop_id = shop_id;
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        mSwipeRefreshLayout.setEnabled(false);
    }
}
