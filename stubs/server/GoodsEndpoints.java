package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The back-end replacement's endpoints for building-material goods, merchants, comments, stores, reservations. */
class GoodsEndpoints {

    static void register(final MissHomeServer s) {
        s.route("xiangjia/config/jc/v1.0/goods_category", r -> MissHomeServer.all(s.table("goods_category")));
        s.route("home/jc/goods/v1.0/search", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonArray categories = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject g : s.table("goods")) {
                boolean ofShop = r.str("shop_id").isEmpty() || r.str("shop_id").equals(g.get("shop_id").getAsString());
                if (ofShop && !r.str("shop_id").isEmpty() && !seen.contains(g.get("category_three_id").getAsInt())) {
                    seen.add(g.get("category_three_id").getAsInt());
                    JsonObject c = new JsonObject();
                    c.addProperty("category_three_id", g.get("category_three_id").getAsInt());
                    c.addProperty("category_three_name", g.get("category_three_name").getAsString());
                    categories.add(c);
                }
                if (HomeEndpoints.inCity(g, r) && ofShop
                        && g.get("goods_name").getAsString().contains(r.str("keyword"))
                        && (r.str("category_two").isEmpty() || r.str("category_two").equals(g.get("category_two_id").getAsString()))
                        && (r.str("category_three").isEmpty() || r.str("category_three").equals(g.get("category_three_id").getAsString()))) {
                    JsonObject item = MissHomeServer.copy(g);
                    item.addProperty("reserve_count", reserveCount(s, "goods_series_id", g.get("goods_series_id").getAsInt()));
                    out.add(item);
                }
            }
            sort(out, r.str("order_by").equals("GOODS_PRICE") ? "xj_low_price"
                    : r.str("order_by").equals("GOODS_NEW") ? "create_time" : "reserve_count", !"ASC".equals(r.str("order_type")));
            JsonObject wrap = MissHomeServer.page(out, r);
            wrap.getAsJsonObject("infoMap").add("category", categories);
            return wrap;
        });
        s.route("home/jc/goods/v1.0/get_goods_detail", r -> {
            JsonObject g = goods(s, r.num("goods_series_id", 0));
            if (g == null) {
                return MissHomeServer.fail("商品不存在");
            }
            JsonObject item = MissHomeServer.copy(g);
            int collectId = s.collectId(MissHomeServer.userId(r), 7, g.get("goods_series_id").getAsInt());
            item.addProperty("collect_id", collectId);
            item.addProperty("collect_status", collectId > 0 ? 1 : 0);
            List<JsonObject> out = new ArrayList<>();
            out.add(item);
            return MissHomeServer.all(out);
        });
        s.route("home/jc/goods/v1.0/get_goods_recommend", r -> {
            JsonObject self = goods(s, r.num("goods_series_id", 0));
            List<JsonObject> same = new ArrayList<>();
            List<JsonObject> other = new ArrayList<>();
            for (JsonObject g : s.table("goods")) {
                if (HomeEndpoints.inCity(g, r) && g != self) {
                    (self != null && g.get("category_one_id").equals(self.get("category_one_id")) ? same : other).add(g);
                }
            }
            same.addAll(other);
            return MissHomeServer.all(same.subList(0, Math.min(4, same.size())));
        });
        s.route("home/user/comment/v1.0/get_goods_comments", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("goods_comments")) {
                if (r.num("goods_series_id", 0) > 0 ? c.get("goods_series_id").getAsInt() == r.num("goods_series_id", 0)
                        : c.get("shop_id").getAsInt() == r.num("shop_id", 0)) {
                    out.add(c);
                }
            }
            sort(out, "create_time", true);
            return MissHomeServer.page(out, r);
        });
        s.route("xiangjia/user/comment/v1.0/get_shop_comments", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("goods_comments")) {
                if (c.get("shop_id").getAsInt() == r.num("shop_id", 0)) {
                    out.add(c);
                }
            }
            sort(out, "create_time", true);
            return MissHomeServer.page(out, r);
        });
        s.route("home/jc/shop/v1.0/get_shop_detail", r -> {
            JsonObject shop = shop(s, r.num("shop_id", 0));
            if (shop == null) {
                return MissHomeServer.fail("商家不存在");
            }
            JsonObject item = merchant(s, shop, r);
            int collectId = s.collectId(MissHomeServer.userId(r), 5, shop.get("shop_id").getAsInt());
            item.addProperty("collect_id", collectId);
            item.addProperty("collect_status", collectId > 0 ? 1 : 0);
            List<JsonObject> out = new ArrayList<>();
            out.add(item);
            return MissHomeServer.all(out);
        });
        s.route("home/jc/shop/v1.0/search", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject shop : s.table("shops")) {
                JsonObject item = merchant(s, shop, r);
                boolean inCategory = r.str("category_two").isEmpty();
                for (JsonElement g : item.getAsJsonArray("goods")) {
                    inCategory |= r.str("category_two").equals(g.getAsJsonObject().get("category_two_id").getAsString());
                }
                if (HomeEndpoints.inCity(shop, r) && inCategory
                        && (r.str("district").isEmpty() || r.str("district").equals(shop.get("district_id").getAsString()))) {
                    JsonArray firstGoods = new JsonArray();
                    for (int i = 0; i < Math.min(3, item.getAsJsonArray("goods").size()); i++) {
                        firstGoods.add(item.getAsJsonArray("goods").get(i));
                    }
                    item.add("goods", firstGoods);
                    out.add(item);
                }
            }
            String by = r.str("order_by");
            sort(out, by.equals("SHOP_RESERVE") ? "shop_reserve_count" : by.equals("SHOP_NEW") ? "create_time"
                    : by.equals("DISTANCE") ? "km" : "overall_rating", !"ASC".equals(r.str("order_type")));
            return MissHomeServer.page(out, r);
        });
        s.route("home/jc/shop/v1.0/get_shop_address_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.table("shop_addresses")) {
                if (a.get("shop_id").getAsInt() == r.num("shop_id", 0)) {
                    out.add(located(a, r));
                }
            }
            sort(out, "km", false);
            return MissHomeServer.page(out, r);
        });
        s.route("mall/config/jc/v1.0/new_product", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.table("new_products")) {
                if (HomeEndpoints.inCity(p, r)) {
                    out.add(p);
                }
            }
            sort(out, "create_time", true);
            return MissHomeServer.page(out, r);
        });
        s.route("home/user/reserve/v1.0/query_subscribe_sample", r -> {
            if (MissHomeServer.userId(r) == 0) {
                return MissHomeServer.fail("请先登录");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject reserve : s.table("goods_reserves")) {
                if (reserve.get("user_id").getAsInt() != MissHomeServer.userId(r)) {
                    continue;
                }
                JsonObject shop = shop(s, reserve.get("shop_id").getAsInt());
                JsonObject sample = new JsonObject();
                sample.addProperty("id", reserve.get("id").getAsInt());
                sample.addProperty("city_id", reserve.get("city_id").getAsInt());
                sample.addProperty("create_time", reserve.get("create_time").getAsLong());
                sample.addProperty("reserve_number", reserve.get("reserve_number").getAsString());
                sample.addProperty("reserve_type", reserve.get("type").getAsInt());
                sample.addProperty("shop_id", reserve.get("shop_id").getAsInt());
                sample.addProperty("shop_name", shop == null ? "" : shop.get("shop_name").getAsString());
                sample.addProperty("shopPoiNum", addresses(s, reserve.get("shop_id").getAsInt()));
                JsonArray goodsList = new JsonArray();
                for (JsonObject g : s.table("goods")) {
                    for (JsonElement e : g.getAsJsonArray("goods")) {
                        JsonObject sub = e.getAsJsonObject();
                        if (sub.get("goods_id").getAsInt() == reserve.get("goods_id").getAsInt()) {
                            JsonObject item = new JsonObject();
                            item.addProperty("id", sub.get("goods_id").getAsString());
                            item.addProperty("goods_name", g.get("goods_name").getAsString());
                            item.addProperty("big_image_url", g.get("big_image_url").getAsString());
                            item.addProperty("small_image_url", g.get("small_image_url").getAsString());
                            item.addProperty("xj_price", sub.get("xj_price").getAsDouble());
                            item.addProperty("market_price", sub.get("market_price").getAsDouble());
                            item.addProperty("price_unit", sub.get("price_unit").getAsString());
                            goodsList.add(item);
                        }
                    }
                }
                sample.add("goodsList", goodsList);
                out.add(sample);
            }
            sort(out, "create_time", true);
            return MissHomeServer.page(out, r);
        });
        s.route("home/jc/reserve/v1.0/online_goods_reserve", r -> {
            if (MissHomeServer.userId(r) == 0) {
                return MissHomeServer.fail("请先登录");
            }
            if (shop(s, r.num("shop_id", 0)) == null) {
                return MissHomeServer.fail("商家不存在");
            }
            int id = s.nextId("goods_reserves", "id");
            JsonObject reserve = new JsonObject();
            reserve.addProperty("id", id);
            reserve.addProperty("user_id", MissHomeServer.userId(r));
            reserve.addProperty("type", r.num("type", 0));
            reserve.addProperty("shop_id", r.num("shop_id", 0));
            reserve.addProperty("goods_id", r.num("goods_id", 0));
            reserve.addProperty("brand_id", r.num("brand_id", 0));
            reserve.addProperty("city_id", r.num("city_id", 0));
            reserve.addProperty("username", r.str("username"));
            reserve.addProperty("mobile", r.str("mobile"));
            reserve.addProperty("reserve_number", String.format("R%06d", id));
            reserve.addProperty("create_time", System.currentTimeMillis());
            s.db.getAsJsonArray("goods_reserves").add(reserve);
            JsonObject wrap = MissHomeServer.ok();
            wrap.getAsJsonObject("infoMap").addProperty("reserve_number", String.format("R%06d", id));
            return wrap;
        });
    }

    static JsonObject goods(MissHomeServer s, int seriesId) {
        for (JsonObject g : s.table("goods")) {
            if (g.get("goods_series_id").getAsInt() == seriesId) {
                return g;
            }
        }
        return null;
    }

    static JsonObject shop(MissHomeServer s, int shopId) {
        for (JsonObject shop : s.table("shops")) {
            if (shop.get("shop_id").getAsInt() == shopId) {
                return shop;
            }
        }
        return null;
    }

    /** The shop with what the state says of it: its goods, stores, reservations and distance from the request's place. */
    static JsonObject merchant(MissHomeServer s, JsonObject shop, MissHomeServer.Request r) {
        JsonObject item = MissHomeServer.copy(shop);
        int shopId = shop.get("shop_id").getAsInt();
        JsonArray goods = new JsonArray();
        for (JsonObject g : s.table("goods")) {
            if (g.get("shop_id").getAsInt() == shopId) {
                goods.add(g);
            }
        }
        item.add("goods", goods);
        item.addProperty("poi_count", addresses(s, shopId));
        item.addProperty("shop_reserve_count", reserveCount(s, "shop_id", shopId));
        double km = Double.MAX_VALUE;
        for (JsonObject a : s.table("shop_addresses")) {
            if (a.get("shop_id").getAsInt() == shopId) {
                km = Math.min(km, located(a, r).get("km").getAsDouble());
            }
        }
        item.addProperty("km", km);
        if (km < Double.MAX_VALUE && km > 0) {
            item.addProperty("distance", String.format("%.1fkm", km));
        }
        return item;
    }

    static int addresses(MissHomeServer s, int shopId) {
        int n = 0;
        for (JsonObject a : s.table("shop_addresses")) {
            if (a.get("shop_id").getAsInt() == shopId) {
                n++;
            }
        }
        return n;
    }

    /** Reservations of the shop, or of the goods series (through the reserved goods). */
    static int reserveCount(MissHomeServer s, String field, int value) {
        int n = 0;
        for (JsonObject reserve : s.table("goods_reserves")) {
            if (field.equals("shop_id") ? reserve.get("shop_id").getAsInt() == value : seriesOf(s, reserve.get("goods_id").getAsInt()) == value) {
                n++;
            }
        }
        return n;
    }

    static int seriesOf(MissHomeServer s, int goodsId) {
        for (JsonObject g : s.table("goods")) {
            for (JsonElement e : g.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("goods_id").getAsInt() == goodsId) {
                    return g.get("goods_series_id").getAsInt();
                }
            }
        }
        return 0;
    }

    /** A copy of the store with its distance (km, "distance") from the request's lat/lon, 0 when it gives none. */
    static JsonObject located(JsonObject a, MissHomeServer.Request r) {
        JsonObject item = MissHomeServer.copy(a);
        double km = 0;
        if (!r.str("lat").isEmpty() && !r.str("lon").isEmpty() && Double.parseDouble(r.str("lat")) != 0) {
            km = HomeEndpoints.distanceKm(Double.parseDouble(r.str("lat")), Double.parseDouble(r.str("lon")),
                    a.get("lat").getAsDouble(), a.get("lon").getAsDouble());
            item.addProperty("distance", String.format("%.1fkm", km));
        }
        item.addProperty("km", km);
        return item;
    }

    static void sort(List<JsonObject> items, final String field, boolean descending) {
        Comparator<JsonObject> by = Comparator.comparingDouble(o -> o.has(field) ? o.get(field).getAsDouble() : 0);
        Collections.sort(items, descending ? by.reversed() : by);
    }
}
