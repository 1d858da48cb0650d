package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The back-end replacement's endpoints for a case's detail, comments, packages and diaries. */
class ShowRoomEndpoints {

    static void register(final MissHomeServer s) {
        s.route("home/zx/case/v1.0/get_case_detail", r -> {
            JsonObject c = CompanyEndpoints.byField(s, "cases", "id", r.num("case_id", 0));
            if (c == null) {
                return MissHomeServer.fail("案例不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            out.add(HomeEndpoints.withShop(s, c));
            int collectId = s.collectId(MissHomeServer.userId(r), c.get("type_id").getAsInt(), c.get("id").getAsInt());
            JsonObject wrap = MissHomeServer.all(out);
            wrap.getAsJsonObject("infoMap").addProperty("collect_id", collectId);
            wrap.getAsJsonObject("infoMap").addProperty("collect_status", collectId == 0 ? 0 : 1);
            return wrap;
        });
        s.route("searcher/case/v1.0/search_by_subdistrict", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("cases")) {
                if (HomeEndpoints.inIds(c, "subdistrict_id", r.str("subdistricts_id")) && HomeEndpoints.inIds(c, "shop_id", r.str("shop_id"))
                        && c.get("type_id").getAsInt() == r.num("case_type", 2)) {
                    out.add(c);
                }
            }
            return MissHomeServer.all(out);
        });
        s.route("home/zx/order/v1.0/get_shop_comments",
                r -> MissHomeServer.page(CompanyEndpoints.byField(s.table("shop_comments"), "case_id", r.num("case_id", 0)), r));
        s.route("home/zx/case/v1.0/query_goods_list",
                r -> MissHomeServer.page(CompanyEndpoints.byField(s.table("case_goods"), "case_id", r.num("case_id", 0)), r));
        s.route("home/zx/case/v1.0/query_case_new_old", r -> {
            List<JsonObject> diaries = DiaryEndpoints.diaries(s, r.num("case_id", 0));
            List<JsonObject> out = new ArrayList<>();
            if (!diaries.isEmpty()) {
                out.add(diaries.get(diaries.size() - 1));
            }
            if (diaries.size() > 1) {
                out.add(diaries.get(0));
            }
            JsonObject wrap = MissHomeServer.all(out);
            wrap.getAsJsonObject("infoMap").addProperty("count", diaries.size());
            return wrap;
        });
        s.route("home/zx/case/v1.0/query_zx_case_diary", r -> {
            List<JsonObject> diaries = DiaryEndpoints.diaries(s, r.num("case_id", 0));
            JsonObject wrap = MissHomeServer.page(diaries, r);
            wrap.getAsJsonObject("infoMap").addProperty("count", diaries.size());
            return wrap;
        });
        s.route("xiangjia/zx/case/v1.0/query_case_all_diary", r -> MissHomeServer.all(DiaryEndpoints.diaries(s, r.num("case_id", 0))));
    }
}
