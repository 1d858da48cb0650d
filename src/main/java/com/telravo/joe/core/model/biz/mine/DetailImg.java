package com.telravo.joe.core.model.biz.mine;

import java.io.Serializable;

/**
 * 图片实体
 * 
 */
public class DetailImg implements Serializable {



	public int type_id;// 圖片類型ID, 1:外觀圖 2:戶型圖 3:施工圖 4:軟裝圖 5:裸
						// （測量報告圖）6:設計圖
	public int is_cover;// 是否封面, 0:否， 1:是
	public String small_image_url;// 小圖路徑
	public String big_image_url;// 大圖路徑
	public String description; // 圖片描述
	public int function_room_id; // 户型模板

	public boolean isHouseTypeImage; // 是否是数据生成的图片
    /**
     * isFrist keeps this spelling as the field name; it only applies to images where
     * isHouseTypeImage is set.
     */
    public boolean isFrist;  // 是否是数据生成的图片里的第一张图片

}
