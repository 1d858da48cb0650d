/*
 * Holds one new-product module with its image, redirect URL, layout style and creation time.
 */
package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 新品model
 */

public class NewProduct extends BaseModel {

    public int id;
    public String module_name;
    public String image_url;
    public String redirect_url;
    public int style_type;//样式 1:图片在左边, 2:图片在右边, 3:居中
    public long create_time;
}
