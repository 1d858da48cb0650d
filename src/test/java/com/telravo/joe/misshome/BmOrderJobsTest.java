/*
 * Drives the app's building-material order screens under Robolectric against a local fake server,
 * one user flow per test, and checks both the visible text and the records left in the server's
 * JSON store. Each test begins with a user logged in and ends with the pay stub reset and the
 * server stopped. Helpers reach the order list either through the full launch path or by starting
 * the list activity directly. Labels tapped are either view ids or on-screen text. The order and
 * sub helpers read records back so assertions cover stored state, not just what the screen shows.
 */
package com.telravo.joe.misshome;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderDetailAct;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrdersSinglebackDetailAct;
import com.telravo.joe.misshome.activity.mine.order.MyOrderAct;
import com.telravo.joe.misshome.activity.mine.pay.PaymentOnlineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import paystub.PayService;
import server.MissHomeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Building-material orders: list and search, cancel, pay, receipt, refund, complaint, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BmOrderJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each test method, so each test starts its own server
     * and store, which stopServer stops afterwards.
     */
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    @Before
    public void login() {
        // Runs before every test, so every flow sees the order list of the same user.
        mHost.loggedIn("1", "小美", "13800000001");
    }

    @After
    public void stopServer() {
        // The paid flag is set through a static method, so it must be cleared here or a test that
        // set it to true would leave later tests paying successfully.
        PayService.setPaidForTest(false);
        mServer.stop();
    }

    /** From the launch: guide, "我的", "我的订单". */
    private void launchToMyOrders() {
        mHost.launch();
        mHost.waitMs(1000);
        // Three swipes come before the guide's splash_item_art is tapped.
        mHost.swipe();
        mHost.swipe();
        mHost.swipe();
        mHost.tap("splash_item_art");
        mHost.waitMs(1500);
        mHost.tap("我的");
        mHost.tap("我的订单");
        mHost.waitMs(1000);
    }

    /**
     * Skips the guide and tabs by opening the list activity directly, for tests that do not check
     * the launch path.
     */
    private void myOrders() {
        mHost.start(new Intent(mApp, MyOrderAct.class));
        mHost.waitMs(1000);
    }

    /** My orders' search icon, a keyword, the first order found opened. */
    private void searchAndOpen(String key) {
        mHost.tap("order_search_chose_tv");
        mHost.type("bm_search_content_et", key);
        // The typed keyword only takes effect once bm_search_clear_iv is tapped, which is how
        // every search in these tests is submitted.
        mHost.tap("bm_search_clear_iv");
        mHost.waitMs(1000);
        mHost.tap("ll_bm_order_goods");
        mHost.waitMs(1000);
    }

    private JsonObject order(int id) {
        // Linear scan by id; a missing id ends in an AssertionError naming it rather than a null
        // pointer later.
        for (JsonElement e : mServer.db.getAsJsonArray("bm_orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    private JsonObject sub(int orderId, int index) {
        // The index goes straight into subOrderList, so an index past its end throws from Gson's
        // JsonArray.get.
        return order(orderId).getAsJsonArray("subOrderList").get(index).getAsJsonObject();
    }

    private void taps(String... labels) {
        for (String label : labels) {
            mHost.tap(label);
        }
        // The single wait comes after the whole sequence, so the labels are tapped back to back
        // with no pause between them.
        mHost.waitMs(1000);
    }

    @Test
    public void myOrdersListsOnlyMineSearchFindsByKeywordAndCancelRemovesWhatIsToPay() {
        launchToMyOrders();
        assertTrue(mHost.foreground() instanceof MyOrderAct);
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("已量房", "TOTO卫浴", "13300.0元")));
        // Checks that this order number does not appear anywhere in the list.
        assertFalse(mHost.texts().contains("JC202601080004"));

        mHost.tap("order_search_chose_tv");
        mHost.type("bm_search_content_et", "仿古");
        mHost.tap("bm_search_clear_iv");
        mHost.waitMs(1000);
        assertTrue(mHost.texts().contains("马可波罗瓷砖"));
        assertFalse(mHost.texts().contains("TOTO卫浴"));
        // A keyword with no match must bring up the empty-result text instead of an order.
        mHost.type("bm_search_content_et", "没有这个");
        mHost.tap("bm_search_clear_iv");
        mHost.waitMs(1000);
        assertTrue(mHost.texts().contains("没有找到相关订单"));
        mHost.type("bm_search_content_et", "老板");
        mHost.tap("bm_search_clear_iv");
        mHost.waitMs(1000);
        taps("ll_bm_order_goods");
        assertTrue(mHost.texts().contains("等待支付尾款"));
        assertFalse(mHost.texts().contains("延长收货") || mHost.texts().contains("追加评价"));
        // Two back presses come before the list's complaints_icon is tapped in the next step.
        mHost.back();
        mHost.back();

        // complaints_icon followed by "是" cancels an order; the store then holds status -1 for
        // order 101, and the amount shown changes from 13300.0 to 0.0.
        taps("complaints_icon", "是");
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, order(101).get("order_status").getAsInt());
        assertTrue(mHost.texts().contains("0.0元"));
        assertFalse(mHost.texts().contains("13300.0元"));
    }

    @Test
    public void payingAnOrderFailsWhileThePayServiceLeavesItUnpaidThenMarksItPaid() {
        myOrders();
        taps("stay_pay");
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("TOTO 智能马桶", "TOTO 花洒套装", "￥17400.0")));
        taps("bm_order_confirm_submit");
        assertTrue(mHost.foreground() instanceof PaymentOnlineActivity);
        assertTrue(mHost.texts().contains("支付金额17400.0元"));

        // The pay stub still reports unpaid here, so the attempt must toast a failure and leave
        // is_paid at 0.
        taps("立即支付");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(101).get("is_paid").getAsInt());

        PayService.setPaidForTest(true);
        taps("立即支付");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mHost.foreground() instanceof MyOrderAct);
        assertEquals(1, order(101).get("is_paid").getAsInt());
        // Pins the stored pay_status of both sub-orders after payment, which differ from each
        // other.
        assertEquals("3", sub(101, 0).get("pay_status").getAsString());
        assertEquals("2", sub(101, 1).get("pay_status").getAsString());
        assertFalse(mHost.texts().contains("待支付："));
    }

    @Test
    public void orderDetailExtendsAndConfirmsReceiptThenTakesACommentAndItsFollowUp() throws Exception {
        myOrders();
        searchAndOpen("马可");
        assertTrue(mHost.foreground() instanceof BuildingMaterialOrderDetailAct);
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("马可波罗 抛光砖 800x800", "待收货", "马可波罗 仿古砖", "交易完成")));

        taps("extend_tv");
        assertTrue(String.join(" ", mHost.texts()).contains("已为您将收货日期延长一个月"));
        // Closes the extension notice, then confirms receipt through its confirmation dialog.
        taps("我知道了", "jiushou_tv", "确定");
        assertEquals("确定收货成功", ShadowToast.getTextOfLatestToast());
        // The extension and the receipt are both checked on the first sub-order of order 102.
        assertEquals(2, sub(102, 0).get("deliver_goods_demand").getAsInt());
        assertEquals("3", sub(102, 0).get("deliver_status").getAsString());
        assertFalse(mHost.texts().contains("待收货"));

        taps("comments_tv");
        mHost.type("goods_comment_content", "砖很漂亮，铺得很平");
        taps("提交");
        // A comment with text but no score is rejected before anything is stored.
        assertEquals("请给商品评分", ShadowToast.getTextOfLatestToast());
        mHost.rate("goods_comment_score", 4);
        mHost.waitMs(1000); // the submit button takes one tap a second
        taps("提交");
        assertEquals("发表评论成功！", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonArray comments = mServer.db.getAsJsonArray("goods_comments");
        // The newest comment is taken from the end of the array; the follow-up check later reads
        // this same object without fetching the array again.
        JsonObject comment = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals(101, comment.get("goods_series_id").getAsInt());
        assertEquals(4, comment.get("rank").getAsInt());

        taps("additional_comments_tv", "提交");
        // Submitting an empty follow-up must be rejected with its own toast.
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        mHost.type("goods_additional_comment_content", "用了一个月，没有掉色");
        mHost.waitMs(1000);
        taps("提交");
        assertEquals("追加评价成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("用了一个月，没有掉色", comment.getAsJsonObject("comment").get("content").getAsString());
        assertEquals(4, sub(102, 0).get("comment_type").getAsInt());
    }

    @Test
    public void refundNeedsGoodsAndAReasonShowsItsDetailAndCanBeWithdrawn() {
        myOrders();
        // Submitting before any goods are selected must be rejected.
        taps("申请退单", "bm_apply_refund_submit");
        assertEquals("请选择要退单的商品", ShadowToast.getTextOfLatestToast());
        taps("sub_order_selet", "bm_apply_refund_submit");
        assertEquals("退单原因不能为空", ShadowToast.getTextOfLatestToast());
        // The refund amount appears once the sub-order is selected, even though the submit just
        // failed for lack of a reason.
        assertTrue(mHost.texts().contains("退款金额：6800.0元"));
        mHost.type("bm_apply_refund_reason", "尺寸买错了");
        taps("bm_apply_refund_submit");
        assertEquals("申请退单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", sub(102, 0).get("refund_status").getAsString());
        assertTrue(mHost.texts().contains("编辑退单申请"));

        searchAndOpen("马可");
        assertTrue(mHost.texts().contains("待退单"));
        taps("tuidan_details_tv");
        assertTrue(mHost.foreground() instanceof BuildingMaterialOrdersSinglebackDetailAct);
        assertTrue(mHost.texts().containsAll(java.util.Arrays.asList("处理中", "尺寸买错了", "6800.0元")));
        // Withdrawal is reached from the refund detail screen through "编辑", and it sets
        // refund_status back to "1".
        taps("编辑", "取消退单申请", "确定");
        assertEquals("取消退单申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", sub(102, 0).get("refund_status").getAsString());
        assertFalse(mHost.texts().contains("待退单"));
    }

    @Test
    public void complaintNeedsAReasonCallsCustomerServiceOutsideAndIsStored() {
        launchToMyOrders();
        // time_content on the list leads to the complaint form; submitting with no reason chosen
        // must fail.
        taps("time_content", "bm_complaint_submit_btn");
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        // getAsJsonArray returns null for an absent member, so this shows the rejected submit
        // stored no complaint at all.
        assertTrue(mServer.db.getAsJsonArray("bm_complaints") == null);

        taps("bm_complaint_why_ll", "发货太慢");
        mHost.type("bm_complaint_content", "说好三天发货，一周了还没到");
        // The phone intent is recorded in mHost.leftApp, so the dialled number can be checked
        // without the test leaving the app.
        taps("buildmaterial_order_tel", "确定");
        assertEquals("tel:4008201234", mHost.leftApp.get(mHost.leftApp.size() - 1).getDataString());

        taps("bm_complaint_submit_btn");
        assertTrue(mHost.foreground() instanceof MyOrderAct);
        JsonObject complaint = mServer.db.getAsJsonArray("bm_complaints").get(0).getAsJsonObject();
        assertEquals("说好三天发货，一周了还没到", complaint.get("content").getAsString());
        // The chosen reason is stored as the first entry of an array of objects, each carrying its
        // own complaint_type_id.
        assertEquals(2, complaint.getAsJsonArray("complaint_type_id").get(0).getAsJsonObject().get("complaint_type_id").getAsInt());
        assertEquals("1", order(102).get("complaint_status").getAsString());
    }
}
