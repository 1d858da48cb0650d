/*
 * Shows one building-material summary order and its sub-orders. The summary Order comes from the
 * host activity's intent under "sumorder" and fills a list header. Sub-orders are then loaded page
 * by page with getMyOrderDetail, keyed on the summary number. Each non-empty page refreshes the
 * discount figures from infoMap and copies every loaded sub-order back into mSumOrder. It then
 * recomputes the header totals and the refund button's label and visibility from that whole list.
 * The header buttons open the complaint and refund screens with mSumOrder, an
 * UpdateOrderDetailEvent triggers a pull reload, and payBalancePayment hands a sub-order's balance
 * payment to the online payment screen.
 */
package com.telravo.joe.misshome.fragment.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.eventbus.UpdateOrderDetailEvent;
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
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialApplyForChargebackAct;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderComplaintsAct;
import com.telravo.joe.misshome.activity.mine.pay.PaymentOnlineActivity;
import com.telravo.joe.misshome.adapter.mine.BMOrderDetailAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * 类说明： 建材订单详情
 */
public class BuildingMaterialOrderDetailFragment extends BaseListViewFragmentForAct<OrderWrap> {

    /**
     * Created once in getListAdapter; onNext pushes the reduce, discount rate and summary order
     * into this same instance on each non-empty page.
     */
    BMOrderDetailAdapter mBMOrderDetailAdapter;

    /**
     * 头部
     */
    View                 mTopView;
    private TextView     bm_order_consignee_address;
    private TextView     bm_order_consignee_name;
    Button       bm_order_apply_canel_btn;
    private TextView     bm_order_num;
    TextView     bm_order_price;
    TextView     bm_order_pay_price;
    private TextView     bm_detail_order_time;
    private TextView     bm_order_detail_shopname;
    TextView     bm_order_xj_preferential_info;
    TextView     bm_order_merchants_preferential_info;
    private Button       bm_order_complaints_btn;
    private TextView     bm_order_pay_type;
    /**
     * Stays 1 until the first non-empty page is loaded, then is recomputed from all loaded
     * sub-orders; it is sent to the refund screen as a string.
     */
    int singleBackStatus=1;   //2：存在待处理的退单申请，1：没有
    /**
     * Set true exactly when singleBackStatus is 2, and forwarded to the refund screen.
     */
    boolean isEdit;           //是否可编辑
    /**
     * Built in payBalancePayment as a one-entry JSON array and forwarded unchanged to the payment
     * screen.
     */
    String orderInfo=null;    //订单合集
    /**
     * Derived from the sub-order's final pay amount and its discount through NumCalcUtil, then
     * sent as the payment amount.
     */
    private double       ordertotalprice=0;   //订单的总价钱（尾款-尾款优惠）

    /**
     * Taken from infoMap of the latest non-empty page, so later pages overwrite earlier values;
     * reduce and subsidy also feed the header texts.
     */
    double reduce;
    double discount_rate;
    double subsidy;
    /**
     * Read from the intent in initView; after each load its sub-order list is replaced with the
     * loaded rows.
     */
    public Order mSumOrder;

    public Order getmSumOrder() {
        return mSumOrder;
    }

    public void setmSumOrder(Order mSumOrder) {
        this.mSumOrder = mSumOrder;
    }

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();
        mTopView = LayoutInflater.from(mContext).inflate(R.layout.bm_order_detail_topview, null);
        bm_order_consignee_address = (TextView) mTopView.findViewById(R.id.bm_order_consignee_address);
        bm_order_consignee_name = (TextView) mTopView.findViewById(R.id.bm_order_consignee_name);
        bm_order_pay_price = (TextView) mTopView.findViewById(R.id.bm_order_pay_price);
        bm_order_num = (TextView) mTopView.findViewById(R.id.bm_order_num);
        bm_order_price = (TextView) mTopView.findViewById(R.id.bm_order_price);
        bm_detail_order_time = (TextView) mTopView.findViewById(R.id.bm_detail_order_time);
        bm_order_complaints_btn = (Button) mTopView.findViewById(R.id.bm_order_complaints_btn);
        bm_order_apply_canel_btn = (Button) mTopView.findViewById(R.id.bm_order_apply_canel_btn);
        bm_order_detail_shopname = (TextView) mTopView.findViewById(R.id.bm_order_detail_shopname);
        bm_order_xj_preferential_info = (TextView) mTopView.findViewById(R.id.bm_order_xj_preferential_info);
        bm_order_merchants_preferential_info = (TextView) mTopView.findViewById(R.id.bm_order_merchants_preferential_info);
        // Added as a list header so it scrolls with the sub-order rows; its views are filled in
        // initView and onNext.
        mListView.addHeaderView(mTopView);
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        mListView.setDividerHeight(0);
        // The key must match what the opening screen put in the intent; without an order or a
        // summary number the activity finishes and no header text or click listeners are set.
        mSumOrder = (Order) getActivity().getIntent().getSerializableExtra("sumorder");
        if (mSumOrder == null || mSumOrder.getOrder_summary_num() == null) {
            HmUtil.showTip(mContext, "服务器异常");
            getActivity().finish();
            return;
        }
        bm_order_consignee_address.setText(HmUtil.getStr(HmUtil.getStr(mSumOrder.getAddress())));
        bm_order_consignee_name.setText(HmUtil.getStr(mSumOrder.getUsername()) + " " + HmUtil.getStr(mSumOrder.getMobile()));
        bm_order_num.setText(HmUtil.getStr(mSumOrder.getOrder_summary_num()));
        bm_detail_order_time.setText(HmUtil.getDetailsTime(mSumOrder.getCreate_time()));
        bm_order_detail_shopname.setText(HmUtil.getStr(mSumOrder.getShop_name()));
        bm_order_complaints_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the same mSumOrder object, which after a load carries the loaded
                // sub-order list.
                bundle.putSerializable("sumorder", mSumOrder);
                Navigator.navigate(getContext(), bundle, BuildingMaterialOrderComplaintsAct.class);
            }
        });
        bm_order_apply_canel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sent as text, for example "2" when a pending refund request exists.
                bundle.putString("singleBackStatus",singleBackStatus+"");
                bundle.putSerializable("sumorder", mSumOrder);
                if(isEdit){       //填写过
                    bundle.putBoolean("isEdit", true);
                }else{
                    bundle.putBoolean("isEdit", false);   //没填写过，或者填写被拒绝了
                }
                Navigator.navigate(getContext(), bundle, BuildingMaterialApplyForChargebackAct.class);
            }
        });
    }


    @Override
    protected AdapterBase getListAdapter() {
        // Lazy creation keeps a single adapter for the fragment's life, so the setters called in
        // onNext reach the list that is shown.
        if (mBMOrderDetailAdapter == null) {
            mBMOrderDetailAdapter = new BMOrderDetailAdapter(mContext, new int[]{R.layout.bm_order_detail_item});
        }
        return mBMOrderDetailAdapter;
    }

    @Override
    protected String getFetchUrl() {
        // Returns null; the request itself is built in getLoadTask, and this value is also the
        // cache key onNext passes to rxSaveCache.
        return null;
    }

    @Override
    public Observable getLoadTask(boolean b) {
        // Uses the located city, not the selected one, together with the summary number and the
        // paging values from the base class.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getMyOrderDetail(
                UserManager.getAppUserId(mContext),
                CityManager.getLocatedCityId(mContext),
                mSumOrder.getOrder_summary_num(),
                getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    public Subscriber<OrderWrap> getLoadTaskListener(boolean isLoadMore) {
        return new Subscriber<OrderWrap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only a tip is shown; the list and header keep their previous content.
                HmUtil.showTip(mContext,e.getMessage());
            }

            @Override
            public void onNext(OrderWrap orderWrap) {
                endPullRefreshAnimation();
                if(!orderWrap.isEmpty()) {
                    // On a pull refresh the page replaces the list; otherwise its rows are
                    // appended to what is already loaded.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        onFetchSuccess(orderWrap);
                        if (enableCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), orderWrap);
                        }
                        endPullRefreshAnimation();
                    } else {
                        mAdapter.addData(orderWrap.resultList);
                    }
                    reduce=orderWrap.infoMap.paid_reduce;
                    discount_rate=orderWrap.infoMap.paid_discount_rate;
                    subsidy=orderWrap.infoMap.paid_subsidy;
                    mBMOrderDetailAdapter.setReduce(reduce);
                    mBMOrderDetailAdapter.setDiscount_rate(discount_rate);
                    mBMOrderDetailAdapter.setSumOrder(mSumOrder);
                    // Includes rows from earlier pages, so totals and button states cover every
                    // loaded sub-order, not just this page.
                    ArrayList<Order> subOrders = mAdapter.getAllData();   //已加载的全部子订单
                    // A new list with the same Order objects, so later adapter changes do not
                    // change the list held by mSumOrder.
                    mSumOrder.setSubOrderList(new ArrayList<Order>(subOrders));
                    singleBackStatus=geteSingleBackStatus(subOrders);
                    if(singleBackStatus==2){
                        isEdit=true;
                        bm_order_apply_canel_btn.setText("编辑退单申请");
                    }else{
                        isEdit=false;
                        bm_order_apply_canel_btn.setText("申请退单");
                    }
                    // Hidden only when every loaded sub-order has shop audit status "2"; statuses
                    // "2","2" hide it, while "2","1" show it.
                    if(whetherAllOrders(subOrders)){
                        bm_order_apply_canel_btn.setVisibility(View.GONE);
                    }else{
                        bm_order_apply_canel_btn.setVisibility(View.VISIBLE);
                    }
                    bm_order_pay_price.setText(actualPayment(subOrders) + "元");//总计实付
                    // totalPrice returns a boxed double, which HmUtil.getStr turns into text.
                    bm_order_price.setText(HmUtil.getStr(totalPrice(subOrders)) + "元");//总计价格
                    bm_order_xj_preferential_info.setText("想家网现金补贴" + subsidy + "元");
                    bm_order_merchants_preferential_info.setText("商家优惠" + reduce + "元");
                    handleComplete(orderWrap);
                    handlePageFlag(orderWrap);
                    // When the server reports no next page, the load-more footer is hidden.
                    if (!orderWrap.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                }else{
                    // An empty page on refresh clears the old rows, and the empty view appears
                    // only if nothing remains.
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
     * Folds each order's agreement price into a running value through NumCalcUtil, starting at 0,
     * so an empty list yields 0.0.
     */
    final Object  totalPrice(ArrayList<Order> orders){//计算出订单的总价格
        double   calc=0;
        for (int i = 0; i < orders.size(); i++) {
            final Order order = orders.get(i);
            calc = NumCalcUtil.calc(calc, order.getAgreement_price(), 1);
        }
        return calc;
    }

    /**
     * 计算订单的实际付款
     */
    final double actualPayment(ArrayList<Order> orders){
        double   calc=0;
        for(int i=0;i<orders.size();i++){
            final Order order = orders.get(i);
            // The pay type picks the field: "1" uses the paid earnest, "2" uses the paid amount,
            // and any other value adds nothing.
            if("1".equals(order.getPay_type())) {
                calc = NumCalcUtil.calc(calc,order.getPaid_earnest() , 1);
            }else if("2".equals(order.getPay_type())) {
                calc = NumCalcUtil.calc(calc,order.getPaid_amount() , 1);
            }
        }
        return calc;
    }

    /**
     * Checks all orders without stopping early; an empty list returns true.
     */
    final boolean  whetherAllOrders(final ArrayList<Order> orders){
        boolean isall=true;
        for (final Order o : orders) {
            if (!"2".equals(o.getShop_audit_status())) {
                isall=false;
            }
        }
       return isall;
    }

    /**
     * 获取订单中的退单状态：存在商家未审核通过的退单申请时返回 2，否则返回 1
     */
    final int geteSingleBackStatus(ArrayList<Order> orders){
        int status=1;
        for (final Order o : orders) {
            // The first order whose refund status is "2" and whose shop audit status is not "2"
            // sets 2 and stops the loop. For example, refund "2" with audit "1" gives 2, while
            // refund "2" with audit "2" leaves 1.
            if ("2".equals(o.getRefund_status())&&!"2".equals(o.getShop_audit_status())) {
                status=2;
                break;
            }
        }
         return status;
    }



    @Override
    public void onEvent(Object obj) {
        // The instanceof test alone already rejects null.
        if (obj != null && obj instanceof UpdateOrderDetailEvent) {
            pullStartLoad();
        }
    }

    public void payBalancePayment(final Order order, final Order sumOrder) {
        // Pay type "3" is written into the single entry that carries this sub-order's number.
        orderInfo = "[{\"order_num\":\"" + order.getOrder_num() + "\",\"pay_type\":\"3\"}]";
        double final_dicount=order.getFinal_pay_amount_discount();
        ordertotalprice=NumCalcUtil.calc(order.getFinal_pay_amount(),final_dicount,2);
        // fetchWithLoading wraps the request with the user id, computed amount, orderInfo and
        // summary number, and reports back through the listener below.
        FetchUtil.fetchWithLoading(mContext, ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getMultiOrderPayment(UserManager.getAppUserId(mContext), ordertotalprice, orderInfo, 4, "APP", order.getOrder_summary_num()), "", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap modelWrap) {
                if (modelWrap.isRequestSuccess()) {
                    double amount = modelWrap.infoMap.amount;
                    int pay_type = modelWrap.infoMap.pay_type;
                    int is_need_pay = modelWrap.infoMap.is_need_pay;//是否需要支付 0：不需要 1：需要
                    String serial_number = modelWrap.infoMap.serial_number;
                    String serial_id = modelWrap.infoMap.serial_id;
                    String notify_url = modelWrap.infoMap.notify_url;
                    // When the server says no payment is needed, only a tip is shown and no
                    // payment screen opens.
                    if (is_need_pay == 0) {
                        HmUtil.showTip(mContext, "当前订单不需要支付，请联系商家。");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Numbers are turned into strings by concatenation, so an amount of 12.5
                    // becomes "12.5".
                    bundle.putString("amount", amount+"");
                    bundle.putString("pay_type", pay_type+"");
                    bundle.putString("serial_number", serial_number);
                    bundle.putString("serial_id", serial_id);
                    bundle.putString("notify_url", notify_url);
                    bundle.putSerializable("sumorder", sumOrder);
                    bundle.putBoolean("isPayFinal", true);
                    bundle.putString("orderInfo",orderInfo);
                    bundle.putDouble("final_dicount",order.getFinal_pay_amount_discount());
                    com.telravo.joe.core.navigator.Navigator.navigate(mContext, bundle, PaymentOnlineActivity.class);
                    // Finishing here means leaving the payment screen does not return to this
                    // detail screen.
                    getActivity().finish();
                } else {
                    // On failure the server's reason is shown as a tip.
                    HmUtil.showTip(mContext, modelWrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String errorMsg) {
                HmUtil.showTip(mContext, errorMsg);
            }
        });
    }
}
