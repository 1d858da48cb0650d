/*
 * Top-level response of getwxSnsUserinfo, whose field names are used as the JSON keys.
 */
package com.telravo.joe.core.model.biz.wxchat;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 微信用户信息
 */
public class WxUserInfo extends BaseModel {

	public String openid;

	public String nickname;

	public String headimgurl;
}
