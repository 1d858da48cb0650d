/*
 * Holds a full showroom case and turns its stored image strings into lists or a single thumbnail
 * URL. main_pic and every element of the four image lists are JSON strings; parseAllImage decodes
 * each one with Gson into a ShowRoomImage. getFinishShowRoomImageUrl instead returns the raw
 * strings as they are. getWindowImageUrl uses type_id and isFinished to pick one window-image list
 * and decodes only its first element. The remaining fields are plain data read directly by
 * callers.
 */
package com.telravo.joe.core.model.biz.showroom;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.mine.DetailImg;

import java.util.ArrayList;

public class ShowRoomCase extends BaseModel {

    /**
     * Only takes effect if instances go through Java serialization.
     */
    private static final long serialVersionUID = 1L;
    public int id;
    public int diray_count;
    public int collect_status = 0;
    public int collect_id;
    public int clicks;

    public String visit_address;
    public String address;
    public String distance;
    public String description;
    public String designer_real_name;
    public double price;
    public int designer_id;
    public String case_name;
    public String house_type_name;
    public String main_pic;
    public double area;
    public int design_style_id;
    public String design_style_name;
    public int is_show;
    /**
     * The value 1 means unfinished, as isFinished reads it; every other value counts as finished.
     */
    public int decorate_progress;
    public int praise_val;

    public int city_id;
    // 小区名称
    public String subdistrict_name;
    // 小区ID
    public int subdistrict_id;
    // 户型ID
    public int house_type_id;
    /**
     * A value of 1 makes getWindowImageUrl use completion_window_imgs whatever decorate_progress
     * holds.
     */
    public int type_id;
    public String summary;

    // 1: 现场参观，0：不能参观
    public int is_scene_visit;
    public int shop_id;
    public String shop_name;

    public String supplier_name;
    public int supplier_id;

    public int user_id;
    public int shop_reserve_count;
    public int shop_design_count;
    public double subdistrict_lat;
    public double subdistrict_lon;

    public String subdistrict_address;
    public String district_name;
    public int district_id;
    public int packet_type_id;
    public int video_count;
    public int case_reserve_count;
    public int audit_status;

    public String shop_logo;
    /**
     * Each element is a JSON string that parseAllImage decodes as a ShowRoomImage.
     */
    public ArrayList<String> function_imgs;
    public ArrayList<String> house_type_imgs;
    public ArrayList<String> completion_window_imgs;
    public ArrayList<String> uncompletion_window_imgs;
    public String video_url;
    public String video_small_image_url;
    public String video_big_image_url;//视频大图
    public ArrayList<String> shop_region_name;
    public ArrayList<Integer> shop_region_id;
    public ArrayList<String> shop_guarntee_names;
    public ArrayList<Integer> shop_guarantee_ids;
    public String shop_desc;
    public ArrayList<String> shop_case_subdistricts;

    public int sort;
    public long create_time;
    public long update_time;
    public long shop_create_time;
    public int shop_type_id;

    public ArrayList<String> shop_biz_type_name;
    public ArrayList<Integer> shop_biz_type_id;

    public String subdistrict_users;
    public int business_area_id;
    public String business_area_name;
    public String packet_type_name;
    public int is_recommed;

    public DetailImg detailImg;

    /**
     * Returns a new list in this order: main_pic if it is non-null and non-empty, then
     * function_imgs, then house_type_imgs, skipping any list that is null. For example, main_pic
     * "a", function_imgs [b, c] and house_type_imgs null give [a, b, c]. The strings are not
     * decoded, and neither window list is included.
     */
    public ArrayList<String> getFinishShowRoomImageUrl() {

        ArrayList<String> result = new ArrayList<String>();

        ArrayList<String> function_house = this.function_imgs;
        ArrayList<String> house_type = this.house_type_imgs;

        if (!TextUtils.isEmpty(main_pic)) {
            result.add(main_pic);
        }

        if (function_house != null) {
            result.addAll(function_house);
        }
        if (house_type != null) {
            result.addAll(house_type);
        }

        return result;
    }

    /**
     * Decodes main_pic and then function, house-type, completion-window and uncompletion-window
     * strings, in that order, into one list. A string that is not valid JSON makes Gson throw, so
     * one bad element aborts the whole call. A new Gson instance is created for each element.
     */
    public ArrayList<ShowRoomImage> parseAllImage() {
        ArrayList<ShowRoomImage> result = new ArrayList<ShowRoomImage>();

        ArrayList<String> function_house = this.function_imgs;
        ArrayList<String> house_type = this.house_type_imgs;

        if (!TextUtils.isEmpty(main_pic)) {
            ShowRoomImage mainImage = new Gson().fromJson(main_pic, ShowRoomImage.class);
            result.add(mainImage);
        }

        if (function_house != null) {

            for (String temp : function_house) {
                ShowRoomImage image = new Gson().fromJson(temp, ShowRoomImage.class);
                result.add(image);
            }
        }
        if (house_type != null) {
            for (String temp : house_type) {
                ShowRoomImage image = new Gson().fromJson(temp, ShowRoomImage.class);
                result.add(image);
            }
        }
        if (completion_window_imgs != null) {
            for (String temp : completion_window_imgs) {
                ShowRoomImage image = new Gson().fromJson(temp, ShowRoomImage.class);
                result.add(image);
            }
        }
        if (uncompletion_window_imgs != null) {
            for (String temp : uncompletion_window_imgs) {
                ShowRoomImage image = new Gson().fromJson(temp, ShowRoomImage.class);
                result.add(image);
            }
        }
        return result;
    }

    /**
     * Chooses exactly one list and decodes only its first element; it never falls back to the
     * other list. For example, type_id 2 with decorate_progress 1 reads uncompletion_window_imgs,
     * and if that list is null or empty the result is an empty string. The returned
     * small_image_url can still be null if the decoded JSON lacks that field.
     */
    public String getWindowImageUrl() {

        if (type_id == 1) {

            ArrayList<String> completionShowRoomUrl = this.completion_window_imgs;
            if (completionShowRoomUrl != null && !completionShowRoomUrl.isEmpty()) {
                ShowRoomImage image = new Gson().fromJson(completionShowRoomUrl.get(0), ShowRoomImage.class);
                return image.small_image_url;
            }

        } else {
            if (isFinished()) {

                ArrayList<String> completionShowRoomUrl = this.completion_window_imgs;

                if (completionShowRoomUrl != null && !completionShowRoomUrl.isEmpty()) {
                    ShowRoomImage image = new Gson().fromJson(completionShowRoomUrl.get(0),
                            ShowRoomImage.class);
                    return image.small_image_url;
                }

            } else {
                ArrayList<String> uncompletionShowRoomUrl = this.uncompletion_window_imgs;

                if (uncompletionShowRoomUrl != null && !uncompletionShowRoomUrl.isEmpty()) {
                    ShowRoomImage image = new Gson().fromJson(uncompletionShowRoomUrl.get(0),
                            ShowRoomImage.class);
                    return image.small_image_url;
                }
            }
        }

        return "";
    }

    /**
     * A default of 0 also counts as finished.
     */
    public boolean isFinished() {
        return decorate_progress != 1;
    }

    /**
     * True only when all four fields hold their defaults. For example, house_type_id 0 with the
     * three Strings null gives true, and setting any one of them gives false.
     */
    public boolean isOnlyHasId() {
        return house_type_name == null && house_type_id == 0 && subdistrict_address == null && subdistrict_name == null;
    }

    public boolean isDetailImg() {
        return detailImg != null;
    }
}
