/*
 * Lists the user's orders page by page and reloads them when an EventBus event reports an order
 * update or a new status filter. The chosen status is kept in order_status and sent with every
 * request, together with the user id and the located city id. The host activity, which must be
 * MyOrderActivity, is told whether to show its filter icon. The subscriber replaces rows on
 * refresh, appends them on load-more, and clears the list when a refresh comes back empty, so
 * orders from an old filter don't linger.
 */
package com.telravo.joe.misshome.fragment.mine;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.eventbus.OrderFilterEvent;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.mine.OrderWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.order.MyOrderActivity;
import com.telravo.joe.misshome.adapter.PersonalOrderListAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class MyOrderFragment extends BaseListViewFragmentForAct<OrderWrap> {

    PersonalOrderListAdapter mPersonalOrderListAdapter;
    public ArrayList<FilterInfo> oFilterInfos;

    /**
     * Empty means no status filter. It is set from the checked filter option in onEvent and is
     * kept for all later loads.
     */
    private String order_status = "";
    private String order_stage_id;

    public MyOrderFragment() {
    }

    @Override
    public boolean enableCache() {
        return true;
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        mListView.setDividerHeight(0);

    }

    @Override
    public boolean needClearDateWhenEmpty() {
        return true;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mPersonalOrderListAdapter == null) {
            mPersonalOrderListAdapter = new PersonalOrderListAdapter(mContext, new int[]{R.layout.lv_item_darwing_scheme});
        }
        return mPersonalOrderListAdapter;
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    public Observable getLoadTask(boolean pullToRefresh) {
        // Sends the current order_status, so a filter chosen in onEvent applies to the reload that
        // onEvent starts.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getMyOrderList(
                UserManager.getAppUserId(mContext), CityManager.getLocatedCityId(mContext),order_stage_id,order_status,
                getCurrentToPage(), getCurrentPageSize());
    }

     @Override
    public Subscriber<OrderWrap> getLoadTaskListener(boolean pullToRefresh) {
        return new Subscriber<OrderWrap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                HmUtil.showTip(mContext, e.getMessage());
            }

            @Override
            public void onNext(OrderWrap wrap) {
                endPullRefreshAnimation();
                // 更新界面
                if (!wrap.isEmpty()) {
                    if (mPageLoadHelper.isPullToRefresh()) {
                        onFetchSuccess((wrap));
                        if (enableCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), (wrap));
                        }
                        endPullRefreshAnimation();
                    } else {
                        mAdapter.addData(wrap.resultList);
                    }
                    handleComplete(wrap);
                    handlePageFlag((wrap));
                    if (!wrap.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                } else {
                    // Clearing only on refresh keeps already loaded pages when a later load-more
                    // page comes back empty. The empty view appears only when no rows remain.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        mAdapter.clearAllData();
                    }
                    endPullRefreshAnimation();
                    if (mAdapter.getCount() <= 0) {
                        loadEmpty();
                    }

                }
            }
        };
    }

    /**
     * eventbus 回调方法
     */
    @Override
    public void onEvent(Object arg) {
        super.onEvent(arg);

        if (arg != null) {
            if (arg instanceof UpdateMyOrderEvent) {
                // The cast requires the hosting context to be MyOrderActivity. The icon is shown
                // only while a status filter is set.
                if (((order_status == null) || ("".equals(order_status)))) {
                    ((MyOrderActivity) mContext).showfilterImg(false);
                } else {
                    ((MyOrderActivity) mContext).showfilterImg(true);
                }
                pullStartLoad();
            } else if (arg instanceof OrderFilterEvent) {

                OrderFilterEvent orderFilterEvent = (OrderFilterEvent) arg;
                ArrayList<Category> category = new ArrayList<>();
                // Requires at least one category group in the event; only the first group's
                // options are searched.
                category.addAll(orderFilterEvent.categoryinfos.get(0).getFilter());
                order_status = getSelectOrderStatus(category);
                // Unlike the update branch, "0" also counts as no filter for the icon here, though
                // "0" is still sent as the status.
                if (((order_status == null) || ("".equals(order_status)) || "0".equals(order_status))) {
                    ((MyOrderActivity) mContext).showfilterImg(false);
                } else {
                    ((MyOrderActivity) mContext).showfilterImg(true);
                }
                pullStartLoad();

            }
        }
    }

    /**
     * Returns the config_id of the first checked option as text, or "" if none is checked. For
     * example, options with ischeck false, true (config_id 3), true (config_id 5) give "3", and an
     * empty list gives "".
     */
    private String getSelectOrderStatus(ArrayList<Category> data) {
        String status = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).ischeck) {
                status = data.get(i).config_id + "";
                break;
            }
        }
        return status;
    }


}
