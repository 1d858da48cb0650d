package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The back-end replacement's endpoints for hot words, search hints, goods search. */
class SearchEndpoints {

    static void register(final MissHomeServer s) {
        s.route("searcher/hot/v1.0/hot_search", r -> {
            List<JsonObject> villages = new ArrayList<>(villages(s, r, "", "").values());
            villages.sort((a, b) -> b.get("clicks").getAsInt() - a.get("clicks").getAsInt());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : villages) {
                JsonObject hot = new JsonObject();
                hot.addProperty("subdistrict_id", v.get("id").getAsInt());
                hot.addProperty("subdistrict_name", v.get("name").getAsString());
                out.add(hot);
            }
            return MissHomeServer.all(out);
        });
        s.route("searcher/hot/v1.0/hot_building_search", r -> {
            JsonObject wrap = MissHomeServer.ok();
            List<String> words = new ArrayList<>();
            for (JsonObject g : s.table("goods")) {
                String word = g.get("category_three_name").getAsString();
                if (HomeEndpoints.inCity(g, r) && !words.contains(word)) {
                    words.add(word);
                    wrap.getAsJsonArray("resultList").add(word);
                }
            }
            return wrap;
        });
        s.route("searcher/case/v1.0/search_hint", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : villages(s, r, r.str("keyword"), r.str("case_type")).values()) {
                v.addProperty("type", "2");
                v.remove("clicks");
                out.add(v);
            }
            return MissHomeServer.all(out);
        });
        s.route("searcher/shop/v1.0/search_hint", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("companies")) {
                if (HomeEndpoints.inCity(c, r) && c.get("shop_name").getAsString().contains(r.str("keyword"))) {
                    JsonObject hint = new JsonObject();
                    hint.addProperty("id", c.get("shop_id").getAsString());
                    hint.addProperty("type", "1");
                    hint.addProperty("name", c.get("shop_name").getAsString());
                    hint.addProperty("shop_praise", c.get("praise_val").getAsInt());
                    out.add(hint);
                }
            }
            return MissHomeServer.all(out);
        });
        s.route("searcher/jc/goods/v1.0/search", r -> {
            String keyword = r.str("keyword");
            JsonArray shops = new JsonArray();
            for (JsonObject shop : s.table("shops")) {
                if (HomeEndpoints.inCity(shop, r) && !keyword.isEmpty() && shop.get("shop_name").getAsString().contains(keyword)) {
                    JsonObject found = new JsonObject();
                    for (String f : new String[]{"shop_id", "shop_name", "shop_logo", "shop_praise_val", "overall_rating"}) {
                        found.add(f, shop.get(f));
                    }
                    found.addProperty("shop_reserve_count", GoodsEndpoints.reserveCount(s, "shop_id", shop.get("shop_id").getAsInt()));
                    shops.add(found);
                }
            }
            List<String> shopIds = Arrays.asList(r.str("shops").split(","));
            List<JsonObject> out = new ArrayList<>();
            JsonArray categories = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject g : s.table("goods")) {
                if (!HomeEndpoints.inCity(g, r) || !(r.str("shops").isEmpty() || shopIds.contains(g.get("shop_id").getAsString()))
                        || !(g.get("goods_name").getAsString().contains(keyword) || g.get("category_three_name").getAsString().contains(keyword)
                        || shopName(s, g).contains(keyword))) {
                    continue;
                }
                if (!seen.contains(g.get("category_three_id").getAsInt())) {
                    seen.add(g.get("category_three_id").getAsInt());
                    JsonObject c = new JsonObject();
                    c.addProperty("category_three_id", g.get("category_three_id").getAsInt());
                    c.addProperty("category_three_name", g.get("category_three_name").getAsString());
                    categories.add(c);
                }
                if ((r.str("category_two").isEmpty() || r.str("category_two").equals(g.get("category_two_id").getAsString()))
                        && (r.str("category_three").isEmpty() || r.str("category_three").equals(g.get("category_three_id").getAsString()))) {
                    JsonObject item = MissHomeServer.copy(g);
                    item.addProperty("reserve_count", GoodsEndpoints.reserveCount(s, "goods_series_id", g.get("goods_series_id").getAsInt()));
                    out.add(item);
                }
            }
            GoodsEndpoints.sort(out, r.str("order_by").equals("GOODS_PRICE") ? "xj_low_price"
                    : r.str("order_by").equals("GOODS_NEW") ? "create_time" : "reserve_count", !"ASC".equals(r.str("order_type")));
            JsonObject wrap = MissHomeServer.page(out, r);
            wrap.getAsJsonObject("infoMap").add("shop", shops);
            wrap.getAsJsonObject("infoMap").addProperty("match_shop", Math.min(shops.size(), 2));
            wrap.getAsJsonObject("infoMap").add("category", categories);
            return wrap;
        });
    }

    static String shopName(MissHomeServer s, JsonObject goods) {
        for (JsonObject shop : s.table("shops")) {
            if (shop.get("shop_id").getAsInt() == goods.get("shop_id").getAsInt()) {
                return shop.get("shop_name").getAsString();
            }
        }
        return "";
    }

    /** The villages (subdistricts) of the city's cases whose name holds the keyword: id, name, case count, clicks. */
    static Map<Integer, JsonObject> villages(MissHomeServer s, MissHomeServer.Request r, String keyword, String caseType) {
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject c : s.table("cases")) {
            String name = c.get("subdistrict_name").getAsString();
            if (!HomeEndpoints.inCity(c, r) || !name.contains(keyword)
                    || (!caseType.isEmpty() && !caseType.equals(c.get("type_id").getAsString()))) {
                continue;
            }
            int id = c.get("subdistrict_id").getAsInt();
            JsonObject v = out.get(id);
            if (v == null) {
                v = new JsonObject();
                v.addProperty("id", String.valueOf(id));
                v.addProperty("name", name);
                v.addProperty("nums", 0);
                v.addProperty("clicks", 0);
                out.put(id, v);
            }
            v.addProperty("nums", v.get("nums").getAsInt() + 1);
            v.addProperty("clicks", v.get("clicks").getAsInt() + c.get("clicks").getAsInt());
        }
        return out;
    }
}
