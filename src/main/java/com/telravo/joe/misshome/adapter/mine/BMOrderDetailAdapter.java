/*
 * Binds one Order sub-order to each list row on the building-material order detail screen, filling
 * product, price and payment texts and then choosing a status label and which action views are
 * visible. convert works in a fixed order: amount texts first, then a branch on pay_status with
 * nested deliver_status, comment_type and refund_status checks, then a pay_type block that can
 * override visibility set earlier. Payment, receipt and extend clicks call back into the hosting
 * BuildingMaterialOrderDetailAct. Comment and refund-detail clicks navigate with a Bundle that
 * holds the row's order. The summary order stored by setSumOrder is shared by every row and is
 * read only inside click handlers.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.NumCalcUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderAdditionalCommentsAtc;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderDetailAct;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrdersCommentsAct;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrdersSinglebackDetailAct;

import java.util.List;

/**
 * 我的订单 单个商户
 */
public class BMOrderDetailAdapter extends AdapterEnhancedBase<Order> {
    private double reduce;
    private double discount_rate;
    /**
     * Parent order shared by all rows. It is read when a pay-balance or refund-detail click
     * happens, not at bind time, so setSumOrder must run before the user taps, otherwise null is
     * passed on.
     */
    Order mSumOrder;


    public BMOrderDetailAdapter(Context context, int[] layoutConfigs) {
        super(context, layoutConfigs);
    }

    public BMOrderDetailAdapter(Context context, int[] layoutConfigs, List<Order> datas) {
        super(context, layoutConfigs, datas);
    }

    public void setDiscount_rate(double discount_rate) {
        this.discount_rate = discount_rate;
    }

    public void setReduce(double reduce) {
        this.reduce = reduce;
    }

    public void setSumOrder(Order sumOrder) {
        mSumOrder = sumOrder;
    }

    /**
     * Runs for each bound row. The base class's convert runs first, then every view the row layout
     * needs is set from this order.
     */
    @Override
    protected void convert(ViewHolderHelper viewHolderHelper, final Order order) {
        super.convert(viewHolderHelper, order);
        // HmUtil.sub of agreement price and paid amount; a positive result is shown as a discount
        // next to the paid amount on yifu_dingjin_tv below.
        double earnestBalance = HmUtil.sub(order.getAgreement_price(), order.getPaid_amount());
        // good_price_tv stays empty when getStr gives an empty string for the agreement price;
        // otherwise the 元 unit is appended to that same string.
        viewHolderHelper
                .setImageFromUrl(R.id.goods_img, order.getBig_image_url())
                .setText(R.id.goods_tv, HmUtil.getStr(order.getGoods_name()))
                .setText(R.id.goods_count_tv, HmUtil.getStr(order.getGoods_quantity()))
                .setText(R.id.good_price_tv, "".equals(HmUtil.getStr(Double.valueOf(order.getAgreement_price()))) ? "" : HmUtil.getStr(Double.valueOf(order.getAgreement_price())) + "元");

        // The discount note is added only when calc of agreement price and paid earnest, to 2
        // places, is above zero. At zero or below, only the paid earnest and 元 are shown. calc
        // runs a second time with the same arguments to build the note.
        if (NumCalcUtil.calc(order.getAgreement_price(), order.getPaid_earnest(), 2) <= 0) {
            viewHolderHelper.setText(R.id.yingfu_dingjin, HmUtil.getStr(order.getPaid_earnest()) + "元");
        } else {
            viewHolderHelper.setText(R.id.yingfu_dingjin, HmUtil.getStr(order.getPaid_earnest()) + "元(享" + NumCalcUtil.calc(order.getAgreement_price(), order.getPaid_earnest(), 2) + "元优惠)");
        }
        viewHolderHelper.setText(R.id.yingfu_weikuan, HmUtil.getStr(order.getFinal_pay_amount()) + "元");
        // Same rule for the final payment: a positive calc of the payable and paid final amounts
        // adds the discount note.
        if (NumCalcUtil.calc(order.getFinal_pay_amount(), order.getPaid_final_pay_amount(), 2) <= 0) {
            viewHolderHelper.setText(R.id.yingfu_payed_amount, HmUtil.getStr(order.getPaid_final_pay_amount()) + "元");
        } else {
            viewHolderHelper.setText(R.id.yingfu_payed_amount, HmUtil.getStr(order.getPaid_final_pay_amount()) + "元(享" + NumCalcUtil.calc(order.getFinal_pay_amount(), order.getPaid_final_pay_amount(), 2) + "元优惠)");
        }
        // Unlike the other amounts, yingfu_total is shown without the 元 unit.
        viewHolderHelper.setText(R.id.yingfu_total, HmUtil.getStr(order.getAgreement_price()));

        // earnestBalance is a double, so a balance of 50 renders as "…元(享50.0元优惠)"; zero or a
        // negative balance shows the paid amount alone.
        if (earnestBalance <= 0) {
            viewHolderHelper.setText(R.id.yifu_dingjin_tv, HmUtil.getStr(order.getPaid_amount()) + "元");
        } else {
            viewHolderHelper.setText(R.id.yifu_dingjin_tv, HmUtil.getStr(order.getPaid_amount()) + "元(享" + earnestBalance + "元优惠)");
        }

        // When final_pay_time is non-null it must parse as a decimal long, or Long.parseLong
        // throws NumberFormatException; null gives an empty text.
        viewHolderHelper.setText(R.id.final_paytime, order.getFinal_pay_time() != null ? HmUtil.getTime(Long.parseLong(order.getFinal_pay_time())) : "");
        // These two views are hidden for every row, whatever the status.
        viewHolderHelper.setVisiable(R.id.goods_price_tv, View.GONE);
        viewHolderHelper.setVisiable(R.id.goods_discount, View.GONE);
        //待付定金
        if ("1".equals(order.getPay_status())) {
            viewHolderHelper.setVisiable(R.id.extend_day_tv, View.GONE)
                    .setVisiable(R.id.pay_benance_tv, View.GONE)
                    .setVisiable(R.id.jiushou_tv, View.GONE)
                    .setVisiable(R.id.extend_tv, View.GONE)
                    .setVisiable(R.id.comments_tv, View.GONE)
                    .setVisiable(R.id.additional_comments_tv, View.GONE)
                    .setVisiable(R.id.tuidan_details_tv, View.GONE)
                    .setVisiable(R.id.should_hint_tv, View.GONE);

            viewHolderHelper.setText(R.id.order_state_tv, "未付款")
                    .setVisiable(R.id.dzf_tv, View.GONE)
                    .setVisiable(R.id.pay_benance_tv, View.GONE);
        } else if ("2".equals(order.getPay_status())) {
            // Pay status "2" waits for the final payment. The visibility set here is provisional:
            // the final-amount check, the refund check and the pay_type block after the whole
            // chain can change it again.
            viewHolderHelper.setVisiable(R.id.pay_benance_tv, View.VISIBLE)
                    .setVisiable(R.id.jiushou_tv, View.GONE)
                    .setVisiable(R.id.extend_tv, View.GONE)
                    .setVisiable(R.id.additional_comments_tv, View.GONE)
                    .setVisiable(R.id.extend_day_tv, View.VISIBLE)
                    .setVisiable(R.id.comments_tv, View.GONE)
                    .setVisiable(R.id.tuidan_details_tv, View.GONE)
                    .setVisiable(R.id.dzf_tv, View.VISIBLE);

            viewHolderHelper.setVisiable(R.id.fkmsg_tv, View.VISIBLE)
                    .setVisiable(R.id.dzf_tv, View.GONE)
                    .setVisiable(R.id.yingfu_zhout_rl, View.GONE);

            viewHolderHelper.setText(R.id.order_state_tv, "等待支付尾款");
            // A final amount of 0 shows the should_hint_tv tip and hides pay_benance_tv. A
            // recorded final_pay_time also hides pay_benance_tv and shows the wait-for-merchant
            // message. Otherwise pay_benance_tv stays visible with that same message.
            if (order.getFinal_pay_amount() == 0) {
                viewHolderHelper.setVisiable(R.id.should_hint_tv, View.VISIBLE)
                        .setVisiable(R.id.pay_benance_tv, View.GONE)
                        .setText(R.id.extend_day_tv, "商户尚未填写尾款金额，请联系商户确认尾款金额。");
            } else if (order.getFinal_pay_time() != null) {
                viewHolderHelper.setVisiable(R.id.pay_benance_tv, View.GONE);
                viewHolderHelper.setVisiable(R.id.should_hint_tv, View.GONE)
                        .setText(R.id.extend_day_tv, "若您已经与商户现场结算完尾款，请耐心等待商户确定收款后为您发货。");
            } else {
                viewHolderHelper.setVisiable(R.id.pay_benance_tv, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.should_hint_tv, View.GONE)
                        .setText(R.id.extend_day_tv, "若您已经与商户现场结算完尾款，请耐心等待商户确定收款后为您发货。");
            }

            // Refund status overrides the label set above. "2" shows 待退单 and "3" shows 退单成功, and
            // both reveal tuidan_details_tv and hide the action views. "1" only hides
            // tuidan_details_tv. Any other value, null included, leaves the earlier settings as
            // they are.
            if ("1".equals(order.getRefund_status())) {
                viewHolderHelper.setVisiable(R.id.tuidan_details_tv, View.GONE);
            } else if ("2".equals(order.getRefund_status())) {
                viewHolderHelper.setText(R.id.order_state_tv, "待退单");
                viewHolderHelper.setVisiable(R.id.tuidan_details_tv, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.extend_day_tv, View.GONE)
                        .setVisiable(R.id.pay_benance_tv, View.GONE)
                        .setVisiable(R.id.jiushou_tv, View.GONE)
                        .setVisiable(R.id.extend_tv, View.GONE)
                        .setVisiable(R.id.comments_tv, View.GONE)
                        .setVisiable(R.id.additional_comments_tv, View.GONE)
                        .setVisiable(R.id.dzf_tv, View.GONE);
            } else if ("3".equals(order.getRefund_status())) {
                viewHolderHelper.setText(R.id.order_state_tv, "退单成功");
                viewHolderHelper.setVisiable(R.id.tuidan_details_tv, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.extend_day_tv, View.GONE)
                        .setVisiable(R.id.pay_benance_tv, View.GONE)
                        .setVisiable(R.id.jiushou_tv, View.GONE)
                        .setVisiable(R.id.extend_tv, View.GONE)
                        .setVisiable(R.id.comments_tv, View.GONE)
                        .setVisiable(R.id.additional_comments_tv, View.GONE)
                        .setVisiable(R.id.dzf_tv, View.GONE);
            }
        } else if ("3".equals(order.getPay_status())) {

            // Pay status "3": jiushou_tv starts visible and deliver_status narrows it. Deliver
            // status "1" hides it, "2" keeps it visible, and "3" hides it again once the order is
            // complete.
            viewHolderHelper.setVisiable(R.id.jiushou_tv, View.VISIBLE)
                    .setVisiable(R.id.extend_day_tv, View.GONE)
                    .setVisiable(R.id.tuidan_details_tv, View.GONE)
                    .setVisiable(R.id.dzf_tv, View.VISIBLE)
                    .setVisiable(R.id.should_hint_tv, View.GONE)
                    .setVisiable(R.id.pay_benance_tv, View.GONE);

            if ("1".equals(order.getDeliver_status())) {
                viewHolderHelper.setText(R.id.order_state_tv, "待收货");
                viewHolderHelper.setVisiable(R.id.extend_tv, View.GONE)
                        .setVisiable(R.id.jiushou_tv, View.GONE)
                        .setVisiable(R.id.comments_tv, View.GONE)
                        .setVisiable(R.id.additional_comments_tv, View.GONE);

            } else if ("2".equals(order.getDeliver_status())) {

                viewHolderHelper.setText(R.id.order_state_tv, "待收货")
                        .setVisiable(R.id.comments_tv, View.GONE)
                        .setVisiable(R.id.additional_comments_tv, View.GONE);
                // A deliver_goods_demand of 2 hides the extend option; any other value shows it.
                if (order.getDeliver_goods_demand() == 2){
                    viewHolderHelper.setVisiable(R.id.extend_tv, View.GONE);
                }else{
                    viewHolderHelper.setVisiable(R.id.extend_tv, View.VISIBLE);
                }

            } else if ("3".equals(order.getDeliver_status())) {

                // comment_type 1 offers the first comment and 2 the additional comment; 4 and
                // every other value show neither.
                if (order.getComment_type() == 1) {
                    viewHolderHelper.setVisiable(R.id.comments_tv, View.VISIBLE)
                            .setVisiable(R.id.additional_comments_tv, View.GONE);
                } else if (order.getComment_type() == 2) {
                    viewHolderHelper.setVisiable(R.id.additional_comments_tv, View.VISIBLE)
                            .setVisiable(R.id.comments_tv, View.GONE);
                } else if (order.getComment_type() == 4) {
                    viewHolderHelper.setVisiable(R.id.comments_tv, View.GONE)
                            .setVisiable(R.id.additional_comments_tv, View.GONE);
                } else {
                    viewHolderHelper.setVisiable(R.id.comments_tv, View.GONE)
                            .setVisiable(R.id.additional_comments_tv, View.GONE);
                }

                // 交易完成 is set after the comment choice. The refund check that follows can still
                // replace this label and hide the comment views.
                viewHolderHelper.setText(R.id.order_state_tv, "交易完成");
                viewHolderHelper.setVisiable(R.id.jiushou_tv, View.GONE);
                viewHolderHelper.setVisiable(R.id.extend_tv, View.GONE);
            }
            // Same refund override as in the pay_status "2" branch, applied after any
            // deliver_status outcome.
            if ("1".equals(order.getRefund_status())) {
                viewHolderHelper.setVisiable(R.id.tuidan_details_tv, View.GONE);
            } else if ("2".equals(order.getRefund_status())) {
                viewHolderHelper.setText(R.id.order_state_tv, "待退单");
                viewHolderHelper.setVisiable(R.id.tuidan_details_tv, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.extend_day_tv, View.GONE)
                        .setVisiable(R.id.pay_benance_tv, View.GONE)
                        .setVisiable(R.id.jiushou_tv, View.GONE)
                        .setVisiable(R.id.extend_tv, View.GONE)
                        .setVisiable(R.id.comments_tv, View.GONE)
                        .setVisiable(R.id.additional_comments_tv, View.GONE)
                        .setVisiable(R.id.dzf_tv, View.GONE);
            } else if ("3".equals(order.getRefund_status())) {
                viewHolderHelper.setText(R.id.order_state_tv, "退单成功");
                viewHolderHelper.setVisiable(R.id.tuidan_details_tv, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.extend_day_tv, View.GONE)
                        .setVisiable(R.id.pay_benance_tv, View.GONE)
                        .setVisiable(R.id.jiushou_tv, View.GONE)
                        .setVisiable(R.id.extend_tv, View.GONE)
                        .setVisiable(R.id.comments_tv, View.GONE)
                        .setVisiable(R.id.additional_comments_tv, View.GONE)
                        .setVisiable(R.id.dzf_tv, View.GONE);
            }
        } else if ("4".equals(order.getPay_status())) {
            // Pay status "4" hides every action view and reads 交易关闭, with no refund check. A
            // pay_status outside "1" to "4" matches no branch, so the label and these views keep
            // whatever text and visibility they already had.
            viewHolderHelper.setVisiable(R.id.extend_day_tv, View.GONE);
            viewHolderHelper.setVisiable(R.id.pay_benance_tv, View.GONE).setVisiable(R.id.jiushou_tv, View.GONE).setVisiable(R.id.extend_tv, View.GONE)
                    .setVisiable(R.id.additional_comments_tv, View.GONE)
                    .setVisiable(R.id.comments_tv, View.GONE)
                    .setVisiable(R.id.tuidan_details_tv, View.GONE)
                    .setVisiable(R.id.dzf_tv, View.GONE)
                    .setVisiable(R.id.should_hint_tv, View.GONE)
                    .setText(R.id.order_state_tv, "交易关闭");
        }

        // Runs after the status chain and sets fkmsg_tv, dzf_tv and yingfu_zhout_rl in both
        // branches. Any visibility the status branches gave these three views is replaced here.
        // For pay_type "1", dzf_tv follows whether final_pay_time is set.
        if ("1".equals(order.getPay_type())) {
            viewHolderHelper.setVisiable(R.id.fkmsg_tv, View.VISIBLE);
            viewHolderHelper.setVisiable(R.id.yingfu_zhout_rl, View.GONE);
            if(order.getFinal_pay_time()!=null){
                viewHolderHelper.setVisiable(R.id.dzf_tv, View.VISIBLE);
            }else{
                viewHolderHelper.setVisiable(R.id.dzf_tv, View.GONE);
            }
        } else {
            viewHolderHelper.setVisiable(R.id.fkmsg_tv, View.GONE);
            viewHolderHelper.setVisiable(R.id.dzf_tv, View.GONE);
            viewHolderHelper.setVisiable(R.id.yingfu_zhout_rl, View.VISIBLE);
        }

        // One Bundle per bind, shared by the comment, additional-comment and refund-detail
        // listeners, with the row's order under "suborder". A refund-detail click adds keys to
        // this same Bundle, so a later comment click from the same binding also carries
        // sub_order_id and sumorder.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("suborder", order);
        // Each handler casts mContext to BuildingMaterialOrderDetailAct at click time. The adapter
        // must be created with that activity as its context, or the click throws
        // ClassCastException.
        viewHolderHelper.setClickListener(R.id.pay_benance_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BuildingMaterialOrderDetailAct) mContext).payBalancePayment(order, mSumOrder);
            }
        });
        viewHolderHelper.setClickListener(R.id.jiushou_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BuildingMaterialOrderDetailAct) mContext).determineGoodsReceiving(order);
            }
        });
        viewHolderHelper.setClickListener(R.id.extend_tv, new View.OnClickListener() {//加时
            @Override
            public void onClick(View v) {
                ((BuildingMaterialOrderDetailAct) mContext).doExtendReceiving(order);
            }
        });
        viewHolderHelper.setClickListener(R.id.additional_comments_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mContext, bundle, BuildingMaterialOrderAdditionalCommentsAtc.class);
            }
        });
        viewHolderHelper.setClickListener(R.id.comments_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mContext, bundle, BuildingMaterialOrdersCommentsAct.class);
            }
        });
        viewHolderHelper.setClickListener(R.id.tuidan_details_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a string by concatenation, and mSumOrder is read now, so a
                // summary set after binding is the one sent.
                bundle.putString("sub_order_id", "" + order.getId());
                bundle.putSerializable("sumorder",mSumOrder);
                Navigator.navigate(mContext, bundle, BuildingMaterialOrdersSinglebackDetailAct.class);
            }
        });
        viewHolderHelper.setClickListener(R.id.should_hint_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same message that extend_day_tv carries when the final amount is 0.
                HmUtil.showTip(mContext, "商户尚未填写尾款金额，请联系商户确认尾款金额。");
            }
        });
    }
}
