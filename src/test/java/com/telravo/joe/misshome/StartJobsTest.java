package com.telravo.joe.misshome;

import android.app.Application;
import android.view.View;

import com.google.gson.JsonObject;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.token.AccessTokenManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.widget.TabbarLayout;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import server.MissHomeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start, the tabs and the housekeeping of the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class StartJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    @After
    public void stopServer() {
        mServer.stop();
    }


    @Test
    public void firstLaunchStoresTokenAndShowsGuideSecondSkipsIt() throws Exception {
        mHost.throughGuide();
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        // The token kept on the device must be one the server issued.
        assertTrue(mServer.db.getAsJsonArray("tokens").toString().contains(AccessTokenManager.getAccessToken(mApp)));

        // On the second launch the guide is skipped and home is reached within the wait.
        mHost.perform("launch");
        mHost.waitMs(2000);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
    }

    @Test
    public void tokenRequestFailingStillLeadsHome() throws Exception {
        // With the server stopped, the token request fails, yet the start must still reach home
        // and store no valid token.
        mServer.stop();
        mHost.launch();
        mHost.waitMs(2500);
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        assertFalse(AccessTokenManager.checkTokenIsValied(mApp));
    }

    @Test
    public void tabsShowTheirFirstPagesAndBackTwiceLeaves() throws Exception {
        mHost.throughGuide();
        assertTrue(mHost.texts().contains("万科城市花园样板间"));
        mHost.tap("样板间");
        mHost.waitMs(500);
        java.util.List<String> showRooms = mHost.texts();
        assertTrue(showRooms.contains("万科城市花园样板间") || showRooms.contains("保利叶语样板间"));
        // A real-scene case must not appear among the show rooms.
        assertFalse(showRooms.contains("中式雅居实景案例"));
        mHost.tap("找装修");
        mHost.waitMs(500);
        assertTrue(mHost.texts().contains("华庭装饰"));
        // The first back stays on the tab screen, and the second finishes it, leaving no activity.
        mHost.back();
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        mHost.back();
        assertNull(mHost.foreground());
    }

    @Test
    public void homeFetchesCategoriesAndShowsUnreadOrderDot() throws Exception {
        // Renaming a server category shows that home fetches categories rather than keeping
        // built-in ones.
        mServer.db.getAsJsonObject("category_config").getAsJsonArray("resultList").get(1).getAsJsonObject()
                .addProperty("item_name", "空间(服务器)");
        // User 7 is logged in before the start, so the unread order (is_read 0) is theirs and must
        // light the red dot on tab 4.
        User user = new User();
        user.user_id = "7";
        UserManager.getInstance(mApp).login(mApp, user);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", 7);
        order.addProperty("is_read", 0);
        mServer.db.getAsJsonArray("orders").add(order);

        mHost.throughGuide();
        assertEquals("空间(服务器)", CategoryManager.getInstance().getCategoryWrap(mApp).resultList.get(1).item_name);
        TabbarLayout bar = (TabbarLayout) mHost.findById("tab_bar_layout");
        // mRedDot is private, so it is read through reflection.
        Field dot = TabbarLayout.Tab.class.getDeclaredField("mRedDot");
        dot.setAccessible(true);
        assertEquals(View.VISIBLE, ((View) dot.get(bar.getTab(4))).getVisibility());
    }
}
