/*
 * Shows the refund detail for one sub-order. The list holds the refunded items, the header shows
 * whether the refund succeeded, and the footer shows its time, reason, amount and remark. initView
 * reads sub_order_id from the host intent, and getLoadTask fetches pages for it. onNext fills the
 * list, header and footer, and tells the host activity whether editing is allowed. An
 * UpdateOrderApplyForChargeDetail event starts a pull-to-refresh reload, so the screen picks up a
 * changed refund application.
 */
package com.telravo.joe.misshome.fragment.mine.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.eventbus.UpdateOrderApplyForChargeDetail;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrdersSinglebackDetailAct;
import com.telravo.joe.misshome.adapter.mine.BMOrdersSinglebackDetailAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/***
 * 单品退款详情
 */
public class BMOrdersSinglebackDetailFragment extends BaseListViewFragmentForAct<OrderWrap> {

    BMOrdersSinglebackDetailAdapter mBMOrdersSinglebackDetailAdapter;

    View mTopView;
    TextView bm_order_sigleback_status;


    View mBottomView;
    TextView bm_order_sigleback_time;
    TextView bm_order_sigleback_why;
    TextView bm_order_sigleback_money;
    TextView bm_order_sigleback_remark;


    /**
     * Read from the intent in initView and sent with every page request.
     */
    private String sub_order_id = null;// 数据id

    final String getReasonStr(String refund_reason) {

        String reason = refund_reason;
        return reason;
    }

    // 改变编辑按钮状态
    final void setEditButton(ArrayList<Order> resultList) {
        // Editing is enabled when at least one row is still in refund (refund_status "2") and its
        // shop_audit_status is not "2". For example, two refunding rows with audit "2" and "1"
        // give true, a single one with audit "2" gives false, and an empty list gives false. The
        // host must be BuildingMaterialOrdersSinglebackDetailAct, or the cast below fails.
        boolean status = false;

        for (int i = 0; i < resultList.size(); i++) {

            if ("2".equals(resultList.get(i).getRefund_status())) {
                // 退款中
                if ("2".equals(resultList.get(i).getShop_audit_status())) {
                    //不可编辑
                } else {
                    status = true;//可以编辑
                }
            }
        }

        ((BuildingMaterialOrdersSinglebackDetailAct) mContext).setEditButton(status);

    }

    @Override
    public void initView() {
        super.initView();

        sub_order_id = getActivity().getIntent().getStringExtra("sub_order_id");

        // Without an id there is nothing to load, so a tip is shown and the activity is asked to
        // finish.
        if (sub_order_id == null) {
            HmUtil.showTip(mContext, "服务器异常");
            getActivity().finish();
        }


    }


    @Override
    public void onEvent(Object event) {
        // The base handling runs first. Here only the refund-update event adds a reload; all other
        // events are left to the base class.
        super.onEvent(event);

        if (event != null) {

            if (event instanceof UpdateOrderApplyForChargeDetail) {
                // Starts a pull-to-refresh load, so the header, footer and edit button are filled
                // again from fresh data.
                pullStartLoad();
            }
        }
    }

    @Override
    protected void setupListFooterView() {

        super.setupListFooterView();

        // All four footer text views are written on every non-empty page, so this must run before
        // the first page arrives.
        mBottomView = LayoutInflater.from(mContext).inflate(R.layout.bm_order_sigleback_list_bottom, null);

        bm_order_sigleback_time = (TextView) mBottomView.findViewById(R.id.bm_order_sigleback_time);
        bm_order_sigleback_why = (TextView) mBottomView.findViewById(R.id.bm_order_sigleback_why);
        bm_order_sigleback_money = (TextView) mBottomView.findViewById(R.id.bm_order_sigleback_money);
        bm_order_sigleback_remark = (TextView) mBottomView.findViewById(R.id.bm_order_sigleback_remark);

        mListView.addFooterView(mBottomView);

    }

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();

        mTopView = LayoutInflater.from(mContext).inflate(R.layout.bm_order_sigleback_top, null);

        // The status label is written on every non-empty page, so the header must exist before
        // loading starts.
        bm_order_sigleback_status = (TextView) mTopView.findViewById(R.id.bm_order_sigleback_status);

        mListView.addHeaderView(mTopView);

    }

    @Override
    protected boolean showTitleView() {
        return false;
    }


    ////////////////////////////////////  json接口 /////////////////////////////////////////

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    public Observable getLoadTask(boolean pullRefresh) {
        // Sends the located city together with the user id, sub_order_id, and the current page
        // number and size.
        int cityID = CityManager.getLocatedCityId(mContext);
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getBMOrderSinglebackDetail(UserManager.getAppUserId(mContext), cityID,
                        sub_order_id, getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    public Subscriber<OrderWrap> getLoadTaskListener(final boolean pullRefresh) {
        return new Subscriber<OrderWrap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                HmUtil.showTip(mContext, e.getMessage());

            }

            @Override
            public void onNext(OrderWrap response) {

                endPullRefreshAnimation();
                // Non-empty pages refresh through onFetchSuccess or are appended on load-more. The
                // edit button is then recomputed from this page's rows only.
                if (!response.isEmpty()) {
                    if (mPageLoadHelper.isPullToRefresh()) {
                        onFetchSuccess(response);
                        if (enableCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), response);
                        }

                        endPullRefreshAnimation();

                    } else {
                        mAdapter.addData(response.resultList);
                    }


                    // 根据返回的数据，判断是否出现编辑按钮
                    setEditButton(response.resultList);

                    // Every footer line dereferences infoMap.orderRefund, so each non-empty
                    // response must carry it. Each page overwrites the footer with that refund's
                    // fields.
                    bm_order_sigleback_time.setText(HmUtil.getDetailsTime(response.infoMap.orderRefund.create_time)); // 申请时间
                    bm_order_sigleback_why.setText(getReasonStr(response.infoMap.orderRefund.refund_reason)); // 原因
                    // The amount goes through Double.valueOf before HmUtil.getStr, and the yuan
                    // unit is appended.
                    bm_order_sigleback_money.setText(HmUtil.getStr(Double.valueOf(response.infoMap.orderRefund.input_amount)) + "元"); // 理应退还
                    bm_order_sigleback_remark.setText(HmUtil.getStr(response.infoMap.orderRefund.user_remarks)); // 备注


                    // Only refund_status "3" counts as success. Any other value, including null,
                    // shows processing, because equals is called on the literal.
                    if ("3".equals(response.infoMap.orderRefund.refund_status)) {
                        bm_order_sigleback_status.setText("退款成功");
                    } else {
                        bm_order_sigleback_status.setText("处理中");
                    }

                    handleComplete(response);
                    handlePageFlag(response);
                    if (!response.infoMap.hasNextPage) {
                        hideLoadMore();
                    }


                } else {

                    // An empty page clears rows only on pull-to-refresh, and the empty view
                    // appears only when no rows remain. The header and footer keep their previous
                    // text.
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

    @Override
    protected AdapterBase getListAdapter() {
        // Created on the first call and reused, so the list always gets the same adapter.
        if (mBMOrdersSinglebackDetailAdapter == null) {
            mBMOrdersSinglebackDetailAdapter = new BMOrdersSinglebackDetailAdapter(
                    mContext, new int[]{R.layout.item_bm_orders_singleback_detail});
        }
        return mBMOrdersSinglebackDetailAdapter;
    }

}
