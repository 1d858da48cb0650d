package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The back-end replacement's endpoints for work sites and their diaries, users' talks. */
class DiaryEndpoints {

    static void register(final MissHomeServer s) {
        s.route("home/zx/case/v1.0/query_zx_case", r -> MissHomeServer.page(workSites(s, MissHomeServer.userId(r)), r));
        s.route("home/zx/case/v1.0/query_my_zx_case", r -> MissHomeServer.page(workSites(s, MissHomeServer.userId(r)), r));
        s.route("xiangjia/zx/case/v1.0/query_zx_case", r -> MissHomeServer.page(workSites(s, 0), r));
        s.route("home/zx/case/v1.0/save_zx_case", r -> {
            int user = MissHomeServer.userId(r);
            if (user == 0) {
                return MissHomeServer.fail("请先登录");
            }
            JsonObject site = new JsonObject();
            int id = Math.max(101, s.nextId("work_sites", "id"));
            site.addProperty("id", id);
            site.addProperty("type_id", r.num("type", 4));
            site.addProperty("user_id", user);
            site.addProperty("creator_id", user);
            site.addProperty("city_id", r.num("city_id", 0));
            site.addProperty("case_name", r.str("title"));
            site.addProperty("shop_name", r.str("decorate_company"));
            site.addProperty("house_type_id", r.num("house_type", 0));
            site.addProperty("house_type_name", configName(s, 6, r.num("house_type", 0)));
            site.addProperty("design_style_id", r.num("design_style", 0));
            site.addProperty("design_style_name", configName(s, 5, r.num("design_style", 0)));
            site.addProperty("area", Float.parseFloat(r.str("area")));
            site.addProperty("subdistrict_name", r.str("subdistrict_name"));
            site.addProperty("create_time", System.currentTimeMillis());
            site.addProperty("update_time", System.currentTimeMillis());
            s.db.getAsJsonArray("work_sites").add(site);
            JsonObject wrap = MissHomeServer.ok();
            wrap.getAsJsonObject("infoMap").addProperty("case_id", id);
            return wrap;
        });
        s.route("xiangjia/zx/case/v1.0/query_zx_case_diary", r -> {
            JsonObject wrap = MissHomeServer.page(diaries(s, r.num("case_id", 0)), r);
            int collectId = s.collectId(MissHomeServer.userId(r), r.num("type", 4), r.num("case_id", 0));
            wrap.getAsJsonObject("infoMap").addProperty("collect_status", collectId == 0 ? 0 : 1);
            wrap.getAsJsonObject("infoMap").addProperty("collect_id", collectId);
            return wrap;
        });
        s.route("home/zx/case/v1.0/save_zx_case_diary", r -> {
            JsonObject site = find(s, "work_sites", r.num("case_id", 0));
            if (site == null || site.get("user_id").getAsInt() != MissHomeServer.userId(r)) {
                return MissHomeServer.fail("日记不存在");
            }
            JsonObject diary = new JsonObject();
            diary.addProperty("id", s.nextId("diaries", "id"));
            diary.addProperty("case_id", site.get("id").getAsInt());
            diary.addProperty("user_id", MissHomeServer.userId(r));
            diary.addProperty("create_time", System.currentTimeMillis());
            fillDiary(s, diary, r);
            s.db.getAsJsonArray("diaries").add(diary);
            site.addProperty("update_time", System.currentTimeMillis());
            return MissHomeServer.ok();
        });
        s.route("home/zx/case/v1.0/update_zx_case_diary", r -> {
            JsonObject diary = find(s, "diaries", r.num("diary_id", 0));
            if (diary == null || diary.get("user_id").getAsInt() != MissHomeServer.userId(r)) {
                return MissHomeServer.fail("日记不存在");
            }
            fillDiary(s, diary, r);
            return MissHomeServer.ok();
        });
        s.route("home/user/talk/v1.0/query_all_talk_list", r -> MissHomeServer.page(talks(s, 0), r));
        s.route("home/user/talk/v1.0/query_user_talk_list", r -> MissHomeServer.page(talks(s, MissHomeServer.userId(r)), r));
        s.route("home/user/talk/v1.0/save_user_talk", r -> {
            int user = MissHomeServer.userId(r);
            if (user == 0) {
                return MissHomeServer.fail("请先登录");
            }
            JsonObject talk = new JsonObject();
            talk.addProperty("id", s.nextId("talks", "id"));
            talk.addProperty("user_id", user);
            talk.addProperty("content", r.str("content"));
            talk.addProperty("create_time", System.currentTimeMillis());
            talk.add("userTalkImages", images(r.str("images")));
            s.db.getAsJsonArray("talks").add(talk);
            return MissHomeServer.ok();
        });
        s.route("home/user/talk/v1.0/delete_user_talk", r -> {
            JsonArray talks = s.db.getAsJsonArray("talks");
            for (int i = 0; i < talks.size(); i++) {
                JsonObject talk = talks.get(i).getAsJsonObject();
                if (talk.get("id").getAsInt() == r.num("talk_id", 0)) {
                    if (talk.get("user_id").getAsInt() != MissHomeServer.userId(r)) {
                        return MissHomeServer.fail("只能删除自己的说说");
                    }
                    talks.remove(i);
                    return MissHomeServer.ok();
                }
            }
            return MissHomeServer.fail("说说不存在");
        });
    }

    /** The work sites of a user (all when 0), latest updated first, with their author and latest diary. */
    static List<JsonObject> workSites(MissHomeServer s, int user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : s.table("work_sites")) {
            if (user == 0 || site.get("user_id").getAsInt() == user) {
                JsonObject o = withAuthor(s, site);
                List<JsonObject> diaries = diaries(s, site.get("id").getAsInt());
                if (!diaries.isEmpty()) {
                    JsonObject last = diaries.get(diaries.size() - 1);
                    o.addProperty("content", last.get("content").getAsString());
                    o.addProperty("stage_id", last.get("stage_id").getAsInt());
                    o.addProperty("diary_id", last.get("id").getAsInt());
                    o.add("zxCaseDiaryImageList", last.get("zxCaseDiaryImages"));
                }
                out.add(o);
            }
        }
        Collections.sort(out, Comparator.comparingLong((JsonObject o) -> o.get("update_time").getAsLong()).reversed());
        return out;
    }

    /** The diaries of a work site by stage, then by date. */
    static List<JsonObject> diaries(MissHomeServer s, int caseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.table("diaries")) {
            if (d.get("case_id").getAsInt() == caseId) {
                JsonObject o = MissHomeServer.copy(d);
                o.addProperty("name", configName(s, 12, d.get("stage_id").getAsInt()));
                out.add(o);
            }
        }
        Collections.sort(out, Comparator.comparingInt((JsonObject o) -> o.get("stage_id").getAsInt())
                .thenComparingLong(o -> o.get("event_time").getAsLong()));
        return out;
    }

    /** The talks of a user (all when 0), newest first, with their author. */
    static List<JsonObject> talks(MissHomeServer s, int user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.table("talks")) {
            if (user == 0 || t.get("user_id").getAsInt() == user) {
                out.add(withAuthor(s, t));
            }
        }
        Collections.sort(out, Comparator.comparingLong((JsonObject o) -> o.get("create_time").getAsLong()).reversed());
        return out;
    }

    static JsonObject withAuthor(MissHomeServer s, JsonObject item) {
        JsonObject o = MissHomeServer.copy(item);
        for (JsonObject u : s.table("users")) {
            if (u.get("user_id").getAsInt() == item.get("user_id").getAsInt()) {
                o.addProperty("real_name", u.get("username").getAsString());
                o.addProperty("creator_name", u.get("username").getAsString());
                o.add("head_image_url", u.get("head_image_url"));
            }
        }
        return o;
    }

    static void fillDiary(MissHomeServer s, JsonObject diary, MissHomeServer.Request r) {
        diary.addProperty("stage_id", r.num("stage_id", 0));
        diary.addProperty("content", r.str("content"));
        try {
            diary.addProperty("event_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.str("diary_time")).getTime());
        } catch (ParseException e) {
            diary.addProperty("event_time", System.currentTimeMillis());
        }
        diary.add("zxCaseDiaryImages", images(r.str("images")));
    }

    static JsonArray images(String json) {
        JsonArray out = new JsonArray();
        if (json.isEmpty()) {
            return out;
        }
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            JsonObject image = new JsonObject();
            image.add("big_image_url", e.getAsJsonObject().get("big_image_url"));
            image.add("small_image_url", e.getAsJsonObject().get("small_image_url"));
            out.add(image);
        }
        return out;
    }

    static JsonObject find(MissHomeServer s, String table, int id) {
        for (JsonObject o : s.table(table)) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    /** The name of a category item (item_id 5 styles, 6 house types, 12 decoration stages). */
    static String configName(MissHomeServer s, int itemId, int configId) {
        for (JsonElement list : s.db.getAsJsonObject("category_config").getAsJsonArray("resultList")) {
            if (list.getAsJsonObject().get("item_id").getAsInt() == itemId) {
                for (JsonElement c : list.getAsJsonObject().getAsJsonArray("item_data")) {
                    if (c.getAsJsonObject().get("config_id").getAsInt() == configId) {
                        return c.getAsJsonObject().get("config_name").getAsString();
                    }
                }
            }
        }
        return "";
    }
}
