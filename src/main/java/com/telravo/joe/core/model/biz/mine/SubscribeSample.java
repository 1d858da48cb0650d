/*
 * Describes one reservation together with the goods attached to it, as public fields.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.List;

public class SubscribeSample extends BaseModel {
	public int city_id;
	public long create_time;
	public int id;
	/**
	 * Stays null unless assigned, so check it before iterating.
	 */
	public List<SubscribeGood> goodsList;
	public String reserve_number;
	public int reserve_type;
	public String shop_name;
	public int shopPoiNum;
	public int shop_id;
}
