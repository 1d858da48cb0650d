/*
 * Binds ModelWrap's type parameter to ShowRoom and adds no members.
 */
package com.telravo.joe.core.model.biz.showroom;

import com.telravo.joe.core.model.ModelWrap;

public class ShowRoomWrap extends ModelWrap<ShowRoom> {
}
