/*
 * Describes one merchant promotion: title, text, app image, begin and end times, and a redirect
 * link.
 */
package com.telravo.joe.core.model.biz.merchant;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 商家优惠信息
 */
public class ShopPromotion extends BaseModel {
    public String app_image_url;
    public long begin_time;
    public long end_time;
    public int id;
    public String title;
    public String content;
    public String redirect_url;
}
