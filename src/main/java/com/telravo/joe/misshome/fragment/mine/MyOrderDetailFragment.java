/*
 * Shows one order's details as the list header and its operating history as the list rows, inside
 * the activity_order_detail layout. initView reads the Order from the host activity's intent,
 * keeps its ids, then builds the header and footer from it. The history request is keyed by that
 * order id, the app user id and the selected city id. The custom subscriber replaces rows on
 * refresh and appends them otherwise, while the header and footer views stay attached.
 */
package com.telravo.joe.misshome.fragment.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderOperatingHisWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.mine.OrderOperatingHisAdapter;

import rx.Observable;
import rx.Subscriber;

public class MyOrderDetailFragment extends BaseListViewFragmentForAct<OrderOperatingHisWrap>{

    OrderOperatingHisAdapter mOrderOperatingHisAdapter;
    Order mOrder = null;
    View mView;
    View mBView;

    /**
     * Both ids are filled from mOrder in initView and stay null if the order extra is missing.
     * Only order_id is sent with the history request.
     */
    private String reserve_id = null;
    private String order_id = null;
    public MyOrderDetailFragment() {
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    /**
     * Requires mOrder to be non-null, since every displayed field is read from it. Header and
     * footer views added by an earlier call are removed first, so calling this again swaps the
     * views instead of stacking a second copy.
     */
    public void getHeadView() {
        if (mView != null) {
            mListView.removeHeaderView(mView);
            mListView.removeFooterView(mBView);
        }

        mView = LayoutInflater.from(mContext).inflate(R.layout.head_personal_center_order_detail, null);
        //顶部
        SimpleDraweeView shopLogo = (SimpleDraweeView) mView.findViewById(R.id.sdv_brand_logo);
        ImageLoadUtil.loadWithFresco(mContext, mOrder.getShop_logo(), shopLogo);

        TextView storeName = (TextView) mView.findViewById(R.id.storeName);
        TextView contactNumber = (TextView) mView.findViewById(R.id.contactNumber);
        TextView tv_subdistrict_name = (TextView) mView.findViewById(R.id.tv_subdistrict_name);
        TextView tv_total_price = (TextView) mView.findViewById(R.id.tv_total_price);
        TextView yesOrNoMonitor = (TextView) mView.findViewById(R.id.yesOrNoMonitor);
        TextView genre = (TextView) mView.findViewById(R.id.genre);
        TextView model = (TextView) mView.findViewById(R.id.model);
        TextView giveXJB = (TextView) mView.findViewById(R.id.giveXJB);

        // Falls back to a fixed platform name when the shop name is empty.
        if (!TextUtils.isEmpty(HmUtil.getStr(mOrder.getShop_name()))) {
            storeName.setText(HmUtil.getStr(mOrder.getShop_name()));
        } else {
            storeName.setText("示例装修平台");
        }
        contactNumber.setText(HmUtil.getStr(mOrder.getHot_line()));
        tv_subdistrict_name.setText(HmUtil.getStr(mOrder.getSubdistrict_name()));
        String price = HmUtil.getStr(mOrder.getTotal_price());
        // The price gets the 万 unit suffix, e.g. "12.5" becomes "12.5万". An empty price stays
        // empty rather than showing the bare unit.
        tv_total_price.setText("".equals(price)?"":price+"万");

        // Only the value 1 shows "是"; any other value, including 0, shows "否".
        if(mOrder.getIs_need_supervisor() == 1){
            yesOrNoMonitor.setText("是");
        } else {
            yesOrNoMonitor.setText("否");
        }

        genre.setText(HmUtil.getStr(mOrder.getPacket_type_name()));
        model.setText(HmUtil.getStr(mOrder.getDecoration_name()));
        if(mOrder.getIs_need_xjb() == 1){
            giveXJB.setText("是");
        } else {
            giveXJB.setText("否");
        }


        mBView = LayoutInflater.from(mContext).inflate(R.layout.head_personal_center_order_detail_bottom, null);

        mListView.addHeaderView(mView);
        mListView.addFooterView(mBView);
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // The order must arrive as a Serializable extra named "order". Without it a tip is shown
        // and the activity is closed, and the early return keeps getHeadView from reading a null
        // order.
        mOrder = (Order) getActivity().getIntent().getSerializableExtra("order");
        if (mOrder != null) {
            reserve_id = mOrder.getId()+"";
            order_id = mOrder.getOrder_id()+"";
        } else {
            HmUtil.showTip(mContext, "参数出错");
            getActivity().finish();
            return;
        }
        getHeadView();
        mListView.setDividerHeight(0);
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mOrderOperatingHisAdapter == null) {
            mOrderOperatingHisAdapter = new OrderOperatingHisAdapter(mContext, new int[]{R.layout.lv_item_foot_subscribe});
        }
        return mOrderOperatingHisAdapter;
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    public Observable getLoadTask(boolean pullToRefresh) {
        // Depends on order_id set in initView, so initView must run before the first load.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getMyOrderLog(UserManager.getAppUserId(mContext), CityManager.getSelectedCityId(mContext), order_id);
    }


    @Override
    public Subscriber<OrderOperatingHisWrap> getLoadTaskListener(boolean pullToRefresh) {
        return new Subscriber<OrderOperatingHisWrap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On error the exception message is shown as a tip and the rows are left as they
                // are.
                HmUtil.showTip(mContext, e.getMessage());
            }

            @Override
            public void onNext(OrderOperatingHisWrap wrap) {
                endPullRefreshAnimation();
                // 更新界面
                if (!wrap.isEmpty()) {
                    // A refresh replaces the rows through onFetchSuccess and may also save the
                    // result to the cache. A load-more appends the new rows after the existing
                    // ones.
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

                    // hasNextPage being false from the server ends paging by hiding the load-more
                    // control.
                    if (!wrap.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                }
            }
        };
    }


}
