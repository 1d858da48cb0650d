package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.ArrayList;

/**
 * 单一商品的model
 */

public class SubGoods extends BaseModel {

	public int goods_id;
	public int discount_amount;
	public double xj_price;// 当前价格
	/**
	 * Stored as int while xj_price is double, so the market price carries no cents.
	 */
	public int market_price;// 市场价
	public int sold_num;// 已经出售的数量
	public String price_unit;// 到手价
	public String goods_descr_app;// 商品的描述
	public String goods_title;// 处理构件的标题
	public String goods_num;// 构件的默认属性值
	public int goods_stock;// 商品的存货
	public int limit_num;// 限购件数
	public int limit_flag;// 1为限购,0为不限购
	public ArrayList<GoodsSpec> specs;// 商品规格列表

}
