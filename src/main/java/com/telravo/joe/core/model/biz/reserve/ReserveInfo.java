/*
 * Holds one reservation's shop, address, area and source details as public fields.
 */
package com.telravo.joe.core.model.biz.reserve;

import com.telravo.joe.core.model.base.BaseModel;

public class ReserveInfo extends BaseModel {

    public String address;
    public double area;
    public String from_source_name;
    public String from_source;
    public int reserce_id;
    public int reserce_type;
    public int shop_id;
    public String shop_logo;
    public String shop_name;
    public int from_type;
}
