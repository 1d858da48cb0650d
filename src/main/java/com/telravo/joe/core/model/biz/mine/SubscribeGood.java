package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

public class SubscribeGood extends BaseModel {
	//AdditionGoodsService.big_image_url 	加购商品大图url 	string
	public String big_image_url = "";
	//AdditionGoodsService.goods_name 	加购商品名称 	string
	public String goods_name;
	//AdditionGoodsService.id 	加购商品id 	string
	public String id;
	//AdditionGoodsService.market_price 	原价 	float
	public double market_price;
	//AdditionGoodsService.price_unit 	价格单位 	string
	public String price_unit;
	//AdditionGoodsService.small_image_url 	加购商品小图url 	string
	public String small_image_url = "";
	//AdditionGoodsService.xj_price 	现价 	float
	public double xj_price;
}
