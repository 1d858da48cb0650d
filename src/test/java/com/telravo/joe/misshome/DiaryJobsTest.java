/*
 * Checks the diary, talk and photo-picking flows in Robolectric against a local MissHomeServer.
 * Helper methods open screens by Intent, seed gallery photos and pick photos in
 * ChoosePhotoActivity. They also tap popup list rows by building each row from the list's adapter
 * and searching its texts. Tests log in user 1, drive screens through AppHost, then assert toasts,
 * foreground activities, on-screen texts, and rows read back with find. A new server is started
 * for each test instance and stopped after every test.
 */
package com.telravo.joe.misshome;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.joe.core.photo.view.activity.ChoosePhotoActivity;
import com.telravo.joe.misshome.activity.DecorateExchangeActivity;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;
import com.telravo.joe.misshome.activity.diary.CreateNewDiaryActivity;
import com.telravo.joe.misshome.activity.diary.DiaryDetailActivity;
import com.telravo.joe.misshome.activity.diary.WorkSiteListActivity;
import com.telravo.joe.misshome.activity.mine.MyDiaryActivity;
import com.telravo.joe.misshome.activity.mine.MyTalkActivity;
import com.telravo.joe.misshome.activity.mine.WriteDiaryActivity;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;
import com.telravo.joe.misshome.activity.talk.MineTalkBrowseActivity;
import com.telravo.joe.misshome.activity.talk.UserTalkActivity;
import com.telravo.joe.misshome.activity.talk.WriteUserTalkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.MissHomeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diaries, talks and the photo picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DiaryJobsTest {

    /**
     * Context for the Intents that open builds.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * Starts the screen, adding extras only when given, waits one second, and returns whatever
     * activity is in front after that.
     */
    private Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(mApp, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        mHost.start(intent);
        mHost.waitMs(1000);
        return mHost.foreground();
    }

    /** Photos in the gallery: two in the camera's folder, one in the screenshots'. */
    private void gallery() throws Exception {
        // Three photos across two folders; choosePhoto can filter to either folder by name before
        // picking by position.
        for (String path : new String[]{"Screenshots/s1.png", "DCIM/Camera/c1.png", "DCIM/Camera/c2.png"}) {
            mHost.photo(path);
        }
    }

    /** Picks the n-th photo of the shown folder (or of the folder named) in ChoosePhotoActivity and confirms. */
    private void choosePhoto(String folder, int n) {
        // Must already be on the picker, which the callers open with 从相册选择.
        assertTrue(mHost.foreground() instanceof ChoosePhotoActivity);
        if (folder != null) {
            // tv_filter opens a popup of folders, and tapInPopup picks the one named.
            mHost.tap("tv_filter");
            tapInPopup(folder);
        }
        GridView grid = (GridView) mHost.findById("images_gv");
        // Builds cell n afresh from the adapter instead of finding it on screen, then clicks that
        // cell's img_select directly.
        View item = grid.getAdapter().getView(n, null, grid);
        item.findViewById(R.id.img_select).performClick();
        mHost.tap("完成");
    }

    /** Taps the add-photo cell, the last of the photo grid. */
    private void addPhoto() {
        // WriteDiaryActivity names its photo grid gridview; the other photo screens use grid_view.
        GridView grid = (GridView) mHost.foreground().findViewById(mHost.foreground() instanceof WriteDiaryActivity ? R.id.gridview : R.id.grid_view);
        // The add cell is at the last adapter position, count minus one; with two cells in the
        // grid it is position 1.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.image_view).performClick();
        mHost.waitMs(300);
    }

    private void tapInPopup(String text) {
        // Robolectric records the popup windows the app shows; only the most recent one is
        // searched.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first ListView found depth-first in the popup's content.
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            // A row matches when any TextView inside it has exactly this text.
            if (texts(v).contains(text)) {
                // A row with a click listener somewhere inside is clicked there. Otherwise the
                // list's item click fires, with the position passed as both position and id.
                if (!clickInside(v)) {
                    list.performItemClick(v, i, i);
                }
                mHost.waitMs(500);
                return;
            }
        }
        // No row matched, so the test fails here instead of tapping something else.
        throw new IllegalStateException("not in the popup: " + text);
    }

    /**
     * Depth-first. The first view with a click listener gets performClick, and its result is
     * returned without searching that view's children. False means no view in the tree had a
     * listener.
     */
    private static boolean clickInside(View v) {
        if (v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickInside(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first ListView in pre-order, the view itself included, or null if the tree has
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Collects texts in child order, so TextView subclasses such as buttons count; views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first row whose field is present and reads as a string equal to value. Rows
     * lacking the field are skipped, and null comes back when none match.
     */
    private JsonObject find(String table, String field, String value) {
        for (JsonObject o : mServer.table(table)) {
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void hubShowsDiariesThenTalksAndItsWriteButtonLeadsToTheUsersOwnSite() throws Exception {
        mHost.loggedIn("1", "小美", "13800000001");
        // A cold launch: three swipes move through the opening pages before splash_item_art enters
        // the tab bar.
        mHost.launch();
        mHost.waitMs(1000);
        mHost.swipe();
        mHost.swipe();
        mHost.swipe();
        mHost.tap("splash_item_art");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        mHost.tap("装修交流");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof DecorateExchangeActivity);
        assertTrue(mHost.texts().containsAll(Arrays.asList("网友日记", "阿家的三居室日记", "今天正式开工，拆除了厨房的旧墙", "小美的北欧小窝")));

        // 我也来写 must open WriteDiaryActivity, and back returns to the hub.
        mHost.tap("我也来写");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof WriteDiaryActivity);
        mHost.back();

        // decirate_exhchang_rl opens a popup whose 网友说说 row switches the hub from diaries to
        // talks.
        mHost.tap("decirate_exhchang_rl");
        tapInPopup("网友说说");
        mHost.waitMs(1000);
        assertTrue(mHost.texts().containsAll(Arrays.asList("网友说说", "我也来说", "今天去看了瓷砖，选了一款浅灰色的，很满意", "水电终于验收完了，开心！")));
        mHost.tap("我也来说");
        assertTrue(mHost.foreground() instanceof WriteUserTalkActivity);
    }

    @Test
    public void netizensDiaryOpensItsEntriesAndIsCollectedAsType4() throws Exception {
        mHost.loggedIn("1", "小美", "13800000001");
        open(WorkSiteListActivity.class, null);
        assertTrue(mHost.texts().contains("复式新家装修记"));
        mHost.tap("阿家的三居室日记");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof DiaryDetailActivity);
        List<String> texts = mHost.texts();
        assertTrue(texts.containsAll(Arrays.asList("和设计师定下了简约风格的方案，客厅做了开放式书架", "设计", "今天正式开工，拆除了厨房的旧墙", "开工")));
        // After rotate, the company line must still be on screen.
        mHost.rotate();
        assertTrue(mHost.texts().contains("公司:  华庭装饰"));
        // On someone else's diary no modify_diary view exists.
        assertNull(mHost.findById("modify_diary"));
        // The stage navigation lists the stages; choosing 泥木 closes it, so the text leaves the
        // screen.
        mHost.tap("阶段导航");
        assertTrue(mHost.texts().contains("泥木"));
        mHost.tap("泥木");
        assertFalse(mHost.texts().contains("泥木"));

        // Collecting toggles. The first tap stores a type-4 collect of diary 101 for user 1. A tap
        // on the reopened page removes it, and collectId then reports 0.
        mHost.tap("likeButton_collect");
        mHost.waitMs(500);
        assertTrue(mServer.collectId(1, 4, 101) > 0);
        mHost.back();
        mHost.tap("阿家的三居室日记");
        mHost.waitMs(1000);
        mHost.tap("likeButton_collect");
        mHost.waitMs(500);
        assertEquals(0, mServer.collectId(1, 4, 101));
    }

    @Test
    public void newDiaryChecksItsFieldsThenFirstEntryWithGalleryAndCameraPhotosIsSaved() throws Exception {
        // Gallery photos must exist before the picker is opened.
        gallery();
        mHost.loggedIn("1", "小美", "13800000001");
        open(MyDiaryActivity.class, null);
        mHost.tap("新日记");
        assertTrue(mHost.foreground() instanceof CreateNewDiaryActivity);
        mHost.tap("提交");
        assertEquals("请完善信息后再提交!", ShadowToast.getTextOfLatestToast());
        mHost.type("et_diary_title", "小美的第二个家");
        mHost.tap("tv_house_style");
        mHost.tap("三居");
        mHost.tap("tv_design_style");
        mHost.tap("美式");
        // An area of 0 is refused with its own toast even though every other field is filled; 110
        // is then accepted.
        mHost.type("et_build_area", "0");
        mHost.type("et_community_name", "金色家园二期");
        mHost.type("et_decorate_company", "华庭装饰");
        mHost.tap("提交");
        assertEquals("请正确填写面积后再提交!", ShadowToast.getTextOfLatestToast());
        mHost.type("et_build_area", "110");
        mHost.tap("提交");
        mHost.waitMs(1000);
        // The new site is stored before any entry is written, and the app moves on to
        // WriteDiaryActivity for it.
        JsonObject site = find("work_sites", "case_name", "小美的第二个家");
        assertEquals("三居", site.get("house_type_name").getAsString());
        assertEquals(110.0, site.get("area").getAsDouble(), 0.01);
        assertTrue(mHost.foreground() instanceof WriteDiaryActivity);
        addPhoto();
        mHost.tap("从相册选择");
        mHost.waitMs(500);
        // One photo from the Screenshots folder, then one from the camera, gives the two images
        // the entry must store.
        choosePhoto("Screenshots", 0);
        addPhoto();
        mHost.tap("拍照");
        mHost.camera();
        mHost.tap("tv_decorate_phrase");
        // Stage 开工 is expected to be saved as stage_id 2.
        mHost.tap("开工");
        mHost.tap("tv_write_date");
        mHost.tap("OK");
        mHost.type("et_diary_content", "新家开工啦");
        mHost.waitMs(1000);
        mHost.tap("提交");
        mHost.waitMs(1500);
        assertEquals("发表日记成功！", ShadowToast.getTextOfLatestToast());
        JsonObject diary = find("diaries", "content", "新家开工啦");
        // The entry must belong to the site just created, and its image list must include
        // img/upload_2.png.
        assertEquals(site.get("id").getAsInt(), diary.get("case_id").getAsInt());
        assertEquals(2, diary.get("stage_id").getAsInt());
        assertEquals(2, diary.getAsJsonArray("zxCaseDiaryImages").size());
        assertTrue(diary.getAsJsonArray("zxCaseDiaryImages").toString().contains("img/upload_2.png"));
        assertTrue(mHost.foreground() instanceof MyDiaryActivity);
        assertTrue(mHost.texts().contains("小美的第二个家"));
    }

    @Test
    public void diaryEntryNeedsAStageAndSomeText() throws Exception {
        mHost.loggedIn("1", "小美", "13800000001");
        open(MyDiaryActivity.class, null);
        // text_edit continues the user's existing site, whose diaries the server stores under case
        // id 103.
        mHost.tap("text_edit");
        assertTrue(mHost.foreground() instanceof WriteDiaryActivity);
        assertTrue(mHost.texts().contains("继续上传日记"));
        mHost.tap("提交");
        assertEquals("请选择装修阶段", ShadowToast.getTextOfLatestToast());
        mHost.tap("tv_decorate_phrase");
        mHost.tap("水电");
        mHost.tap("tv_write_date");
        mHost.tap("OK");
        mHost.waitMs(1000); // the button takes one tap a second
        mHost.tap("提交");
        assertEquals("请填写一些内容再提交吧", ShadowToast.getTextOfLatestToast());
        // Neither failed submit added a row: site 103 still has just its one diary.
        assertEquals(1, mServer.table("diaries").stream().filter(d -> d.get("case_id").getAsInt() == 103).count());
    }

    @Test
    public void myDiariesOpenMineAndAnEntryIsEdited() throws Exception {
        mHost.loggedIn("1", "小美", "13800000001");
        open(MyDiaryActivity.class, null);
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("小美的北欧小窝"));
        // Only the user's own diaries are listed; 阿家的三居室日记 is not among them.
        assertFalse(texts.contains("阿家的三居室日记"));
        mHost.tap("小美的北欧小窝");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof DiaryDetailActivity);
        assertTrue(mHost.texts().contains("量房完成，准备做北欧风"));
        // modify_diary appears on the user's own diary and edits the entry shown.
        mHost.tap("modify_diary");
        assertTrue(mHost.foreground() instanceof WriteDiaryActivity);
        mHost.type("et_diary_content", "量房完成，定了北欧风，预算十二万");
        mHost.tap("提交");
        mHost.waitMs(1000);
        assertEquals("更新日记成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(mHost.foreground() instanceof DiaryDetailActivity);
        assertTrue(mHost.texts().contains("量房完成，定了北欧风，预算十二万"));
        // The edit replaced the content of diary 1004 rather than adding a new row.
        assertEquals("量房完成，定了北欧风，预算十二万", find("diaries", "id", "1004").get("content").getAsString());
    }

    @Test
    public void netizensTalksThenATalkWithAGalleryPhotoIsPostedAfterTooShortText() throws Exception {
        gallery();
        mHost.loggedIn("1", "小美", "13800000001");
        open(UserTalkActivity.class, null);
        assertTrue(mHost.texts().containsAll(Arrays.asList("阿家", "今天去看了瓷砖，选了一款浅灰色的，很满意", "求推荐靠谱的木工师傅，预算不多")));
        mHost.tap("我也要说");
        assertTrue(mHost.foreground() instanceof WriteUserTalkActivity);
        // Sending with no text and no photo is refused.
        mHost.tap("发送");
        assertEquals("请多填些内容再提交吧!", ShadowToast.getTextOfLatestToast());
        addPhoto();
        mHost.tap("从相册选择");
        mHost.waitMs(500);
        // With no folder filter, photo 1 and then photo 0 of the folder the picker shows first are
        // picked; the talk must store both.
        choosePhoto(null, 1);
        addPhoto();
        mHost.tap("从相册选择");
        mHost.waitMs(500);
        choosePhoto(null, 0);
        mHost.type("et_content", "新买的沙发到了，颜色很正");
        mHost.tap("发送");
        mHost.waitMs(1500);
        assertEquals("发表说说成功！", ShadowToast.getTextOfLatestToast());
        JsonObject talk = find("talks", "content", "新买的沙发到了，颜色很正");
        // Stored under the logged-in user's id, 1, with the app back on the talk list.
        assertEquals(1, talk.get("user_id").getAsInt());
        assertEquals(2, talk.getAsJsonArray("userTalkImages").size());
        assertTrue(mHost.foreground() instanceof UserTalkActivity);
    }

    @Test
    public void myTalksShowOnlyMineAndOneIsDeleted() throws Exception {
        mHost.loggedIn("1", "小美", "13800000001");
        open(MyTalkActivity.class, null);
        List<String> texts = mHost.texts();
        assertTrue(texts.contains("水电终于验收完了，开心！"));
        assertFalse(texts.contains("求推荐靠谱的木工师傅，预算不多"));
        // Tapping the user's own talk opens a browse page that offers 删除, and 确定 confirms it.
        mHost.tap("水电终于验收完了，开心！");
        assertTrue(mHost.foreground() instanceof MineTalkBrowseActivity);
        mHost.tap("删除");
        mHost.tap("确定");
        mHost.waitMs(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server no longer holds talk 2, and the list now shows the user's other talk.
        assertNull(find("talks", "id", "2"));
        assertTrue(mHost.foreground() instanceof MyTalkActivity);
        assertFalse(mHost.texts().contains("水电终于验收完了，开心！"));
        assertTrue(mHost.texts().contains("客厅墙面刷了浅米色，很温馨"));
    }

    @Test
    public void someoneElsesTalkOffersNoDelete() throws Exception {
        mHost.loggedIn("1", "小美", "13800000001");
        open(UserTalkActivity.class, null);
        GridView images = (GridView) mHost.findById("user_talk_images_gv");
        // Item-clicks cell 0 of the first user_talk_images_gv found, a cell built from its
        // adapter.
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        mHost.waitMs(500);
        assertTrue(mHost.foreground() instanceof UserTalkPhotoBrowseActivity);
        int[] pager = new int[2];
        mHost.findById("mViewPager").getLocationInWindow(pager);
        assertTrue(pager[1] > 0); // below the status band the viewer tints
        // Another user's photo shows no mSwitchTv and no 删除.
        assertNull(mHost.findById("mSwitchTv"));
        assertFalse(mHost.texts().contains("删除"));
    }
}
