/*
 * Routes taps from search results, case cards and operation banners to the matching screens, and
 * can also submit a booking for the logged-in user. Each navigate method picks a target Activity
 * class from a numeric type field and fills a Bundle with extras for that screen. It calls
 * Navigator.navigate only when a class was chosen, so unknown type values do nothing. The two
 * operation methods share the same cases except 2 and 4, and both hand cases 8 and 9 to
 * navigateCaseDetail and case 11 to getsavaResrve.
 */
package com.telravo.joe.misshome.navigator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.HomeTabSwitchEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.home.Operation;
import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.model.biz.reserve.ReserveWrap;
import com.telravo.joe.core.model.biz.search.SearchResult;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.activity.DecorateExchangeActivity;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;
import com.telravo.joe.misshome.activity.WebViewActivity;
import com.telravo.joe.misshome.activity.company.CompanyDetailActivityEx;
import com.telravo.joe.misshome.activity.design.FreeDesignActivity;
import com.telravo.joe.misshome.activity.design.SubscribeSuccessActivity;
import com.telravo.joe.misshome.activity.diary.DiaryDetailActivity;
import com.telravo.joe.misshome.activity.diary.WorkSiteListActivity;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseDetailsActivity;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseListAct;
import com.telravo.joe.misshome.activity.good.BrandEcperienceActivity;
import com.telravo.joe.misshome.activity.good.NewProductActivity;
import com.telravo.joe.misshome.activity.news.NewsActivity;
import com.telravo.joe.misshome.activity.showroom.ShowRoomListAct;
import com.telravo.joe.misshome.activity.showroom.UnFinishedShowRoomDetailAct;
import com.telravo.joe.misshome.activity.talk.UserTalkActivity;

/**
 * 类说明: 案例相关跳转
 */
public class CaseNavigator {


    /**
     * Sends a booking request for the given user in the currently selected city, with name and
     * phone filled and the remaining fields set to fixed empty strings and constants. The outcome
     * is reported through tips. On success it opens the subscribe-success page; on a failed reply
     * it shows infoMap.reason from that reply.
     */
    public static void getsavaResrve(final Context context, final String userid, final String name, final String phone )
    {
        // Prefixing userid with an empty string turns it into a String; a null userid becomes the
        // text null.
        FetchUtil.fetchWithLoading(context,
                ApiService.Factory.create(new DefaultRequestInterceptor(context)).getSaveReserve("" + userid, CityManager.getSelectedCityId(context),name,phone
                        , ""
                        , ""
                        , ""
                        , 0.0
                        , ""
                        , 1
                        , "app"
                        , ""
                        , 3
                        , ""
                        , ""
                        , ""),
                "",
                new FetchListener<ReserveWrap>() {
                    @Override
                    public void onComplete(ReserveWrap data) {
                        Bundle tabBundle = new Bundle();
                        if (data.isRequestSuccess()) {
                            HmUtil.showTip(context, "预约成功");
                            final ReserveInfo reserveInfo = new ReserveInfo();
                            // from_type is fixed at 1, and both the ReserveInfo and the whole
                            // reply go into the Bundle under separate keys.
                            reserveInfo.from_type = 1;
                            reserveInfo.shop_name = "示例平台";
                            tabBundle.putSerializable("reserv_info_flag", reserveInfo);
                            tabBundle.putSerializable("reserv_case_flag", data);
                            Navigator.navigate(context, tabBundle, SubscribeSuccessActivity.class, false);
                        } else {
                            HmUtil.showTip(context, data.infoMap.reason);
                        }
                    }

                    @Override
                    public void onError(String ex) {
                        // Any fetch error shows the same network tip, whatever the error text.
                        HmUtil.showTip(context, "网络连接失败，请检查网络");
                    }
                });
    }
    /**
     * Routes a search hit by istypename. Values 1 and 3 open the showroom list and the enjoy-case
     * list, both given the hit's name and id as strings. Value 2 opens company detail with the id
     * parsed as an int, and any other value opens nothing.
     */
    public static void jumpcaseSearch(Context context,SearchResult search)
    {
        Bundle bundle = new Bundle();
        if(search.istypename == 1)
        {
            bundle.putString("home_seach_content_flag", search.name);
            bundle.putString("home_seach_contentid_flag", ""+search.id);
            Navigator.navigate(context,bundle, ShowRoomListAct.class);
        }
        else if(search.istypename == 3)
        {
            bundle.putString("home_seach_content_flag", search.name);
            bundle.putString("home_seach_contentid_flag", ""+search.id);
            Navigator.navigate(context,bundle, EnjoyCaseListAct.class);
        }
        else if(search.istypename == 2)
        {
            // A non-numeric id makes parseInt throw NumberFormatException before navigation.
            bundle.putInt("company_shop_id_flag", Integer.parseInt(search.id));
            Navigator.navigate(context,bundle, CompanyDetailActivityEx.class);
        }
    }

    /**
     * Same as the three-argument form, with finish set to false.
     */
    public static void navigateCaseDetail(Context context,ShowRoomCase item) {
        navigateCaseDetail(context,item,false);
    }

    /**
     * Picks a detail screen by type_id: 1 opens enjoy-case details, 2 opens the showroom detail
     * page, 3 and 4 open diary details, and any other value opens nothing. Every matched type gets
     * the whole item under pojo_intent_flag, and type 1 also carries it under decoratecase.
     */
    public static void navigateCaseDetail(Context context,ShowRoomCase item,boolean finish) {
        Class clazz = null;
        Bundle bundle = new Bundle();
        switch (item.type_id){
            case 1:
                clazz = EnjoyCaseDetailsActivity.class;
                bundle.putSerializable("decoratecase",item);
                break;
            case 2:
                if (item.decorate_progress == 0){
                    clazz = UnFinishedShowRoomDetailAct.class;
                }else {
                    clazz = UnFinishedShowRoomDetailAct.class;
                }
                break;
            case 3:
                clazz = DiaryDetailActivity.class;
                break;
            case 4:
                clazz = DiaryDetailActivity.class;
                break;

        }
        if (clazz != null){
            bundle.putSerializable("pojo_intent_flag",item);
            Navigator.navigate(context, bundle, clazz,finish);
        }
    }

    /**
     * Routes an operation banner by redirect_type. Type 1 opens a web page with adv_url and title.
     * Types 2 and 4 post a HomeTabSwitchEvent for tab 1 or 2 and open no screen. Types 3, 5, 6, 7,
     * 12, 13 and 14 open their pages with an empty Bundle, and type 10 opens company detail with
     * adv_url as the shop id.
     */
    public static void navigateOperationDetail(Context context,Operation operation,boolean finish) {
        Class clazz = null;
        Bundle bundle = new Bundle();

        switch (operation.redirect_type){
            case 1:
                clazz = WebViewActivity.class;
                bundle.putSerializable("pojo_intent_flag",operation.adv_url);
                bundle.putString("page_title_flag",operation.title);
                break;
            case 2:
                HmUtil.sendEvent(new HomeTabSwitchEvent().setTabIndex(1));
                break;
            case 4:
                HmUtil.sendEvent(new HomeTabSwitchEvent().setTabIndex(2));
                break;
            case 3:
                clazz = EnjoyCaseListAct.class;
                break;
            case 5:
                clazz = NewsActivity.class;
                break;
            case 6:
                clazz = UserTalkActivity.class;
                break;
            case 7:
                clazz = WorkSiteListActivity.class;
                break;
            case 8:
                // Builds a type 2 case, using adv_url as the id and title as the name, then lets
                // navigateCaseDetail open it with the same finish flag.
                ShowRoomCase item = new ShowRoomCase();
                item.type_id = 2;
                // A null or non-numeric adv_url throws NumberFormatException before any screen
                // opens.
                item.id = Integer.valueOf(operation.adv_url);
                item.case_name = operation.title;
                navigateCaseDetail(context,item,finish);
                return;
            case 9:
                // Same as case 8 but with type_id 1, which navigateCaseDetail sends to enjoy-case
                // details.
                ShowRoomCase item1 = new ShowRoomCase();
                item1.type_id = 1;
                item1.id = Integer.valueOf(operation.adv_url);
                item1.case_name = operation.title;
                navigateCaseDetail(context,item1,finish);
                return;
            case 10:
                clazz = CompanyDetailActivityEx.class;
                bundle.putInt("company_shop_id_flag",Integer.valueOf(operation.adv_url));
                break;
            case 11:
                User user = UserManager.getUser(context);
                // A user with an id has a booking sent directly and no screen is opened here;
                // without one, the free design page opens instead.
                if(user != null && !TextUtils.isEmpty(user.getUser_id())){
                    String username = user.getUsername();
                    String phone = user.getMobile();
                    getsavaResrve(context, user.getUser_id(), username, phone);
                }else {
                    clazz = FreeDesignActivity.class;
                }
                break;
            case 12:
                clazz = NewProductActivity.class;
                break;
            case 13:
                clazz = BrandEcperienceActivity.class;
                break;
            case 14:
                clazz = DecorateExchangeActivity.class;
                break;
        }
        if (clazz != null){
            Navigator.navigate(context, bundle, clazz,finish);
        }
    }
    /**
     * Same routing as navigateOperationDetail except for cases 2 and 4. These open
     * HomeTabbarActivity with an int extra named fragment set to 1 or 2, instead of posting a
     * tab-switch event.
     */
    public static void navigateOperationDetailEx(Context context,Operation operation,boolean finish) {
        Class clazz = null;
        Bundle bundle = new Bundle();

        switch (operation.redirect_type){
            case 1:
                clazz = WebViewActivity.class;
                bundle.putSerializable("pojo_intent_flag",operation.adv_url);
                bundle.putString("page_title_flag",operation.title);
                break;
            case 2:
                clazz = HomeTabbarActivity.class;
                bundle.putInt("fragment",1);
                break;
            case 4:
                clazz = HomeTabbarActivity.class;
                bundle.putInt("fragment",2);
                break;
            case 3:
                clazz = EnjoyCaseListAct.class;
                break;
            case 5:
                clazz = NewsActivity.class;
                break;
            case 6:
                clazz = UserTalkActivity.class;
                break;
            case 7:
                clazz = WorkSiteListActivity.class;
                break;
            case 8:
                ShowRoomCase item = new ShowRoomCase();
                item.type_id = 2;
                item.id = Integer.valueOf(operation.adv_url);
                item.case_name = operation.title;
                navigateCaseDetail(context,item,finish);
                return;
            case 9:
                ShowRoomCase item1 = new ShowRoomCase();
                item1.type_id = 1;
                item1.id = Integer.valueOf(operation.adv_url);
                item1.case_name = operation.title;
                navigateCaseDetail(context,item1,finish);
                return;
            case 10:
                clazz = CompanyDetailActivityEx.class;
                bundle.putInt("company_shop_id_flag",Integer.valueOf(operation.adv_url));
                break;
            case 11:
                // As in navigateOperationDetail, a logged-in user with an id is booked directly
                // instead of being sent to the free design page.
                User user = UserManager.getUser(context);
                if(user != null && !TextUtils.isEmpty(user.getUser_id())){
                    String username = user.getUsername();
                    String phone = user.getMobile();
                    getsavaResrve(context, user.getUser_id(), username, phone);
                }else {
                    clazz = FreeDesignActivity.class;
                }
                break;
            case 12:
                clazz = NewProductActivity.class;
                break;
            case 13:
                clazz = BrandEcperienceActivity.class;
                break;
            case 14:
                clazz = DecorateExchangeActivity.class;
                break;
        }
        // clazz stays null for case 11 with a logged-in user and for unlisted types, so nothing
        // opens.
        if (clazz != null){
            Navigator.navigate(context, bundle, clazz,finish);
        }
    }
}
