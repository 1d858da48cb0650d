/*
 * Holds one operation-history record for an order: who acted, on what, when, and with which type
 * and source ids. All nine fields are private and reached only through plain getters and setters
 * that store and return values unchanged. Both time fields are long while the two type ids differ
 * in kind, opt_type_id being a String and type_id an int.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

public class OrderOperatingHis extends BaseModel {

	//创建时间
	private long create_time;
	//操作账号
	private String opt_account;
	//操作内容
	private String opt_content;
	//操作类型Id
	private String opt_type_id;
	//备注
	private String remarks;
	//来源Id
	private int source_id;
	//操作时间
	private long time;
	//操作标题
	private String title;
	//类型Id
	private int type_id;

	public long getCreate_time() {
		return create_time;
	}

	public String getOpt_account() {
		return opt_account;
	}

	public String getOpt_content() {
		return opt_content;
	}

	public String getOpt_type_id() {
		return opt_type_id;
	}

	public String getRemarks() {
		return remarks;
	}

	public int getSource_id() {
		return source_id;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getType_id() {
		return type_id;
	}

	/**
	 * Setters do no checks, so null Strings and zero or negative ids are stored as given.
	 */
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setOpt_account(String opt_account) {
		this.opt_account = opt_account;
	}

	public void setOpt_content(String opt_content) {
		this.opt_content = opt_content;
	}

	public void setOpt_type_id(String opt_type_id) {
		this.opt_type_id = opt_type_id;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSource_id(int source_id) {
		this.source_id = source_id;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
}
