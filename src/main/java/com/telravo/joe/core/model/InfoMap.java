/*
 * Collects the status, paging and result values a response block can carry in one flat object,
 * most of them plain public fields. ModelWrap and its subclasses decide success through
 * isRequestSuccess, which reads only flag. The remaining fields are left for callers to read as
 * needed.
 */
package com.telravo.joe.core.model;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.core.model.biz.mine.OrderRefund;
import com.telravo.joe.core.model.biz.search.SearchShop;

import java.util.ArrayList;

public class InfoMap extends BaseModel {

	public String serial_number;

	public String notify_url;

	public double amount;

	public String serial_id;

	public boolean hasNextPage;

	public int totalRecords;

	public int nextPage;

	public int percent;

	public int match_shop;

	public int pay_type;

	public String user_name;

	public int count;

	public double reduce;

	public double discount_rate;

	public int collect_id;

	public int cash_back_rate;

	public int is_need_pay;

	public int collect_status = 0;

	public ArrayList<CategoryThree> category;

	public int case_id;

	public String content;

	public int pageSize;

	public String access_token;

	public String reason;

	public int code;

	public double paid_reduce;

	public String error_code;

	public double paid_discount_rate;

	public String flag;

	public double subsidy;

	public double paid_subsidy;

	public ArrayList<SearchShop> shop;

	public OrderRefund orderRefund;


	/**
	 * True only for the exact string "1"; null, "0" or "true" all give false.
	 */
	public boolean isRequestSuccess() {
		return "1".equals(flag);
	}
}
