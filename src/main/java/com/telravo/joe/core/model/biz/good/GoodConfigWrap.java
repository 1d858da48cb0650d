package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 应用商品类型模块封装
 */

public class GoodConfigWrap extends ModelWrap<GoodConfig> {

}
