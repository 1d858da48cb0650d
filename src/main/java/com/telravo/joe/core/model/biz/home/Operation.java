/*
 * Holds one home-page promotional slot entry: display text, image, time window, city, redirect
 * data and the area and style codes. setName writes into title and returns the same object.
 */
package com.telravo.joe.core.model.biz.home;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 运营位活动
 */
public class Operation extends BaseModel{

    public long begin_time;
    public int city_id;
    public String content;
    public long create_time;
    public long end_time;
    public int id;
    public String image_url;
    public String module_name;
    public String tag;
    public String title;
    public String adv_url;
    public int redirect_type;
    public String service_phone;
    public String redirect_url;

    public int area_type;                           // 	0:首页轮播图       1：首页运营模块     2：首页品牌特卖
    public int style_type;                          //	0代表不表现   1代表有营销样式



    /**
     * There is no name field: the value is stored in title. Returning this lets calls chain, as in
     * new Operation().setName(x).
     */
    public Operation setName(String name) {

        this.title = name;
        return this;
    }
}
