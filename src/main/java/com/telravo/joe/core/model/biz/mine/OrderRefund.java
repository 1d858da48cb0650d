/*
 * Carries one refund record as public fields with no methods, so callers read and write them
 * directly.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

public class OrderRefund extends BaseModel {
	/** 创建时间 */
	public long create_time;
	public int id;
	/**
	 * Amount stored as a double.
	 */
	public double input_amount;
	/** 订单Id */
	public int order_id;
	/** 订单摘要Id */
	public int order_summary_id;
	public int refund_id;
	/** 退款原因 */
	public String refund_reason;
	/** 退款状态 */
	public String refund_status;
	/** 店铺审核状态 */
	public int shop_audit_status;
	/** 退款类型Id */
	public int type_id;
	/** 用户备注 */
	public String user_remarks;
}
