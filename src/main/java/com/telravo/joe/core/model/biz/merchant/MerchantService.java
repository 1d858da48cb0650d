/*
 * A plain class, not a BaseModel, holding only one image URL.
 */
package com.telravo.joe.core.model.biz.merchant;

/**
 * 商家服务
 */
public class MerchantService {

    public String image_url;
}
