/*
 * Shows a paged list of merchants from a search call filtered by city, district and category and
 * sorted by a chosen order. The four query values live in fields. Each page load reads them in
 * getLoadTask, and undatebrandinfo replaces all four and restarts the load.
 */
package com.telravo.joe.misshome.fragment.good;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.merchant.MerchantWrap;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.good.BrandEcperienceAdapter;

import rx.Observable;

public class BrandEcperienceFragment extends BaseListViewFragmentForAct<MerchantWrap> {
    BrandEcperienceAdapter mbrandexperenceadapter;

    /**
     * Sent as is in every search; both start empty until undatebrandinfo sets them.
     */
    String district = "";
    String category_two = "";
    String order_by = "SHOP_COMPLEX";   //排序方式，默认SHOP_COMPLEX（综合）
    String order_type = "DESC";   //排序方向，默认降序：DESC

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected String getFetchUrl() {
        // No URL is given; the request is built in getLoadTask instead.
        return null;
    }

    @Override
    protected AdapterBase getListAdapter() {
        // Created once and reused, so the list keeps a single adapter across reloads.
        if (mbrandexperenceadapter == null) {
            mbrandexperenceadapter = new BrandEcperienceAdapter(mContext, new int[]{R.layout.item_merchant_brand_experence});
        }
        return mbrandexperenceadapter;
    }


    @Override
    public Observable getLoadTask(boolean isRefresh) {
        // The city id is turned into a string by concatenation. Longitude and latitude come from
        // the located city, and the page number and size come from the base list's paging state.
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).searchMerchant(CityManager.getSelectedCityId(mContext) + "", district, category_two, order_by, order_type,
                CityManager.getLocatedCityLon(mContext), CityManager.getLocatedCityLat(mContext), getCurrentToPage(), getCurrentPageSize());
    }


    /**
     * Overwrites all four query fields, null included, and then reloads, so the next request uses
     * only the new values.
     */
    public void undatebrandinfo(final String orderby, final String district, final String category_two, final String type) {
        this.order_by = orderby;
        this.district = district;
        this.category_two = category_two;
        this.order_type = type;
        pullStartLoadWithOutCheckLoading();
    }
}
