/*
 * Binds each Order in a list to one of two row layouts, chosen by getItemViewType for the row
 * position. Type 1 rows show a shop's goods order: one goods item or a horizontal strip for
 * several, totals computed from the OrderGoods list by the private summing helpers, paid or unpaid
 * controls, and a refund button. Other rows show a decoration order whose buttons are shown or
 * hidden according to order_status, audit status and comment ids. Each bind builds a fresh Bundle
 * holding the order id, and every click listener in that row captures and navigates with it.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderGoods;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.NumCalcUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.order.MyOrderComplaintsActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderContractEnSureActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderDecEvaluationActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderDetailActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderSubsidiesActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderVisitCommentsActivity;
import com.telravo.joe.misshome.navigator.GoodsNavigator;
import com.telravo.joe.misshome.widget.HorizontalScrollViewAdapter;
import com.telravo.joe.misshome.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are bound by convert, which the base adapter calls with a ViewHolderHelper and the Order at
 * that position after running its own binding via super.convert.
 */
public class MyOrderExAdapter extends AdapterEnhancedBase<Order> {

    /**
     * Adapter-wide rather than per-row: convert overwrites it on every paid type 1 row, so after
     * binding it holds the result for the last such row bound.
     */
    private boolean isSinglebackEditable = false;

    /**
     * Stays at 1 when the list-taking constructor is used; only the first constructor sets it.
     */
    int callSource = 1;
    /**
     * Starts the adapter without data; res is handed to the base class unchanged.
     */
    public MyOrderExAdapter(Context context, int[] res, int callSource) {
        super(context, res);
        this.callSource = callSource;
    }

    /**
     * Starts the adapter with an initial list of orders.
     */
    public MyOrderExAdapter(Context context, int[] res, List<Order> beans) {
        super(context, res, beans);
    }

    //已支付金额（全款付款计已付金额，定金付款计已付定金）
    private double HaveToPayPrice(List<OrderGoods> mJcOrderGoodsList) {
        // Starts at zero, so a null or empty list yields 0 and the row then shows "0.0元".
        double HaveToPayPrice = 0L;
        if (mJcOrderGoodsList != null) {
            for (int i = 0; i < mJcOrderGoodsList.size(); i++) {
                // pay_type 1 contributes paid_earnest and pay_type 2 contributes paid_amount; any
                // other pay_type is skipped. Example: goods (type 1, earnest 500) and (type 2,
                // amount 3000) feed calc(0, 500, 1) and then calc of that result with 3000, both
                // with third argument 1.
                if (1 == mJcOrderGoodsList.get(i).pay_type) {
                    HaveToPayPrice = NumCalcUtil.calc(HaveToPayPrice, mJcOrderGoodsList.get(i).paid_earnest, 1);
                } else if (2 == mJcOrderGoodsList.get(i).pay_type) {
                    HaveToPayPrice = NumCalcUtil.calc(HaveToPayPrice, mJcOrderGoodsList.get(i).paid_amount, 1);
                }
            }
        }
        return HaveToPayPrice;
    }

    // 根据商品的退款状态判断是否是编辑退款中的商品
    final boolean getisSinglebackEditable(List<OrderGoods> mJcOrderGoodsList) {
        // Null or empty lists fall through to false, so the button then reads as a new refund
        // request.
        if (mJcOrderGoodsList != null) {
            for (int i = 0; i < mJcOrderGoodsList.size(); i++) {
                // Stops at the first goods item with refund_status 2 whose shop_audit_status is
                // not "2". Example: (2, "1") returns true, while (2, "2") or (1, "1") do not
                // match.
                if (((mJcOrderGoodsList.get(i).refund_status == 2) && (!"2".equals(mJcOrderGoodsList.get(i).shop_audit_status)))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs each item's no_pay_amount through NumCalcUtil.calc with third argument 1, starting from
     * 0; shown in price_stay for unpaid type 1 rows.
     */
    private double stayPayPrice (List<OrderGoods> mJcOrderGoodsList){

        // A null list leaves this at 0.
        double stayPayPrice = 0;
        if (mJcOrderGoodsList != null){
            for (int i = 0 ; i < mJcOrderGoodsList.size() ; i++){
                stayPayPrice = NumCalcUtil.calc(stayPayPrice, mJcOrderGoodsList.get(i).no_pay_amount,1);
            }
        }
        return stayPayPrice;
    }

    /**
     * Same fold as stayPayPrice but over agreement_price; its result fills price1 in every type 1
     * row, paid or not.
     */
    private double totalPrice ( List<OrderGoods> mJcOrderGoodsList){
        double z = 0;
        if (mJcOrderGoodsList != null){
            for (int i = 0 ; i < mJcOrderGoodsList.size(); i++){
                z = NumCalcUtil.calc(z,mJcOrderGoodsList.get(i).agreement_price,1);
            }
        }
        return z;
    }

    //判断该条订单是否全部退款
    private boolean whetherAllOrders( List<OrderGoods> mJcOrderGoodsList){
        // True means every goods item has shop_audit_status "2"; convert then hides the refund
        // button.
        boolean result = true;
        // A null list counts as all refunded, as does an empty one because the loop never runs, so
        // in both cases the refund button is hidden.
        if (mJcOrderGoodsList == null) return result;
        // The loop does not stop early, but once any item fails the check the result stays false.
        // Example: statuses "2","1" give false; "2","2" give true.
        for (OrderGoods one : mJcOrderGoodsList){
            if ("2".equals(one.shop_audit_status)){
                continue;
            }else {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void convert(final ViewHolderHelper helper, final Order order) {
        // Only set in the order_status 4 branch, and its value at bind time is what Closure16
        // receives.
        boolean hasVisitComment = false;
        // Base binding runs first, so every setText and setVisiable below overrides whatever it
        // set.
        super.convert(helper, order);
        // Built fresh for each bind, so listeners in this row never see another row's order id.
        // Keys added later by listeners stay in it for further clicks on the same row.
        final Bundle bundle = new Bundle();
        bundle.putString("order_id", order.getOrder_id());

        int goodCount;

        //根据条目类型显示不同的内容
         if (getItemViewType(helper.getPosition()) == 1) {
             // A null goods list counts as 0 goods, which leads to the branch that hides both
             // goods views.
             goodCount = order.getJcOrderGoods() == null ? 0 : order.getJcOrderGoods().size();
             helper.setText(R.id.shop_name, HmUtil.getStr(order.getShop_name()))
                     .setText(R.id.time1, HmUtil.getTime(order.getCreate_time()))
                     .setText(R.id.price1,HmUtil.getStr(totalPrice(order.getJcOrderGoods()))+"元")
                     .setText(R.id.htbh,HmUtil.getStr(order.getOrder_summary_num()))
                     .setText(R.id.tv_one_mer_order, "共" + goodCount + "个商品");
             // Built empty on each bind; items are only added when there are two or more goods.
             final List<OrderGoods> mHListConect = new ArrayList<>();
             MyHorizontalScrollView scrollView = (MyHorizontalScrollView) helper.retrieveView(R.id.horizontal_scroll_view_order);
             // The list is filled after it is passed here and before initDatas is called.
             HorizontalScrollViewAdapter horizontalScrollViewAdapter = new HorizontalScrollViewAdapter(mContext, mHListConect);
             // Example: 3 goods hide the single-goods block and title, show the strip, and pass 3
             // to initDatas; 1 good shows its image and name from index 0.
             if (goodCount > 1){
                 helper.setVisiable(R.id.rl_one_goods_order,View.GONE)
                         .setVisiable(R.id.tv_one_title_order,View.GONE)
                         .setVisiable(R.id.horizontal_scroll_view_order,View.VISIBLE);
                 mHListConect.clear();
                 mHListConect.addAll(order.getJcOrderGoods());
                 // The goods count is passed alongside the adapter.
                 scrollView.initDatas(horizontalScrollViewAdapter,goodCount);
             }else {
                 //非多商品显示信息
                 if (order.getJcOrderGoods() != null && order.getJcOrderGoods().size() > 0){
                     // Guarded by the non-empty check above, so index 0 exists here.
                     OrderGoods orderGoods = order.getJcOrderGoods().get(0);
                     helper.setVisiable(R.id.rl_one_goods_order,View.VISIBLE)
                             .setVisiable(R.id.horizontal_scroll_view_order,View.GONE)
                             .setVisiable(R.id.tv_one_title_order,View.VISIBLE)
                             .setImageFromUrl(R.id.iv_one_goods_order,orderGoods.big_image_url)
                             .setText(R.id.tv_one_title_order,orderGoods.goods_name);
                 }else {
                     //商品数量为空
                     helper.setVisiable(R.id.rl_one_goods_order, View.GONE)
                             .setVisiable(R.id.horizontal_scroll_view_order, View.GONE);

                 }
             }
             //判断订单支付状态显示
             if (order.getIs_paid() == 1){
                // Paid rows show time_content and the refund button and hide complaints_icon and
                // stay_pay; the unpaid branch does the reverse.
                helper.setVisiable(R.id.complaints_icon,View.GONE)
                        .setVisiable(R.id.time_content,View.VISIBLE)
                        .setVisiable(R.id.stay_pay,View.GONE)
                        .setVisiable(R.id.singleback,View.VISIBLE);
                 helper.setText(R.id.tv_already_paid,"实际支付：");
                 // Appends the raw double, not HmUtil.getStr, so a value like 500 prints as
                 // "500.0元".
                 helper.setText(R.id.price_stay,HaveToPayPrice(order.getJcOrderGoods())+"元");
                 helper.setVisiable(R.id.iv_alert_rember,View.GONE);
                 //退款申请编辑逻辑(是否可以编辑)
                 isSinglebackEditable = getisSinglebackEditable(order.getJcOrderGoods());
                 if (isSinglebackEditable){
                     //编辑
                     helper.setText(R.id.singleback, "编辑退单申请");
                 }else {
                     //申请
                     helper.setText(R.id.singleback, "申请退单");
                 }
                 //当全部退单之后隐藏
                 if (whetherAllOrders(order.getJcOrderGoods())){
                     // Applied after the label, so when all goods are refunded the button stays
                     // hidden whatever text it holds.
                     helper.setVisiable(R.id.singleback,View.GONE);
                 }else {
                     helper.setVisiable(R.id.singleback,View.VISIBLE);
                 }
             }else {
                 // Unpaid rows offer complaints_icon and stay_pay and never show the refund
                 // button.
                 helper.setVisiable(R.id.complaints_icon,View.VISIBLE)
                         .setVisiable(R.id.time_content,View.GONE)
                         .setVisiable(R.id.stay_pay,View.VISIBLE)
                         .setVisiable(R.id.singleback,View.GONE);
                 helper.setText(R.id.tv_already_paid,"待支付：");
                 // Same raw double formatting as the paid branch, but from the unpaid amounts.
                 helper.setText(R.id.price_stay,stayPayPrice(order.getJcOrderGoods())+"元");
                 helper.setVisiable(R.id.iv_alert_rember,View.VISIBLE);
             }
             //投诉入口
             if (order.getOrder_status() == -1){
                 // Only order_status -1 hides the complaint area; every other status shows it,
                 // whether paid or not.
                 helper.setVisiable(R.id.complaints_btn_layout,View.GONE);
             }else{
                 helper.setVisiable(R.id.complaints_btn_layout,View.VISIBLE);
             }

             //商家详情
             helper.setClickListener(R.id.order_merchant_info, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                     // Reads the shop id at click time from the order captured for this row.
                     GoodsNavigator.navigatorToMerchantDetail(mContext,order.getShop_id());
                 }
             });

             // The closures from here on take this adapter, the row's bundle and, for most, the
             // order; their click behaviour lives in those classes.
             helper.setClickListener(R.id.rl_one_goods_order, new MyOrderExAdapterClosure2(this, bundle, order));

             helper.setClickListener(R.id.ll_bm_order_goods, new MyOrderExAdapterClosure3(this, bundle, order));

             helper.setClickListener(R.id.rl_bm_order_top, new MyOrderExAdapterClosure4(this, bundle, order));

             helper.setClickListener(R.id.complaints_icon, new MyOrderExAdapterClosure5(this, order));

             // Attached whether or not the refund button is visible or shows its edit label.
             helper.setClickListener(R.id.singleback, new MyOrderExAdapterClosure6(this, bundle, order));

             helper.setClickListener(R.id.time_content, new MyOrderExAdapterClosure7(this, bundle, order));

             helper.setClickListener(R.id.stay_pay, new MyOrderExAdapterClosure8(this, bundle, order));

         }else{
             // The total price line gets the 万 unit only when HmUtil.getStr gives a non-empty
             // string; otherwise it is left blank.
             helper.setImageFromUrl(R.id.shop_logo, order.getShop_logo())
                     .setText(R.id.tuijianyouhui, HmUtil.getStr(order.getOrder_stage_name()))
                     .setText(R.id.qvyu_sub_name, HmUtil.getStr(order.getSubdistrict_name()))
                     .setText(R.id.xuqiujine, "".equals(HmUtil.getStr(order.getTotal_price())) ? "" : HmUtil.getStr(order.getTotal_price()) + "万")    //金额单位：万
                     .setText(R.id.uesd_times, HmUtil.getStr(order.getDecoration_name()))
                     .setText(R.id.contract_price, HmUtil.getStr(order.getPacket_type_name()))
             ;
             // Set before the status branches so the status 4 branch can replace it for
             // recommended orders that have no shop name.
             helper.setText(R.id.merchat_name, HmUtil.getStr(order.getShop_name()));
             // Both containers are reset to visible on every bind because views are reused; the
             // status branches then hide what they do not need.
             helper.setVisiable(R.id.rl_confirm_new, View.VISIBLE);
             helper.setVisiable(R.id.rl_order_action_bar, View.VISIBLE);

             //根据不同的订单状态显示不同的订单内容
             if (order.getOrder_status() == 1) {
                 // Status 1: a cash-back flag of "1" shows look_onece (which opens the subsidy
                 // page), otherwise look_twice.
                 if ("1".equals(order.getIs_cash_back())) {
                     //有补贴显示补贴
                     helper.setVisiable(R.id.look_onece, View.VISIBLE);
                     helper.setVisiable(R.id.look_twice, View.GONE);
                 } else {
                     helper.setVisiable(R.id.look_onece, View.GONE);
                     helper.setVisiable(R.id.look_twice, View.VISIBLE);
                 }
                 helper.setVisiable(R.id.rl_confirm_all_sign, View.GONE);
                 helper.setVisiable(R.id.see_and_pay, View.GONE);
                 helper.setVisiable(R.id.order_action_contract_btn, View.GONE);
                 helper.setVisiable(R.id.order_action_decorator_btn_apply, View.GONE);
                 // An existing visit comment shows its button and hides the visit entry; without
                 // one the button becomes INVISIBLE and the visit entry depends on is_scene_visit.
                 if (order.getVisit_comment_id() != null) {
                     helper.setVisiable(R.id.order_action_visit_comment_btn, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_visit_merchant, View.GONE);
                 } else {
                     // INVISIBLE rather than GONE keeps the button's space in the layout.
                     helper.setVisiable(R.id.order_action_visit_comment_btn, View.INVISIBLE);
                     //是否支持现场勘察
                     if ("1".equals(order.getIs_scene_visit())) {
                         helper.setVisiable(R.id.rl_confirm_new, View.VISIBLE);
                         helper.setVisiable(R.id.order_action_visit_merchant, View.VISIBLE);
                     } else {
                         helper.setVisiable(R.id.order_action_visit_merchant, View.GONE);
                     }
                 }
                 //装修点评
                 if (order.getFit_comment_id() != null) {
                     helper.setText(R.id.order_action_decorator_btn, "我的装修点评");
                     helper.setVisiable(R.id.order_action_decorator_btn, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_decorator_btn_apply, View.GONE);
                 } else {
                     helper.setVisiable(R.id.order_action_decorator_btn, View.GONE);
                     helper.setVisiable(R.id.order_action_decorator_btn_apply, View.VISIBLE);
                 }

                 //投诉
                 if ("1".equals(order.getComplaint_status())) {
                     helper.setVisiable(R.id.order_action_complaint, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_complaint_apply, View.GONE);
                 } else {
                     helper.setVisiable(R.id.order_action_complaint, View.GONE);
                     helper.setVisiable(R.id.order_action_complaint_apply, View.VISIBLE);
                 }

                 helper.setVisiable(R.id.customer_service, View.GONE);

             } else if (order.getOrder_status() == 2) {
                 // Status 2 hides both action containers and shows only the customer service line
                 // with the service phone.
                 helper.setVisiable(R.id.rl_confirm_new, View.GONE);
                 helper.setVisiable(R.id.rl_order_action_bar, View.GONE);
                 helper.setVisiable(R.id.customer_service, View.VISIBLE);
                 helper.setText(R.id.customer_service, "示例平台客服将与您取得联系    客服电话:" + HmUtil.getStr(order.getService_phone()));
                 helper.setVisiable(R.id.rl_confirm_all_sign, View.GONE);
                 helper.setVisiable(R.id.see_and_pay, View.GONE);

             } else if (order.getOrder_status() == 4) {
                 // Status 4: audit "1" shows the contract and sign-all areas; "-1" hides them
                 // along with service text; any other value, null included, shows see_and_pay and
                 // the action bar.
                 if ("1".equals(order.getAudit_status())) {
                     helper.setVisiable(R.id.rl_confirm_new, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_contract_btn, View.VISIBLE);
                     helper.setVisiable(R.id.see_and_pay, View.GONE);
                     helper.setVisiable(R.id.rl_confirm_all_sign, View.VISIBLE);
                 } else if ("-1".equals(order.getAudit_status())) {
                     helper.setVisiable(R.id.see_and_pay, View.GONE);
                     helper.setVisiable(R.id.order_action_contract_btn, View.GONE);
                     helper.setVisiable(R.id.rl_confirm_new, View.GONE);
                     helper.setVisiable(R.id.customer_service, View.GONE);
                     helper.setVisiable(R.id.rl_confirm_all_sign, View.GONE);
                 } else {
                     helper.setVisiable(R.id.rl_order_action_bar, View.VISIBLE);
                     helper.setVisiable(R.id.see_and_pay, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_contract_btn, View.GONE);
                     helper.setVisiable(R.id.rl_confirm_new, View.GONE);
                     helper.setVisiable(R.id.customer_service, View.GONE);
                     helper.setVisiable(R.id.rl_confirm_all_sign, View.GONE);

                 }
                 if (order.getVisit_comment_id() != null) {
                     // Later captured by Closure16, so the decorator button's click can differ
                     // between visit-comment and decoration-comment rows.
                     hasVisitComment = true;
                     helper.setText(R.id.order_action_decorator_btn, "我的参观点评");
                     helper.setVisiable(R.id.order_action_decorator_btn, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_visit_merchant, View.GONE);
                     helper.setVisiable(R.id.order_action_visit_comment_btn, View.INVISIBLE);
                 } else {
                     helper.setText(R.id.order_action_decorator_btn, "我的装修点评");
                     helper.setVisiable(R.id.order_action_decorator_btn, View.GONE);
                     helper.setVisiable(R.id.order_action_visit_comment_btn, View.GONE);
                     // With no visit comment, only audit "2" keeps the action bar, overriding what
                     // the audit branch above set.
                     if ("2".equals(order.getAudit_status())) {
                         helper.setVisiable(R.id.rl_order_action_bar, View.VISIBLE);
                     } else {
                         helper.setVisiable(R.id.rl_order_action_bar, View.GONE);
                     }
                     if ("1".equals(order.getIs_scene_visit())) {
                         helper.setVisiable(R.id.rl_confirm_new, View.VISIBLE);
                         helper.setVisiable(R.id.order_action_visit_merchant, View.VISIBLE);
                     } else {
                         helper.setVisiable(R.id.order_action_visit_merchant, View.GONE);
                     }
                 }
                 // These are hidden after the audit and comment checks, so status 4 rows never
                 // show them.
                 helper.setVisiable(R.id.look_twice, View.GONE);
                 helper.setVisiable(R.id.look_onece, View.GONE);
                 helper.setVisiable(R.id.order_action_complaint_apply, View.GONE);
                 helper.setVisiable(R.id.order_action_decorator_btn_apply, View.GONE);
                 //无商家名称的推荐订单
                 if ("".equals(HmUtil.getStr(order.getShop_name())) && "-1".equals(order.getIs_recommend())) {
                     // Applies only when the shop name resolves to an empty string and
                     // is_recommend is "-1"; it replaces the shop name and the customer service
                     // text set earlier.
                     helper.setText(R.id.merchat_name, "示例平台");
                     helper.setVisiable(R.id.customer_service, View.VISIBLE);
                     helper.setText(R.id.customer_service, "示例平台装修顾问将为您推荐3家装修公司，请保持通讯畅通！");
                 }

             } else {
                 // Any status other than 1, 2 and 4 lands here; the action bar starts hidden and
                 // is shown again only if a visit or decoration comment exists.
                 helper.setVisiable(R.id.rl_confirm_new, View.VISIBLE);
                 helper.setVisiable(R.id.rl_confirm_all_sign, View.GONE);
                 helper.setVisiable(R.id.rl_order_action_bar, View.GONE);
                 helper.setVisiable(R.id.see_and_pay, View.GONE);
                 helper.setVisiable(R.id.order_action_contract_btn, View.GONE);
                 //参观点评
                 if (order.getVisit_comment_id() != null) {
                     // A visit comment wins over the scene-visit flag, so the visit entry stays
                     // hidden even when is_scene_visit is "1".
                     helper.setVisiable(R.id.rl_order_action_bar, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_visit_comment_btn, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_visit_merchant, View.GONE);
                 } else if ("1".equals(order.getIs_scene_visit())) {
                     //支持参观
                     helper.setVisiable(R.id.rl_confirm_new, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_visit_merchant, View.VISIBLE);
                 } else {
                     helper.setVisiable(R.id.order_action_visit_merchant, View.GONE);
                 }
                 //装修点评
                 if (order.getFit_comment_id() != null) {
                     // see_and_pay becomes INVISIBLE, keeping its space, once a decoration comment
                     // exists.
                     helper.setVisiable(R.id.rl_order_action_bar, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_decorator_btn, View.VISIBLE);
                     helper.setVisiable(R.id.see_and_pay, View.INVISIBLE);
                     helper.setVisiable(R.id.order_action_decorator_btn_apply, View.GONE);
                 } else {
                     helper.setVisiable(R.id.order_action_decorator_btn, View.GONE);
                     helper.setVisiable(R.id.order_action_decorator_btn_apply, View.VISIBLE);
                 }
                 //投诉
                 if ("1".equals(order.getComplaint_status())) {
                     helper.setVisiable(R.id.order_action_complaint, View.VISIBLE);
                     helper.setVisiable(R.id.order_action_complaint_apply, View.GONE);
                 } else {
                     helper.setVisiable(R.id.order_action_complaint, View.GONE);
                     helper.setVisiable(R.id.order_action_complaint_apply, View.VISIBLE);
                 }
                 helper.setVisiable(R.id.customer_service, View.GONE);
                 helper.setVisiable(R.id.look_twice, View.GONE);
                 helper.setVisiable(R.id.look_onece, View.GONE);
             }

             // Attached for every non-type-1 row whatever the status.
             helper.setClickListener(R.id.rl_order_head, new MyOrderExAdapterClosure9(this, bundle, order));

             //订单详情
             helper.setClickListener(R.id.order_detail_btn, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (HmUtil.checkNetworkState(mContext)) {
                         // Adds the whole order to the shared bundle before leaving; it stays
                         // there for later clicks on this row.
                         bundle.putSerializable("order", order);
                         Navigator.navigate(mContext, bundle, MyOrderDetailActivity.class);
                     } else {
                         HmUtil.showTip(mContext, "网络连接失败，请检查网络设置");
                     }
                 }
             });

             //查看合同
             helper.setClickListener(R.id.order_action_contract_btn, new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if (HmUtil.checkNetworkState(mContext)) {
                         // Every navigation below first checks the network and only shows a tip
                         // when there is no connection, without leaving the page.
                         Navigator.navigate(mContext, bundle, MyOrderContractEnSureActivity.class);
                     } else {
                         HmUtil.showTip(mContext, "网络连接失败，请检查网络设置");
                     }
                 }
             });

             //补贴
             helper.setClickListener(R.id.look_onece, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (HmUtil.checkNetworkState(mContext)) {
                         // The cash-back amount is read at click time and added to the row's
                         // bundle under its own key.
                         bundle.putString("cash_back_money", order.getCash_back_money());
                         Navigator.navigate(mContext, bundle, MyOrderSubsidiesActivity.class);
                     } else {
                         HmUtil.showTip(mContext, "网络连接失败，请检查网络设置");
                     }
                 }
             });

             //参观点评
             helper.setClickListener(R.id.order_action_visit_merchant, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (HmUtil.checkNetworkState(mContext)) {
                         Navigator.navigate(mContext, bundle, MyOrderVisitCommentsActivity.class);
                     } else {
                         HmUtil.showTip(mContext, "网络连接失败，请检查网络设置");
                     }
                 }
             });

             //申请装修点评
             helper.setClickListener(R.id.order_action_decorator_btn_apply, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (HmUtil.checkNetworkState(mContext)) {
                         Navigator.navigate(mContext, bundle, MyOrderDecEvaluationActivity.class);
                     } else {
                         HmUtil.showTip(mContext, "网络连接失败，请检查网络设置");
                     }
                 }
             });

             //申请投诉
             helper.setClickListener(R.id.order_action_complaint_apply, new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (HmUtil.checkNetworkState(mContext)) {
                         Navigator.navigate(mContext, bundle, MyOrderComplaintsActivity.class);
                     } else {
                         HmUtil.showTip(mContext, "网络连接失败，请检查网络设置");
                     }
                 }
             });

             // Receives the bind-time hasVisitComment value, which is true only for status 4
             // orders that have a visit comment.
             helper.setClickListener(R.id.order_action_decorator_btn, new MyOrderExAdapterClosure16(this, hasVisitComment, bundle));

             // Gets only the adapter and bundle, not the order.
             helper.setClickListener(R.id.order_action_visit_comment_btn, new MyOrderExAdapterClosure17(this, bundle));

             // Gets the order but not the bundle, unlike most other closures.
             helper.setClickListener(R.id.order_action_complaint, new MyOrderExAdapterClosure18(this, order));
         }
    }

}
