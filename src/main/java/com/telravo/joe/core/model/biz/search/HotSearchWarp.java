/*
 * Binds ModelWrap's type parameter to HotSearch and adds no members.
 */
package com.telravo.joe.core.model.biz.search;

import com.telravo.joe.core.model.ModelWrap;

public class HotSearchWarp extends ModelWrap<HotSearch> {
}
