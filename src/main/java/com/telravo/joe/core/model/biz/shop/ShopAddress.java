/*
 * One shop address, with coordinates and contact fields.
 */
package com.telravo.joe.core.model.biz.shop;

import com.telravo.joe.core.model.base.BaseModel;

public class ShopAddress extends BaseModel {
    /**
     * lon and lat are boxed and may be null; distance is held as a String.
     */
    public Double lon;
    public Double lat;
    public String address;
    public String name;
    public String phone;
    public String district_name;
    public String distance;
    public String contact;
    public int id;

}
