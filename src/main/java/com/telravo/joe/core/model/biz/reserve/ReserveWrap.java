/*
 * Binds ModelWrap's type parameter to ShowRoomCase and adds no members.
 */
package com.telravo.joe.core.model.biz.reserve;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;

public class ReserveWrap extends ModelWrap<ShowRoomCase> {
}
