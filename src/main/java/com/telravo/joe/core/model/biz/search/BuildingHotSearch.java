/*
 * Binds ModelWrap's type parameter to String and adds no members.
 */
package com.telravo.joe.core.model.biz.search;

import com.telravo.joe.core.model.ModelWrap;

public class BuildingHotSearch extends ModelWrap<String> {
}
