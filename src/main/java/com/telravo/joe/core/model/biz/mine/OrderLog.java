/*
 * Holds one log record: account, content and type-id strings in the opt_ fields, remarks, and
 * integer source_id and type_id, all private behind plain getters and setters.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

public class OrderLog  extends BaseModel{
  private String opt_account;
  private String opt_content;
  /**
   * Kept as a String, while type_id is an int, so comparisons need a string value, for example "1"
   * rather than 1.
   */
  private String opt_type_id;
  private String remarks;
  private int source_id;
  private int type_id;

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
public int getType_id() {
	return type_id;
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
public void setType_id(int type_id) {
	this.type_id = type_id;
}
  
  
}
