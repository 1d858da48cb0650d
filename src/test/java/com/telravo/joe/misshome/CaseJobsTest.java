/*
 * Robolectric tests that drive the app through AppHost against a MissHomeServer. They tap labels
 * or view ids, type into fields by id, then check the foreground activity, the visible texts, the
 * latest toast and the rows the server keeps in its db. Each test starts either at the guide and a
 * tab (throughGuide) or at an activity launched directly by Intent. Some tests seed db rows or log
 * a user in before the first screen opens, because the screens read that state as they load.
 * Booking tests read the SMS code back from the server with lastCode to finish the form.
 */
package com.telravo.joe.misshome;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.telravo.joe.misshome.activity.company.CompanyCommentActivity;
import com.telravo.joe.misshome.activity.company.CompanyDetailActivityEx;
import com.telravo.joe.misshome.activity.design.FreeInfoSubmitActivity;
import com.telravo.joe.misshome.activity.design.SubscribeSuccessActivity;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseDetailsActivity;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseListAct;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.showroom.UnFinishedShowRoomDetailAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.MissHomeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Decoration companies, booking a free design, show rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class CaseJobsTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets a server
     * started here; stopServer stops it after the test.
     */
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    @After
    public void stopServer() {
        mServer.stop();
    }


    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the guarantees stand below the tab's picture
    public void companyListSortsByReservesAndOpensCompanyWithItsComments() throws Exception {
        mHost.throughGuide();
        mHost.tap("找装修");
        mHost.waitMs(500);
        // After the reservation sort, the first company must be listed above the second one in the
        // on-screen text order.
        mHost.tap("预约");
        mHost.waitMs(500);
        List<String> texts = mHost.texts();
        assertTrue(texts.indexOf("华庭装饰") < texts.indexOf("美家装饰"));
        mHost.tap("美家装饰");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof CompanyDetailActivityEx);
        assertTrue(mHost.texts().contains("全部评论(2条)"));
        // The comments row is tapped by its view id, since the label shown holds a count that
        // depends on the data.
        mHost.tap("company_comment_rl");
        mHost.waitMs(800);
        assertTrue(mHost.foreground() instanceof CompanyCommentActivity);
        assertTrue(mHost.texts().contains("施工队很干净，推荐"));
        // Going back returns to the company detail, where the guarantees tab is opened.
        mHost.back();
        mHost.tap("服务保障");
        mHost.waitMs(500);
        assertTrue(mHost.texts().contains("先装修后付款"));
    }

    @Test
    public void bookingCompanyChecksNameAreaAndCodeThenSavesReserve() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivityEx.class);
        // Shop id 2 is the company whose name the success page shows and whose id the stored
        // reserve carries.
        intent.putExtra("company_shop_id_flag", 2);
        mHost.start(intent);
        mHost.waitMs(1000);
        mHost.tap("company_free_submit_btn");
        mHost.waitMs(500);
        assertTrue(mHost.foreground() instanceof FreeInfoSubmitActivity);
        // An empty form fails first on the missing name; the toast is checked at once, without a
        // pause.
        mHost.tap("提交");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        mHost.type("free_usename_et", "王先生");
        mHost.type("free_areaname_et", "绿地海域");
        mHost.type("free_areanums_et", "89");
        mHost.tap("提交");
        // Name, community and area are filled but no district is chosen, so the next check, the
        // district, raises its toast.
        assertEquals("请选中房源区域", ShadowToast.getTextOfLatestToast());
        mHost.tap("free_choose_area");
        mHost.tap("徐汇");
        // Seven digits is too short, so fetching a code is refused with the eleven-digit toast.
        mHost.type("free_phone_et", "1390000");
        mHost.tap("free_fetch_smstv");
        assertEquals("请输入11位合法手机号码", ShadowToast.getTextOfLatestToast());
        mHost.type("free_phone_et", "13900000009");
        mHost.tap("free_fetch_smstv");
        mHost.waitMs(500);
        // Types a code sure to differ from the server's: if the last code sent is "000000" it
        // types "111111", otherwise "000000".
        mHost.type("free_verify_codeet", "000000".equals(mServer.lastCode("13900000009")) ? "111111" : "000000");
        mHost.tap("提交");
        mHost.waitMs(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The code the server really sent, so this submit passes.
        mHost.type("free_verify_codeet", mServer.lastCode("13900000009"));
        mHost.tap("提交");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof SubscribeSuccessActivity);
        assertTrue(mHost.texts().contains("美家装饰"));
        // The test reads the booking as the first reserves row; shop_id and district_id come from
        // the shop in the intent and the district picked above.
        JsonObject reserve = mServer.db.getAsJsonArray("reserves").get(0).getAsJsonObject();
        assertEquals("2", reserve.get("shop_id").getAsString());
        assertEquals("1162", reserve.get("district_id").getAsString());
    }

    @Test
    public void showRoomOpensFromTabAndCollectNeedsLogin() throws Exception {
        mHost.throughGuide();
        mHost.tap("样板间");
        mHost.waitMs(800);
        mHost.tap("最新");
        mHost.waitMs(500);
        // Opens the first show room item in the newest order.
        mHost.tap("prototype_item_layout");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof UnFinishedShowRoomDetailAct);
        assertTrue(mHost.texts().contains("地址:闵行区七莘路300号"));
        // With no user logged in, the like button leads to login, and the collects table stays
        // empty.
        mHost.tap("rll_like_button");
        assertTrue(mHost.foreground() instanceof LoginActivity);
        assertTrue(mServer.db.getAsJsonArray("collects").size() == 0);
    }

    /** A show room the user collected opens from the list with its star on. */
    @Test
    public void collectedShowRoomOpensFromTheListCollected() {
        // A collect row for user 1, c_type 2 and source 1, which matches the user logged in below;
        // the detail reads it and shows the star on.
        JsonObject collect = new JsonObject();
        collect.addProperty("collect_id", 1);
        collect.addProperty("user_id", 1);
        collect.addProperty("c_type", 2);
        collect.addProperty("source_id", 1);
        mServer.db.getAsJsonArray("collects").add(collect);
        mHost.loggedIn("1", "小美", "13800000001");
        mHost.throughGuide();
        mHost.tap("样板间");
        mHost.waitMs(800);
        mHost.tap("万科城市花园样板间");
        mHost.waitMs(1500);
        ImageView star = (ImageView) mHost.findById("rll_like_button");
        // Robolectric records the resource a drawable came from, so the star must have been set
        // from btn_star_big_on.
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void enjoyCaseListShowsTheCityCasesAndSortsNewestFirst() throws Exception {
        mHost.start(new Intent(RuntimeEnvironment.getApplication(), EnjoyCaseListAct.class));
        mHost.waitMs(1000);
        List<String> texts = mHost.texts();
        // The list holds the style names of the city's cases and no show room name.
        assertTrue(texts.contains("北欧") && texts.contains("现代简约") && !texts.contains("万科城市花园"));
        mHost.tap("最新");
        mHost.waitMs(800);
        texts = mHost.texts();
        // After the newest sort, the three styles appear in this order on screen.
        assertTrue(texts.indexOf("现代简约") < texts.indexOf("北欧") && texts.indexOf("北欧") < texts.indexOf("新中式"));
    }

    @Test
    public void enjoyCaseIsCollectedAndBooked() throws Exception {
        // A logged-in user lets the like button store a collect straight away instead of opening
        // login.
        mHost.loggedIn("1", "小美", "13800000001");
        mHost.start(new Intent(RuntimeEnvironment.getApplication(), EnjoyCaseListAct.class));
        mHost.waitMs(1000);
        mHost.tap("北欧");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof EnjoyCaseDetailsActivity);
        assertTrue(mHost.texts().contains("设计师：王设计"));
        assertTrue(mHost.texts().contains("户型图"));
        mHost.tap("likeButtonss");
        mHost.waitMs(800);
        // Liking the case stores a collect with c_type 1 and the case's id 11 as source_id.
        JsonObject collect = mServer.db.getAsJsonArray("collects").get(0).getAsJsonObject();
        assertEquals(1, collect.get("c_type").getAsInt());
        assertEquals(11, collect.get("source_id").getAsInt());
        // Booking from the case fills only community, area and district before submitting, with no
        // name, phone or code.
        mHost.tap("预约");
        mHost.type("free_areaname_et", "绿地海域");
        mHost.type("free_areanums_et", "89");
        mHost.tap("free_choose_area");
        mHost.tap("徐汇");
        mHost.tap("提交");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof SubscribeSuccessActivity);
        JsonObject reserve = mServer.db.getAsJsonArray("reserves").get(0).getAsJsonObject();
        // source_type_id 2 with source_id 11 ties the reserve to this case, and shop_id 2 to its
        // company.
        assertEquals("2", reserve.get("source_type_id").getAsString());
        assertEquals("11", reserve.get("source_id").getAsString());
        assertEquals("2", reserve.get("shop_id").getAsString());
    }

    @Test
    public void companyDesignerShowsAllCasesAndIsBooked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivityEx.class);
        intent.putExtra("company_shop_id_flag", 1);
        mHost.start(intent);
        mHost.waitMs(1000);
        mHost.tap("设计师");
        mHost.waitMs(300);
        assertTrue(mHost.texts().contains("资深设计师 | 李设计"));
        // This case is hidden until the show-all button is tapped, so the list first shows only
        // part of them.
        assertTrue(!mHost.texts().contains("西溪诚园样板间"));
        mHost.tap("展示全部");
        mHost.waitMs(800);
        assertTrue(mHost.texts().contains("西溪诚园样板间"));
        // Books through the reservation button on a designer item; the reserve is then stored with
        // source_type_id 3.
        mHost.tap("item_activity_reservation_btn");
        mHost.type("free_usename_et", "王先生");
        mHost.type("free_areaname_et", "万科城市花园");
        mHost.type("free_areanums_et", "120");
        mHost.tap("free_choose_area");
        mHost.tap("浦东");
        mHost.type("free_phone_et", "13900000008");
        mHost.tap("free_fetch_smstv");
        mHost.waitMs(500);
        mHost.type("free_verify_codeet", mServer.lastCode("13900000008"));
        mHost.tap("提交");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof SubscribeSuccessActivity);
        JsonObject reserve = mServer.db.getAsJsonArray("reserves").get(0).getAsJsonObject();
        assertEquals("3", reserve.get("source_type_id").getAsString());
        assertEquals("张设计", reserve.get("from_source_name").getAsString());
    }
}
