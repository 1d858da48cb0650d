/*
 * Holds one goods listing with its shop, category, brand, price range, activity and freight
 * fields, plus a Merchant, a GoodsSpec and GoodParams. Goods items can be chained through
 * nextOrder, which is reached only by its getter and setter. setTestData fills sample display
 * values, and only does so while LogUtil.debugEnabled is true.
 */
package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.a.a.LogUtil;
import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.merchant.Merchant;

/**
 * 商品model
 */
public class Goods extends BaseModel {
    public int id;
    public int shop_id;// 商铺ID
    public String index_sort;// 占位符
    public int goods_series_id;// 商品系列ID
    public String name;// 商品名字
    public String goods_name;
    public int category_one_id;// 商品分类1ID
    public String category_one_name;
    public int category_two_id;// 商品分类2ID
    public String category_two_name;
    public int category_three_id;// 商品分类3ID
    public String category_three_name;
    public int brand_id;// 品牌ID
    public int earnest;// 订金
    public long start_time;// 活动开始时间
    public long end_time;// 活动结束时间
    public int click_rate;// 被点击的次数
    public int standard_flag;// 标准件标识
    public int goods_type;// 商品类型
    public int area_flag;// 商品区域有效标示
    public String freight_cost;// 运费 多少钱
    public int freight_flag;// 运费标识
    public String full_reduce;// 满多少钱减钱的活动
    public int is_earnest_pay;
    public String image_url;
    public String big_image_url;
    public String small_image_url;
    public int online_status;
    public int discount;// 商品折扣百分比,eg:80,8折
    public double xj_low_price;// 商品最低价钱 ,eg:99.00
    public double xj_high_price;// 商品最高价钱 ,eg:999.00
    public String price_range;// 商品价格 ,eg:99.00-999.00
    public double special_price;
    public double market_price;
    public double market_low_price;
    public double market_high_price;
    public int goods_low_price;// 商品最低价钱 ,eg:99.00
    public int goods_high_price;// 商品最高价钱 ,eg:999.00
    public String good_tip;// 商品提示
    public String subsidy;// 补贴
    /**
     * Package-private link to another Goods, read and written through getNextOrder and
     * setNextOrder; it stays null until set.
     */
    Goods nextOrder;
    public Merchant merchant;// 商户model对象
    public GoodsSpec good_spec;// 商品规格
    public GoodParams good_params;// 商品属性
    public String distance;

    public Goods getNextOrder() {
        return nextOrder;
    }

    public void setNextOrder(Goods nextOrder) {
        this.nextOrder = nextOrder;
    }

    /**
     * Does nothing unless debugging is enabled. When it is, it overwrites the name, the price
     * range, special price and market price, the tips and the image URL. It also replaces merchant
     * with a new Merchant filled by that class's own fillTestData.
     */
    public void setTestData() {
        if (LogUtil.debugEnabled) {
            name = "TOTO花洒";
            price_range = "799-1599";
            special_price=1399;
            market_price=2699;
            good_tip = "本商品支持七天无理由退货 免费送货到楼下";
            full_reduce = "满1000立减100";
            subsidy = "在线支付享现金补贴3%";
            merchant = new Merchant();
            merchant.fillTestData();
            image_url="http://tupian.aladd.net/2014/8/22.jpg";
        }
    }
}
