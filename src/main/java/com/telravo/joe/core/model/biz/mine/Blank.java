/*
 * Bank model with read-only name and code; the fields have getters but no setters.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 银行
 */
public class Blank extends BaseModel {

	private String bank_name;

	private String bank_code;

	public String getBank_name() {
		return bank_name;
	}

	public String getBank_code() {
		return bank_code;
	}
}
