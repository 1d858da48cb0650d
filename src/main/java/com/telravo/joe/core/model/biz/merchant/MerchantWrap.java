package com.telravo.joe.core.model.biz.merchant;

import com.telravo.joe.core.model.ModelWrap;

/**
 * 商家集合（列表页）
 */
public class MerchantWrap extends ModelWrap<Merchant> {
}
