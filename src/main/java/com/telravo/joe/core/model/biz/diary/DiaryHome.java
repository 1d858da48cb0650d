package com.telravo.joe.core.model.biz.diary;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 装修日志首页model
 */


public class DiaryHome extends BaseModel {
	/**
	 * Key text for this model; anything that looks it up must match this exact string.
	 */
	public static final String POJO_DIARY_HOME = "pojo_diary_home";

	public int id;// 日志ID
	public String title;// 日志标题
	public String company_name;// 公司名称
	public String community_name;// 小区名字
	public String area;// 面积
	public int house_type_id;// 户型结构ID
	public String house_type_name;// 户型结构名字
	public String design_type_name;// 设计类型 名字
	public int design_type_id;// 设计类型 Id

}
