/*
 * Response model holding a list of Photo entries, read and replaced as a whole through its getter
 * and setter.
 */
package com.telravo.joe.core.model.biz.diary;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.ArrayList;

public class PhotoListWrap extends BaseModel {

	private ArrayList<Photo> photos;

	public ArrayList<Photo> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<Photo> photos) {
		this.photos = photos;
	}
}
