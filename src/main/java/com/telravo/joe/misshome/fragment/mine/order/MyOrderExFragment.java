/*
 * Lists the user's orders page by page from getMyOrderListEx for the selected city and reloads
 * from the top when an UpdateMyOrderEvent arrives. Rows use MyOrderExAdapter with two layouts
 * chosen by each order's type_id.
 */
package com.telravo.joe.misshome.fragment.mine.order;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.mine.MyOrderExAdapter;

import rx.Observable;

public class MyOrderExFragment extends BaseListViewFragmentForAct<OrderWrap> {

    MyOrderExAdapter mMyOrderExAdapter;

    @Override
    protected AdapterBase getListAdapter() {
        if (mMyOrderExAdapter == null) {
            // The two layouts are passed in this order, and the mode argument is 1; the search
            // screen builds the same adapter with 2.
            mMyOrderExAdapter = new MyOrderExAdapter(mContext, new int[]{R.layout.my_order_item_ex, R.layout.my_order_no_import_item},1) {
                @Override
                public int getViewTypeCount() {
                    return 2;
                }
                @Override
                public int getItemViewType(int position) {
                      // type_id 1 gives view type 0; any other value gives 1, which matches the
                      // count of 2 above.
                      return ((Order) getItem(position)).type_id == 1 ? 0 : 1;
                }
            };
        }
      return mMyOrderExAdapter;
    }

    @Override
    protected String getFetchUrl() {
        // Returns null because the request is built in getLoadTask.
        return null;
    }

    @Override
    public Observable getLoadTask(boolean b) {
        // Uses the selected city rather than the located one, with an empty string as the third
        // argument.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getMyOrderListEx(UserManager.getAppUserId(mContext), CityManager.getSelectedCityId(mContext),"" ,  getCurrentToPage(), getCurrentPageSize());
    }
    @Override
    protected boolean showTitleView() {
        return false;
    }
    @Override
    public void onEvent(Object obj) {
        if (obj != null && obj instanceof UpdateMyOrderEvent) {
            pullStartLoad();
        }
    }


}
