/*
 * Summarises one showroom as public fields, with no methods.
 */
package com.telravo.joe.core.model.biz.showroom;

import com.telravo.joe.core.model.base.BaseModel;

public class ShowRoom extends BaseModel {
	public String area;
	public String village_name;
	public int id;
	public String case_name;
	public String house_type_name;
	public String main_pic;
	public String design_style_name;

	/**
	 * These fields start with fixed values, such as distance 300 and can_visit 1, which stay in
	 * place unless something assigns them.
	 */
	public int can_visit = 1; // 是否支持现场参观
	public int distance = 300; // 距离
	public String company = "示例公司"; // 公司
	public String decorate_type_name = "半包"; // 装修类型
	public String address = "示例路100号"; // 地址
	public String decorate_price = "7.8万"; // 预算
	public String designer = "Alex"; // 设计师
}
