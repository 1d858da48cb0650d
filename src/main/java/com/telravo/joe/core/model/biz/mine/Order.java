/*
 * Holds one order record for the user's order screens: address and contact data, shop and goods
 * data, money amounts, many status codes, refund data, times, and nested lists of OrderGoods and
 * of child Order objects. Fields are private and go through getters and setters. type_id is also
 * public, so it can be written directly. No method computes or validates anything: each getter
 * returns the stored value unchanged, so unset strings and lists read null and unset primitives
 * read zero. Amounts are split between double fields and String fields, so a caller must know
 * which form each one takes before doing arithmetic.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.List;

/**
 * 订单信息
 */
public class Order extends BaseModel {

    private String address;                           // 地址
    /**
     * Held as a binary double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004. Round or
     * format it before display or comparison.
     */
    private double agreement_price; // 协议价

    /**
     * The audit, complaint, pay and refund statuses are Strings, unlike the int order_status. They
     * are compared with equals on string values, and a missing one is null rather than 0.
     */
    private String audit_status; // 订单审核状态
    private String big_image_url; // 大图地址
    private String business_image_url;
    /**
     * A money value held as text, unlike the double amounts. Parse it before arithmetic, and
     * expect null when it is absent.
     */
    private String cash_back_money; // 返现金额
    private int comment_type;// 类型
    private String complaint_status;
    /**
     * A long, while final_pay_time is a String, so the two times need different handling before
     * they can be compared.
     */
    private long create_time;
    private String decoration_name;
    /**
     * The three delivery fields use three types: deliver_goods_demand is an int,
     * deliver_goods_time a long and deliver_status a String.
     */
    private int deliver_goods_demand;
    private long deliver_goods_time;
    private String deliver_status;
    /**
     * These discount and payment amounts are doubles, and nothing here relates them. No method
     * adds, subtracts or checks them against agreement_price, so any total is the caller's to work
     * out.
     */
    private double earnest_discount;  // 定金优惠
    private double final_pay_amount;  // 尾款
    private double final_pay_amount_discount; // 尾款优惠
    /**
     * A time held as text, so it cannot be ordered against create_time without parsing.
     */
    private String final_pay_time;                  // 尾款支付时间
    private String fit_comment_id;
    private double full_pay_amount_discount;  // 款项总优惠
    private double goods_earnest; // 万全包商品支付定金
    private String goods_name;
    /**
     * A count held as text. Integer.parseInt is needed for arithmetic, and it throws
     * NumberFormatException on null or on non-numeric text.
     */
    private String goods_quantity; // 商品数量
    private String hot_line;
    /**
     * One of two order-id fields. This int is read by getId and the String order_id by
     * getOrder_id, and nothing here keeps the two equal.
     */
    private int id; // 订单id
    private String image_url;
    /**
     * A boxed Double, so it can be null. Assigning getInput_amount() to a double while it is unset
     * throws NullPointerException through unboxing.
     */
    private Double input_amount;
    private String is_cash_back;           // 是否支返现
    private int is_need_supervisor;
    private int is_need_xjb; //不需要基础支付状态
    /**
     * An unset value reads 0, which is neither code in the list.
     */
    private int is_paid; //1预订金 2尾款
    private String is_recommend;
    private String is_scene_visit;
    private String mobile; // 手机号
    private String order_num; // 订单编号
    /**
     * Has a getter but no setter in this class. Unless something writes the private field
     * directly, getOrder_summary_num returns null.
     */
    private String order_summary_num;
    private String order_type;
    /**
     * An int code that this class never checks. An order whose status was never set reads 0.
     */
    private int order_status;// 当前订单状态
    private String order_stage_name;
    private double paid_amount;  // 已付金额
    private double paid_earnest; // 已付定金
    private double paid_final_pay_amount;  // 已付款项
    private String packet_type_name; // 套餐形型
    private String pay_status;
    /**
     * The codes are numbers held as text, so test them with "2".equals(getPay_type()) rather than
     * an int compare. OrderGoods.pay_type is an int with its own code list.
     */
    private String pay_type; // 付款方式，1:全款预约 2:定金预约，0:默认
    private String reserve_number; // 预约流水号（智能匹配）
    private String refund_detail_id;
    private String refund_id;
    private String refund_reason;         // 退款原因
    /**
     * A String here, while OrderGoods.refund_status is an int, so order-level and goods-level
     * refund states must be compared in different ways.
     */
    private String refund_status;
    private String shop_audit_status;// 预约审核状态
    private int shop_id; // 商家id

    /**
     * A money value held as text, like total_price and cash_back_money. Parse it first, and handle
     * null.
     */
    private String xj_price;        // 需付金额
    private String user_remarks;// 客户备注
    private String subdistrict_name; // 小区
    private String service_phone;
    private String shop_name; // 商家名称
    private String shop_logo;
    private String small_image_url;

    /**
     * A long, while shop_id and id are ints. Storing it in an int variable would truncate large
     * values.
     */
    private long user_id;
    private String username; // 用户名称
    private String visit_comment_id;
    /**
     * Independent of the int id: setting one never changes the other.
     */
    private String order_id; // 订单id
    /**
     * Holds per-goods rows with their own amounts and refund status, separate from the order-level
     * fields above.
     */
    private List<OrderGoods> jcOrderGoods; // 订单商品
    /**
     * Each child is a full Order, so orders can nest. Code walking the tree must handle a null
     * list at any level.
     */
    private List<Order> subOrderList;
    /**
     * Held as text, not as a double like the paid amounts.
     */
    private String total_price;
    /**
     * The only public field in this class. It can be written directly as well as through
     * setType_id. An unset value reads 0, outside the listed codes.
     */
    public int type_id;   // 1万全包 2现金包   3 憬联保  4硬装

    public String getAddress() {
        return address;
    }

    public double getAgreement_price() {
        return agreement_price;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public String getBig_image_url() {
        return big_image_url;
    }

    public String getBusiness_image_url() {
        return business_image_url;
    }

    public String getCash_back_money() {
        return cash_back_money;
    }

    public int getComment_type() {
        return comment_type;
    }

    public String getComplaint_status() {
        return complaint_status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDecoration_name() {
        return decoration_name;
    }

    public int getDeliver_goods_demand() {
        return deliver_goods_demand;
    }

    public long getDeliver_goods_time() {
        return deliver_goods_time;
    }

    public String getDeliver_status() {
        return deliver_status;
    }

    public double getEarnest_discount() {
        return earnest_discount;
    }

    public double getFinal_pay_amount() {
        return final_pay_amount;
    }

    public double getFinal_pay_amount_discount() {
        return final_pay_amount_discount;
    }

    public String getFinal_pay_time() {
        return final_pay_time;
    }


    public String getFit_comment_id() {
        return fit_comment_id;
    }

    public double getFull_pay_amount_discount() {
        return full_pay_amount_discount;
    }

    public double getGoods_earnest() {
        return goods_earnest;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_quantity() {
        return goods_quantity;
    }

    public String getHot_line() {
        return hot_line;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    /**
     * Returns the boxed value, including null when it was never set.
     */
    public Double getInput_amount() {
        return input_amount;
    }

    public String getIs_cash_back() {
        return is_cash_back;
    }

    public int getIs_need_supervisor() {
        return is_need_supervisor;
    }

    public int getIs_need_xjb() {
        return is_need_xjb;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public String getIs_scene_visit() {
        return is_scene_visit;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrder_num() {
        return order_num;
    }

    /**
     * Only reader of order_summary_num. Because there is no matching setter here, this is null
     * unless the field is filled some other way.
     */
    public String getOrder_summary_num() {
        return order_summary_num;
    }

    public String getOrder_type() {
        return order_type;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_stage_name() {
        return order_stage_name;
    }

    public double getPaid_amount() {
        return paid_amount;
    }

    public double getPaid_earnest() {
        return paid_earnest;
    }

    public double getPaid_final_pay_amount() {
        return paid_final_pay_amount;
    }

    public String getPacket_type_name() {
        return packet_type_name;
    }

    public String getPay_status() {
        return pay_status;
    }

    /**
     * Returns the raw text code, or null, without mapping it to a meaning.
     */
    public String getPay_type() {
        return pay_type;
    }

    public String getReserve_number() {
        return reserve_number;
    }


    public String getRefund_detail_id() {
        return refund_detail_id;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getShop_audit_status() {
        return shop_audit_status;
    }

    public String getXj_price() {
        return xj_price;
    }

    public String getUser_remarks() {
        return user_remarks;
    }

    public String getSubdistrict_name() {
        return subdistrict_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getSmall_image_url() {
        return small_image_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public List<OrderGoods> getJcOrderGoods() {
        return jcOrderGoods;
    }

    public List<Order> getSubOrderList() {
        return subOrderList;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Reads the same public field that any caller can also read or write directly.
     */
    public int getType_id() {
        return type_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgreement_price(double agreement_price) {
        this.agreement_price = agreement_price;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setBig_image_url(String big_image_url) {
        this.big_image_url = big_image_url;
    }

    public void setBusiness_image_url(String business_image_url) {
        this.business_image_url = business_image_url;
    }

    public void setCash_back_money(String cash_back_money) {
        this.cash_back_money = cash_back_money;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public void setComplaint_status(String complaint_status) {
        this.complaint_status = complaint_status;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDecoration_name(String decoration_name) {
        this.decoration_name = decoration_name;
    }


    public void setDeliver_goods_demand(int deliver_goods_demand) {
        this.deliver_goods_demand = deliver_goods_demand;
    }

    public void setDeliver_goods_time(long deliver_goods_time) {
        this.deliver_goods_time = deliver_goods_time;
    }

    public void setDeliver_status(String deliver_status) {
        this.deliver_status = deliver_status;
    }

    public void setEarnest_discount(double earnest_discount) {
        this.earnest_discount = earnest_discount;
    }

    public void setFinal_pay_amount(double final_pay_amount) {
        this.final_pay_amount = final_pay_amount;
    }

    public void setFinal_pay_amount_discount(double final_pay_amount_discount) {
        this.final_pay_amount_discount = final_pay_amount_discount;
    }

    public void setFinal_pay_time(String final_pay_time) {
        this.final_pay_time = final_pay_time;
    }


    public void setFit_comment_id(String fit_comment_id) {
        this.fit_comment_id = fit_comment_id;
    }

    public void setFull_pay_amount_discount(double full_pay_amount_discount) {
        this.full_pay_amount_discount = full_pay_amount_discount;
    }

    public void setGoods_earnest(double goods_earnest) {
        this.goods_earnest = goods_earnest;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_quantity(String goods_quantity) {
        this.goods_quantity = goods_quantity;
    }

    public void setHot_line(String hot_line) {
        this.hot_line = hot_line;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Accepts null, which getInput_amount then returns. A double argument is boxed automatically.
     */
    public void setInput_amount(Double input_amount) {
        this.input_amount = input_amount;
    }

    public void setIs_cash_back(String is_cash_back) {
        this.is_cash_back = is_cash_back;
    }

    public void setIs_need_supervisor(int is_need_supervisor) {
        this.is_need_supervisor = is_need_supervisor;
    }

    public void setIs_need_xjb(int is_need_xjb) {
        this.is_need_xjb = is_need_xjb;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_scene_visit(String is_scene_visit) {
        this.is_scene_visit = is_scene_visit;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_stage_name(String order_stage_name) {
        this.order_stage_name = order_stage_name;
    }

    public void setPaid_amount(double paid_amount) {
        this.paid_amount = paid_amount;
    }

    public void setPaid_earnest(double paid_earnest) {
        this.paid_earnest = paid_earnest;
    }

    public void setPaid_final_pay_amount(double paid_final_pay_amount) {
        this.paid_final_pay_amount = paid_final_pay_amount;
    }

    public void setPacket_type_name(String packet_type_name) {
        this.packet_type_name = packet_type_name;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setReserve_number(String reserve_number) {
        this.reserve_number = reserve_number;
    }

    public void setRefund_detail_id(String refund_detail_id) {
        this.refund_detail_id = refund_detail_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setShop_audit_status(String shop_audit_status) {
        this.shop_audit_status = shop_audit_status;
    }

    public void setXj_price(String xj_price) {
        this.xj_price = xj_price;
    }

    public void setUser_remarks(String user_remarks) {
        this.user_remarks = user_remarks;
    }

    public void setSubdistrict_name(String subdistrict_name) {
        this.subdistrict_name = subdistrict_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setSmall_image_url(String small_image_url) {
        this.small_image_url = small_image_url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Stores the list object itself, not a copy, so later edits to the caller's list appear in
     * this order.
     */
    public void setJcOrderGoods(List<OrderGoods> jcOrderGoods) {
        this.jcOrderGoods = jcOrderGoods;
    }

    /**
     * Stores the reference as given. A list containing this order itself would form a cycle that a
     * recursive walk never finishes.
     */
    public void setSubOrderList(List<Order> subOrderList) {
        this.subOrderList = subOrderList;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * Does no range check, so any int is kept, including values outside 1 to 4.
     */
    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getVisit_comment_id() {
        return visit_comment_id;
    }

    public String getService_phone() {
        return service_phone;
    }

    /**
     * Takes a long, so a value above Integer.MAX_VALUE is kept whole.
     */
    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVisit_comment_id(String visit_comment_id) {
        this.visit_comment_id = visit_comment_id;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }
}
