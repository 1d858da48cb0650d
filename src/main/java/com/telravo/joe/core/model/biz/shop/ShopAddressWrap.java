/*
 * Binds ModelWrap's type parameter to ShopAddress and adds no members.
 */
package com.telravo.joe.core.model.biz.shop;

import com.telravo.joe.core.model.ModelWrap;

public class ShopAddressWrap extends ModelWrap<ShopAddress> {
}
