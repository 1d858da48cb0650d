/*
 * A list adapter for the sub-orders of a chargeback request, with one selectable row per order.
 * convert fills each row with the order's amounts, ticks its checkbox from selectMaps by row
 * position, and greys out or hides that checkbox by refund and shop audit status. Tapping a
 * checkbox flips its map entry, redraws the list, and recomputes the refund total through
 * alculatePrice, which passes the total to the hosting activity. initCheckBox must run first so
 * that every position has a map entry, and subOrderList must be set, through the three-argument
 * constructor or setSubOrderList, before any click.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.NumCalcUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialApplyForChargebackAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BMApplyForChargeBackAdapter extends AdapterEnhancedBase<Order> {
    /**
     * Keys are row positions 0 to n-1 and values say whether that sub-order is selected; convert
     * and alculatePrice unbox these entries, so each position needs one.
     */
    public Map<Integer,Boolean> selectMaps = new HashMap<>();
    public boolean isEdit=false;
    private double subsidy;
    private double reduce;
    /**
     * With the three-argument constructor this is the same list the adapter displays, so price
     * indexes line up with row positions.
     */
    private List<Order> subOrderList;
    public BMApplyForChargeBackAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds);
    }

    public BMApplyForChargeBackAdapter(Context context, int[] layoutIds, List<Order> items) {
        super(context, layoutIds, items);
        this.subOrderList = items;
    }

    @Override
    protected void convert(final ViewHolderHelper helper, Order order) {
        super.convert(helper, order);

        // A zero earnest, final or full-pay discount is shown as an empty string, or the bracketed
        // discount note is left out. agreement_price_reduce stays blank when HmUtil.getStr gives
        // an empty agreement price.
        helper.setImageFromUrl(R.id.goods_image,order.getBig_image_url())
                .setText(R.id.goods_title,HmUtil.getStr(order.getGoods_name()))
                .setText(R.id.goods_num,HmUtil.getStr(order.getGoods_quantity()))
                .setText(R.id.earnest_reduce, order.getEarnest_discount() == 0.0 ? "" : order.getEarnest_discount() + "元")
                .setText(R.id.paid_earnest, HmUtil.getStr(order.getPaid_earnest()) + "元")
                .setText(R.id.final_payment_should, HmUtil.getStr(order.getFinal_pay_amount()) + "元")
                .setText(R.id.final_payment,HmUtil.getStr(order.getPaid_final_pay_amount()) + "元"
                        + (order.getFinal_pay_amount_discount() == 0.0 ? "" : "(享优惠" + order.getFinal_pay_amount_discount() + "元）"))
                .setText(R.id.paid_money, HmUtil.getStr(order.getPaid_amount()) + "元")
                .setText(R.id.reduce_money,(order.getFull_pay_amount_discount() == 0.0 ? "" : order.getFull_pay_amount_discount() + "元"))
                .setText(R.id.agreement_price, HmUtil.getStr(order.getAgreement_price()) + "元"
                        + (order.getFull_pay_amount_discount() == 0.0 ? "" : "(享优惠" + order.getFull_pay_amount_discount() + "元）"))
                .setText(R.id.agreement_price_reduce, "".equals(HmUtil.getStr(order.getAgreement_price())) ? ""
                        : HmUtil.getStr(order.getAgreement_price()) + "元"
                        + (order.getEarnest_discount() == 0.0 ? "" : "(享优惠" + order.getEarnest_discount() + "元）"));

        // Both branches set the checkbox because row views are reused, and a recycled row would
        // otherwise keep its previous tick.
        if (selectMaps.get(helper.getPosition())){
            helper.setCheckBoxCheck(R.id.sub_order_selet,true);
        }else{
            helper.setCheckBoxCheck(R.id.sub_order_selet,false);
        }

        helper.setClickListener(R.id.sub_order_selet, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the helper when the click happens, not when the row is
                // bound.
                if (selectMaps.get(helper.getPosition())){
                    helper.setCheckBoxCheck(R.id.sub_order_selet,false);
                    selectMaps.put(helper.getPosition(), false);
                    // Redrawing rebinds every row from selectMaps so the checkboxes match the map
                    // before the total is recomputed.
                    notifyDataSetChanged();
                    //界面刷新取消选择后，计算剩余的钱,传递到Activity
                    alculatePrice();
                }else {
                    helper.setCheckBoxCheck(R.id.sub_order_selet,true);
                    selectMaps.put(helper.getPosition(), true);
                    notifyDataSetChanged();
                    //界面刷新选择后，计算剩余的钱,传递到Activity
                    alculatePrice();
                }
            }
        });
        // Rows whose refund status is "3", or "2" with shop audit status "2", get a grey
        // background and an invisible checkbox. All other rows are set white and visible, because
        // recycled views must be reset.
        if ("2".equals(order.getRefund_status())){
            if ("2".equals(order.getShop_audit_status())){
                helper.setBackgroundColor(R.id.root_item, Color.rgb(244,244,244))
                        .setVisiable(R.id.sub_order_selet, View.INVISIBLE);
            }else {
                helper.setVisiable(R.id.sub_order_selet, View.VISIBLE)
                        .setBackgroundColor(R.id.root_item, Color.rgb(255,255,255));
            }
        } else if ("3".equals(order.getRefund_status())) {
            helper.setBackgroundColor(R.id.root_item, Color.rgb(244,244,244))
                    .setVisiable(R.id.sub_order_selet, View.INVISIBLE);
        } else {
            helper.setVisiable(R.id.sub_order_selet, View.VISIBLE)
                    .setBackgroundColor(R.id.root_item, Color.rgb(255,255,255));
        }
        // Pay type "1" shows the paid-earnest section and shows the final-payment section only
        // when the final amount is non-zero and a final pay time is present. Every other pay type
        // shows just the agreement-price section.
        if ("1".equals(order.getPay_type())){
            helper.setVisiable(R.id.paid_earnest_ll,View.VISIBLE)
                    .setVisiable(R.id.agreement_price_reduce_ll, View.GONE);
            if (order.getFinal_pay_amount() != 0.0 && order.getFinal_pay_time() != null && !"".equals(order.getFinal_pay_time())) {
                helper.setVisiable(R.id.final_payment_ll, View.VISIBLE);
            }else {
                helper.setVisiable(R.id.final_payment_ll, View.GONE);
            }

        }else {
            helper.setVisiable(R.id.paid_earnest_ll,View.GONE)
                    .setVisiable(R.id.final_payment_ll,View.GONE)
                    .setVisiable(R.id.agreement_price_reduce_ll, View.VISIBLE);
        }
    }

    /**
     * 计算已选子订单的退款金额并传递到Activity
     */
    final void alculatePrice() {
        // Only selected rows count. A pay type "1" order adds its paid earnest, plus its paid
        // final amount when that is non-zero and a final pay time is set; a pay type "2" order
        // adds its paid amount; any other pay type adds nothing. For example, a selected type "1"
        // order with earnest 100, paid final 400 and a final pay time adds both 100 and 400
        // through NumCalcUtil.calc.
        double price = 0.0;
        for (int i = 0; i < subOrderList.size(); i++) {
            if (selectMaps.get(i)) {
                if ("1".equals(subOrderList.get(i).getPay_type())) {
                    price = NumCalcUtil.calc(price, subOrderList.get(i).getPaid_earnest(), 1);
                    if (subOrderList.get(i).getPaid_final_pay_amount() != 0.0 && subOrderList.get(i).getFinal_pay_time() != null&& !"".equals(subOrderList.get(i).getFinal_pay_time())){
                        price = NumCalcUtil.calc(price, subOrderList.get(i).getPaid_final_pay_amount(), 1);
                    }
                }else if ("2".equals(subOrderList.get(i).getPay_type())){
                    price = NumCalcUtil.calc(price, subOrderList.get(i).getPaid_amount(), 1);
                }
            }
        }
        ((BuildingMaterialApplyForChargebackAct) mContext).setSigleBackPrice(price);
    }

    public Map<Integer,Boolean> getSelectMaps(){
        return selectMaps;
    }
    /**
     * 初始化选择框状态
     * @param orderList
     */
    public void initCheckBox(List<Order> orderList){
        // Rows with refund status "2" and a shop audit status other than "2" start selected; all
        // others start unselected. The list must be in the same order as the adapter's rows,
        // because map keys are its indexes.
        for (int i = 0;i<orderList.size();i++){
            if ("2".equals(orderList.get(i).getRefund_status()) && !"2".equals(orderList.get(i).getShop_audit_status())){
                selectMaps.put(i,true);
            }else{
                selectMaps.put(i,false);
            }

        }
    }

    /**
    * 设置界面是否可以编辑
    */
    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
    }

    public void setSubOrderList(List<Order> subOrderList) {
        this.subOrderList = subOrderList;
    }

    /**
     * 设置补贴的金额
     * @param subsidy
     */
    public void setSubsidy(double subsidy) {
        this.subsidy = subsidy;
    }

    public void setReduce(double reduce){
        this.reduce = reduce;
    }
}
