/*
 * Holds one activity under a goods item, as a name and a description.
 */
package com.telravo.joe.core.model.biz.good;

/**
 * 商品下的活动（会有多个）
 */

public class GoodsActivity {

    
	public String name;
	public String description;
}
