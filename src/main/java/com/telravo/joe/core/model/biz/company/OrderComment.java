/*
 * Rating record for an order and shop with four int scores; order_id is long while the other ids
 * are int.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.base.BaseModel;

public class OrderComment extends BaseModel {

	public int id;
	public long order_id;
	public int shop_id;
	public int service;
	public int design;
	public int project_progress;
	public int construction_quality;
}
