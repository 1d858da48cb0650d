/*
 * Describes one comment image: its own id, the comment_id it belongs to, and big and small URLs,
 * all as Strings. It implements Serializable directly instead of extending BaseModel.
 * MineOrderComment keeps its images as a list of this type.
 */
package com.telravo.joe.core.model.biz.mine;

import java.io.Serializable;

public class CommentImg implements Serializable {
  private String big_image_url;
  private String comment_id;
  private String id;
  private String small_image_url;

public String getBig_image_url() {
	return big_image_url;
}
public String getComment_id() {
	return comment_id;
}
public String getId() {
	return id;
}
public String getSmall_image_url() {
	return small_image_url;
}
public void setBig_image_url(String big_image_url) {
	this.big_image_url = big_image_url;
}
public void setComment_id(String comment_id) {
	this.comment_id = comment_id;
}
public void setId(String id) {
	this.id = id;
}
public void setSmall_image_url(String small_image_url) {
	this.small_image_url = small_image_url;
}

  
}
