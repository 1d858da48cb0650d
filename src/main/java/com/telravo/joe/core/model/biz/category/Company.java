/*
 * Flat company or shop record whose counts and ids are mostly strings rather than numbers.
 * supplier_id, name, apply_num and logo_img are private and this class exposes no accessors for
 * them, yet they remain part of its serialized state.
 */
package com.telravo.joe.core.model.biz.category;

import com.telravo.joe.core.model.base.BaseModel;

public class Company extends BaseModel {

	private int supplier_id;
	private String name;
	public String city_id;

	public String shop_logo;

	public String service_phone;
	public String org_code;
	public String reg_address;

	/**
	 * Counts such as this are strings, so compare or sum them only after parsing.
	 */
	public String designer_num;

	public String reserve_num;

	public String praise_num;

	public String main_pic;

	public String shop_name;

	public String company_name;

	public String jb_bao;

	public String order_num_jb;

	public String accept_price_id;

	public String business_number;

	public String shop_description;

	public String follow_phone;

	public String shop_manager_mobile;

	private int apply_num;

	private String logo_img;

}
