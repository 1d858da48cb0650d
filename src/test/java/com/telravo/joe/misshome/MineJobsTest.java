/*
 * Drives the app through Robolectric against a MissHomeServer, covering news, favourites, the
 * account hub, settings, feedback, help, the update check, video and talk photos. JUnit builds a
 * new instance for each test, so each test gets its own server from the field initializer, and
 * stopServer ends it afterwards. AppHost works the screens: throughGuide gets past the opening
 * guide, tap takes either visible text or a view id name, and texts and foreground read back what
 * is shown. Assertions then check the screen, rows the server stored in its db, or Robolectric
 * shadows of WebView, Toast and started intents. Logging in with phone 13800000001 acts as user_id
 * 1, as the feedback test confirms.
 */
package com.telravo.joe.misshome;

import android.app.Application;
import android.webkit.WebView;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telravo.joe.core.manager.CacheManager;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;
import com.telravo.joe.misshome.activity.LandscapeWebViewActivity;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;
import com.telravo.joe.misshome.activity.mine.SettingActivity;
import com.telravo.joe.misshome.activity.mine.set.AboutMissHomeActivity;
import com.telravo.joe.misshome.activity.mine.set.FeedackActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import com.google.gson.JsonObject;
import com.telravo.joe.misshome.activity.WebViewActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.mine.fav.MyFavListActivity;
import com.telravo.joe.misshome.activity.mine.fav.MyFavoriteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.MissHomeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News, articles, videos, photos; favourites, the account hub, settings, help, update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MineJobsTest {

    /**
     * Supplies the string resources, the JPush and CacheManager state, and the shadow that records
     * started activities.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Each test starts from the server's own seed data, because the field initializer runs again
     * for every test instance.
     */
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    /**
     * Pairs with the per-instance start in the field, so one test's server does not carry into the
     * next.
     */
    @After
    public void stopServer() {
        mServer.stop();
    }


    /**
     * Seeds a favourite for user 1 straight into the server's collects table before the app runs,
     * so the lists can be checked without collecting through the UI. For example, collect(2, 1)
     * adds {collect_id: next free id, user_id: 1, c_type: 2, source_id: 1}. The article test below
     * records kind 6 for article 1.
     */
    private void collect(int cType, int sourceId) {
        JsonObject c = new JsonObject();
        c.addProperty("collect_id", mServer.nextId("collects", "collect_id"));
        c.addProperty("user_id", 1);
        c.addProperty("c_type", cType);
        c.addProperty("source_id", sourceId);
        mServer.db.getAsJsonArray("collects").add(c);
    }

    /** The city's news, the category filter, an article, collect it after logging in, un-collect it. */
    @Test
    public void newsFilterArticleAndCollectAfterLogin() throws Exception {
        mHost.throughGuide();
        mHost.tap("装修资讯");
        mHost.waitMs(1000);
        // The first two seeded titles must show and the third must not, before any filter is
        // applied.
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("小户型收纳的十个妙招") && texts.contains("上海家装节本周末开幕"));
        assertFalse(texts.contains("杭州老房翻新攻略"));
        // Opens the filter, picks one category and submits it; only the article in that category
        // should remain.
        mHost.tap("news__chose_tv");
        mHost.tap("装修攻略");
        mHost.tap("submit_btn");
        mHost.waitMs(1000);
        texts = mHost.texts();
        assertTrue(texts.contains("小户型收纳的十个妙招"));
        assertFalse(texts.contains("上海家装节本周末开幕"));

        mHost.tap("小户型收纳的十个妙招");
        mHost.waitMs(500);
        WebView web = mHost.webView();
        // The article page comes from the configured API base URL with article_id=1. The page also
        // needs the javatojs bridge registered.
        assertEquals(mApp.getString(R.string.api_base_url) + "app/articleInfo.do?article_id=1", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("javatojs"));

        // Liking while logged out must divert to login. After logging in, the app has to come back
        // to the article and finish the pending collect on its own.
        mHost.tap("like_button_web");
        assertTrue(mHost.foreground() instanceof LoginActivity);
        mHost.type("mPhoneEdit", "13800000001");
        mHost.type("mPasswordEdit", "123456");
        mHost.tap("mLoginBtn");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof WebViewActivity);
        // collectId gives 0 when no such row exists, so this first check proves a row was stored
        // and the later one proves it was removed.
        assertTrue(mServer.collectId(1, 6, 1) > 0);
        mHost.tap("like_button_web");
        mHost.waitMs(1000);
        assertEquals(0, mServer.collectId(1, 6, 1));
    }

    /** Favourites need a login; then each kind lists the user's collected items. */
    @Test
    public void favouritesByKindAfterLogin() throws Exception {
        // Six favourites of five kinds. Kind 5 is seeded twice, with sources 2 and 12.
        collect(2, 1);
        collect(5, 2);
        collect(4, 101);
        collect(6, 2);
        collect(5, 12);
        collect(7, 101);
        mHost.throughGuide();
        mHost.tap("我的");
        mHost.tap("center_my_favorite_rl");
        assertTrue(mHost.foreground() instanceof LoginActivity);
        mHost.type("mPhoneEdit", "13800000001");
        mHost.type("mPasswordEdit", "123456");
        mHost.tap("mLoginBtn");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof MyFavoriteActivity);

        // Each row holds the entry's id name, then every text its list must show; kind[1] also
        // serves as the failure message. For example, the diary row needs both the title
        // "阿家的三居室日记" and the author "阿家". subList(1, length) drops the id name before comparing.
        String[][] kinds = {{"my_favorite_room_rl", "万科城市花园样板间"}, {"my_favorite_company_rl", "华庭装饰"},
                {"my_favorite_diary_rl", "阿家的三居室日记", "阿家"}, {"my_favorite_new_rl", "瓷砖怎么选：釉面砖与抛光砖"},
                {"my_favorite_shop_rl", "TOTO卫浴", "1"}, {"my_favorite_product_rl", "马可波罗 抛光砖 800x800"}};
        for (String[] kind : kinds) {
            mHost.tap(kind[0]);
            mHost.waitMs(1000);
            assertTrue(mHost.foreground() instanceof MyFavListActivity);
            assertTrue(kind[1], mHost.texts().containsAll(java.util.Arrays.asList(kind).subList(1, kind.length)));
            // Returns to MyFavoriteActivity so the next row's entry can be tapped.
            mHost.back();
        }
        // The show room collected as kind 2 must not appear under cases, so the kinds stay apart.
        mHost.tap("my_favorite_case_rl");
        mHost.waitMs(1000);
        assertFalse(mHost.texts().contains("万科城市花园样板间"));
    }

    /** The account hub logged out (login, register), then logged in through its login button (the name, not a left login's order list). */
    @Test
    public void accountHubLoggedOutThenIn() throws Exception {
        mHost.throughGuide();
        mHost.tap("我的");
        // Logged out, the hub offers registration and does not show the user's name.
        assertTrue(mHost.texts().contains("注册"));
        assertFalse(mHost.texts().contains("小美"));
        // Backing out of the order entry first makes the later login prove that it returns to the
        // tab bar, not to the order list.
        mHost.tap("我的订单");
        mHost.back();
        mHost.tap("center_login_btn");
        mHost.type("mPhoneEdit", "13800000001");
        mHost.type("mPasswordEdit", "123456");
        mHost.tap("mLoginBtn");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        assertTrue(mHost.texts().contains("小美"));
    }

    /** Push off and on again, clear the image cache, rate the app in the market (leaves the app). */
    @Test
    public void settingsPushCacheAndRating() throws Exception {
        mHost.throughGuide();
        mHost.tap("我的");
        mHost.tap("personal_iv");
        assertTrue(mHost.foreground() instanceof SettingActivity);
        // The first tap stops JPush and saves isPush 0 in the user settings; the second tap
        // resumes push.
        mHost.tap("split_message_btn");
        assertTrue(JPushInterface.isPushStopped(mApp));
        assertEquals(0, CacheManager.readUserSet(mApp).isPush());
        mHost.tap("split_message_btn");
        assertFalse(JPushInterface.isPushStopped(mApp));

        // Confirming the clear-cache dialog must reset the shown size to "0KB".
        mHost.tap("清除缓存");
        mHost.tap("残忍清理");
        assertEquals("0KB", ((TextView) mHost.findById("setting_cache_value_tv")).getText().toString());

        mHost.tap("setting_comment_rl");
        // leftApp records intents that leave the app. The newest one must open the market page for
        // this package.
        assertEquals("market://details?id=com.telravo.joe.misshome", mHost.leftApp.get(mHost.leftApp.size() - 1).getDataString());
    }

    /** Feedback needs a login; empty and over-200-character messages are refused; a message reaches the server. */
    @Test
    public void feedbackAfterLoginWithItsChecks() throws Exception {
        mHost.throughGuide();
        mHost.tap("我的");
        mHost.tap("personal_iv");
        mHost.tap("意见反馈");
        assertTrue(mHost.foreground() instanceof LoginActivity);
        mHost.type("mPhoneEdit", "13800000001");
        mHost.type("mPasswordEdit", "123456");
        mHost.tap("mLoginBtn");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof FeedackActivity);
        // tv_right_title is the send action, checked here with an empty message.
        mHost.tap("tv_right_title");
        assertEquals("你填写的内容为空！", ShadowToast.getTextOfLatestToast());
        // new char[201] is all '\0', and replace turns each into '好', giving 201 characters: one
        // over the 200 limit.
        mHost.type("feedback_msg", new String(new char[201]).replace('\0', '好'));
        mHost.tap("tv_right_title");
        assertEquals("您输入的内容超过200字！", ShadowToast.getTextOfLatestToast());
        mHost.type("feedback_msg", "希望增加更多杭州的样板间");
        mHost.tap("tv_right_title");
        mHost.waitMs(1000);
        assertEquals("您的意见我们已收到，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The accepted message is the first stored feedback, tagged with the logged-in user's id
        // 1.
        JsonObject sent = mServer.db.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加更多杭州的样板间", sent.get("content").getAsString());
        assertEquals(1, sent.get("user_id").getAsInt());
    }

    /** The help list from the server, one answer, then about. */
    @Test
    public void helpListAnswerAndAbout() throws Exception {
        mHost.throughGuide();
        mHost.tap("我的");
        mHost.tap("帮助中心");
        mHost.waitMs(1000);
        // The questions come from the server's help data; tapping one must show its answer text.
        assertTrue(mHost.texts().containsAll(Arrays.asList("如何预约看样板间？", "如何联系客服？")));
        mHost.tap("收藏的内容在哪里看？");
        assertTrue(mHost.texts().contains("登录后进入“我的”-“我的收藏”，按样板间、装修公司、资讯等分类查看。"));
        // Two backs leave the help screens for the hub, where personal_iv opens settings.
        mHost.back();
        mHost.back();
        mHost.tap("personal_iv");
        mHost.tap("关于悦寓");
        assertTrue(mHost.foreground() instanceof AboutMissHomeActivity);
        assertTrue(((TextView) mHost.findById("about_content_tv")).getText().toString().startsWith("悦寓，是示范控股"));
    }

    /** A newer version on the server: the dialog, the download; a downloaded file that is not this app's APK is not installed. */
    @Test
    @Config(shadows = AppHost.DownloadService.class)
    public void updateDialogDownloadsAndRefusesAForeignApk() throws Exception {
        // Raising the server's version to 2.1.0 makes the startup check find a newer release;
        // update_explain is the text the dialog must show.
        mServer.db.getAsJsonObject("version").addProperty("rsapp_version", "2.1.0");
        mServer.db.getAsJsonObject("version").addProperty("update_explain", "新增收藏分类");
        // Marks external storage as mounted so the download can be written to the public Downloads
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mHost.throughGuide();
        assertTrue(mHost.texts().containsAll(Arrays.asList("新版本提示", "新增收藏分类")));
        mHost.tap("确认");
        // The leftApp count is taken before the download so that any install intent it causes
        // would show as growth.
        int left = mHost.leftApp.size();
        // Runs the download through the shadowed DownloadService named in this test's @Config.
        mHost.download();
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "misshome.apk");
        // The saved file holds only the text "MissHome 2.1.0", not a package of this app. No
        // intent may leave the app, and no started activity may carry the APK MIME type.
        assertEquals("MissHome 2.1.0", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals(left, mHost.leftApp.size());
        // Drains every started activity, so an install request anywhere in the queue fails the
        // test.
        for (Intent i = shadowOf(mApp).getNextStartedActivity(); i != null; i = shadowOf(mApp).getNextStartedActivity()) {
            assertFalse("application/vnd.android.package-archive".equals(i.getType()));
        }
    }

    /** A show room's Youku video off Wi-Fi: the player page reaches the WebView; once it is ready, playing asks before using mobile data. */
    @Test
    public void videoOnMobileDataAsksBeforePlaying() throws Exception {
        mHost.throughGuide();
        mHost.tap("样板间");
        mHost.tap("万科城市花园样板间");
        mHost.waitMs(1500);
        // The video entry is clicked through its view directly rather than by tap.
        mHost.foreground().findViewById(R.id.ll_real_video).performClick();
        mHost.waitMs(500);
        assertTrue(mHost.foreground() instanceof LandscapeWebViewActivity);
        WebView web = mHost.webView();
        // The player page is loaded as data, and it must carry the show room's Youku vid.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("vid: 'XMTQ5NjA4'"));
        // Before the page reports ready, tapping the mask must not ask about mobile data.
        mHost.tap("mask_view");
        assertFalse(mHost.texts().contains("是否使用流量观看视频?"));
        // Calls onVideoReady on the "control" JavaScript interface, as the player page would.
        mHost.js("control", "onVideoReady");
        mHost.tap("mask_view");
        assertTrue(mHost.texts().contains("是否使用流量观看视频?"));
        // Confirming mobile-data use must call playVideo in the page and hide the mask.
        mHost.tap("dilog_sure_btn");
        assertEquals("javascript:playVideo()", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, mHost.foreground().findViewById(R.id.mask_view).getVisibility());
    }

    /** A talk's photos full screen from the talk list, the second one by swiping, kept when the device turns. */
    @Test
    public void talkPhotosFullScreen() throws Exception {
        mHost.throughGuide();
        mHost.tap("网友说说");
        mHost.waitMs(1000);
        mHost.tap("item_diary_detail_iv");
        assertTrue(mHost.foreground() instanceof UserTalkPhotoBrowseActivity);
        // The counter reads position/total, here the first of two photos.
        assertTrue(mHost.texts().contains("1/2"));
        mHost.swipe();
        assertTrue(mHost.texts().contains("2/2"));
        // Turning the device recreates the screen in landscape; the counter must still read 2/2.
        mHost.rotate();
        assertEquals(android.content.res.Configuration.ORIENTATION_LANDSCAPE, mHost.foreground().getResources().getConfiguration().orientation);
        assertTrue(mHost.texts().contains("2/2"));
    }
}
