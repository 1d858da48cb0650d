/*
 * Holds one merchant's listing data: ids, names, images, rating and praise values, counts,
 * favourite state, an optional ShopPromotion, and lists of BrandIntro entries and Goods.
 */
package com.telravo.joe.core.model.biz.merchant;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.good.Goods;

import java.util.ArrayList;

/**
 * 商家信息
 */
public class Merchant extends BaseModel {

    public int shop_id;
    public String name;
    public String shop_logo;
    public String shop_name;
    public String image_url;
    public double overall_rating;
    public int shop_praise_val;
    public String id;
    public int poi_count;
    public String distance;
    public int shop_reserve_count;
    public int collect_status; // 0 未收藏  1 已收藏
    public int collect_id;
    public ShopPromotion shop_promotion;
    public ArrayList<BrandIntro> brand_intro;
    public ArrayList<Goods> goods;
    /**
     * Uses BrandIntro rather than MerchantService, so each service entry also carries type_id and
     * video_url.
     */
    public ArrayList<BrandIntro> services;

    public void fillTestData(){

    }
}
