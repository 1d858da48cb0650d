/*
 * Named guarantee item with a description; CompanyData lists these in service_item.
 */
package com.telravo.joe.core.model.biz.company;

import com.telravo.joe.core.model.base.BaseModel;

public class Security extends BaseModel {

	public String name;

	public String description;

}
