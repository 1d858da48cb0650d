package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The back-end replacement's endpoints for my favourites by kind, feedback, help. */
class MineEndpoints {

    static void register(final MissHomeServer s) {
        s.route("home/user/collect/v1.0/query_fav_case_list", r -> favs(s, r, s.table("cases"), "id", 1));
        s.route("home/user/collect/v1.0/query_fav_showroom_list", r -> favs(s, r, s.table("cases"), "id", 2));
        s.route("home/user/collect/v1.0/query_fav_company_list", r -> favs(s, r, s.table("companies"), "id", 3, 5));
        s.route("home/user/collect/v1.0/query_fav_diary_list", r -> favs(s, r, DiaryEndpoints.workSites(s, 0), "id", 4));
        s.route("home/user/collect/v1.0/query_fav_shop_list", r -> favs(s, r, shops(s), "shop_id", 5));
        s.route("home/user/collect/v1.0/query_fav_product_list", r -> favs(s, r, s.table("goods"), "id", 7));
        s.route("home/user/v1.0/feedback", r -> {
            if (r.str("content").isEmpty() || r.str("content").length() > 200) {
                return MissHomeServer.fail("反馈内容为空或超过200字");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("feedbacks", "id"));
            f.addProperty("user_id", MissHomeServer.userId(r));
            f.addProperty("city_id", r.num("city_id", 0));
            f.addProperty("content", r.str("content"));
            f.addProperty("create_time", System.currentTimeMillis());
            s.table("feedbacks");
            s.db.getAsJsonArray("feedbacks").add(f);
            return MissHomeServer.ok();
        });
        s.route("download/misshome.apk", r -> ("MissHome " + s.db.getAsJsonObject("version").get("rsapp_version").getAsString())
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        s.route("home/config/v1.0/xj_app_helper", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : s.table("helps")) {
                if (!h.has("type") || h.get("type").getAsInt() == r.num("type", 1)) {
                    out.add(h);
                }
            }
            return MissHomeServer.page(out, r);
        });
    }

    /** The user's collects of those kinds, newest first. */
    static List<JsonObject> collects(MissHomeServer s, MissHomeServer.Request r, Integer... cTypes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("collects")) {
            if (c.get("user_id").getAsInt() == MissHomeServer.userId(r) && Arrays.asList(cTypes).contains(c.get("c_type").getAsInt())) {
                out.add(c);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** The building-material shops, each with its count of reservations. */
    static List<JsonObject> shops(MissHomeServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : s.table("shops")) {
            JsonObject item = MissHomeServer.copy(shop);
            item.addProperty("shop_reserve_count", GoodsEndpoints.reserveCount(s, "shop_id", shop.get("shop_id").getAsInt()));
            out.add(item);
        }
        return out;
    }

    /** One page of the collected ones of the items (as their lists answer them), each with its collect_id. */
    static JsonObject favs(MissHomeServer s, MissHomeServer.Request r, List<JsonObject> items, String idField, Integer... cTypes) {
        if (MissHomeServer.userId(r) == 0) {
            return MissHomeServer.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : collects(s, r, cTypes)) {
            for (JsonObject item : items) {
                if (item.has(idField) && item.get(idField).getAsInt() == c.get("source_id").getAsInt()) {
                    JsonObject fav = MissHomeServer.copy(item);
                    fav.addProperty("collect_id", c.get("collect_id").getAsInt());
                    fav.addProperty("collect_status", 1);
                    // a favourite, not a recommendation shown when nothing matches (PrototypeRoomAdapter)
                    fav.addProperty("is_recommed", 0);
                    out.add(fav);
                }
            }
        }
        return MissHomeServer.page(out, r);
    }
}
