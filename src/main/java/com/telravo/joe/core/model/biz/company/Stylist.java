/*
 * Designer profile with level, design cost and style, plus the ShowRoomCase list in cases, which
 * starts null. isload starts true for each new instance.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;

import java.util.ArrayList;

public class Stylist extends BaseModel {

	public int id;


	public int shop_id;


	public String head_image_url;


	public String real_name;

	public int level;


	public double design_cost;


	public String design_style_name;

	public boolean isload = true;


	public ArrayList<ShowRoomCase> cases;
}
