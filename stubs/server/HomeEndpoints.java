package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The back-end replacement's start-up and home endpoints: token, configuration, version, home tabs' first pages. */
class HomeEndpoints {

    static void register(final MissHomeServer s) {
        s.route("home/user/token/v1.0/get_access_token", r -> {
            JsonObject wrap = MissHomeServer.ok();
            wrap.getAsJsonObject("infoMap").addProperty("access_token", s.newToken());
            return wrap;
        });
        s.route("home/config/v1.0/category_config", r -> s.db.get("category_config"));
        s.route("home/config/v1.0/city_list", r -> MissHomeServer.all(s.table("cities")));
        s.route("home/config/v1.0/check_version", r -> {
            JsonObject latest = s.db.getAsJsonObject("version");
            boolean newer = compareVersions(latest.get("rsapp_version").getAsString(), r.str("version")) > 0;
            JsonObject infoMap = MissHomeServer.copy(latest);
            infoMap.addProperty("flag", "1");
            infoMap.addProperty("has_update", newer ? "y" : "n");
            JsonObject wrap = new JsonObject();
            wrap.add("infoMap", infoMap);
            return wrap;
        });
        s.route("home/zx/order/v1.0/get_order_count", r -> {
            int count = 0;
            for (JsonObject order : s.table("orders")) {
                if (order.get("user_id").getAsInt() == MissHomeServer.userId(r) && order.get("is_read").getAsInt() == 0) {
                    count++;
                }
            }
            JsonObject wrap = MissHomeServer.ok();
            wrap.getAsJsonObject("infoMap").addProperty("count", count);
            return wrap;
        });
        s.route("xiangjia/recommend/config/v1.0/home", r -> {
            JsonObject wrap = MissHomeServer.ok();
            for (JsonObject block : s.table("home_config")) {
                JsonObject item = new JsonObject();
                item.addProperty("item_name", block.get("item_name").getAsString());
                JsonArray data = new JsonArray();
                for (JsonElement e : block.getAsJsonArray("item_data")) {
                    if (inCity(e.getAsJsonObject(), r)) {
                        data.add(e);
                    }
                }
                item.add("item_data", data);
                wrap.getAsJsonArray("resultList").add(item);
            }
            return wrap;
        });
        s.route("xiangjia/recommend/case/v1.0/home", r -> MissHomeServer.all(recommended(s, r, true)));
        s.route("xiangjia/recommend/case/v1.0/home_without_location", r -> MissHomeServer.all(recommended(s, r, false)));
        s.route("searcher/case/v1.0/search", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("cases")) {
                if ((r.num("city_limit", 1) == 0 || inCity(c, r)) && inIds(c, "type_id", r.str("case_type"))
                        && inIds(c, "designer_id", r.str("designers")) && inIds(c, "decorate_progress", r.str("progress"))
                        && inIds(c, "district_id", r.str("district")) && inIds(c, "design_style_id", r.str("design_style"))
                        && inIds(c, "house_type_id", r.str("house_type")) && inIds(c, "shop_id", r.str("shop_ids"))
                        && inIds(c, "subdistrict_id", r.str("subdistricts")) && hasFunction(c, r.str("functions"))
                        && (has(c, "case_name", r.str("keyword")) || has(c, "subdistrict_name", r.str("keyword")))) {
                    JsonObject found = withShop(s, c);
                    found.addProperty("is_recommed", 0);
                    out.add(found);
                }
            }
            if (out.isEmpty() && r.str("shop_ids").isEmpty() && r.str("designers").isEmpty()) {
                // nothing matches in a city list: the city's recommended cases of the type, shown under "none found"
                for (JsonObject c : recommended(s, r, false)) {
                    if (inIds(c, "type_id", r.str("case_type"))) {
                        out.add(c);
                    }
                }
            }
            // the list request names no user: the app's request headers carry the logged-in user as "userid"
            List<String> user = r.headers.get("userid");
            for (JsonObject c : out) {
                int collectId = s.collectId(user == null ? 0 : Integer.parseInt(user.get(0)), c.get("type_id").getAsInt(), c.get("id").getAsInt());
                c.addProperty("collect_id", collectId);
                c.addProperty("collect_status", collectId == 0 ? 0 : 1);
            }
            return MissHomeServer.page(sorted(out, r.str("order_by"), "case_reserve_count"), r);
        });
        s.route("searcher/shop/v1.0/search", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("companies")) {
                if (inCity(c, r) && anyId(c, "shop_biz_type_id", r.str("business_type")) && anyId(c, "shop_region_id", r.str("shop_region"))
                        && anyId(c, "shop_region_id", r.str("district")) && has(c, "shop_name", r.str("keyword"))) {
                    out.add(c);
                }
            }
            return MissHomeServer.page(sorted(out, r.str("order_by"), "shop_reserve_count"), r);
        });
        s.route("mall/config/jc/v1.0/operation", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.table("hot_deals")) {
                if (inCity(o, r)) {
                    out.add(o);
                }
            }
            return MissHomeServer.page(out, r);
        });
    }

    /** An item belongs to the request's city, or to every city when it names none (city_id 0). */
    static boolean inCity(JsonObject item, MissHomeServer.Request r) {
        int city = item.has("city_id") ? item.get("city_id").getAsInt() : 0;
        return city == 0 || r.num("city_id", 0) == 0 || city == r.num("city_id", 0);
    }

    /** The item's field is one of the comma-separated ids, or the request names none. */
    static boolean inIds(JsonObject item, String field, String ids) {
        return ids.isEmpty() || item.has(field) && ("," + ids + ",").contains("," + item.get(field).getAsString() + ",");
    }

    /** One of the ids of the item's list field is among the comma-separated ids, or the request names none. */
    static boolean anyId(JsonObject item, String field, String ids) {
        if (ids.isEmpty()) {
            return true;
        }
        for (JsonElement e : item.has(field) ? item.getAsJsonArray(field) : new JsonArray()) {
            if (("," + ids + ",").contains("," + e.getAsString() + ",")) {
                return true;
            }
        }
        return false;
    }

    /** The case has a picture of one of the comma-separated function rooms, or the request names none. */
    static boolean hasFunction(JsonObject c, String ids) {
        if (ids.isEmpty()) {
            return true;
        }
        for (JsonElement e : c.getAsJsonArray("function_imgs")) {
            if (inIds(new com.google.gson.JsonParser().parse(e.getAsString()).getAsJsonObject(), "function_room_id", ids)) {
                return true;
            }
        }
        return false;
    }

    static boolean has(JsonObject item, String field, String keyword) {
        return keyword.isEmpty() || item.has(field) && item.get(field).getAsString().contains(keyword);
    }

    /** Sorted as the lists ask: RESERVE most booked first, NEW newest first, PAGEVIEWS most seen first, else as stored. */
    static List<JsonObject> sorted(List<JsonObject> items, String orderBy, String reserveField) {
        String field = "RESERVE".equals(orderBy) ? reserveField : "NEW".equals(orderBy) ? "create_time" : "PAGEVIEWS".equals(orderBy) ? "clicks" : null;
        if (field != null) {
            Collections.sort(items, Comparator.comparingDouble((JsonObject o) -> o.has(field) ? o.get(field).getAsDouble() : 0).reversed());
        }
        return items;
    }

    /** A case as the back end answers it: with the description of its company. */
    static JsonObject withShop(MissHomeServer s, JsonObject c) {
        JsonObject out = MissHomeServer.copy(c);
        JsonObject shop = CompanyEndpoints.byField(s, "companies", "shop_id", c.get("shop_id").getAsInt());
        if (shop != null) {
            out.addProperty("shop_desc", shop.get("shop_desc").getAsString());
        }
        return out;
    }

    /** The recommended cases of the city, nearest first when the request gives a location. */
    static List<JsonObject> recommended(MissHomeServer s, MissHomeServer.Request r, boolean located) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("cases")) {
            if (inCity(c, r) && c.get("is_recommed").getAsInt() == 1) {
                out.add(withShop(s, c));
            }
        }
        if (located && !r.str("lat").isEmpty() && !r.str("lon").isEmpty()) {
            final double lat = Double.parseDouble(r.str("lat"));
            final double lon = Double.parseDouble(r.str("lon"));
            for (JsonObject c : out) {
                double km = distanceKm(lat, lon, c.get("subdistrict_lat").getAsDouble(), c.get("subdistrict_lon").getAsDouble());
                c.addProperty("distance", String.format("%.1fkm", km));
                c.addProperty("km", km);
            }
            Collections.sort(out, Comparator.comparingDouble(c -> c.get("km").getAsDouble()));
        }
        return out;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Compares dotted versions ("2.1.0" > "2.0.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
