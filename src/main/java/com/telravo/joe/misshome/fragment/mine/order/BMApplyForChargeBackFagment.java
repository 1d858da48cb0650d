/*
 * Fragment for requesting a refund on items of a combined order. It lists the order's sub-orders
 * with checkboxes, and a footer holds the refund amount, a reason field and a submit button. The
 * host activity's intent supplies the order and an edit flag, and pages load from getMyOrderDetail
 * by the order's summary number. Submitting sends the checked sub-order ids and the reason to
 * applyRefund, and doCanelOrderReund cancels a request by refund id. Both results go through
 * onRefundChanged.
 */
package com.telravo.joe.misshome.fragment.mine.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.eventbus.UpdateOrderApplyForChargeDetail;
import com.telravo.joe.core.eventbus.UpdateOrderDetailEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialApplyForChargebackAct;
import com.telravo.joe.misshome.adapter.mine.BMApplyForChargeBackAdapter;

import rx.Observable;
import rx.Subscriber;

/***
 * 申请退单
 */
public class BMApplyForChargeBackFagment extends BaseListViewFragmentForAct<OrderWrap> {

    /**
     * Created once in getListAdapter; applyRefund reads selections from it and loading refills it.
     */
    BMApplyForChargeBackAdapter mBMApplyForChargeBackAdapter;

    View mBottomView;
    TextView bm_apply_refund_price;
    EditText bm_apply_refund_reason;
    Button bm_apply_refund_submit;

    Order mSumOrder;
    boolean isEdit;
    /**
     * Set during loading from an order whose refund_status is "2" and whose shop_audit_status is
     * not "2"; the last such order wins, and it stays null until one loads.
     */
    String order_refund_id;

    public String getOrder_refund_id() {
        return order_refund_id;
    }

    /**
     * The price view is created in setupListFooterView, so this works only after the footer has
     * been built.
     */
    public void setSigleBackPrice(double price) {
        bm_apply_refund_price.setText("退款金额：" + HmUtil.getStr(price) + "元");
    }

    @Override
    public void initView() {
        super.initView();
        // The order and flag are read from the host activity's intent, not from fragment
        // arguments.
        mSumOrder = (Order) getActivity().getIntent().getSerializableExtra("sumorder");
        isEdit = getActivity().getIntent().getBooleanExtra("isEdit", false);
        // getLoadTask needs the summary number, so without it the host closes and setup stops
        // here.
        if (mSumOrder == null || mSumOrder.getOrder_summary_num() == null) {
            HmUtil.showTip(mContext, "服务器异常");
            getActivity().finish();
            return;
        }
        ((BuildingMaterialApplyForChargebackAct) mContext).setRightViewShow(isEdit);
        // The button is assigned in setupListFooterView, so that must already have run.
        bm_apply_refund_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRefund();
            }
        });
    }

    @Override
    protected void setupListFooterView() {
        super.setupListFooterView();
        // Inflated with a null parent and added as the list footer, so the price, reason and
        // submit views scroll below the rows.
        mBottomView = LayoutInflater.from(mContext).inflate(R.layout.bm_apply_for_charge_back_bottom, null);
        bm_apply_refund_price = (TextView) mBottomView.findViewById(R.id.bm_apply_refund_price);
        bm_apply_refund_reason = (EditText) mBottomView.findViewById(R.id.bm_apply_refund_reason);
        bm_apply_refund_submit = (Button) mBottomView.findViewById(R.id.bm_apply_refund_submit);
        mListView.addFooterView(mBottomView);
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    final void applyRefund() {
        // The reason is trimmed, so input made only of whitespace counts as empty.
        String reason = bm_apply_refund_reason.getText().toString().trim();
        String sub_order_ids = "";
        // Joins the ids of checked rows with commas, skipping rows whose selection entry is
        // missing or false; rows 0 and 2 checked, with ids 11 and 13, give "11,13".
        for (int i = 0; i < mBMApplyForChargeBackAdapter.getCount(); i++) {
            if (Boolean.TRUE.equals(mBMApplyForChargeBackAdapter.getSelectMaps().get(i))) {
                sub_order_ids += ("".equals(sub_order_ids) ? "" : ",") + mBMApplyForChargeBackAdapter.getItem(i).getId();
            }
        }
        // An empty selection is reported before the reason is checked.
        if ("".equals(sub_order_ids)) {
            HmUtil.showTip(mContext, "请选择要退单的商品");
        } else if (TextUtils.isEmpty(reason)) {
            HmUtil.showTip(mContext, "退单原因不能为空");
        } else {
            // The combined order's id is sent as a string along with the joined sub-order ids.
            FetchUtil.fetchWithLoading(mContext, ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                    .applyRefund(UserManager.getAppUserId(mContext), "" + mSumOrder.getId(), sub_order_ids, reason), "", new FetchListener<ModelWrap>() {
                @Override
                public void onComplete(ModelWrap modelWrap) {
                    onRefundChanged(modelWrap, "申请退单成功");
                }

                @Override
                public void onError(String msg) {
                    HmUtil.showTip(mContext, msg);
                }
            });
        }
    }

    /**
     * Cancels by the refund id the caller passes in, such as the one getOrder_refund_id returns.
     */
    public void doCanelOrderReund(String order_refund_id) {
        FetchUtil.fetchWithLoading(mContext, ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .cancelRefund(UserManager.getAppUserId(mContext), order_refund_id), "", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap modelWrap) {
                onRefundChanged(modelWrap, "取消退单申请成功");
            }

            @Override
            public void onError(String msg) {
                HmUtil.showTip(mContext, msg);
            }
        });
    }

    /**
     * Shared by apply and cancel. On success it shows the given tip, posts the three update events
     * and closes the host activity; otherwise it shows the server's reason and the screen stays
     * open.
     */
    final void onRefundChanged(ModelWrap modelWrap, String tip) {
        if (modelWrap.isRequestSuccess()) {
            HmUtil.showTip(mContext, tip);
            HmUtil.sendEvent(new UpdateOrderApplyForChargeDetail());
            HmUtil.sendEvent(new UpdateOrderDetailEvent());
            HmUtil.sendEvent(new UpdateMyOrderEvent());
            getActivity().finish();
        } else {
            HmUtil.showTip(mContext, modelWrap.infoMap.reason);
        }
    }

    ////////////////////////////////////  json接口 /////////////////////////////////////////

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    public Observable getLoadTask(boolean pullRefresh) {
        // Requests the current page of the order detail for the signed-in user and the located
        // city, keyed by the summary number that initView checked.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getMyOrderDetail(
                UserManager.getAppUserId(mContext),
                CityManager.getLocatedCityId(mContext),
                mSumOrder.getOrder_summary_num(),
                getCurrentToPage(), getCurrentPageSize());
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
                if (!response.isEmpty()) {
                    // A pull-to-refresh replaces the rows, so checkbox state and the sub-order
                    // list are reset from this page alone before onFetchSuccess.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        mBMApplyForChargeBackAdapter.initCheckBox(response.resultList);
                        mBMApplyForChargeBackAdapter.setSubOrderList(response.resultList);
                        onFetchSuccess(response);
                    } else {
                        // Loading more appends the page, then rebuilds checkbox state and the
                        // sub-order list from all rows so that selection positions cover the new
                        // rows.
                        mAdapter.addData(response.resultList);
                        mBMApplyForChargeBackAdapter.initCheckBox(mBMApplyForChargeBackAdapter.getAllData());
                        mBMApplyForChargeBackAdapter.setSubOrderList(mBMApplyForChargeBackAdapter.getAllData());
                    }
                    // Scans only this page for an open refund request whose shop audit is not "2".
                    for (Order order : response.resultList) {
                        if ("2".equals(order.getRefund_status()) && !"2".equals(order.getShop_audit_status())) {
                            order_refund_id = order.getRefund_id();
                            // Fills the reason field with the text of the existing request.
                            bm_apply_refund_reason.setText(HmUtil.getStr(order.getRefund_reason()));
                        }
                    }
                    handleComplete(response);
                    handlePageFlag(response);
                    // Hides the load-more control once the server reports that there is no next
                    // page.
                    if (!response.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                } else {
                    // An empty refresh clears the old rows while an empty load-more keeps them;
                    // the empty view appears only when no rows remain.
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
        // Created lazily, so every call returns the same adapter that the rest of the fragment
        // uses.
        if (mBMApplyForChargeBackAdapter == null) {
            mBMApplyForChargeBackAdapter = new BMApplyForChargeBackAdapter(
                    mContext, new int[]{R.layout.item_bm_apply_for_charge_back});
        }
        return mBMApplyForChargeBackAdapter;
    }

}
