/*
 * Shows the selected city's new products as a paged list with no title view. getLoadTask asks the
 * goods API for one page, passing the city id with the base class's current page and page size,
 * and getListAdapter lazily builds a single NewProductAdapter on its item layout and returns that
 * same instance on later calls.
 */
package com.telravo.joe.misshome.fragment.good;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.good.NewProductWrap;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.good.NewProductAdapter;

import rx.Observable;

public class NewProductFragment extends BaseListViewFragmentForAct<NewProductWrap> {
     NewProductAdapter mnewproductadapter;
    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected AdapterBase getListAdapter() {

        if (mnewproductadapter == null) {
            mnewproductadapter = new NewProductAdapter(mContext, new int[]{R.layout.item_newproduct});
        }
        return mnewproductadapter;
    }

    @Override
    public Observable getLoadTask(boolean cache) {
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getNewproduct(CityManager.getSelectedCityId(mContext)+"", getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }
}
