/*
 * Carries one City object in a public field.
 */
package com.telravo.joe.core.eventbus;

import com.telravo.joe.core.model.biz.city.City;

public class SelectCityEvent {

	public City citys;
}
