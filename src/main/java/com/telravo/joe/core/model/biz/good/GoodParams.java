/*
 * Holds one goods attribute as a pair of name and value strings.
 */
package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 商品的属性（名称，价格）model
 */


public class GoodParams extends BaseModel {
    
    public String param_name;
    public String param_value;
}
