/*
 * Binds ModelWrap's type parameter to OrderOperatingHis and adds no members.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.ModelWrap;

public class OrderOperatingHisWrap extends ModelWrap<OrderOperatingHis> {
}
