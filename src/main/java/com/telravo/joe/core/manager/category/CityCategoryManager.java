/*
 * Converts the selected city's regions into unchecked Category entries for the region filter
 * sections that CategoryManager builds. Each region's name becomes config_name and its region_id
 * becomes config_id, in list order. If the city's regions list is null or empty, a fixed list of
 * 18 named entries with ids from 1160 to 5001 is returned instead.
 */
package com.telravo.joe.core.manager.category;

import android.content.Context;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.city.City;
import com.telravo.joe.core.model.biz.city.CityRegions;

import java.util.ArrayList;

public class CityCategoryManager {

    /**
     * The selected city from CityManager must be non-null, because its regions field is read
     * directly. A new list is built on each call, so callers such as CategoryManager can add to it
     * freely.
     */
    public static ArrayList<Category> getCityCategory(Context context) {
        ArrayList<Category> categories = new ArrayList<Category>();
        City selected_city = CityManager.getInstance().getSelectedCity(context);
        ArrayList<Category> srclist = new ArrayList<Category>();

        ArrayList<CityRegions> regionList = selected_city.regions;
        // A null regions list and an empty one are handled the same way: both lead to the fixed
        // list.
        if (regionList != null && regionList.size() > 0) {

            // Keeps the source order. Every entry is unchecked, so the caller's "全部" entry stays
            // the only preselected one.
            for (int i = 0; i < regionList.size(); i++) {
                Category category = new Category();
                category.ischeck = false;
                category.config_name = regionList.get(i).name;
                category.config_id = regionList.get(i).region_id;
                categories.add(category);
            }

        } else {
            // Fallback region list when the selected city has no regions
            Category region_huangpu = new Category();
            // Fixed entries are also unchecked, for the same reason as the region-derived ones.
            region_huangpu.ischeck = false;
            region_huangpu.config_name = "黄浦";
            region_huangpu.config_id = 1160;
            categories.add(region_huangpu);

            Category region_luwan = new Category();
            region_luwan.ischeck = false;
            region_luwan.config_name = "卢湾";
            region_luwan.config_id = 1161;
            categories.add(region_luwan);

            Category region_xuhui = new Category();
            region_xuhui.ischeck = false;
            region_xuhui.config_name = "徐汇";
            region_xuhui.config_id = 1162;
            categories.add(region_xuhui);

            Category region_changning = new Category();
            region_changning.ischeck = false;
            region_changning.config_name = "长宁";
            region_changning.config_id = 1163;
            categories.add(region_changning);

            Category region_jingan = new Category();
            region_jingan.ischeck = false;
            region_jingan.config_name = "静安";
            region_jingan.config_id = 1164;
            categories.add(region_jingan);

            Category region_putuo = new Category();
            region_putuo.ischeck = false;
            region_putuo.config_name = "普陀";
            region_putuo.config_id = 1165;
            categories.add(region_putuo);

            // The fixed ids are not contiguous (1166 and 1176 are absent), so a config_id cannot
            // be derived from a position in this list.
            Category region_hongkou = new Category();
            region_hongkou.ischeck = false;
            region_hongkou.config_name = "虹口";
            region_hongkou.config_id = 1167;
            categories.add(region_hongkou);

            Category region_yangpu = new Category();
            region_yangpu.ischeck = false;
            region_yangpu.config_name = "杨浦";
            region_yangpu.config_id = 1168;
            categories.add(region_yangpu);

            Category region_minhang = new Category();
            region_minhang.ischeck = false;
            region_minhang.config_name = "闵行";
            region_minhang.config_id = 1169;
            categories.add(region_minhang);

            Category region_baoshan = new Category();
            region_baoshan.ischeck = false;
            region_baoshan.config_name = "宝山";
            region_baoshan.config_id = 1170;
            categories.add(region_baoshan);

            Category region_jiading = new Category();
            region_jiading.ischeck = false;
            region_jiading.config_name = "嘉定";
            region_jiading.config_id = 1171;
            categories.add(region_jiading);

            Category region_pudong = new Category();
            region_pudong.ischeck = false;
            region_pudong.config_name = "浦东";
            region_pudong.config_id = 1172;
            categories.add(region_pudong);

            Category region_jinshan = new Category();
            region_jinshan.ischeck = false;
            region_jinshan.config_name = "金山";
            region_jinshan.config_id = 1173;
            categories.add(region_jinshan);

            Category region_songjiang = new Category();
            region_songjiang.ischeck = false;
            region_songjiang.config_name = "松江";
            region_songjiang.config_id = 1174;
            categories.add(region_songjiang);

            Category region_qingpu = new Category();
            region_qingpu.ischeck = false;
            region_qingpu.config_name = "青浦";
            region_qingpu.config_id = 1175;
            categories.add(region_qingpu);

            Category region_fengxian = new Category();
            region_fengxian.ischeck = false;
            region_fengxian.config_name = "奉贤";
            region_fengxian.config_id = 1177;
            categories.add(region_fengxian);

            Category region_chongming = new Category();
            region_chongming.ischeck = false;
            region_chongming.config_name = "崇明";
            region_chongming.config_id = 1178;
            categories.add(region_chongming);

            Category region_changxing_island = new Category();
            region_changxing_island.ischeck = false;
            region_changxing_island.config_name = "上海周边";
            // The last fixed entry's id, 5001, lies outside the 1160–1178 range the other entries
            // use.
            region_changxing_island.config_id = 5001;
            categories.add(region_changxing_island);

        }
        // Returns either the region-derived list or the fixed list; never null.
        return categories;
    }
}
