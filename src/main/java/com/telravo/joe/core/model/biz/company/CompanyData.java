/*
 * Shop profile data with counts, guarantee and region lists, a ShopPromotion and collect state.
 * collect_status and comment_count start at 0, while every list and the promotion start null, so
 * callers check them before iterating.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.ArrayList;

public class CompanyData extends BaseModel {

	public int shop_reserve_count;

	public int praise_val;

	public ArrayList<Security> service_item;

	public ArrayList<String> shop_biz_type_name;

	public ShopPromotion shop_promotion;


	public String shop_logo;


	public ArrayList<String> shop_guarntee_names;


	public ArrayList<String> service_img;


	public String shop_name;


	public String supplier_name;


	/**
	 * Integer list, so values unbox when read as int and a null element would throw.
	 */
	public ArrayList<Integer> shop_guarantee_ids;


	public int shop_type_id;


	public ArrayList<String> shop_region_name;


	public int shop_design_count;

	public int collect_id;

	public int collect_status = 0;

	public int comment_count = 0;
}
