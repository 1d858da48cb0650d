/*
 * ModelWrap specialised to ShopComment items, adding no fields.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.ModelWrap;

public class ShopCommentWrap extends ModelWrap<ShopComment> {
}
