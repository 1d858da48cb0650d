/*
 * Holds one diary image that comes either from the server by URL or from an attached local Photo.
 * Two images are equal when their ids match.
 */
package com.telravo.joe.core.model.biz.diary.image;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.diary.Photo;

/**
 * 日志的详细照片
 */

public class DiaryImage extends BaseModel {

	public int id;
	public int diary_id;
	public String big_image_url;
	public String small_image_url;
	public String stageName;
	public int del_flag;
	public long create_time;
	public Photo photo;
	
	@Override
	public boolean equals(Object obj) {
		boolean ret=false;
		if(null!=obj&&(obj instanceof DiaryImage)){
			DiaryImage pojo=(DiaryImage) obj;
			if(id==pojo.id){
				ret=true;
			}
		}
		return ret;
	}
    
	/**
	 * Returns the photo's device path when a local photo is attached, otherwise the server's big
	 * image URL.
	 */
	public String getImageUrl(){
	    return photo!=null?photo.getRealPath():big_image_url;
	}
	
}
