/*
 * Binds ModelWrap's type parameter to Goods and adds no members.
 */
package com.telravo.joe.core.model.biz.search;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.good.Goods;

public class BuildingSearchWarp extends ModelWrap<Goods> {
}
