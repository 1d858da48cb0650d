package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 单个帮助类，浏览器跳转页面
 */

public class HelpWrap extends ModelWrap<Help> {
}
