/*
 * Binds each Order to a row of the list shown by BMOrdersSinglebackDetailAdapter. It sets product
 * data and every payment amount, adding a 享优惠 note only where the matching discount field is
 * nonzero, then chooses the visibility of the payment detail views by pay_type.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

import java.util.List;

public class BMOrdersSinglebackDetailAdapter extends AdapterEnhancedBase<Order> {
    public BMOrdersSinglebackDetailAdapter(Context context, int[] layoutConfigs) {
        super(context, layoutConfigs);
    }

    public BMOrdersSinglebackDetailAdapter(Context context, int[] layoutConfigs, List<Order> datas) {
        super(context, layoutConfigs, datas);

    }

    @Override
    protected void convert(ViewHolderHelper viewHolderHelper, Order order) {
        super.convert(viewHolderHelper, order);
        viewHolderHelper
                .setImageFromUrl(R.id.goods_iv, order.getBig_image_url())
                .setText(R.id.goods_name, HmUtil.getStr(order.getGoods_name()))
                .setText(R.id.goods_count, HmUtil.getStr(order.getGoods_quantity()))
                .setText(R.id.good_price_tv, "".equals(HmUtil.getStr(Double.valueOf(order.getAgreement_price()))) ? "" :HmUtil.getStr(Double.valueOf(order.getAgreement_price())) + "元"+(order.getEarnest_discount()==0?"":"(享优惠"+order.getEarnest_discount()+"元)"))
                .setText(R.id.yingfu_deposit, HmUtil.getStr(order.getPaid_earnest())+"元")
                .setText(R.id.yingfu_final_payment, HmUtil.getStr(Double.valueOf(order.getFinal_pay_amount()))+"元"+(order.getFinal_pay_amount_discount()==0?"":"(享优惠"+order.getFinal_pay_amount_discount()+"元)"))
                .setText(R.id.yifu_final_payment_tv, HmUtil.getStr(Double.valueOf(order.getPaid_final_pay_amount()))+"元"+(order.getFinal_pay_amount_discount()==0?"":"(享优惠"+order.getFinal_pay_amount_discount()+"元）"))
                .setText(R.id.yingfu_all_payment, HmUtil.getStr(Double.valueOf(order.getAgreement_price()))+"元"+(order.getFull_pay_amount_discount()==0?"":"(享优惠"+order.getFull_pay_amount_discount()+"元)"))
                .setText(R.id.yifubenjun_tv, HmUtil.getStr(order.getPaid_amount())+"元");
        // These three views are hidden for every row, whatever the pay type.
        viewHolderHelper.setVisiable(R.id.goods_discount, View.GONE);
        viewHolderHelper.setVisiable(R.id.yingfu_zhout_rl, View.GONE);
        viewHolderHelper.setVisiable(R.id.goods_price_tv, View.GONE);
        // pay_type "1" shows yifu_detail_rl and hides fkmsg_tv, and dzf_tv appears only once
        // final_pay_time is non-null. Any other pay_type, null included, hides yifu_detail_rl and
        // dzf_tv and shows fkmsg_tv.
        if("1".equals(order.getPay_type())){
            viewHolderHelper.setVisiable(R.id.yifu_detail_rl,View.VISIBLE)
                            .setVisiable(R.id.fkmsg_tv,View.GONE);
            if(order.getFinal_pay_time()!=null){
                viewHolderHelper.setVisiable(R.id.dzf_tv,View.VISIBLE);
            }else{
                viewHolderHelper.setVisiable(R.id.dzf_tv,View.GONE);
            }
        }else {
            viewHolderHelper.setVisiable(R.id.yifu_detail_rl,View.GONE);
            viewHolderHelper.setVisiable(R.id.dzf_tv,View.GONE).setVisiable(R.id.fkmsg_tv,View.VISIBLE);
        }
    }
}
