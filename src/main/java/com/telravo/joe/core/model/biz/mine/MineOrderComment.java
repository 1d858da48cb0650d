/*
 * Holds one order comment for the user's own comment list: text, creation and system times, order
 * and shop ids, location fields, the commenter's name and avatar URL, the attached images and a
 * nested OrderComment. Every field is private and is reached only through its getter and setter,
 * and none of them checks or converts anything. Setters keep the references they are given, so a
 * list passed to setCommentImages stays shared with the caller. Unset strings, lists and objects
 * read back as null, and unset numbers as zero.
 */
package com.telravo.joe.core.model.biz.mine;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.company.OrderComment;

import java.util.List;

public class MineOrderComment  extends BaseModel {
private String area;
private int city_id;
private String content;
private long create_time;
private int id;
private int order_id;
/**
 * Spelled packt_type_name here but packet_type_name in Order, so code reading both classes must
 * use each class's own accessor.
 */
private String packt_type_name;
private int shop_id;
private String subdistrict_name;
/**
 * A price held as text, so it must be parsed before any arithmetic.
 */
private String total_price;
private long user_id;
private String user_name;
private String head_image_url;
/**
 * The elements are CommentImg objects, which carry ids, not the URL-only CommentImages class.
 */
private List<CommentImg> commentImages;
private OrderComment orderComment;
private long system_time;


public String getArea() {
	return area;
}
public int getCity_id() {
	return city_id;
}
public List<CommentImg> getCommentImages() {
	return commentImages;
}
public String getContent() {
	return content;
}
public long getCreate_time() {
	return create_time;
}

public int getId() {
	return id;
}
public int getOrder_id() {
	return order_id;
}
public String getPackt_type_name() {
	return packt_type_name;
}
public int getShop_id() {
	return shop_id;
}
public String getSubdistrict_name() {
	return subdistrict_name;
}

public String getTotal_price() {
	return total_price;
}
public long getUser_id() {
	return user_id;
}
public String getUser_name() {
	return user_name;
}
public void setArea(String area) {
	this.area = area;
}
public void setCity_id(int city_id) {
	this.city_id = city_id;
}
public void setCommentImages(List<CommentImg> commentImages) {
	this.commentImages = commentImages;
}
public void setContent(String content) {
	this.content = content;
}
public void setCreate_time(long create_time) {
	this.create_time = create_time;
}

public void setId(int id) {
	this.id = id;
}
public void setOrder_id(int order_id) {
	this.order_id = order_id;
}
public void setPackt_type_name(String packt_type_name) {
	this.packt_type_name = packt_type_name;
}
public void setShop_id(int shop_id) {
	this.shop_id = shop_id;
}
public void setSubdistrict_name(String subdistrict_name) {
	this.subdistrict_name = subdistrict_name;
}
public void setTotal_price(String total_price) {
	this.total_price = total_price;
}
public void setUser_id(long user_id) {
	this.user_id = user_id;
}
public void setUser_name(String user_name) {
	this.user_name = user_name;
}
public String getHead_image_url() {
	return head_image_url;
}
public void setHead_image_url(String head_image_url) {
	this.head_image_url = head_image_url;
}
public long getSystem_time() {
	return system_time;
}
public void setSystem_time(long system_time) {
	this.system_time = system_time;
}
public OrderComment getOrderComment() {
	return orderComment;
}
public void setOrderComment(OrderComment orderComment) {
	this.orderComment = orderComment;
}

}
