/*
 * Holds only a big and a small image URL through getters and setters. Unlike CommentImg, it has no
 * id or comment_id.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;

public class CommentImages  extends  BaseModel{
  private String big_image_url;
  private String small_image_url;

public String getBig_image_url() {
	return big_image_url;
}
public String getSmall_image_url() {
	return small_image_url;
}
public void setBig_image_url(String big_image_url) {
	this.big_image_url = big_image_url;
}
public void setSmall_image_url(String small_image_url) {
	this.small_image_url = small_image_url;
}
  
  
}
