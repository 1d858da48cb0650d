/*
 * Collects photos under one directory name, and two groups are equal when their names match.
 * getFirstImgPath picks a cover for the group: it uses the first photo's thumb path, falls back to
 * that photo's real path when the thumb is empty, and returns an empty string for an empty group.
 * addImage creates a new list if setImages had set it to null.
 */
package com.telravo.joe.core.photo.model;

import android.text.TextUtils;

import com.telravo.joe.core.model.biz.diary.Photo;

import java.util.ArrayList;

public class ImageGroup {
	private String dirName = "";
	private ArrayList<Photo> images = new ArrayList<Photo>();

	public void addImage(Photo photo) {
		if (images == null) {
			images = new ArrayList<Photo>();
		}
		images.add(photo);
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ImageGroup))
			return false;
		ImageGroup group = (ImageGroup) o;
		// Only the name is compared; groups with different photo lists but the same name are
		// treated as equal.
		return dirName.equals(group.dirName);
	}

	public String getDirName() {
		return dirName;
	}

	public String getFirstImgPath() {
        String path="";
        if(images.size()>0) {
            path= images.get(0).getThumbPath();
            if(TextUtils.isEmpty(path)){
                path=images.get(0).getRealPath();
            }
        }
		return path;
	}

	public int getImageCount() {
		return images.size();
	}

	public ArrayList<Photo> getImages() {
		return images;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public void setImages(ArrayList<Photo> images) {
		this.images = images;
	}

	@Override
	public String toString() {
		return "ImageGroup [firstImgPath=" + getFirstImgPath() + ", dirName="
				+ dirName + ", imageCount=" + getImageCount() + "]";
	}

}
