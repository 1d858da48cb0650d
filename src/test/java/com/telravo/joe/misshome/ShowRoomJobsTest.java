/*
 * Drives the show room screens through AppHost against a MissHomeServer started fresh for each
 * test and stopped after it. openShowRoom and drawerTap hold the shared steps: open a room by name
 * and confirm the detail screen, then open the drawer and pick a section. The tests check the
 * diary drawer of a finished room and of an unfinished one, the "更多" screens with full diary and
 * package lists, the company card, and the empty states of a room without diaries or packages.
 */
package com.telravo.joe.misshome;

import android.content.Intent;

import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.misshome.activity.company.ShowRoomCompanyDetailActivity;
import com.telravo.joe.misshome.activity.diary.AllShowRoomDiaryActivity;
import com.telravo.joe.misshome.activity.showroom.AllShowRoomGoodActivity;
import com.telravo.joe.misshome.activity.showroom.UnFinishedShowRoomDetailAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.MissHomeServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A show room's detail and its drawer, all its diaries, its packages, its company card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ShowRoomJobsTest {

    /**
     * Each test instance gets its own server, so every test begins from the same seed data.
     */
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    /**
     * Pairs with the per-instance start in the field, so the next test's server begins anew.
     */
    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * Both finished and unfinished rooms open UnFinishedShowRoomDetailAct. The longer wait lets
     * the detail data arrive before anything is read.
     */
    private void openShowRoom(String name) {
        mHost.tap(name);
        mHost.waitMs(2000);
        assertTrue(mHost.foreground() instanceof UnFinishedShowRoomDetailAct);
    }

    /**
     * Opens the drawer and picks a section, waiting after each step so the drawer and the
     * section's data have settled.
     */
    private void drawerTap(String item) {
        mHost.tap("drawer_toggle_view");
        mHost.waitMs(800);
        mHost.tap(item);
        mHost.waitMs(800);
    }

    @Test
    public void finishedShowRoomGoesByRoomAndUnfinishedByPhase() {
        mHost.throughGuide();
        mHost.tap("样板间");
        mHost.waitMs(800);
        openShowRoom("万科城市花园样板间");
        assertTrue(mHost.texts().contains("全包14.4万"));
        drawerTap("案例日记");
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("样板间竣工，欢迎参观"));
        assertTrue(texts.contains("设计师很用心，工期准时"));
        mHost.back();
        openShowRoom("绿地海域施工现场");
        mHost.tap("drawer_toggle_view");
        mHost.waitMs(800);
        // An unfinished room's drawer lists phases with counts, and a phase with no diaries still
        // appears with a count of 0.
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("开工(1篇)", "水电(1篇)", "设计(0篇)")));
        mHost.tap("水电(1篇)");
        mHost.waitMs(800);
        assertTrue(mHost.texts().contains("水电进行中，线管已排好"));
    }

    @Test
    public void allDiariesOfAShowRoomGoByPhase() {
        mHost.throughGuide();
        // Switches the city to 杭州 so the show room list holds that city's rooms.
        mHost.tap("上海");
        mHost.tap("杭州");
        mHost.waitMs(1000);
        mHost.tap("样板间");
        mHost.waitMs(800);
        openShowRoom("西溪诚园样板间");
        drawerTap("案例日记");
        // The detail drawer shows only some diaries; this one appears only on the full list behind
        // "更多".
        assertFalse(mHost.texts().contains("泥木完工，瓷砖铺贴平整"));
        mHost.tap("更多");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof AllShowRoomDiaryActivity);
        assertTrue(mHost.texts().contains("泥木完工，瓷砖铺贴平整"));
        mHost.tap("drawer_toggle_view");
        mHost.waitMs(800);
        // The full diary screen has its own drawer with per-phase counts.
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("设计(1篇)", "泥木(1篇)", "竣工(1篇)")));
    }

    @Test
    public void companyCardAndPackagesOfAShowRoom() {
        mHost.throughGuide();
        mHost.tap("样板间");
        mHost.waitMs(800);
        openShowRoom("绿地海域施工现场");
        // Both the address line and the company name open the company card.
        mHost.tap("地址:徐汇区龙华路200号");
        assertTrue(mHost.foreground() instanceof ShowRoomCompanyDetailActivity);
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("华庭装饰", "半包10.7万")));
        mHost.back();
        mHost.back();
        openShowRoom("万科城市花园样板间");
        mHost.tap("美家装饰");
        assertTrue(mHost.foreground() instanceof ShowRoomCompanyDetailActivity);
        assertTrue(mHost.texts().contains("地址:浦东新区锦绣路1000号"));
        mHost.back();
        drawerTap("主材清单");
        // The package section shows only part of the list; "更多" must show all four items.
        assertFalse(mHost.texts().contains("墙面漆"));
        mHost.tap("更多");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof AllShowRoomGoodActivity);
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("客厅地砖", "整体橱柜", "实木地板", "墙面漆")));
    }

    @Test
    public void showRoomWithoutDiaryOrPackageHasThemOffAndEmpty() {
        mHost.throughGuide();
        mHost.tap("样板间");
        mHost.waitMs(800);
        mHost.tap("最新");
        openShowRoom("保利叶语样板间");
        drawerTap("主材清单");
        // With neither packages nor diaries, both drawer items leave the drawer's navigation
        // showing and offer no "更多".
        assertTrue(mHost.texts().contains("功能间导航"));
        mHost.tap("案例日记");
        assertTrue(mHost.texts().contains("功能间导航"));
        assertFalse(mHost.texts().contains("更多"));
        // Starts both full-list screens directly with a ShowRoomCase of id 4 under
        // "pojo_intent_flag". Each must show its empty-data text.
        ShowRoomCase room = new ShowRoomCase();
        room.id = 4;
        for (Class<?> screen : new Class<?>[]{AllShowRoomGoodActivity.class, AllShowRoomDiaryActivity.class}) {
            mHost.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pojo_intent_flag", room));
            mHost.waitMs(800);
            assertTrue(mHost.texts().contains("暂无数据"));
        }
    }
}
