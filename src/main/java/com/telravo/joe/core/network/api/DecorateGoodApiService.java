/*
 * Declares the Retrofit endpoints for building-material goods, shops, comments, promotions, sample
 * subscriptions and online reservations. Each call returns an RxJava Observable of a response
 * wrapper model, so nothing is sent until it is subscribed to. The Factory builds the
 * implementation on the Retrofit instance that ApiService.Factory.buildRetrofit configures with
 * the given interceptor, so these calls share that setup. Paged lists take a page number in topage
 * and a page size in pagesize.
 */
package com.telravo.joe.core.network.api;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.category.GoodCategoryWrap;
import com.telravo.joe.core.model.biz.good.GoodsCommentWrap;
import com.telravo.joe.core.model.biz.good.GoodsDetailWrap;
import com.telravo.joe.core.model.biz.good.GoodsWrap;
import com.telravo.joe.core.model.biz.good.NewProductWrap;
import com.telravo.joe.core.model.biz.home.OperationSingleWrap;
import com.telravo.joe.core.model.biz.merchant.MerchantWrap;
import com.telravo.joe.core.model.biz.mine.SubscribeSampleWrap;
import com.telravo.joe.core.model.biz.shop.ShopAddressWrap;
import com.telravo.joe.core.network.interceptor.BasicRequestInterceptor;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * 建材商品、商家接口（Retrofit），与 ApiService 同一服务器
 */
public interface DecorateGoodApiService {

    // Goods, merchants

    @GET("xiangjia//config/jc/v1.0/goods_category")
    Observable<GoodCategoryWrap> getGoodsCategory();

    /**
     * Every filter except the paging ints is a String query parameter, and Retrofit leaves a null
     * String parameter out of the URL, so callers can pass null for any filter they do not use.
     */
    @GET("home//jc/goods/v1.0/search")
    Observable<GoodsWrap> goodsSearch(@Query("keyword") String keyword, @Query("city_id") String city_id, @Query("shop_id") String shop_id, @Query("category_two") String category_two, @Query("category_three") String category_three, @Query("series") String series, @Query("order_by") String order_by, @Query("order_type") String order_type, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Detail is keyed by the int goods series id, and user_id is sent alongside it as a String.
     */
    @GET("home//jc/goods/v1.0/get_goods_detail")
    Observable<GoodsDetailWrap> getGoodsDetail(@Query("goods_series_id") int goods_series_id, @Query("user_id") String user_id);

    /**
     * Recommendations for a goods series are scoped by city and user as well as by the series id.
     */
    @GET("home//jc/goods/v1.0/get_goods_recommend")
    Observable<GoodsWrap> getGoodsRecommend(@Query("city_id") String city_id, @Query("user_id") String user_id, @Query("goods_series_id") int goods_series_id);

    /**
     * The int parameters are primitives, so shop_id and type_id are always sent; callers cannot
     * drop them the way they can drop a null String.
     */
    @GET("home/user/comment/v1.0/get_goods_comments")
    Observable<GoodsCommentWrap> getDecorateGoodsComments(@Query("user_id") String user_id, @Query("goods_series_id") int goods_series_id, @Query("shop_id") int shop_id, @Query("type_id") int type_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Returns the same GoodsCommentWrap type as the goods comments call, but it is keyed by shop
     * only and uses a different path prefix.
     */
    @GET("xiangjia/user/comment/v1.0/get_shop_comments")
    Observable<GoodsCommentWrap> getDecorateShopComments(@Query("user_id") String user_id, @Query("shop_id") int shop_id, @Query("type_id") int type_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    @GET("home//jc/shop/v1.0/get_shop_detail")
    Observable<MerchantWrap> getMerchantDetail(@Query("shop_id") int shop_id, @Query("user_id") String user_id);

    /**
     * Longitude and latitude go out as Strings, together with the district, category and sort
     * filters.
     */
    @GET("home//jc/shop/v1.0/search")
    Observable<MerchantWrap> searchMerchant(@Query("city_id") String city_id, @Query("district") String district, @Query("category_two") String category_two, @Query("order_by") String order_by, @Query("order_type") String order_type, @Query("lon") String lon, @Query("lat") String lat, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Lists the addresses of one shop a page at a time, sending the caller's longitude and
     * latitude with the request.
     */
    @GET("home//jc/shop/v1.0/get_shop_address_list")
    Observable<ShopAddressWrap> getShopAddeesslist(@Query("shop_id") int shop_id, @Query("lon") String lon, @Query("lat") String lat, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Hot deals are read from the operation config endpoint and parsed into OperationSingleWrap,
     * paged by city.
     */
    @GET("mall//config/jc/v1.0/operation")
    Observable<OperationSingleWrap> getHotDeals(@Query("city_id") String city_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    @GET("mall//config/jc/v1.0/new_product")
    Observable<NewProductWrap> getNewproduct(@Query("city_id") String city_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Lists the samples the given user has subscribed to, a page at a time.
     */
    @GET("home/user/reserve/v1.0/query_subscribe_sample")
    Observable<SubscribeSampleWrap> getSubscribesample(@Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("home//jc/reserve/v1.0/online_goods_reserve")
    Observable<ModelWrap> onlineGoodsReserve(@Field("type") int type, @Field("user_id") String user_id, @Field("shop_id") int shop_id, @Field("goods_id") int goods_id, @Field("brand_id") int brand_id, @Field("username") String username, @Field("mobile") String mobile, @Field("city_id") String city_id);

    /**
     * Only builds instances; it holds no state of its own.
     */
    public static class Factory {

        public static DecorateGoodApiService create(BasicRequestInterceptor requestInterceptor) {
            // Reuses the shared Retrofit builder, so the base URL and the interceptor's request
            // changes are the same as for ApiService.
            return ApiService.Factory.buildRetrofit(requestInterceptor).create(DecorateGoodApiService.class);
        }
    }
}
