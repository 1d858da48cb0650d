/*
 * Top-level response of getwxAccessToken, read directly rather than through a ModelWrap.
 */
package com.telravo.joe.core.model.biz.wxchat;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 微信授权凭证
 */
public class WxAccessToken extends BaseModel {

	public String openid;

	public String access_token;
}
