/*
 * One region entry of a city with its id, level, name and pid, and no behaviour.
 */
package com.telravo.joe.core.model.biz.city;

import com.telravo.joe.core.model.base.BaseModel;

public class CityRegions extends BaseModel {

	public int region_id;

	public int level;

	public String name;

	public int pid;


}
