/*
 * Holds one work-site record as JSON mapping builds it, with case, shop, designer, location,
 * progress and audit fields and a list of DiaryImage.
 */
package com.telravo.joe.core.model.biz.diary;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;

import java.util.ArrayList;

/**
 * 工地实景
 */

public class WorkSite extends BaseModel {

    public int id;
    public int type_id;
    public String case_name;
    public int shop_id;
    public String shop_name;
    public int design_style_id;
    public String design_style_name;
    public String description;
    public String main_pic;
    public int clicks;
    public int collect_id;
    public int creator_id;
    public String creator_name;
    public double price;
    public String real_name;
    public String address;
    public int city_id;
    public int district_id;
    public int business_area_id;
    public String head_image_url;// 作者的头像URL
    public int house_type_id;// 户型结构ID
    public String house_type_name;// 户型结构名
    public String summary;
    public String video_url;
    public int stage_id;// 装修进度ID
    public int subdistrict_id;// 小区ID
    public String subdistrict_name;// 小区名字
    /**
     * The Jackson annotation maps the JSON key "content" onto diaryContent. Renaming the field
     * keeps the key, but removing the annotation would break the mapping.
     */
    @JsonProperty("content")
    public String diaryContent;
    public int audit_status;
    public int is_scene_visit;
    public int diary_id;
    public int del_flag;
    public long event_time;
    public long create_time;
    public long update_time;
    public ArrayList<DiaryImage> zxCaseDiaryImageList;
    /**
     * Constant key for this model; because it is static, Jackson does not treat it as a JSON
     * field.
     */
    public static final String POJO_WORK_SITE = "pojo_work_site";
    public String visit_address;
    /**
     * Starts at 0, the not-collected state, so a response without this key leaves the site
     * uncollected.
     */
    public int collect_status = 0;// 默认没收藏
    public int designer_id;
    public String designer_name;
    public float area;
    public int user_id;
    public int packet_type_id;
    public int decorate_progress;
}
