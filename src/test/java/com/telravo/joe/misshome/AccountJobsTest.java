/*
 * Drives the account screens end to end under Robolectric through AppHost, playing taps and typing
 * against a MissHomeServer that each test starts fresh and stops afterwards. Tests check the
 * outcome in three places: the latest toast, the foreground activity and visible texts, and the
 * rows the server holds (users, push_tokens). Each test begins logged out, either going through
 * the first-launch guide to the mine tab or starting one activity directly, and the logIn helper
 * stores a user without touching the server. Verification codes come from the server via lastCode,
 * so a code plus an extra digit is always wrong.
 */
package com.telravo.joe.misshome;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.misshome.activity.HomeTabbarActivity;
import com.telravo.joe.misshome.activity.login.BindWeChatActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.mine.PersonalProfileActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import server.MissHomeServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log in by phone or WeChat, register, find password, avatar, name, password, WeChat binding, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class AccountJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so every test gets its own freshly started
     * server and data.
     */
    private MissHomeServer mServer = MissHomeServer.start();
    /**
     * Built after the server; its constructor resets the app's listed statics, installs
     * heap-backed Fresco memory and traps System.exit, and it logs to stdout.
     */
    private final AppHost mHost = new AppHost(System.out);

    @Before
    public void loggedOut() throws Exception {
        // Robolectric keeps statics from one test to the next, so the cached UserManager instance
        // is cleared by reflection to leave no user behind.
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        // The fake WeChat auth code is static; with it back at null, the first tap in
        // weChatLogInOfBoundUserAndNewUserBindsPhone gets the toast asking to install WeChat.
        WXAPIFactory.setAuthCodeForTest(null);
        mServer.stop();
    }

    /**
     * Ends on the mine tab, from which the tests open registration or the personal profile.
     */
    private void throughGuide() {
        mHost.throughGuide();
        mHost.tap("我的");
    }

    /**
     * Stores the user as a finished login would, with no server call; an empty openid means no
     * WeChat binding, as the server stores it after unbinding.
     */
    private void logIn(String userId, String name, String mobile, String openid) {
        User u = new User();
        u.user_id = userId;
        u.username = name;
        u.mobile = mobile;
        u.openid = openid;
        UserManager.getInstance(mApp).login(mApp, u);
    }

    /**
     * Linear scan of the server's users table; returns the first row with that mobile, or null
     * when none matches.
     */
    private JsonObject user(String mobile) {
        for (JsonObject u : mServer.table("users")) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Only the latest toast, so an action that shows none leaves an earlier text in place.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Typing an empty string clears the field, which is how the empty-password check is reached;
     * the 800 ms wait covers the server's answer.
     */
    private void phoneLogin(String mobile, String password) {
        mHost.type("mPhoneEdit", mobile);
        mHost.type("mPasswordEdit", password);
        mHost.tap("mLoginBtn");
        mHost.waitMs(800);
    }

    @Test
    public void registerWithSmsCodeThenLogInByPhone() {
        throughGuide();
        mHost.tap("注册");
        // Seven digits: the code button refuses them with a toast.
        mHost.type("et_phone", "1380000");
        mHost.tap("获取验证码");
        assertEquals("请输入11位合法手机号码", toast());

        mHost.type("et_phone", "13800000003");
        mHost.tap("获取验证码");
        // Appending a digit makes the code longer than the one issued, so it can never match.
        mHost.type("et_verify_code", mServer.lastCode("13800000003") + "9");
        mHost.type("register_password_et", "abc123");
        mHost.tap("btn_done_register");
        assertEquals("验证码错误", toast());
        mHost.type("et_verify_code", mServer.lastCode("13800000003"));
        mHost.tap("btn_done_register");
        assertTrue(mHost.foreground() instanceof LoginActivity);
        // The server row holds the password exactly as typed.
        assertEquals("abc123", user("13800000003").get("password").getAsString());

        phoneLogin("13800000003", "");
        assertEquals("密码不能为空!", toast());
        phoneLogin("13800000003", "abc999");
        assertEquals("密码错误", toast());
        assertTrue(mHost.foreground() instanceof LoginActivity);
        phoneLogin("13800000003", "abc123");
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
        assertTrue(mHost.texts().contains("用户0003"));
        String user = user("13800000003").get("user_id").getAsString();
        // The login registers a push token for the user; the table's JSON text is searched, e.g.
        // user_id 42 must appear as "user_id":"42".
        assertTrue(mServer.db.getAsJsonObject("push_tokens").toString().contains("\"user_id\":\"" + user + "\""));
    }

    @Test
    public void registeredPhoneIsRefusedAndForgottenPasswordIsReset() {
        // 13800000001 already exists on the server (the user named 小美 below), so registration is
        // refused.
        mHost.start(new Intent(mApp, com.telravo.joe.misshome.activity.login.RegisterActivity.class));
        mHost.type("et_phone", "13800000001");
        mHost.tap("获取验证码");
        mHost.type("et_verify_code", mServer.lastCode("13800000001"));
        mHost.type("register_password_et", "abc123");
        mHost.tap("btn_done_register");
        assertEquals("该手机号已注册", toast());

        mHost.start(new Intent(mApp, LoginActivity.class));
        mHost.tap("忘记密码");
        mHost.type("find_et_phone", "13800000001");
        mHost.tap("获取验证码");
        mHost.type("find_et_verify_code", mServer.lastCode("13800000001") + "9");
        mHost.type("find_password_et", "new123");
        mHost.tap("确定");
        assertEquals("验证码错误", toast());
        mHost.type("find_et_verify_code", mServer.lastCode("13800000001"));
        mHost.tap("确定");
        // After the reset the login screen is in front again, which the following phoneLogin
        // needs.
        assertEquals("密码修改成功，请重新登录", toast());
        phoneLogin("13800000001", "new123");
        assertTrue(UserManager.isLoginIn(mApp));
        assertEquals("小美", UserManager.getUser(mApp).username);
    }

    @Test
    public void weChatLogInOfBoundUserAndNewUserBindsPhone() {
        mHost.start(new Intent(mApp, LoginActivity.class));
        mHost.tap("微信登录");
        assertEquals("请您安装微信", toast());
        // This code belongs to a user already bound to WeChat, so the login completes at once.
        WXAPIFactory.setAuthCodeForTest("wx_code_2");
        mHost.tap("微信登录");
        mHost.waitMs(1000);
        assertEquals("阿家", UserManager.getUser(mApp).username);

        UserManager.getInstance(mApp).quitLogin(mApp, LoginActivity.class);
        mHost.start(new Intent(mApp, LoginActivity.class));
        // This code matches no user, so the app leads to the screen that binds a phone.
        WXAPIFactory.setAuthCodeForTest("wx_code_9");
        mHost.tap("微信登录");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof BindWeChatActivity);
        mHost.type("wxbind_et_phone", "13800000002");
        mHost.tap("获取验证码");
        // 13800000002 already has WeChat bound, so it is refused before any code is sent.
        assertEquals("该手机号已经绑定过微信！", toast());
        mHost.type("wxbind_et_phone", "13800000009");
        mHost.tap("获取验证码");
        mHost.type("wxbinf_et_verify_code", mServer.lastCode("13800000009") + "9");
        mHost.type("wxbinf_password_et", "abc123");
        mHost.tap("绑定");
        assertEquals("验证码错误", toast());
        mHost.type("wxbinf_et_verify_code", mServer.lastCode("13800000009"));
        mHost.tap("绑定");
        mHost.waitMs(500);
        // Binding a new phone creates a user with the typed password and the WeChat openid, which
        // the app also keeps locally.
        JsonObject created = user("13800000009");
        assertEquals("abc123", created.get("password").getAsString());
        assertEquals(created.get("openid").getAsString(), UserManager.getUser(mApp).openid);
        assertFalse(created.get("openid").getAsString().isEmpty());
    }

    @Test
    public void changeNameAndPasswordThenLogOut() {
        logIn("1", "小美", "13800000001", "");
        throughGuide();
        mHost.tap("personal_user_img");
        mHost.tap("修改用户名");
        mHost.type("change_new_username_tv", "");
        mHost.tap("确定");
        assertEquals("请输入新用户名", toast());
        mHost.type("change_new_username_tv", "小美美");
        mHost.tap("确定");
        assertTrue(mHost.texts().contains("小美美"));
        assertEquals("小美美", user("13800000001").get("username").getAsString());

        mHost.tap("修改密码");
        // The stored password of user 1 is 123456, so 111111 fails the old-password check.
        mHost.type("change_old_passwod_tv", "111111");
        mHost.type("change_new_passwod_tv", "abc123");
        mHost.type("change_news_passwod_tv", "abc123");
        mHost.tap("保存");
        assertEquals("原密码错误", toast());
        mHost.type("change_old_passwod_tv", "123456");
        mHost.tap("保存");
        // A changed password ends the session and shows the login screen.
        assertTrue(mHost.foreground() instanceof LoginActivity);
        assertEquals("abc123", user("13800000001").get("password").getAsString());
        phoneLogin("13800000001", "abc123");

        // Logging in from here returns to the profile screen rather than to the home tabs.
        assertTrue(mHost.foreground() instanceof PersonalProfileActivity);
        mHost.tap("退出登录");
        assertFalse(UserManager.isLoginIn(mApp));
        // Logging out removes user 1's push token from the server.
        assertFalse(mServer.db.getAsJsonObject("push_tokens").toString().contains("\"user_id\":\"1\""));
        mHost.tap("img_back");
        assertTrue(mHost.foreground() instanceof HomeTabbarActivity);
    }

    @Test
    public void phoneLogInWithoutNetworkSaysSo() {
        // Stopping the server before the request makes the connection fail; stopServer stops it
        // again after the test.
        mServer.stop();
        mHost.start(new Intent(mApp, LoginActivity.class));
        phoneLogin("13800000001", "123456");
        assertEquals("网络连接失败，请检查网络设置", toast());
    }

    @Test
    public void unbindThenBindWeChat() {
        logIn("2", "阿家", "13800000002", "wx_openid_2");
        throughGuide();
        mHost.tap("personal_user_img");
        assertTrue(mHost.texts().contains("已绑定"));
        mHost.tap("微信绑定");
        // Confirming unbinding sets the server's openid to an empty string and the row shows 未绑定.
        mHost.tap("是");
        assertTrue(mHost.texts().contains("未绑定"));
        assertEquals("", user("13800000002").get("openid").getAsString());

        // This code maps to wx_openid_2, so rebinding gives 13800000002 its old openid back; no
        // password is typed on this path.
        WXAPIFactory.setAuthCodeForTest("wx_code_2");
        mHost.tap("微信绑定");
        mHost.tap("是");
        mHost.waitMs(1000);
        mHost.type("wxbind_et_phone", "13800000002");
        mHost.tap("获取验证码");
        mHost.type("wxbinf_et_verify_code", mServer.lastCode("13800000002"));
        mHost.tap("绑定");
        assertTrue(mHost.foreground() instanceof PersonalProfileActivity);
        assertTrue(mHost.texts().contains("已绑定"));
        assertEquals("wx_openid_2", user("13800000002").get("openid").getAsString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void newAvatarFromCameraIsUploadedAndSaved() throws Exception {
        logIn("1", "小美", "13800000001", "");
        throughGuide();
        mHost.tap("personal_user_img");
        mHost.tap("上传头像");
        mHost.tap("拍照");
        // Answers the last capture intent the app sent out with a written picture and RESULT_OK.
        mHost.camera();
        mHost.tap("DONE");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof PersonalProfileActivity);
        assertEquals("头像保存成功", toast());
        String url = user("13800000001").get("head_image_url").getAsString();
        // The uploaded file name must be upload_, digits and .png, e.g. /img/upload_42.png matches
        // and /img/upload_42.jpg does not.
        assertTrue(url.matches(".*/img/upload_\\d+\\.png"));
        assertEquals(url, UserManager.getUser(mApp).head_image_url);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void avatarFromGalleryLeavesThePhotoAsItWas() throws Exception {
        // Writes a PNG at that path of external storage and registers it in the media store before
        // the picker opens.
        mHost.photo("DCIM/sofa.png");
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/sofa.png");
        // Kept so the end of the test can check that picking the photo for an avatar does not
        // change the original file.
        byte[] before = Files.readAllBytes(photo.toPath());
        logIn("1", "小美", "13800000001", "");
        throughGuide();
        mHost.tap("personal_user_img");
        mHost.tap("上传头像");
        mHost.tap("从相册中选择");
        mHost.waitMs(500);
        GridView grid = (GridView) mHost.findById("images_gv");
        // Builds the first cell through the adapter and clicks its select marker directly.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_select).performClick();
        mHost.tap("完成");
        mHost.tap("DONE");
        mHost.waitMs(1500);
        assertEquals("头像保存成功", toast());
        // The original photo's bytes are unchanged after the upload.
        assertArrayEquals(before, Files.readAllBytes(photo.toPath()));
    }
}
