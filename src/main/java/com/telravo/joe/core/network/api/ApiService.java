/*
 * Declares the server's HTTP endpoints as a Retrofit interface, each method returning an RxJava
 * Observable of a response model, and builds implementations in the nested Factory. Factory.init
 * must first store the base URL from a string resource; each create then builds its own
 * OkHttpClient with an optional request interceptor, a Gson converter that follows Jackson's
 * @JsonProperty and @JsonIgnore annotations, and an RxJava call adapter. A request is sent only
 * when the returned Observable is subscribed, and callers such as LoginManager choose the threads.
 */
package com.telravo.joe.core.network.api;

import android.content.Context;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.VersionWrap;
import com.telravo.joe.core.model.biz.category.CategoryWrap;
import com.telravo.joe.core.model.biz.city.CityWrap;
import com.telravo.joe.core.model.biz.company.CompanyDataWrap;
import com.telravo.joe.core.model.biz.company.GoodWrap;
import com.telravo.joe.core.model.biz.company.ShopCommentWrap;
import com.telravo.joe.core.model.biz.company.StylistWrap;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;
import com.telravo.joe.core.model.biz.diary.WorkSiteWrap;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.good.GoodsWrap;
import com.telravo.joe.core.model.biz.home.OperationWrap;
import com.telravo.joe.core.model.biz.merchant.MerchantWrap;
import com.telravo.joe.core.model.biz.mine.BlankWrap;
import com.telravo.joe.core.model.biz.mine.HelpWrap;
import com.telravo.joe.core.model.biz.mine.MineOrderCommentWrap;
import com.telravo.joe.core.model.biz.mine.OrderOperatingHisWrap;
import com.telravo.joe.core.model.biz.mine.OrderWrap;
import com.telravo.joe.core.model.biz.news.NewsWrap;
import com.telravo.joe.core.model.biz.reserve.ReserveWrap;
import com.telravo.joe.core.model.biz.search.BuildingHotSearch;
import com.telravo.joe.core.model.biz.search.BuildingSearchWarp;
import com.telravo.joe.core.model.biz.search.HotSearchWarp;
import com.telravo.joe.core.model.biz.search.SearchHintWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.model.biz.talk.TalkWrap;
import com.telravo.joe.core.model.biz.user.UserWrap;
import com.telravo.joe.core.model.biz.wxchat.WxAccessToken;
import com.telravo.joe.core.model.biz.wxchat.WxUserInfo;
import com.telravo.joe.core.network.interceptor.BasicRequestInterceptor;
import com.telravo.joe.misshome.R;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;

import rx.Observable;

/**
 * 服务器接口（Retrofit），地址见 Factory
 */
public interface ApiService {

    // Auth, account, WeChat

    @GET("home/user/token/v1.0/get_access_token")
    Observable<ModelWrap> getAccessToken();

    @FormUrlEncoded
    @POST("home/user/v1.0/user_login")
    Observable<UserWrap> userLogin(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * All five fields are Strings, so any null among them is dropped rather than sent empty; the
     * result is an untyped ModelWrap.
     */
    @FormUrlEncoded
    @POST("home/user/v1.0/user_register")
    Observable<ModelWrap> userRegister(@Field("mobile") String mobile, @Field("password") String password, @Field("verification_code") String verification_code, @Field("source") String source, @Field("city_id") String city_id);

    /**
     * A POST despite its name; type is forwarded as given, and the call returns an untyped
     * ModelWrap.
     */
    @FormUrlEncoded
    @POST("home/user/sms/v1.0/send_verification_code")
    Observable<ModelWrap> getVerificationCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Takes the same mobile and type fields as getVerificationCode, plus verification_code.
     */
    @FormUrlEncoded
    @POST("home/user/sms/v1.0/check_user_captcha")
    Observable<ModelWrap> getcheckUser_captcha(@Field("mobile") String mobile, @Field("verification_code") String verification_code, @Field("type") String type);

    /**
     * An empty user_id such as "" is still sent as an empty value; only null is omitted.
     */
    @FormUrlEncoded
    @POST("home/user/v1.0/change_password")
    Observable<ModelWrap> doChangePassword(@Field("user_id") String user_id, @Field("old_password") String old_password, @Field("new_password") String new_password, @Field("mobile") String mobile);

    /**
     * Carries no user_id or old password, unlike doChangePassword; the account is named only by
     * mobile.
     */
    @FormUrlEncoded
    @POST("home/user/v1.0/find_password")
    Observable<ModelWrap> findPassword(@Field("mobile") String mobile, @Field("verification_code") String verification_code, @Field("new_password") String new_password);

    /**
     * Returns no User, so the cached User keeps its old username unless the caller updates it.
     */
    @FormUrlEncoded
    @POST("home/user/v1.0/change_username")
    Observable<ModelWrap> changeUserName(@Field("user_id") String user_id, @Field("username") String username);

    /**
     * Like changeUserName it returns no User; only head_image_url is sent besides user_id.
     */
    @FormUrlEncoded
    @POST("home/user/v1.0/modify_user_info")
    Observable<ModelWrap> modifyUserInfo(@Field("user_id") String user_id, @Field("head_image_url") String head_image_url);

    /**
     * Called by WeiChatLoginModel, whose callerHandlesFailure is true, so any non-null reply
     * reaches loginSuccess.
     */
    @FormUrlEncoded
    @POST("home/user/wx/v1.0/user_wx_login")
    Observable<UserWrap> userwxLogin(@Field("open_id") String open_id);

    /**
     * city_id and is_bind_old are ints and always sent; the other eight Strings are dropped when
     * null. Returns a UserWrap.
     */
    @FormUrlEncoded
    @POST("home/user/wx/v1.0/user_wx_bind")
    Observable<UserWrap> userwxBind(@Field("open_id") String open_id, @Field("real_name") String real_name, @Field("head_image_url") String head_image_url, @Field("mobile") String mobile, @Field("password") String password, @Field("verification_code") String verification_code, @Field("city_id") int city_id, @Field("source_type") String source_type, @Field("source_name") String source_name, @Field("is_bind_old") int is_bind_old);

    /**
     * Same fields as userwxBind except password, posted to the plural user_wx_binds path.
     */
    @FormUrlEncoded
    @POST("home/user/wx/v1.0/user_wx_binds")
    Observable<UserWrap> userwxBinds(@Field("open_id") String open_id, @Field("real_name") String real_name, @Field("head_image_url") String head_image_url, @Field("mobile") String mobile, @Field("verification_code") String verification_code, @Field("city_id") int city_id, @Field("source_type") String source_type, @Field("source_name") String source_name, @Field("is_bind_old") int is_bind_old);

    /**
     * Takes mobile before open_id, the reverse order of userwxunbind's first two fields.
     */
    @FormUrlEncoded
    @POST("home/user/wx/v1.0/user_wx_check_bind")
    Observable<ModelWrap> userwxcheckbind(@Field("mobile") String mobile, @Field("open_id") String open_id);

    /**
     * Sends open_id, mobile and user_id together; a null user_id is omitted from the form.
     */
    @FormUrlEncoded
    @POST("home/user/wx/v1.0/user_wx_unbind")
    Observable<ModelWrap> userwxunbind(@Field("open_id") String open_id, @Field("mobile") String mobile, @Field("user_id") String user_id);

    /**
     * Returns a bare WxUserInfo, not a ModelWrap, so Gson maps the top-level JSON onto openid,
     * nickname and headimgurl; the path resolves against the same BASE_URL as every other
     * endpoint.
     */
    @GET("sns/userinfo")
    Observable<WxUserInfo> getwxSnsUserinfo(@Query("access_token") String access_token, @Query("openid") String openid);

    /**
     * Returns a bare WxAccessToken whose access_token and openid fields share names with
     * getwxSnsUserinfo's query parameters; all four values here go in the query string.
     */
    @GET("sns/oauth2/access_token")
    Observable<WxAccessToken> getwxAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    // Push

    @FormUrlEncoded
    @POST("home/user/push/v1.0/record_push_token")
    Observable<ModelWrap> recordPushToken(@Field("user_id") String user_id, @Field("registration_id") String registration_id, @Field("device_type") String device_type);

    /**
     * Same user_id and registration_id as recordPushToken, without device_type.
     */
    @FormUrlEncoded
    @POST("home/user/push/v1.0/push_login_out")
    Observable<ModelWrap> pushLoginOut(@Field("user_id") String user_id, @Field("registration_id") String registration_id);

    // Upload

    @Multipart
    @POST("home/upload/v1.0/upload_image")
    Observable<ModelWrap<DiaryImage>> uploadImage(@Part("image\"; filename=\"image.jpg") RequestBody image);

    // App config, home, city, version

    @GET("home//config/v1.0/category_config")
    Observable<CategoryWrap> getCategoryConfig();

    /**
     * city_id is a String here but an int in the search endpoints; a null city_id is left out of
     * the query.
     */
    @GET("xiangjia/recommend/config/v1.0/home")
    Observable<OperationWrap> getHomeConfig(@Query("city_id") String city_id);

    /**
     * No parameters; the result is parsed as a CityWrap.
     */
    @GET("home//config/v1.0/city_list")
    Observable<CityWrap> getOpenCityList();

    /**
     * All three query values are Strings and dropped when null.
     */
    @GET("home//config/v1.0/check_version")
    Observable<VersionWrap> checkVersion(@Query("device_type") String device_type, @Query("version") String version, @Query("app_type") String app_type);

    /**
     * lon and lat are passed as Strings in that order; getHomeCaseWithOutLocation is the variant
     * without them.
     */
    @GET("xiangjia/recommend/case/v1.0/home")
    Observable<ShowRoomCaseWrap> getHomeCase(@Query("city_id") String city_id, @Query("lon") String lon, @Query("lat") String lat);

    /**
     * Same response type as getHomeCase, filtered only by city_id.
     */
    @GET("xiangjia/recommend/case/v1.0/home_without_location")
    Observable<ShowRoomCaseWrap> getHomeCaseWithOutLocation(@Query("city_id") String city_id);

    /**
     * Returns an untyped ModelWrap, so whatever payload comes back is not bound to a model class
     * here.
     */
    @GET("home/zx/order/v1.0/get_order_count")
    Observable<ModelWrap> getOrderCount(@Query("user_id") String user_id);

    // Search

    @GET("searcher/hot/v1.0/hot_search")
    Observable<HotSearchWarp> getHotSearch(@Query("city_id") int city_id);

    /**
     * Unlike its sibling list calls, the result type BuildingHotSearch is not named as a wrap;
     * city_id is an int and always sent.
     */
    @GET("searcher/hot/v1.0/hot_building_search")
    Observable<BuildingHotSearch> getHotBuildingSearch(@Query("city_id") int city_id);

    /**
     * keyword plus an int city_id; a null keyword is dropped from the query.
     */
    @GET("searcher/shop/v1.0/search_hint")
    Observable<SearchHintWrap> getShopSearch(@Query("keyword") String keyword, @Query("city_id") int city_id);

    /**
     * Adds case_type as a String to the shop-hint parameters; both return SearchHintWrap.
     */
    @GET("searcher/case/v1.0/search_hint")
    Observable<SearchHintWrap> getCaseSearch(@Query("keyword") String keyword, @Query("city_id") int city_id, @Query("case_type") String case_type);

    /**
     * Eleven parameters in fixed order: the four ints (city_id, is_just_load_goods, topage,
     * pagesize) are always sent and the seven Strings are omitted when null.
     */
    @GET("searcher/jc/goods/v1.0/search")
    Observable<BuildingSearchWarp> getSearchGoods(@Query("keyword") String keyword, @Query("city_id") int city_id, @Query("shops") String shops, @Query("is_just_load_goods") int is_just_load_goods, @Query("category_two") String category_two, @Query("category_three") String category_three, @Query("series") String series, @Query("order_by") String order_by, @Query("order_type") String order_type, @Query("topage") int topage, @Query("pagesize") int pagesize);

    // Cases / show rooms

    @GET("searcher/case/v1.0/search")
    Observable<ShowRoomCaseWrap> getCaseList(@Query("keyword") String keyword, @Query("case_type") String case_type, @Query("designers") String designers, @Query("progress") String progress, @Query("district") String district, @Query("design_style") String design_style, @Query("house_type") String house_type, @Query("shop_ids") String shop_ids, @Query("functions") String functions, @Query("subdistricts") String subdistricts, @Query("city_id") int city_id, @Query("lon") String lon, @Query("lat") String lat, @Query("order_by") String order_by, @Query("topage") int topage, @Query("pagesize") int pagesize, @Query("city_limit") int city_limit);

    /**
     * case_id and type are ints, user_id a String; returns the same ShowRoomCaseWrap as the case
     * lists.
     */
    @GET("home/zx/case/v1.0/get_case_detail")
    Observable<ShowRoomCaseWrap> getCaseDetail(@Query("case_id") int case_id, @Query("user_id") String user_id, @Query("type") int type);

    /**
     * Lives under the order path but returns the same ShopCommentWrap as getShopComment.
     */
    @GET("home/zx/order/v1.0/get_shop_comments")
    Observable<ShopCommentWrap> getCaseComments(@Query("case_id") int case_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Takes lat before lon, the reverse of getHomeCase and getCaseList, so positional arguments
     * must follow this order; case_type is an int here but a String in getCaseList.
     */
    @GET("searcher/case/v1.0/search_by_subdistrict")
    Observable<ShowRoomCaseWrap> getShowRoomBySubdistrictsId(@Query("city_id") int city_id, @Query("user_id") String user_id, @Query("shop_id") String shop_id, @Query("subdistricts_id") String subdistricts_id, @Query("lat") String lat, @Query("lon") String lon, @Query("order_by") String order_by, @Query("case_type") int case_type);

    /**
     * Same seventeen parameters in the same order as getCaseList, plus a trailing order_type
     * String.
     */
    @GET("searcher/case/v1.0/search_by_designer")
    Observable<ShowRoomCaseWrap> getDesignerCaseList(@Query("keyword") String keyword, @Query("case_type") String case_type, @Query("designers") String designers, @Query("progress") String progress, @Query("district") String district, @Query("design_style") String design_style, @Query("house_type") String house_type, @Query("shop_ids") String shop_ids, @Query("functions") String functions, @Query("subdistricts") String subdistricts, @Query("city_id") int city_id, @Query("lon") String lon, @Query("lat") String lat, @Query("order_by") String order_by, @Query("topage") int topage, @Query("pagesize") int pagesize, @Query("city_limit") int city_limit, @Query("order_type") String order_type);

    /**
     * Takes int case_id, topage and pagesize; parsed as GoodWrap, a different class from the
     * GoodsWrap of getUserFavProductList.
     */
    @GET("home/zx/case/v1.0/query_goods_list")
    Observable<GoodWrap> queryGoodsList(@Query("case_id") int case_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Only an int case_id; the reply is parsed as a DiaryWrap like the diary queries.
     */
    @GET("home/zx/case/v1.0/query_case_new_old")
    Observable<DiaryWrap> queryCaseNewOld(@Query("case_id") int case_id);

    // Decoration companies

    @GET("searcher/shop/v1.0/search")
    Observable<ShowRoomCaseWrap> getCampanyList(@Query("business_type") String business_type, @Query("keyword") String keyword, @Query("district") String district, @Query("shop_region") String shop_region, @Query("order_by") String order_by, @Query("topage") int topage, @Query("pagesize") int pagesize, @Query("city_id") int city_id);

    /**
     * shop_id is an int while user_id is a String; a null user_id is dropped.
     */
    @GET("home/shop/v1.0/get_company_data")
    Observable<CompanyDataWrap> getCompanyData(@Query("shop_id") int shop_id, @Query("user_id") String user_id);

    /**
     * Returns ShopCommentWrap, the same type as getCaseComments.
     */
    @GET("home/user/comment/v1.0/get_company_comments")
    Observable<ShopCommentWrap> getShopComment(@Query("shop_id") int shop_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * All three parameters are ints and always sent.
     */
    @GET("home/shop/v1.0/get_shop_designers")
    Observable<StylistWrap> getShopDesigners(@Query("shop_id") int shop_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    // Diaries / work sites

    @GET("home/zx/case/v1.0/query_zx_case")
    Observable<WorkSiteWrap> queryZXCase(@Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Under the xiangjia prefix and without user_id, unlike queryZXCase under home.
     */
    @GET("xiangjia/zx/case/v1.0/query_zx_case")
    Observable<WorkSiteWrap> queryAllZXCase(@Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Takes only case_id, with no paging parameters unlike queryDiaryList.
     */
    @GET("xiangjia/zx/case/v1.0/query_case_all_diary")
    Observable<DiaryWrap> queryCaseAllDiary(@Query("case_id") int case_id);

    /**
     * Five parameters with user_id first; case_id, type, topage and pagesize are ints and always
     * sent.
     */
    @GET("xiangjia/zx/case/v1.0/query_zx_case_diary")
    Observable<DiaryWrap> queryDiaryList(@Query("user_id") String user_id, @Query("case_id") int case_id, @Query("type") int type, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Same path tail and parameters as queryDiaryList minus user_id, under the home prefix.
     */
    @GET("home/zx/case/v1.0/query_zx_case_diary")
    Observable<DiaryWrap> queryZxDiaryCase(@Query("case_id") int case_id, @Query("type") int type, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Returns WorkSiteWrap, like queryZXCase and getFavDiaryList.
     */
    @GET("home/zx/case/v1.0/query_my_zx_case")
    Observable<WorkSiteWrap> getPersonalMyDiaryList(@Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * area is a float, and type, city_id, house_type and design_style are ints, all always sent;
     * the four Strings are omitted when null.
     */
    @FormUrlEncoded
    @POST("home/zx/case/v1.0/save_zx_case")
    Observable<ModelWrap> saveZXCase(@Field("user_id") String user_id, @Field("type") int type, @Field("city_id") int city_id, @Field("decorate_company") String decorate_company, @Field("title") String title, @Field("house_type") int house_type, @Field("design_style") int design_style, @Field("area") float area, @Field("subdistrict_name") String subdistrict_name);

    /**
     * images and diary_time are plain Strings, so their format is set by the caller.
     */
    @FormUrlEncoded
    @POST("home/zx/case/v1.0/save_zx_case_diary")
    Observable<ModelWrap> saveZxcaseDiary(@Field("user_id") String user_id, @Field("case_id") int case_id, @Field("stage_id") int stage_id, @Field("content") String content, @Field("images") String images, @Field("diary_time") String diary_time);

    /**
     * Same fields as saveZxcaseDiary with diary_id inserted after case_id.
     */
    @FormUrlEncoded
    @POST("home/zx/case/v1.0/update_zx_case_diary")
    Observable<ModelWrap> updateZxcaseDiary(@Field("user_id") String user_id, @Field("case_id") int case_id, @Field("diary_id") int diary_id, @Field("stage_id") int stage_id, @Field("content") String content, @Field("images") String images, @Field("diary_time") String diary_time);

    // User talk

    @GET("home/user/talk/v1.0/query_all_talk_list")
    Observable<TalkWrap> getAllTalkList(@Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Adds user_id to the paging of getAllTalkList; both return TalkWrap.
     */
    @GET("home/user/talk/v1.0/query_user_talk_list")
    Observable<TalkWrap> getUserTalkList(@Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * images is a single String, like the other save endpoints that take images.
     */
    @FormUrlEncoded
    @POST("home/user/talk/v1.0/save_user_talk")
    Observable<ModelWrap> saveUserTalk(@Field("user_id") String user_id, @Field("content") String content, @Field("images") String images);

    /**
     * talk_id is an int, matching the type of Talk.id.
     */
    @FormUrlEncoded
    @POST("home/user/talk/v1.0/delete_user_talk")
    Observable<ModelWrap> deleteUserTalk(@Field("user_id") String user_id, @Field("talk_id") int talk_id);

    // Favourites / collect

    @FormUrlEncoded
    @POST("home/user/collect/v1.0/save_user_collect")
    Observable<ModelWrap> getuserCollect(@Field("c_type") int c_type, @Field("source_id") int source_id, @Field("user_id") String user_id);

    /**
     * Takes the same c_type, source_id and user_id fields as getuserCollect.
     */
    @FormUrlEncoded
    @POST("home/user/collect/v1.0/cancel_user_collect")
    Observable<ModelWrap> getcanceluserCollect(@Field("c_type") int c_type, @Field("source_id") int source_id, @Field("user_id") String user_id);

    /**
     * Returns ShowRoomCaseWrap, the same type as getUserFavCompanyList and getUserFavShowRoomList.
     */
    @GET("home/user/collect/v1.0/query_fav_case_list")
    Observable<ShowRoomCaseWrap> getUserFavCaseList(@Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Sends lon and lat in that order between user_id and the paging values.
     */
    @GET("home/user/collect/v1.0/query_fav_company_list")
    Observable<ShowRoomCaseWrap> getUserFavCompanyList(@Query("user_id") String user_id, @Query("lon") String lon, @Query("lat") String lat, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Parsed as GoodsWrap, not the GoodWrap of queryGoodsList.
     */
    @GET("home/user/collect/v1.0/query_fav_product_list")
    Observable<GoodsWrap> getUserFavProductList(@Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Same parameters and order as getUserFavCompanyList.
     */
    @GET("home/user/collect/v1.0/query_fav_showroom_list")
    Observable<ShowRoomCaseWrap> getUserFavShowRoomList(@Query("user_id") String user_id, @Query("lon") String lon, @Query("lat") String lat, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Returns MerchantWrap, unlike the other favourite lists.
     */
    @GET("home/user/collect/v1.0/query_fav_shop_list")
    Observable<MerchantWrap> getUserFavBuildingMaterialShopList(@Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Favourite diaries come back as WorkSiteWrap.
     */
    @GET("home/user/collect/v1.0/query_fav_diary_list")
    Observable<WorkSiteWrap> getFavDiaryList(@Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Leads with an int city_id before user_id, unlike the other favourite lists.
     */
    @GET("home/user/collect/v1.0/query_fav_news_list")
    Observable<NewsWrap> getFavNewsList(@Query("city_id") int city_id, @Query("user_id") String user_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    // News, help, feedback, reservation

    @GET("xiangjia/article/v1.0/list")
    Observable<NewsWrap> getNewsList(@Query("city_id") int city_id, @Query("user_id") String user_id, @Query("categories") String categories, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * user_id is an int here, while every other endpoint takes it as a String, so a String id must
     * be converted first; the reply's Help entries expose title and content.
     */
    @GET("home//config/v1.0/xj_app_helper")
    Observable<HelpWrap> getHelpList(@Query("user_id") int user_id, @Query("type") int type, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * A null content or user_id is left out of the form; city_id is always sent.
     */
    @FormUrlEncoded
    @POST("home/user/v1.0/feedback")
    Observable<ModelWrap> doFeedack(@Field("user_id") String user_id, @Field("city_id") int city_id, @Field("content") String content);

    /**
     * Sixteen fields; area is a double and city_id, source_type_id and reserve_type are ints, all
     * always sent, and the twelve Strings are dropped when null. Returns a ReserveWrap.
     */
    @FormUrlEncoded
    @POST("home/zx/reserve/v1.0/save_reserve")
    Observable<ReserveWrap> getSaveReserve(@Field("user_id") String user_id, @Field("city_id") int city_id, @Field("username") String username, @Field("mobile") String mobile, @Field("verification_code") String verification_code, @Field("subdistrict_id") String subdistrict_id, @Field("subdistrict_name") String subdistrict_name, @Field("area") double area, @Field("shop_id") String shop_id, @Field("source_type_id") int source_type_id, @Field("source") String source, @Field("source_id") String source_id, @Field("reserve_type") int reserve_type, @Field("from_source") String from_source, @Field("from_source_name") String from_source_name, @Field("district_id") String district_id);

    // Decoration orders

    @GET("home/zx/order/v1.0/query_my_order_list")
    Observable<OrderWrap> getMyOrderList(@Query("user_id") String user_id, @Query("city_id") int city_id, @Query("order_stage_id") String order_stage_id, @Query("order_status") String order_status, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * order_id is a String here; returns OrderOperatingHisWrap.
     */
    @GET("home/zx/order/v1.0/query_my_order_log")
    Observable<OrderOperatingHisWrap> getMyOrderLog(@Query("user_id") String user_id, @Query("city_id") int city_id, @Query("order_id") String order_id);

    /**
     * type_id is an int, order_id a String.
     */
    @GET("home/zx/order/v1.0/get_order_comment")
    Observable<MineOrderCommentWrap> getOrderComment(@Query("user_id") String user_id, @Query("order_id") String order_id, @Query("type_id") int type_id);

    /**
     * flag and comment_id are Strings here, while saveOrderEvaluation takes flag as an int.
     */
    @FormUrlEncoded
    @POST("home/zx/order/v1.0/save_order_visit_comments")
    Observable<ModelWrap> saveOrderVisitComments(@Field("user_id") String user_id, @Field("content") String content, @Field("order_id") String order_id, @Field("images") String images, @Field("type_id") int type_id, @Field("flag") String flag, @Field("comment_id") String comment_id);

    /**
     * Twelve fields; the four points values are Strings, so a null points value is omitted rather
     * than sent.
     */
    @FormUrlEncoded
    @POST("home/zx/order/v1.0/save_order_evaluation")
    Observable<ModelWrap> saveOrderEvaluation(@Field("user_id") String user_id, @Field("order_id") String order_id, @Field("type_id") int type_id, @Field("flag") int flag, @Field("design_points") String design_points, @Field("construction_points") String construction_points, @Field("service_points") String service_points, @Field("project_time_points") String project_time_points, @Field("content") String content, @Field("comment_id") String comment_id, @Field("order_comment_id") String order_comment_id, @Field("images") String images);

    /**
     * complaint_type is a String; images is a single String field.
     */
    @FormUrlEncoded
    @POST("home/zx/order/v1.0/save_order_complaint")
    Observable<ModelWrap> saveOrderComplaint(@Field("user_id") String user_id, @Field("order_id") String order_id, @Field("content") String content, @Field("complaint_type") String complaint_type, @Field("images") String images);

    /**
     * bond_amount, start_time and end_time are Strings, so their formats come from the caller.
     */
    @FormUrlEncoded
    @POST("home/zx/order/v1.0/save_order_contract")
    Observable<ModelWrap> saveMyOrderContract(@Field("user_id") String user_id, @Field("order_id") String order_id, @Field("type_id") int type_id, @Field("config_id") String config_id, @Field("bond_amount") String bond_amount, @Field("images") String images, @Field("start_time") String start_time, @Field("end_time") String end_time);

    /**
     * bank_name and bank_code share their names with the fields of Blank.
     */
    @FormUrlEncoded
    @POST("home/zx/order/v1.0/save_order_subsidies")
    Observable<ModelWrap> saveMyOrderSubsidies(@Field("user_id") String user_id, @Field("order_id") String order_id, @Field("bank_user_name") String bank_user_name, @Field("bank_name") String bank_name, @Field("bank_user_account") String bank_user_account, @Field("bank_code") String bank_code, @Field("cash_back_money") String cash_back_money, @Field("source") String source);

    /**
     * A config-path GET that still sends user_id; the reply is a BlankWrap.
     */
    @GET("home//config/v1.0/bank_list")
    Observable<BlankWrap> getCyberBlank(@Query("user_id") String user_id);

    /**
     * satisfaction_level is an int and always sent.
     */
    @FormUrlEncoded
    @POST("home/zx/order/v1.0/cancel_complaint")
    Observable<ModelWrap> doCanelComplints(@Field("user_id") String user_id, @Field("order_id") String order_id, @Field("satisfaction_level") int satisfaction_level);

    // Building-material orders

    @GET("home/jc/order/v1.0/query_my_order_list")
    Observable<OrderWrap> getMyOrderListEx(@Query("user_id") String user_id, @Query("city_id") int city_id, @Query("keyword") String keyword, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Looks up by order_summary_num, the same field name getMultiOrderPayment posts.
     */
    @GET("home/jc/order/v1.0/query_order_detail")
    Observable<OrderWrap> getMyOrderDetail(@Query("user_id") String user_id, @Query("city_id") int city_id, @Query("order_summary_num") String order_summary_num, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Looks up by sub_order_id with the same paging parameters as getMyOrderDetail.
     */
    @GET("home/jc/order/v1.0/query_refund_detail")
    Observable<OrderWrap> getBMOrderSinglebackDetail(@Query("user_id") String user_id, @Query("city_id") int city_id, @Query("sub_order_id") String sub_order_id, @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * order_id is an int here, while the other building-material order posts take their ids as
     * Strings.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/cancel_order")
    Observable<ModelWrap> doCanelBmOrder(@Field("user_id") String user_id, @Field("order_id") int order_id);

    /**
     * Identifies the order by order_num rather than order_id.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/confirm_receive")
    Observable<ModelWrap> doConfirmReceive(@Field("user_id") String user_id, @Field("order_num") String order_num);

    /**
     * Same fields as doConfirmReceive.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/extend_receiving")
    Observable<ModelWrap> doExtendReceiving(@Field("user_id") String user_id, @Field("order_num") String order_num);

    /**
     * amount is a double and pay_type an int, both always sent; order_info and order_summary_num
     * are Strings.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/multi_order_payment")
    Observable<ModelWrap> getMultiOrderPayment(@Field("user_id") String user_id, @Field("amount") double amount, @Field("order_info") String order_info, @Field("pay_type") int pay_type, @Field("source") String source, @Field("order_summary_num") String order_summary_num);

    /**
     * type_id and complaint_type_id are Strings here, unlike the int type_id of the decoration
     * order calls.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/save_order_complaint")
    Observable<ModelWrap> saveBuildingMaterialComplaint(@Field("user_id") String user_id, @Field("order_id") String order_id, @Field("content") String content, @Field("type_id") String type_id, @Field("complaint_type_id") String complaint_type_id, @Field("images") String images);

    /**
     * sub_order_ids travels as one String field.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/apply_refund")
    Observable<ModelWrap> applyRefund(@Field("user_id") String user_id, @Field("order_id") String order_id, @Field("sub_order_ids") String sub_order_ids, @Field("reason") String reason);

    /**
     * Takes only user_id and order_refund_id.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/cancel_refund")
    Observable<ModelWrap> cancelRefund(@Field("user_id") String user_id, @Field("order_refund_id") String order_refund_id);

    /**
     * score is an int and always sent.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/save_goods_comment")
    Observable<ModelWrap> saveGoodsComment(@Field("user_id") String user_id, @Field("sub_order_id") String sub_order_id, @Field("score") int score, @Field("content") String content, @Field("images") String images);

    /**
     * Like saveGoodsComment but with no score or images.
     */
    @FormUrlEncoded
    @POST("home/jc/order/v1.0/save_goods_additional_comment")
    Observable<ModelWrap> saveGoodsAdditionalComment(@Field("user_id") String user_id, @Field("sub_order_id") String sub_order_id, @Field("content") String content);

    /**
     * Builds ApiService implementations; init must run before any create, because BASE_URL stays
     * null until then.
     */
    public static class Factory {
        /**
         * Set only by init and shared by every client created afterwards.
         */
        private static String BASE_URL;

        /** 模型类用 Jackson 注解写的字段名（@JsonProperty）和不参与解析的字段（@JsonIgnore） */
        private static final Gson GSON = new GsonBuilder()
                .setFieldNamingStrategy(new FieldNamingStrategy() {
                    // A field annotated @JsonProperty("head_img") reads and writes the JSON key
                    // head_img; an unannotated field uses its Java name.
                    @Override
                    public String translateName(java.lang.reflect.Field f) {
                        JsonProperty property = f.getAnnotation(JsonProperty.class);
                        return property != null ? property.value() : f.getName();
                    }
                })
                .setExclusionStrategies(new ExclusionStrategy() {
                    // Fields marked @JsonIgnore are skipped both when parsing replies and when
                    // serializing.
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getAnnotation(JsonIgnore.class) != null;
                    }

                    // No whole class is excluded.
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();

        /**
         * 读取接口地址（资源 api_base_url），应用启动时调用一次
         */
        public static void init(Context context) {
            // Calling init again changes the base URL only for clients created afterwards.
            BASE_URL = context.getApplicationContext().getString(R.string.api_base_url);
        }

        /**
         * Client without any request interceptor.
         */
        public static ApiService create() {
            return create(null);
        }

        /**
         * LoginManager passes a DefaultRequestInterceptor here and AccessTokenManager an
         * AccessTokenRequestInterceptor.
         */
        public static ApiService create(BasicRequestInterceptor requestInterceptor) {
            return buildRetrofit(requestInterceptor).create(ApiService.class);
        }

        static Retrofit buildRetrofit(BasicRequestInterceptor requestInterceptor) {
            // A new OkHttpClient per call, so interceptors never leak between ApiService
            // instances.
            OkHttpClient okHttpClient = new OkHttpClient();
            if (requestInterceptor != null) {
                // Added to the application interceptor list, which runs once per call.
                okHttpClient.interceptors().add(requestInterceptor);
            }
            // The Gson converter applies the Jackson-annotation rules above, and the RxJava
            // adapter lets interface methods return Observable.
            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
    }
}
