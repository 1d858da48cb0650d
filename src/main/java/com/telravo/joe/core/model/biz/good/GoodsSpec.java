/*
 * Holds one goods specification choice as an id and value pair, plus an on-screen TextView that
 * Jackson skips.
 */
package com.telravo.joe.core.model.biz.good;

import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.telravo.joe.core.model.base.BaseModel;

/**
 * 商品属性,商品 规格类
 */

public class GoodsSpec extends BaseModel {

	public int spec_id;// 规格id
	public String spec_name;// 规格名
	public int spec_value_id;// 属性id
	public String spec_value_name;// 属性名
	@JsonIgnore
	public TextView textView;//显示规格属性的TextView

	@Override
	public boolean equals(Object obj) {
		boolean flag = false;
		if (obj != null) {
			if (obj == this) {
				flag = true;
			} else {
				GoodsSpec goodsSpec = (GoodsSpec) obj;
				// Two specs are equal when both spec_id and spec_value_id match; the TextView is
				// not compared.
				if (goodsSpec.spec_id == spec_id
						&& goodsSpec.spec_value_id == spec_value_id) {
					flag = true;
				}
			}

		}
		return flag;
	}

	@Override
	public int hashCode() {
		// Hashes by spec_id alone, so specs that are equal always hash alike.
		return spec_id;
	}
}
