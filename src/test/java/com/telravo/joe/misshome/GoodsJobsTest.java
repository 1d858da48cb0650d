/*
 * Robolectric tests that drive the app through AppHost against a MissHomeServer, covering the
 * goods tab, brand store lists, goods detail with spec choice, collecting and reserving, goods
 * comments, category lists and the store map. JUnit makes a new instance for each test, so each
 * test gets its own server from the field initializer. Each test opens a screen by intent or by
 * taps, waits fixed times for the back end to answer, then checks the shown texts, the foreground
 * activity, the latest toast or records in the server's JSON db. Reservation checks read the db by
 * index, because index 0 of goods_reserves is already present before a test adds any.
 */
package com.telravo.joe.misshome;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.city.City;
import com.telravo.joe.misshome.activity.good.BrandEcperienceActivity;
import com.telravo.joe.misshome.activity.good.DecorateGoodCommentActivity;
import com.telravo.joe.misshome.activity.good.DecorateGoodDetailActivity;
import com.telravo.joe.misshome.activity.good.GoodCategoryActivity;
import com.telravo.joe.misshome.activity.good.GoodCategoryListActivity;
import com.telravo.joe.misshome.activity.good.NewProductActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.merchant.MerchantDetailActivity;
import com.telravo.joe.misshome.activity.merchant.ShopAddressListActivity;
import com.telravo.joe.misshome.activity.mine.MySubscribeSampleActivity;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;
import com.telravo.joe.misshome.baidumap.ShopBaiduMapActivity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Building-material deals, goods and merchants, comments, reservations, store map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class GoodsJobsTest {

    /**
     * The Robolectric application, used as the intent context and as the key for CityManager
     * calls.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Started while the test instance is built, so the back end answers before the first tap.
     */
    private MissHomeServer mServer = MissHomeServer.start();
    private final AppHost mHost = new AppHost(System.out);

    @After
    public void stopServer() {
        // Clearing after every test keeps the located city that
        // brandStoresSortedFilteredByCategoryAndOpened sets from changing distance sorting in
        // other tests.
        CityManager.getInstance().clearLocatedCity(mApp);
        mServer.stop();
    }

    /**
     * Detail screens read the record id from the "pojo_intent_flag" extra, for example goods 101,
     * 102 or 103; the 2 s wait lets the detail request finish before assertions.
     */
    private void open(Class<?> cls, int id) {
        mHost.start(new Intent(mApp, cls).putExtra("pojo_intent_flag", id));
        mHost.waitMs(2000);
    }

    @Test
    public void dealsTabLeadsToMerchantGoodsAndNewProductsToGoodsDetail() throws Exception {
        // The three swipes page through the start pages so the view with id splash_item_art is on
        // screen to be tapped.
        mHost.launch();
        mHost.waitMs(1000);
        mHost.swipe();
        mHost.swipe();
        mHost.swipe();
        mHost.tap("splash_item_art");
        mHost.waitMs(1000);
        mHost.tap("建材家居");
        mHost.waitMs(1000);
        assertTrue(mHost.texts().contains("卫浴"));
        // Calling toString on the list checks for a substring across all shown texts, while
        // contains on the list needs one exact entry.
        assertFalse(mHost.texts().toString().contains("老板"));
        mHost.tap("卫浴");
        mHost.waitMs(2500);
        assertTrue(mHost.foreground() instanceof MerchantDetailActivity);
        assertTrue(mHost.texts().contains("TOTO卫浴"));
        assertTrue(mHost.texts().contains("TOTO 智能马桶"));
        assertFalse(mHost.texts().contains("花洒套装"));
        // The filter replaces the merchant's goods list, so the product shown before the filter
        // must disappear.
        mHost.tap("筛选");
        mHost.tap("花洒套装");
        mHost.waitMs(1000);
        assertTrue(mHost.texts().contains("TOTO 花洒套装"));
        assertFalse(mHost.texts().contains("TOTO 智能马桶"));
        mHost.start(new Intent(mApp, NewProductActivity.class));
        mHost.waitMs(1000);
        assertTrue(mHost.texts().contains("TOTO卫浴 品牌馆"));
        mHost.tap("马可波罗 新款抛光砖");
        mHost.waitMs(2000);
        assertTrue(mHost.foreground() instanceof DecorateGoodDetailActivity);
        assertTrue(mHost.texts().contains("马可波罗瓷砖"));
        mHost.tap("马可波罗瓷砖");
        // Checked right after the tap with no wait, so the merchant screen must be started
        // synchronously from the tap.
        assertTrue(mHost.foreground() instanceof MerchantDetailActivity);
        mHost.back();
        // Three scrolls bring the lower product on the new-products screen into view before it is
        // tapped.
        mHost.scroll();
        mHost.scroll();
        mHost.scroll();
        mHost.tap("TOTO 智能马桶");
        mHost.waitMs(2000);
        assertTrue(mHost.texts().contains("TOTO卫浴"));
    }

    /**
     * The current label must match the shown text exactly, and it changes form once a category is
     * chosen: "品类:  全部" has an ASCII colon and two spaces, "品类： 油烟机" a full-width colon and one
     * space.
     */
    private void filter(String current, String categoryOne, String categoryTwo) {
        mHost.tap("筛选");
        mHost.waitMs(1000);
        mHost.tap(current);
        mHost.tap(categoryOne);
        mHost.tap(categoryTwo);
        mHost.tap("确定");
        mHost.waitMs(1500);
    }

    @Test
    public void brandStoresSortedFilteredByCategoryAndOpened() throws Exception {
        // Latitude 31.11 and longitude 121.38 are set before the screen starts, so the
        // nearest-first sort has a position to measure from.
        City here = new City();
        here.lat = "31.11";
        here.lon = "121.38";
        CityManager.getInstance().setLocatedCity(mApp, here);
        mHost.start(new Intent(mApp, BrandEcperienceActivity.class));
        mHost.waitMs(1500);
        List<String> texts = mHost.texts();
        // The indexOf >= 0 check is needed because a missing text gives -1, which would pass the
        // ordering comparison.
        assertTrue(texts.indexOf("TOTO卫浴") >= 0 && texts.indexOf("TOTO卫浴") < texts.indexOf("马可波罗瓷砖"));
        assertFalse(texts.contains("杭州老板电器"));
        mHost.tap("离我最近");
        mHost.waitMs(1500);
        texts = mHost.texts();
        // After the nearest-first sort, the shop expected closest to the located city ranks above
        // the shop that led the default order.
        assertTrue(texts.indexOf("箭牌卫浴") >= 0 && texts.indexOf("箭牌卫浴") < texts.indexOf("TOTO卫浴"));
        filter("品类:  全部", "厨房电器", "油烟机");
        // The first filter picks a category with no matching shop, so the empty-list text appears;
        // the second starts from the label showing that choice.
        assertTrue(mHost.texts().contains("暂无数据"));
        filter("品类： 油烟机", "卫浴洁具", "马桶");
        assertTrue(mHost.texts().contains("TOTO卫浴"));
        assertFalse(mHost.texts().contains("箭牌卫浴"));
        mHost.tap("TOTO卫浴");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof MerchantDetailActivity);
    }

    @Test
    public void goodsSpecIsChosenCollectedAndReserved() throws Exception {
        mHost.loggedIn("1", "小美", "13800000001");
        open(DecorateGoodDetailActivity.class, 101);
        mHost.tap("checkLoginLikeButton");
        mHost.waitMs(500);
        // A positive id means the server stored a collection for user 1 and goods 101; the middle
        // argument is passed as it stands.
        assertTrue(mServer.collectId(1, 7, 101) > 0);
        // The first tap opens the spec chooser; tapping again before choosing a spec only shows
        // the toast asked for below.
        mHost.tap("tv_apply");
        assertTrue(mHost.texts().contains("浅灰"));
        mHost.tap("tv_apply");
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        mHost.tap("浅灰");
        // Choosing the spec shows its price, 99.0, in the chooser.
        assertTrue(mHost.texts().contains("¥99.0"));
        mHost.tap("tv_apply");
        mHost.waitMs(1000);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        JsonObject reserve = mServer.db.getAsJsonArray("goods_reserves").get(1).getAsJsonObject();
        // The stored goods id is 1012, not the detail id 101, so the reservation carries the
        // chosen spec's goods id.
        assertEquals(1012, reserve.get("goods_id").getAsInt());
        assertEquals(1, reserve.get("user_id").getAsInt());
        open(DecorateGoodDetailActivity.class, 103); // one spec of one value: chosen already
        mHost.tap("tv_apply");
        mHost.waitMs(1000);
        // Index 2 is the second reservation this test adds, after the one at index 1.
        assertEquals(1031, mServer.db.getAsJsonArray("goods_reserves").get(2).getAsJsonObject().get("goods_id").getAsInt());
    }

    @Test
    public void reserveLoggedOutOpensLoginAndGoodsWithoutCommentHidesIt() throws Exception {
        open(DecorateGoodDetailActivity.class, 102);
        // Goods 102 has no comments, so the link to all comments is not shown.
        assertFalse(mHost.texts().toString().contains("查看所有评论"));
        mHost.tap("tv_apply");
        mHost.waitMs(500);
        assertTrue(mHost.foreground() instanceof LoginActivity);
        // The count stays at the one entry present before the test, so the logged-out tap sent no
        // reservation.
        assertEquals(1, mServer.db.getAsJsonArray("goods_reserves").size());
    }

    @Test
    public void goodsCommentsAndTheirPictureReadThenItsMerchantReserved() throws Exception {
        mHost.loggedIn("2", "阿家", "13800000002");
        open(DecorateGoodDetailActivity.class, 101);
        mHost.scroll();
        mHost.tap("马可波罗瓷砖");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof MerchantDetailActivity);
        mHost.tap("立即预约");
        mHost.waitMs(1000);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // A reservation made from the merchant page stores the shop id, 11 here, in the record at
        // index 1.
        assertEquals(11, mServer.db.getAsJsonArray("goods_reserves").get(1).getAsJsonObject().get("shop_id").getAsInt());
        open(DecorateGoodDetailActivity.class, 101);
        mHost.scroll();
        mHost.scroll();
        // The link text carries the comment count, 2, which matches the two comment texts checked
        // next.
        mHost.tap("查看所有评论 (共 2 条)");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof DecorateGoodCommentActivity);
        assertTrue(mHost.texts().contains("米白色很百搭，铺完客厅亮堂多了"));
        assertTrue(mHost.texts().contains("送货很快，砖面平整"));
        // Taps the clickable view numbered 1 inside the views with id image_select_ll; the
        // browser's "1/1" means that comment has one picture.
        mHost.tapIn(1, "image_select_ll");
        assertTrue(mHost.foreground() instanceof UserTalkPhotoBrowseActivity);
        assertTrue(mHost.texts().contains("1/1"));
    }

    @Test
    public void categoryListsBrandsAndGoodsEmptyCategoryShowsNone() throws Exception {
        mHost.start(new Intent(mApp, GoodCategoryActivity.class));
        mHost.waitMs(1500);
        mHost.tap("瓷砖");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof GoodCategoryListActivity);
        assertTrue(mHost.texts().contains("马可波罗瓷砖"));
        // The tile category lists only its own brand, so a bathroom brand must be absent.
        assertFalse(mHost.texts().contains("TOTO卫浴"));
        mHost.tap("\"瓷砖\"相关商品");
        mHost.waitMs(1000);
        assertFalse(mHost.texts().contains("全部 \"瓷砖\""));
        mHost.tap("筛选");
        // tapNth picks by position among the views showing this text, since the first match would
        // be the wrong one.
        mHost.tapNth(2, "仿古砖");
        mHost.waitMs(1000);
        assertTrue(mHost.texts().contains("马可波罗 仿古砖"));
        assertFalse(mHost.texts().contains("马可波罗 抛光砖 800x800"));
        mHost.back();
        mHost.tap("木地板");
        mHost.waitMs(1500);
        // Back on the category screen, the wood-floor category has no tile brand, so that brand is
        // absent.
        assertFalse(mHost.texts().contains("马可波罗瓷砖"));
    }

    @Test
    public void reservedSampleLeadsToStoresAndTheMap() throws Exception {
        mHost.loggedIn("2", "阿家", "13800000002");
        mHost.start(new Intent(mApp, MySubscribeSampleActivity.class));
        mHost.waitMs(1500);
        assertTrue(mHost.texts().contains("TOTO卫浴"));
        assertTrue(mHost.texts().contains("TOTO 智能马桶"));
        // The sample reservations shown belong to user 2, who is logged in above; the shop-count
        // view opens that sample's store list.
        mHost.tap("tv_exampleshopnum");
        mHost.waitMs(1500);
        assertTrue(mHost.foreground() instanceof ShopAddressListActivity);
        mHost.tap("TOTO 徐汇体验馆");
        mHost.waitMs(500);
        assertTrue(mHost.foreground() instanceof ShopBaiduMapActivity);
        BaiduMap map = ((MapView) mHost.findById("map_view")).getMap();
        // The map shows the chosen store in an info window whose view is a TextView and is centred
        // on latitude 31.1767, checked to within 1e-6.
        assertEquals("TOTO 徐汇体验馆", ((TextView) map.getInfoWindow().getView()).getText().toString());
        assertEquals(31.1767, map.getMapStatus().target.latitude, 1e-6);
    }
}
