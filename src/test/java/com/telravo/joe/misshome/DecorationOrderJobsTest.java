/*
 * Robolectric tests that cover a user's decoration orders through the UI against a MissHomeServer.
 * The @Before step logs user 1 in and opens the order list, so every test starts there. Each test
 * then opens one action on an order: the detail log, contract, subsidy, visit or decoration
 * comment, or complaint. It checks the toasts raised by each form's validation, then the fields
 * the server stored on the order, found by order_id through the order helper.
 */
package com.telravo.joe.misshome;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telravo.joe.misshome.activity.mine.order.MyOrderAct;
import com.telravo.joe.misshome.activity.mine.order.MyOrderActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderDecorationCommentsActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderDetailActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderSubsidiesSuccessfulActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderVisitCommentsDetailActivity;
import com.telravo.joe.misshome.activity.mine.set.CanelComplintsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.MissHomeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's decoration orders, their log, contract, subsidy, comments and complaints. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DecorationOrderJobsTest {

    /**
     * Used as the Context for each Intent a test starts.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** User 1 logged in, on "我的订单" as SubscribeSuccessActivity opens it. */
    @Before
    public void openMyOrders() {
        // Login comes before the activity starts, so the list loads user 1's orders.
        mHost.loggedIn("1", "小美", "13800000001");
        mHost.start(new Intent(mApp, MyOrderActivity.class));
        mHost.waitMs(1000);
    }

    /**
     * Scans the orders table for a matching order_id string and returns null when none matches, so
     * a later get on the result fails the test.
     */
    private JsonObject order(String id) {
        for (JsonObject o : mServer.table("orders")) {
            if (o.get("order_id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Checks only the newest toast, so it must run right after the tap that should raise it.
     */
    private void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsOwnOrdersAndDetailShowsTheLog() throws Exception {
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("已量房", "世纪花园", "锦绣江南", "阳光小区")));
        assertTrue(!mHost.texts().contains("西溪诚园"));
        // Opening the list marks order 201 as read, with is_read set to 1.
        assertEquals(1, order("201").get("is_read").getAsInt());
        mHost.tap("订单详情");
        mHost.waitMs(1000);
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("美家装饰", "设计师已上门量房", "您预约了美家装饰")));
    }

    /** "我的订单" (MyOrderAct) lists the decoration orders beside the building-material ones; one's progress opens from there. */
    @Test
    public void myOrdersListsDecorationOrdersAndOpensTheirProgress() throws Exception {
        mHost.start(new Intent(mApp, MyOrderAct.class));
        mHost.waitMs(1000);
        // The decoration orders' state and community sit beside a building-material order's button
        // and shop.
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("已量房", "世纪花园", "确认签约", "TOTO卫浴")));
        mHost.tap("订单详情");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof MyOrderDetailActivity);
        assertTrue(mHost.texts().contains("设计师已上门量房"));
    }

    @Test
    public void confirmContractNeedsPriceAndDate() throws Exception {
        // Contract validation checks the price first, then the date; OK accepts the date picker's
        // value and the next tap confirms the dialog.
        mHost.tap("确认签约");
        mHost.tap("全包");
        mHost.tap("提交");
        assertToast("请输入合同价款！");
        mHost.type("order_contract_price", "150000");
        mHost.tap("提交");
        assertToast("请选择装修时间");
        mHost.tap("contact_time_tv");
        mHost.tap("OK");
        mHost.tap("提交");
        mHost.tap("是");
        mHost.waitMs(1500);
        // Once confirmed, order 201 waits for audit (audit_status 2) with the chosen package, and
        // the list shows that state.
        assertEquals("2", order("201").get("audit_status").getAsString());
        assertEquals("全包", order("201").get("packet_type_name").getAsString());
        assertTrue(mHost.texts().contains("合同审核中"));
    }

    @Test
    public void applySubsidyNeedsBankAccount() throws Exception {
        mHost.tap("申请补贴");
        mHost.waitMs(1000);
        mHost.tap("subsidies_blank_name");
        mHost.tap("招商银行");
        mHost.type("subsidies_blank_register", "张江支行");
        mHost.type("subsidies_blank_user_name", "小美");
        mHost.tap("提交");
        // Bank, branch and holder are filled but the card number is missing.
        assertToast("请输入收款银行卡号！");
        mHost.waitMs(3000);
        // The card number and its repeat are the same, so the account check passes.
        mHost.type("subsidies_blank_user_account", "6225880112345674");
        mHost.type("subsidies_blank_user_account_re", "6225880112345674");
        mHost.tap("提交");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof MyOrderSubsidiesSuccessfulActivity);
        assertEquals("CMB", order("202").get("bank_code").getAsString());
        mHost.tap("我知道了");
        mHost.waitMs(1000);
        // Once the success page is dismissed, the order no longer offers the subsidy button.
        assertTrue(!mHost.texts().contains("申请补贴"));
    }

    @Test
    public void visitCommentNeedsEightCharsThenShows() throws Exception {
        mHost.tap("参观点评");
        mHost.type("order_visitcomments_conent", "很满意");
        mHost.tap("提交");
        // Three characters are under the eight-character minimum.
        assertToast("评价内容不能少于8个字符");
        mHost.waitMs(3000);
        mHost.type("order_visitcomments_conent", "样板间做工精细，设计师讲解耐心");
        mHost.tap("提交");
        mHost.waitMs(1500);
        assertTrue(order("201").has("visit_comment_id"));
        // Adds an empty picture entry to the first order_comments row, so the detail has one
        // picture to list.
        mServer.table("order_comments").get(0).getAsJsonArray("commentImages").add(new JsonObject());
        mHost.tap("我的参观点评");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof MyOrderVisitCommentsDetailActivity);
        assertTrue(mHost.texts().contains("样板间做工精细，设计师讲解耐心"));
        // The same adapter is checked again after the edit, so its counts show what the refreshed
        // detail holds.
        ListView images = (ListView) mHost.findById("comment_img_listview");
        assertEquals(2, images.getAdapter().getCount()); // the comment above its picture
        mHost.tap("修改"); // the edit starts without the pictures: the changed comment has none
        mHost.type("order_visitcomments_conent", "样板间做工精细，改过的点评");
        mHost.tap("提交");
        mHost.waitMs(1500);
        assertTrue(mHost.texts().contains("样板间做工精细，改过的点评"));
        assertEquals(1, images.getAdapter().getCount());
    }

    @Test
    public void decorationRatingNeedsScoresThenShows() throws Exception {
        mHost.tap("装修点评");
        mHost.type("order_dec_commoents_tv", "施工认真，按期完工");
        mHost.tap("提交");
        assertToast("请选择评分");
        mHost.waitMs(3000);
        // Each of the four score rows opens a picker where "9分" is chosen; the rating fails until
        // all of them are set.
        for (String row : new String[]{"order_dec_rl", "order_construction_rl", "order_service_rl", "order_projecttime_rl"}) {
            mHost.tap(row);
            mHost.tap("9分");
        }
        mHost.tap("提交");
        mHost.waitMs(1500);
        // The decoration rating is stored against order 202, while the visit comment went to order
        // 201.
        assertTrue(order("202").has("fit_comment_id"));
        mServer.table("order_comments").get(0).getAsJsonArray("commentImages").add(new JsonObject());
        mHost.tap("我的装修点评");
        mHost.waitMs(1000);
        assertTrue(mHost.foreground() instanceof MyOrderDecorationCommentsActivity);
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("9分", "施工认真，按期完工")));
        GridView images = (GridView) mHost.findById("comment_detail_dec_gridview");
        // Unlike the visit detail's list, this grid holds only pictures: one before the edit and
        // none after.
        assertEquals(1, images.getAdapter().getCount());
        mHost.tap("修改"); // the edit starts without the pictures: the changed comment has none
        mHost.type("order_dec_commoents_tv", "施工认真，按期完工，改过");
        mHost.tap("提交");
        mHost.waitMs(1500);
        assertTrue(mHost.texts().contains("施工认真，按期完工，改过"));
        assertEquals(0, images.getAdapter().getCount());
    }

    @Test
    public void complainThenWithdrawTheComplaint() throws Exception {
        mHost.tap("投诉");
        mHost.tap("提交");
        assertToast("请选择投诉原因");
        mHost.waitMs(3000);
        // Tapping the reason prompt opens the list of reasons.
        mHost.tap("请选择投诉原因");
        mHost.tap("工期问题");
        mHost.type("order_complaint_content", "工期拖延两周");
        mHost.tap("提交");
        mHost.waitMs(1500);
        // A filed complaint sets complaint_status to "1" on order 202.
        assertEquals("1", order("202").get("complaint_status").getAsString());
        // Withdrawing asks for confirmation, then opens a form that needs a satisfaction level
        // before it submits; the withdrawal puts the status back to "0".
        mHost.tap("取消投诉");
        mHost.tap("是");
        mHost.waitMs(500);
        assertTrue(mHost.foreground() instanceof CanelComplintsActivity);
        mHost.tap("提交");
        assertToast("请选择满意度！");
        mHost.tap("非常满意");
        mHost.tap("提交");
        mHost.waitMs(1500);
        assertEquals("0", order("202").get("complaint_status").getAsString());
    }
}
