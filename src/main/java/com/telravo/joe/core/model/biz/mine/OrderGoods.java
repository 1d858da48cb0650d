package com.telravo.joe.core.model.biz.mine;

import java.io.Serializable;

/**
 * 订单商品
 */
public class OrderGoods implements Serializable {

    public String goods_name;
    public String small_image_url;
    public String big_image_url;
    public String sub_order_id;
    public double agreement_price; // 全款
    public double paid_amount; // 已支付金额
    public double paid_earnest; // 已支付定金
    public double no_pay_amount; // 未支付金额
    public int refund_status; // 1：未申请    2：退款中    3：退款完成
    public String shop_audit_status; // 退款审核状态
    /**
     * Here 1 means deposit and 2 full payment, the reverse of the String codes in Order.pay_type.
     */
    public int pay_type; // 1：定金   2：全款
}
