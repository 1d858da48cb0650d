/*
 * Robolectric tests checking that a login is saved and survives UserManager's singleton being
 * rebuilt, and that quitLogin clears it and starts the given screen. restartApp drops the cached
 * singleton, so later calls have to rebuild it from saved data.
 */
package com.telravo.joe.core.manager.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telravo.joe.core.model.biz.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {
    private Application mContext;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        // Each test starts without a cached instance, so no earlier instance's state carries over.
        restartApp();
    }

    /** A new process: the singleton is gone, only what was saved on disk is left. */
    private static void restartApp() throws Exception {
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null receiver is used because the field is static; a renamed field would fail with
        // NoSuchFieldException.
        instance.set(null, null);
    }

    @Test
    public void loggedInUserIsStillLoggedInAfterRestart() throws Exception {
        // Before any login the user id reads as an empty string, not null.
        assertFalse(UserManager.isLoginIn(mContext));
        assertEquals("", UserManager.getAppUserId(mContext));

        User user = new User();
        user.user_id = "42";
        user.username = "小美";
        user.mobile = "13800138000";
        UserManager.getInstance(mContext).login(mContext, user);
        assertTrue(UserManager.isLoginIn(mContext));

        // After the rebuild, the id, the id string and the username must all come from saved data.
        restartApp();
        assertTrue(UserManager.isLoginIn(mContext));
        assertEquals("42", UserManager.getAppUserId(mContext));
        assertEquals("42", UserManager.getUserIdStr(mContext));
        assertEquals("小美", UserManager.getUser(mContext).getUsername());
    }

    @Test
    public void quitLoginClearsTheUserAndOpensTheLoginScreen() throws Exception {
        User user = new User();
        user.user_id = "7";
        UserManager.getInstance(mContext).login(mContext, user);

        // Activity.class is the screen to open after logout; the check below reads it back from
        // the started intent.
        UserManager.getInstance(mContext).quitLogin(mContext, Activity.class);
        assertFalse(UserManager.isLoginIn(mContext));
        assertNull(UserManager.getUser(mContext));
        // Robolectric's shadow records the activities started from the application context.
        Intent started = shadowOf(mContext).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());

        restartApp();
        assertFalse(UserManager.isLoginIn(mContext));
        assertEquals("", UserManager.getAppUserId(mContext));
    }
}
