/*
 * ModelWrap specialised to City items, adding no fields.
 */
package com.telravo.joe.core.model.biz.city;

import com.telravo.joe.core.model.ModelWrap;

public class CityWrap extends ModelWrap<City> {
}
