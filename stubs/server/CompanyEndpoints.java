package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The back-end replacement's endpoints for decoration companies, their comments and designers, reserves. */
class CompanyEndpoints {

    static void register(final MissHomeServer s) {
        s.route("home/shop/v1.0/get_company_data", r -> {
            JsonObject shop = byField(s, "companies", "shop_id", r.num("shop_id", 0));
            if (shop == null) {
                return MissHomeServer.fail("公司不存在");
            }
            JsonObject data = MissHomeServer.copy(shop);
            data.addProperty("comment_count", byField(s.table("shop_comments"), "shop_id", r.num("shop_id", 0)).size());
            int collectId = s.collectId(MissHomeServer.userId(r), 5, r.num("shop_id", 0));
            data.addProperty("collect_id", collectId);
            data.addProperty("collect_status", collectId == 0 ? 0 : 1);
            List<JsonObject> out = new ArrayList<>();
            out.add(data);
            JsonObject wrap = MissHomeServer.all(out);
            wrap.getAsJsonObject("infoMap").addProperty("collect_id", collectId);
            wrap.getAsJsonObject("infoMap").addProperty("collect_status", collectId == 0 ? 0 : 1);
            return wrap;
        });
        s.route("home/user/comment/v1.0/get_company_comments",
                r -> MissHomeServer.page(byField(s.table("shop_comments"), "shop_id", r.num("shop_id", 0)), r));
        s.route("home/shop/v1.0/get_shop_designers", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : byField(s.table("designers"), "shop_id", r.num("shop_id", 0))) {
                JsonObject o = MissHomeServer.copy(d);
                com.google.gson.JsonArray cases = new com.google.gson.JsonArray();
                for (JsonObject c : byField(s.table("cases"), "designer_id", d.get("id").getAsInt())) {
                    if (cases.size() < 2) {
                        cases.add(c);
                    }
                }
                o.add("cases", cases);
                out.add(o);
            }
            return MissHomeServer.page(out, r);
        });
        s.route("searcher/case/v1.0/search_by_designer", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("cases")) {
                if (HomeEndpoints.inIds(c, "designer_id", r.str("designers")) && HomeEndpoints.inIds(c, "type_id", r.str("case_type"))) {
                    out.add(c);
                }
            }
            return MissHomeServer.page(out, r);
        });
        s.route("home/zx/reserve/v1.0/save_reserve", r -> {
            int user = MissHomeServer.userId(r);
            if (r.str("username").isEmpty() || r.str("mobile").length() != 11) {
                return MissHomeServer.fail("请填写姓名和正确的手机号");
            }
            if (user == 0 && !s.checkCode(r.str("mobile"), r.str("verification_code"))) {
                return MissHomeServer.fail("验证码错误");
            }
            int others = 0;
            for (JsonObject old : s.table("reserves")) {
                if (old.get("mobile").getAsString().equals(r.str("mobile")) && old.get("reserve_type").getAsInt() == r.num("reserve_type", 0)
                        && old.get("source_id").getAsString().equals(r.str("source_id")) && old.get("shop_id").getAsString().equals(r.str("shop_id"))) {
                    return MissHomeServer.fail("不能重复预约");
                }
                if (old.get("city_id").getAsInt() == r.num("city_id", 0)) {
                    others++;
                }
            }
            JsonObject reserve = new JsonObject();
            reserve.addProperty("id", s.nextId("reserves", "id"));
            for (String key : new String[]{"user_id", "city_id", "username", "mobile", "subdistrict_id", "subdistrict_name", "area", "shop_id",
                    "source_type_id", "source", "source_id", "reserve_type", "from_source", "from_source_name", "district_id"}) {
                reserve.addProperty(key, r.str(key));
            }
            reserve.addProperty("create_time", System.currentTimeMillis());
            s.db.getAsJsonArray("reserves").add(reserve);
            List<JsonObject> suggested = new ArrayList<>();
            for (JsonObject shop : s.table("companies")) {
                if (HomeEndpoints.inCity(shop, r) && !shop.get("shop_id").getAsString().equals(r.str("shop_id"))) {
                    JsonObject o = MissHomeServer.copy(shop);
                    o.addProperty("shop_reserve_count", o.get("shop_reserve_count").getAsInt() + 1);
                    suggested.add(o);
                }
            }
            JsonObject wrap = MissHomeServer.all(suggested);
            wrap.getAsJsonObject("infoMap").addProperty("percent", others * 100 / (others + 1));
            return wrap;
        });
    }

    static JsonObject byField(MissHomeServer s, String table, String field, int value) {
        List<JsonObject> found = byField(s.table(table), field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<JsonObject> byField(List<JsonObject> items, String field, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (o.has(field) && o.get(field).getAsInt() == value) {
                out.add(o);
            }
        }
        return out;
    }
}
