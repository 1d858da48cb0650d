/*
 * Robolectric tests of the home feed, its operation links and splash ad, city choice, push
 * notifications, and the village, goods, show-room and case searches with their filters. Each test
 * drives AppHost against its own MissHomeServer and, in most tests, first passes the guide with
 * throughGuide to reach the home tab bar. Steps tap by shown text or view id, wait fixed times and
 * assert on shown texts and the foreground activity. Some tests change the server's JSON db before
 * the app reads it or stop the server to show data kept from an earlier load. pushMessage builds
 * the broadcasts the push receiver gets, and tag finds a filter button by its text to compare
 * colours.
 */
package com.telravo.joe.misshome;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;
import com.telravo.joe.misshome.activity.news.NewsActivity;
import com.telravo.joe.misshome.activity.company.CompanyDetailActivityEx;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseDetailsActivity;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseListAct;
import com.telravo.joe.misshome.activity.good.BrandEcperienceActivity;
import com.telravo.joe.misshome.activity.search.BuildingSearchResultActivity;
import com.telravo.joe.misshome.activity.search.SearchAreaActivity;
import com.telravo.joe.misshome.activity.search.SelectCityActivity;
import com.telravo.joe.misshome.activity.showroom.ShowRoomListAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import server.MissHomeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed, operation links, notifications, the city; search and filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class HomeSearchJobsTest {

    /**
     * The Robolectric application, used to send broadcasts, reach the notification service and
     * read the selected city.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Built once for each test instance, so each test starts with the server's own initial data.
     */
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    @After
    public void stopServer() {
        // Runs after every test so the next test's server starts on its own.
        mServer.stop();
    }


    @Test
    public void homeFeedShowsTheCityOperationsAndCasesAndTheCacheWhenTheRequestFails() throws Exception {
        mHost.throughGuide();
        // After the guide, the home feed shows the current city, an operation entry and a
        // show-room case from the server.
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("上海"));
        assertTrue(texts.contains("装修资讯"));
        assertTrue(texts.contains("万科城市花园样板间"));

        // With the server stopped, the relaunch's requests fail, so the texts asserted afterwards
        // can only come from what the first load kept.
        mServer.stop();
        mHost.perform("launch");
        mHost.waitMs(2500);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        texts = mHost.texts();
        assertTrue(texts.contains("装修资讯"));
        assertTrue(texts.contains("万科城市花园样板间"));
    }

    @Test
    public void operationLinksOpenTheirScreens() throws Exception {
        mHost.throughGuide();
        mHost.tap("装修资讯");
        assertTrue(mHost.foreground() instanceof NewsActivity);
        mHost.back();
        // A second operation link shows a company list, checked by one company's name rather than
        // by activity type.
        mHost.tap("找装修");
        mHost.waitMs(500);
        assertTrue(mHost.texts().contains("华庭装饰"));

        mHost.perform("launch");
        // On relaunch the splash ad view is shown, and its height must equal the content area's
        // height, so the ad fills the screen.
        View ad = mHost.findById("homeLaunchImageView");
        assertEquals(mHost.foreground().findViewById(android.R.id.content).getHeight(), ad.getHeight());
        mHost.tap("homeLaunchImageView");
        mHost.back();
        // After the ad is tapped and left with back, the 2.5 s wait lets the start sequence reach
        // the home tab bar.
        mHost.waitMs(2500);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
    }

    @Test
    public void splashAdTappedOnceStillLeadsHomeOnTheNextStart() throws Exception {
        // Sets redirect_type 5 on the first item of the third home_config entry before the app
        // loads it; with that value the tap on the splash ad opens NewsActivity, as asserted
        // below.
        mServer.db.getAsJsonArray("home_config").get(2).getAsJsonObject().getAsJsonArray("item_data").get(0)
                .getAsJsonObject().addProperty("redirect_type", 5);
        mHost.throughGuide();
        mHost.perform("launch");
        mHost.tap("homeLaunchImageView");
        assertTrue(mHost.foreground() instanceof NewsActivity);
        // A second launch after the tapped ad must still end on the home tab bar.
        mHost.perform("launch");
        mHost.waitMs(2500);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
    }

    @Test
    public void choosingACityReloadsTheHomeLists() {
        mHost.throughGuide();
        mHost.tap("上海");
        mHost.waitMs(500);
        assertTrue(mHost.foreground() instanceof SelectCityActivity);
        assertTrue(mHost.texts().contains("北京"));
        mHost.tap("杭州");
        // Picking another city returns to the home tab bar, stores 22 as the selected city id and
        // reloads the lists, so the first city's show room disappears.
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        assertEquals(22, CityManager.getSelectedCityId(mApp));
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("杭州"));
        assertTrue(texts.contains("西溪诚园样板间"));
        assertFalse(texts.contains("万科城市花园样板间"));
    }

    @Test
    public void notificationMessageShowsANotificationThatOpensItsScreen() throws Exception {
        mHost.throughGuide();
        // With this extra the app posts exactly one notification, titled with the app name;
        // notification() opens the newest one, which leads to a case detail screen.
        pushMessage(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"t\":\"5\",\"c\":\"3\"}");
        NotificationManager nm = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("示例应用", shadowOf(shown.get(0)).getContentTitle().toString());
        mHost.notification();
        assertTrue(mHost.foreground() instanceof EnjoyCaseDetailsActivity);

        mHost.back();
        pushMessage(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"t\":\"3\",\"c\":\"0\"}");
        // The count covers every notification, so it needs the one opened above to be gone and
        // this second message to post none.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // An opened-notification broadcast whose push_body carries t=9 brings the home tab bar
        // forward on the company list.
        pushMessage(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"push_body\":\"app://open?t=9\"}");
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        assertTrue(mHost.texts().contains("华庭装饰"));
    }

    /** Delivers a JPush broadcast to the app's receiver, with the extras JPush puts on it. */
    private void pushMessage(String action, String extra) {
        Intent intent = new Intent(action);
        // The category and package are both set to the app's package, so the broadcast goes only
        // to the app's own receiver.
        intent.addCategory(mApp.getPackageName());
        intent.setPackage(mApp.getPackageName());
        // The message text is fixed; only the JSON in EXTRA_EXTRA changes the outcome between
        // calls.
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, "新消息");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        mApp.sendBroadcast(intent);
        // The 800 ms wait lets the receiver post its notification or start its screen before the
        // caller asserts.
        mHost.waitMs(800);
    }

    @Test
    public void homeSearchShowsHotVillagesAndResultsAndOpensACompany() {
        mHost.throughGuide();
        mHost.tap("search_rl");
        assertTrue(mHost.foreground() instanceof SearchAreaActivity);
        // The village tab of the search screen shows the hot-village list before anything is
        // typed.
        mHost.tap("search_area_village_tv");
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("热搜小区"));
        assertTrue(texts.contains("万科城市花园"));
        assertTrue(texts.contains("绿地海域"));

        mHost.type("search_area_et", "不存在的小区");
        mHost.waitMs(1000);
        // An unknown village gives no result row; clearing the box brings the hot-village list
        // back.
        assertFalse(mHost.texts().contains("参观样板间"));
        mHost.type("search_area_et", "");
        mHost.waitMs(300);
        assertTrue(mHost.texts().contains("热搜小区"));

        mHost.type("search_area_et", "美家");
        mHost.waitMs(1000);
        texts = mHost.texts();
        assertTrue(texts.contains("找装修公司"));
        // A company keyword shows the company section with its score text and only the matching
        // company, whose name then opens the company detail.
        assertTrue(texts.contains("综合评分91"));
        assertFalse(texts.contains("华庭装饰"));
        mHost.tap("美家装饰");
        mHost.waitMs(500);
        assertTrue(mHost.foreground() instanceof CompanyDetailActivityEx);
    }

    @Test
    public void goodsSearchFromTheGoodsTabShowsTheMatchedShopAndSorts() {
        mHost.throughGuide();
        mHost.tap("建材家居");
        mHost.waitMs(500);
        EditText box = (EditText) mHost.findById("building_serach_et");
        // Searching with an empty box keeps the home tab bar in front, so no result screen opens
        // without a keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        mHost.waitMs(300);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);

        box.setText("马可波罗");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof BuildingSearchResultActivity);
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("马可波罗瓷砖"));
        assertTrue(texts.indexOf("马可波罗 抛光砖 800x800") >= 0);
        assertTrue(texts.indexOf("马可波罗 仿古砖") >= 0);
        mHost.tap("价格低到高");
        mHost.waitMs(1000);
        texts = mHost.texts();
        // After the low-to-high price sort, the cheaper product ranks above the other; before it,
        // both are only checked as present.
        assertTrue(texts.indexOf("马可波罗 仿古砖") < texts.indexOf("马可波罗 抛光砖 800x800"));

        EditText again = (EditText) mHost.findById("common_search_hint_et");
        again.setText("不存在的商品");
        // The result screen's own box searches again in place; an unknown keyword clears both the
        // goods and the shop.
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        mHost.waitMs(1000);
        texts = mHost.texts();
        assertFalse(texts.contains("马可波罗 仿古砖"));
        assertFalse(texts.contains("马可波罗瓷砖"));
        mHost.tap("common_back_iv");
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
    }

    @Test
    public void listSearchSuggestsVillagesAndSortsShowRoomsAndEnjoyCases() {
        mHost.throughGuide();
        mHost.tap("search_rl");
        mHost.type("search_area_et", "绿地");
        mHost.waitMs(1000);
        // The suggestion rows carry counts such as "1例样板间"; tapping one opens the show-room list
        // filtered to that village.
        mHost.tap("1例样板间");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof ShowRoomListAct);
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("绿地海域施工现场"));
        assertFalse(texts.contains("万科城市花园样板间"));

        // Typing in the list screen's box and tapping its suggestion replaces the earlier
        // village's results.
        mHost.type("common_search_hint_et", "保利");
        mHost.waitMs(1000);
        mHost.tap("1例样板间");
        mHost.waitMs(1000);
        texts = mHost.texts();
        assertTrue(texts.contains("保利叶语样板间"));
        assertFalse(texts.contains("绿地海域施工现场"));
        mHost.type("common_search_hint_et", "");
        mHost.waitMs(1000);
        // With the box cleared, tapping "预约" sorts the full list, giving the order asserted below.
        mHost.tap("预约");
        mHost.waitMs(1000);
        texts = mHost.texts();
        assertTrue(texts.indexOf("保利叶语样板间") < texts.indexOf("绿地海域施工现场"));
        assertTrue(texts.indexOf("绿地海域施工现场") < texts.indexOf("万科城市花园样板间"));
        mHost.type("common_search_hint_et", "没有的小区");
        mHost.waitMs(1000);
        // No suggestion row with a zero count appears for an unknown village; the editor search
        // action then shows the no-result message.
        assertFalse(mHost.texts().contains("0例样板间"));
        ((EditText) mHost.findById("common_search_hint_et")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        mHost.waitMs(1000);
        assertTrue(mHost.texts().contains("未找到符合您条件的样板间，请重新筛选"));

        mHost.back();
        mHost.type("search_area_et", "绿地");
        mHost.waitMs(1000);
        mHost.tap("1例精品案例");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof EnjoyCaseListAct);
        mHost.type("common_search_hint_et", "世茂");
        mHost.waitMs(1000);
        // Another keyword's suggestion for two cases lists the one style and not the other.
        mHost.tap("2例精品案例");
        mHost.waitMs(1000);
        texts = mHost.texts();
        assertTrue(texts.contains("新中式"));
        assertFalse(texts.contains("北欧"));
    }

    @Test
    public void filterTagsNarrowTheShowRoomsAndAChipRemovesOne() {
        mHost.throughGuide();
        mHost.tap("样板间");
        mHost.waitMs(1000);
        // A width above zero means the filter button has been laid out before it is tapped.
        assertTrue(mHost.findById("common_search_chose_tv").getWidth() > 0);
        mHost.tap("common_search_chose_tv");
        mHost.waitMs(800);
        mHost.tap("徐汇");
        // A chosen tag is drawn in a different text colour from an unchosen one; topWindow is the
        // filter panel on top of the screen.
        assertNotEquals(tag(mHost.topWindow(), "黄浦").getCurrentTextColor(), tag(mHost.topWindow(), "徐汇").getCurrentTextColor());
        mHost.tap("submit_btn");
        mHost.waitMs(1000);
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("绿地海域施工现场"));
        assertFalse(texts.contains("万科城市花园样板间"));

        mHost.tap("common_search_chose_tv");
        mHost.waitMs(800);
        mHost.tap("美式");
        mHost.tap("submit_btn");
        mHost.waitMs(1000);
        texts = mHost.texts();
        // Adding a style no show room matches shows the no-result message along with another
        // show-room text checked as present.
        assertTrue(texts.contains("未找到符合您条件的样板间，请重新筛选"));
        assertTrue(texts.contains("万科城市花园样板间"));
        // Tapping the chip for that style removes it, so the list returns to the district-only
        // results.
        mHost.tap("美式");
        mHost.waitMs(1000);
        texts = mHost.texts();
        assertFalse(texts.contains("未找到符合您条件的样板间，请重新筛选"));
        assertTrue(texts.contains("绿地海域施工现场"));
        assertFalse(texts.contains("万科城市花园样板间"));
    }

    @Test
    public void brandFilterPicksAGoodsCategoryAndAnArea() {
        mHost.throughGuide();
        mHost.tap("品牌体验馆");
        mHost.waitMs(1000);
        mHost.tap("filter_img");
        mHost.waitMs(500);
        // Filter labels change form once chosen: "区域:  上海" with an ASCII colon and two spaces
        // becomes "区域： 浦东" with a full-width colon and one space.
        mHost.tap("品类:  全部");
        mHost.tap("瓷砖地板");
        mHost.tap("瓷砖");
        mHost.tap("区域:  上海");
        mHost.tap("浦东");
        assertTrue(mHost.texts().contains("区域： 浦东"));
        mHost.tap("确定");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof BrandEcperienceActivity);
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("马可波罗瓷砖"));
        assertFalse(texts.contains("TOTO卫浴"));

        // The second round changes the category and sets the area back to the whole city, so both
        // bathroom shops show and the tile shop does not.
        mHost.tap("filter_img");
        mHost.waitMs(500);
        mHost.tap("品类： 瓷砖");
        mHost.tap("卫浴洁具");
        mHost.tap("花洒");
        mHost.tap("区域： 浦东");
        mHost.tap("上海");
        mHost.tap("确定");
        mHost.waitMs(1000);
        texts = mHost.texts();
        assertTrue(texts.contains("TOTO卫浴"));
        assertTrue(texts.contains("箭牌卫浴"));
        assertFalse(texts.contains("马可波罗瓷砖"));
    }

    /** The filter tag (a button of the shown screen) with this text. */
    private static TextView tag(View v, String text) {
        // Depth-first search that checks a view before its children and returns the first TextView
        // whose text equals the given text exactly, or null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // The loop condition tests for ViewGroup on every pass, so a plain view skips the loop and
        // yields null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = tag(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
