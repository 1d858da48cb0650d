package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.merchant.BrandIntro;

import java.util.ArrayList;

/**
 * 商品详情的model
 */

public class GoodsDetail extends BaseModel {

	public int shop_id;// 商铺
	public int goods_series_id;// 商品系列
	public int category_one_id;// 一级分类的ID
	public String category_one_name;
	public int category_two_id;// 二级分类的ID
	public String category_two_name;
	public int category_three_id;// 三级分类的ID
	public String category_three_name;
	public int brand_id;// 品牌
	public String goods_name;// 商品名字
	public int earnest;// 订金
	public long start_time;// 开始时间
	public long end_time;// 活动结束时间
	public int click_rate;// 点击率
	public int standard_flag;// 1 为标准件,0 为非标准件
	public int goods_type;
	public int area_flag;// 1 为商品区域有效,0 为全国有效;
	public int freight_flag;// 1 为有运费,0 为没有运费;
	public int is_earnest_pay;// 是否订金支付
	public int online_status;// 1 上线,2 已下线
	public int discount;// 折扣
	public double xj_low_price;// 商品价格最低价
	public double xj_high_price;// 商品价格最高价
	/**
	 * Here these are double, while the matching fields in Goods are int.
	 */
	public double goods_low_price;// 商品价格最低价
	public double goods_high_price;// 商品价格最高价
	public double market_low_price;// 市场 最低价
	public double market_high_price;// 市场 最高价
	public int collect_id;
	public int collect_status;
	public ArrayList<String> options;// 活动描述

	public ArrayList<GoodsActivity> shop_activity;// 活动
	/**
	 * Each SubGoods carries its own specs and price. These lists are not created here and may be
	 * null.
	 */
	public ArrayList<SubGoods> goods;// 单一商品
	public ArrayList<GoodsDetailImage> detail_images;// 多组图片
	public ArrayList<GoodsDetailImage> in_page_images;// 图片
	/**
	 * Holds GoodsDetailImage entries; isVideo() picks out video entries by a non-empty video_url.
	 */
	public ArrayList<GoodsDetailImage> in_page_video;// 视频
	public ArrayList<GoodParams> params;// 参数列表
	public ArrayList<BrandIntro> services;// 品牌服务列表

}
