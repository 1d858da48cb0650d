/*
 * Shows the sub-orders of one merged order for confirmation and starts online payment for all of
 * them. initView takes the Order passed as "sumorder" in the host intent, fills the address header
 * and wires the submit button. The list pages come from getMyOrderDetail, keyed by that order's
 * summary number. Each page handled in onNext stores the discount figures, rebuilds the payment
 * JSON and the total from every row the adapter holds, and refreshes the price labels. Submit
 * sends that JSON and total to getMultiOrderPayment and, when payment is needed, opens
 * PaymentOnlineActivity and closes this screen.
 */
package com.telravo.joe.misshome.fragment.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.NumCalcUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.pay.PaymentOnlineActivity;
import com.telravo.joe.misshome.adapter.mine.BMOrderConfirmAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/***
 *
 * 订单确认
 *
 */
public class BMOrderConfirmFragment extends BaseListViewFragmentForAct<OrderWrap> {


    @Bind(R.id.bm_order_confirm_submit)
    Button bm_order_confirm_submit; //确定按钮

    @Bind(R.id.bm_order_preferential_price)
    TextView bm_order_preferential_price; // 返现金额
    @Bind(R.id.bm_orderconfirm_pay_price)
    TextView bm_orderconfirm_pay_price;// 总支付金额

    BMOrderConfirmAdapter mBMOrderConfirmAdapter;

    View mTopView; // 地址
    private TextView bm_order_consignee_name_mobile;
    private TextView bm_orderconfirm_consignee_address;

    View mBottomView; // 商家优惠，现金补贴，返现计算
    TextView bm_order_discount_stores;
    TextView bm_order_xj_discount;
    TextView bm_order_discount_num;

    /**
     * Set from mOrder in initView and sent by getLoadTask, so a load issued before initView has
     * read the intent sends null.
     */
    private String order_summary_num = null;

    Order mOrder;

    /**
     * Stays null until the first non-empty page reaches onNext; the submit handler refuses to pay
     * while it is null.
     */
    String orderInfo = null;
    /**
     * Total sent to getMultiOrderPayment, recomputed by sumPrice after every non-empty page.
     */
    double ordertotalprice = 0;

    /**
     * Copied from infoMap on each non-empty page. sumPrice reads reduce and subsidy, so they must
     * be assigned before it runs.
     */
    double reduce;
    double discount_rate;
    double subsidy;


    @Override
    public void initView() {
        super.initView();

        mOrder = (Order) getActivity().getIntent().getSerializableExtra("sumorder");
        // Without an order or its summary number nothing can be loaded or paid, so the screen
        // closes. The return keeps the header and button code below from dereferencing mOrder.
        if (mOrder == null || mOrder.getOrder_summary_num() == null) {
            HmUtil.showTip(mContext, "服务器异常");
            getActivity().finish();
            return;
        }

        order_summary_num = mOrder.getOrder_summary_num();


        //地址显示
        bm_order_consignee_name_mobile.setText(HmUtil.getStr(mOrder.getUsername()) + " " + HmUtil.getStr(mOrder.getMobile()));
        // Both header text views are assigned in setupListHeaderView, so that method must have run
        // before these lines.
        bm_orderconfirm_consignee_address.setText("地址：" + HmUtil.getStr(mOrder.getAddress()));

        // 确定按钮事件
        bm_order_confirm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // orderInfo is only built in onNext, so pressing submit before any page has loaded
                // just shows the error tip.
                if (orderInfo == null) {
                    HmUtil.showTip(mContext, "服务器异常");
                } else {
                    //在线支付

                    getMultiOrderPayment();


                }

            }
        });


    }

    // 获取合并在线支付数据
    final void getMultiOrderPayment() {

        // Sends ordertotalprice and orderInfo as the latest onNext left them, so both cover every
        // row loaded so far, together with the user id and summary number.
        FetchUtil.fetchWithLoading(mContext, ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                        .getMultiOrderPayment(UserManager.getAppUserId(mContext), ordertotalprice, orderInfo, 4, "APP", mOrder.getOrder_summary_num()),
                "", new FetchListener<ModelWrap>() {
                    @Override
                    public void onComplete(final ModelWrap response) {


                        if (response.isRequestSuccess()) {


                            String serial_number;
                            String serial_id;
                            int pay_type;
                            double amount;
                            int is_need_pay;
                            String notify_url;

                            amount = response.infoMap.amount;
                            pay_type = response.infoMap.pay_type;
                            is_need_pay = response.infoMap.is_need_pay;
                            serial_number = response.infoMap.serial_number;
                            serial_id = response.infoMap.serial_id;
                            notify_url = response.infoMap.notify_url;


                            // An is_need_pay of 0 leaves the user on this screen with a tip; any
                            // other value continues to payment.
                            if (is_need_pay == 0) {
                                HmUtil.showTip(mContext, "当前订单不需要支付，请联系商家。");
                            } else {

                                // Numbers are passed as strings, e.g. an amount of 12.5 is stored
                                // as "12.5" and a pay_type of 1 as "1".
                                Bundle bundle = new Bundle();
                                bundle.putString("amount", amount + "");
                                bundle.putString("pay_type", pay_type + "");
                                bundle.putString("serial_number", serial_number);
                                bundle.putString("serial_id", serial_id);
                                bundle.putString("notify_url", notify_url);
                                bundle.putSerializable("sumorder", mOrder);
                                bundle.putSerializable("orderInfo", orderInfo);
                                Navigator.navigate(mContext, bundle, PaymentOnlineActivity.class);

                                // Closing the confirm screen after the hand-off means going back
                                // from payment does not return to it.
                                getActivity().finish();

                            }


                        } else {
                            // A failed request shows the server's reason and keeps the screen
                            // open, so submit can be pressed again.
                            HmUtil.showTip(mContext, response.infoMap.reason);
                        }


                    }

                    @Override
                    public void onError(final String description) {

                        HmUtil.showTip(mContext, description);

                    }
                });


    }

    ////////////////////////////////////////// 合并在线支付数据的格式定义////////////////////////////////////////

    // [{"order_num":"...","pay_type":1},...]
    final String payOrderInfo(ArrayList<Order> data) {
        // Builds a JSON array by string concatenation, one object per order, with a comma after
        // every object except the last. For example, orders A1 (pay_type 1) and B2 (pay_type 2)
        // give [{"order_num":"A1","pay_type":1},{"order_num":"B2","pay_type":2}], and an empty
        // list gives [].
        String orderInfo = "[";


        for (int i = 0; i < data.size(); i++) {
            if (i < data.size() - 1) {
                orderInfo = orderInfo + "{" + "\"order_num\":\"" + data.get(i).getOrder_num() + "\",\"pay_type\":" + data.get(i).getPay_type() + "},";
            } else {
                orderInfo = orderInfo + "{" + "\"order_num\":\"" + data.get(i).getOrder_num() + "\",\"pay_type\":" + data.get(i).getPay_type() + "}";
            }
        }

        orderInfo = orderInfo + "]";

        return orderInfo;
    }

    // 总价
    final double sumPrice(ArrayList<Order> data) {

        // Folds every row's agreement price into the total through NumCalcUtil.calc with mode 1
        // and combines reduce and subsidy the same way. It then applies mode 2 between the total
        // and that combined figure, so reduce and subsidy must already hold the latest page's
        // values.
        double ordertotalprice = 0.0;

        for (int i = 0; i < data.size(); i++) {
            ordertotalprice = NumCalcUtil.calc(ordertotalprice, data.get(i).getAgreement_price(), 1); // 总订单金额
        }

        double stcalc = NumCalcUtil.calc(reduce, subsidy, 1);
        ordertotalprice = NumCalcUtil.calc(ordertotalprice, stcalc, 2);

        return ordertotalprice;
    }


    @Override
    protected void setupListFooterView() {

        super.setupListFooterView();

        // The footer holds the discount labels that onNext fills, so it must be inflated before
        // the first page arrives.
        mBottomView = LayoutInflater.from(mContext).inflate(R.layout.bm_orderconfirm_list_bottom, null);

        bm_order_discount_stores = (TextView) mBottomView.findViewById(R.id.bm_order_discount_stores);

        bm_order_xj_discount = (TextView) mBottomView.findViewById(R.id.bm_order_xj_discount);

        bm_order_discount_num = (TextView) mBottomView.findViewById(R.id.bm_order_discount_num);

        mListView.addFooterView(mBottomView);

    }

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();

        // Assigns the two header text views that initView writes the consignee and address into.
        mTopView = LayoutInflater.from(mContext).inflate(R.layout.bm_order_confirm_top_item, null);

        bm_order_consignee_name_mobile = (TextView) mTopView.findViewById(R.id.bm_order_consignee_name_mobile);
        bm_orderconfirm_consignee_address = (TextView) mTopView.findViewById(R.id.bm_orderconfirm_consignee_address);

        mListView.addHeaderView(mTopView);

    }


    @Override
    protected boolean showTitleView() {
        return false;
    }


    ////////////////////////////////////  json接口 /////////////////////////////////////////

    @Override
    public int getInflateLayout() {
        return R.layout.activity_bm_orderconfirm;
    }


    @Override
    protected String getFetchUrl() {
        // No URL is given here; the request itself is built in getLoadTask.
        return null;
    }

    @Override
    public Observable getLoadTask(boolean pullRefresh) {
        // Uses the selected city, while the refund detail screen uses the located city.
        int cityID = CityManager.getSelectedCityId(mContext);
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getMyOrderDetail(UserManager.getAppUserId(mContext), cityID,
                        order_summary_num, getCurrentToPage(), getCurrentPageSize());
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
                // On pull-to-refresh a non-empty page goes through onFetchSuccess; on load-more it
                // is appended to the adapter.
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


                    //根据返回的数据进行计算
                    reduce = response.infoMap.reduce;
                    discount_rate = response.infoMap.discount_rate;
                    subsidy = response.infoMap.subsidy;

                    // Both are rebuilt from getAllData rather than from this page alone, so after
                    // page two the JSON and total cover both pages.
                    orderInfo = payOrderInfo(mAdapter.getAllData());
                    ordertotalprice = sumPrice(mAdapter.getAllData());


                    
                    bm_order_discount_stores.setText("-￥" + reduce); // 商家优惠
                    bm_order_xj_discount.setText("-￥" + subsidy); // 现金补贴
                    // Concatenating a double prints Java's default form, e.g. 12.5 shows as ￥12.5.
                    bm_orderconfirm_pay_price.setText("￥" + ordertotalprice); // 总支付额
                    bm_order_preferential_price.setText("优惠：￥" + NumCalcUtil.calc(Double.valueOf(reduce), Double.valueOf(subsidy), 1)); // 优惠与返现显示
                    // The rate is shown as a percentage by multiplying it by 100, so 0.1 shows as
                    // 10.0%.
                    bm_order_discount_num.setText("示例网平台现金补贴" + discount_rate * 100 + "%：");

                    handleComplete(response);
                    handlePageFlag(response);
                    // Once the server reports no next page, the load-more footer is hidden.
                    if (!response.infoMap.hasNextPage) {
                        hideLoadMore();
                    }


                } else {

                    // An empty refresh clears the old rows, while an empty load-more keeps them.
                    // The empty state appears only when the adapter holds no rows at all.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        mAdapter.clearAllData();
                    }
                    endPullRefreshAnimation();
                    if (mAdapter.getCount() <= 0) {
                        loadEmpty();
                    }
                    HmUtil.showTip(mContext, response.infoMap.reason);
                }
            }

        };
    }

    @Override
    protected AdapterBase getListAdapter() {
        // Created on the first call and reused, so every call returns the same adapter.
        if (mBMOrderConfirmAdapter == null) {
            mBMOrderConfirmAdapter = new BMOrderConfirmAdapter(
                    mContext, new int[]{R.layout.item_bm_orderconfirm});
        }

        return mBMOrderConfirmAdapter;
    }


}
