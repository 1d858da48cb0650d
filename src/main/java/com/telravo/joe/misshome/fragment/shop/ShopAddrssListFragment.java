/*
 * Lists the store addresses of one shop in a list view without a title bar. The shop id, shop name
 * and store count come from the fragment arguments; the name and count are shown in a header row,
 * and the id is sent with the located city's longitude and latitude and the base class's current
 * page and page size in each address request. initView reads the arguments before calling the base
 * initView, so the values are set before any base setup runs.
 */
package com.telravo.joe.misshome.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.shop.ShopAddressWrap;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.shop.ShopAddressAdapter;

import rx.Observable;

public class ShopAddrssListFragment extends BaseListViewFragmentForAct<ShopAddressWrap> {

    /**
     * All three default when arguments are missing: Bundle.getInt gives 0 for an absent key and
     * getString gives null.
     */
    private int shop_id;
    private String name;
    private int shop_nums;

    ShopAddressAdapter shopAddressAdapter;
    TextView shopaddress_nums_tv;

    @Override
    public void initView() {
        // Must run before super.initView(), so shop_id, name and shop_nums are filled before the
        // header is built and the first page is requested.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shop_id = bundle.getInt("goodshop_id");
            name=bundle.getString("goodshop_name");
            shop_nums=bundle.getInt("goodshop_adressnums");
        }
        super.initView();
    }

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();
        View head = LayoutInflater.from(mContext).inflate(R.layout.item_shopaddress_head, null);
        shopaddress_nums_tv=(TextView)head.findViewById(R.id.shopaddress_nums_tv);
        // Shows the shop name followed by a fixed suffix holding the store count; with no
        // arguments, string concatenation renders the name as "null" and the count as 0.
        shopaddress_nums_tv.setText(name+",全部"+shop_nums+"家门店");
        mListView.addHeaderView(head);
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (shopAddressAdapter == null) {
            // Created once with the single row layout and reused on later calls, so the list keeps
            // one adapter instance.
            shopAddressAdapter = new ShopAddressAdapter(mContext,new int[]{R.layout.adapter_shop_address});
        }
        return shopAddressAdapter;
    }

    @Override
    public Observable getLoadTask(boolean ispulltoLoad) {
        // Coordinates are read from CityManager at call time, so each page uses the located city's
        // current position.
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getShopAddeesslist(shop_id, CityManager.getLocatedCityLon(mContext), CityManager.getLocatedCityLat(mContext), getCurrentToPage(),getCurrentPageSize());
    }
}
