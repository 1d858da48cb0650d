/*
 * Holds one brand entry's type code and its video and image URLs.
 */
package com.telravo.joe.core.model.biz.merchant;

import android.text.TextUtils;

import com.telravo.joe.core.model.base.BaseModel;

/**
 * 商家品牌相关（品牌视频、品牌宣传、商家服务）
 */
public class BrandIntro extends BaseModel {
    public int type_id; // 1 品牌介绍 2 品牌宣传 3 商家服务
    public String video_url;
    public String image_url;

    /**
     * True when video_url is neither null nor empty, so even " " counts as a video. image_url is
     * never checked.
     */
    public boolean isVideo(){

       return !TextUtils.isEmpty(video_url);

    }
}
