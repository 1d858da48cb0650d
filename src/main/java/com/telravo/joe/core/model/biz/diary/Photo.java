/*
 * Describes one diary photo as it moves from device storage to the cloud. It holds the device path
 * and its id, an optional compressed thumbnail path and the image id. It also holds the uploaded
 * image and thumbnail URLs, plus flags for an add marker and for upload success. Two photos count
 * as equal when they share a non-empty real path, and every other field is ignored.
 */
package com.telravo.joe.core.model.biz.diary;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 日志的详细照片
 */

public class Photo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String realPath;// 手机内存或SD卡中的实际路径
    private String realId;
    private String imageId;// 本地sqlite指定的id
    private String cloudImageUrl;// 上传后的云主机上路径
    private String cloudThumbImageUrl;// 上传后的云主机上路径
    private String thumbPath;// 压缩后图片的路径
    private boolean bAdd = false;
    private boolean isUploadSuccess = false;


    public Photo() {

    }

    /**
     * Sets the device path and its id; the other fields keep their defaults until their setters
     * run.
     */
    public Photo(String realPath, String realId) {
        setRealPath(realPath);
        setRealId(realId);
    }

    public String getImageId() {
        return this.imageId;
    }
    
    @Override
    public  boolean equals(Object obj) {
        
        boolean ret=false;
        
        if (obj!=null&&(obj instanceof Photo)) {
            
            Photo pojo=(Photo) obj;
            // Equality needs the other photo's real path to be non-empty. A photo whose path is
            // null or empty therefore equals nothing, not even itself.
            if (!TextUtils.isEmpty(pojo.getRealPath())&&pojo.getRealPath().equals(realPath)) {
                ret=true;
            }
        }
        
        return ret;
    }

    public boolean isbAdd() {
        return this.bAdd;
    }

    public void setbAdd(boolean bAdd) {
        this.bAdd = bAdd;
    }

    public void setId(int id) {
        this.id = id;

    }

    public int getId() {
        return this.id;
    }

    public void setRealId(String realId) {
        this.realId = realId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;

    }

    public String getCloudImageUrl() {
        return this.cloudImageUrl;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;

    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * Uses the compressed thumbnail path when one is set and otherwise falls back to the real
     * path. For example, thumbPath "" with realPath "/sdcard/a.jpg" returns "/sdcard/a.jpg".
     */
    public String getImagePath() {
        return !TextUtils.isEmpty(this.thumbPath) ? this.thumbPath : this.realPath;
    }

    public String getRealId() {
        return this.realId;
    }

    public void setCloudImageUrl(String cloudImageUrl) {
        this.cloudImageUrl = cloudImageUrl;
    }

    public String getRealPath() {
        return this.realPath;
    }

    public String getCloudThumbImageUrl() {
        return cloudThumbImageUrl;
    }

    public void setCloudThumbImageUrl(String cloudThumbImageUrl) {
        this.cloudThumbImageUrl = cloudThumbImageUrl;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }
    
    
}
