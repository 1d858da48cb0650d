package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The back-end replacement's endpoints for the news list with its category filter, favourite news, article pages. */
class NewsEndpoints {

    static void register(final MissHomeServer s) {
        s.route("xiangjia/article/v1.0/list", r -> {
            List<String> categories = Arrays.asList(r.str("categories").trim().split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.table("news")) {
                if (HomeEndpoints.inCity(n, r) && (r.str("categories").trim().isEmpty()
                        || categories.contains(n.get("category_id").getAsString()))) {
                    out.add(withCollect(s, r, n));
                }
            }
            return MissHomeServer.page(out, r);
        });
        s.route("home/user/collect/v1.0/query_fav_news_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : MineEndpoints.collects(s, r, 6)) {
                for (JsonObject n : s.table("news")) {
                    if (n.get("id").getAsInt() == c.get("source_id").getAsInt()) {
                        out.add(withCollect(s, r, n));
                    }
                }
            }
            return MissHomeServer.page(out, r);
        });
        s.route("app/articleInfo.do", r -> {
            for (JsonObject n : s.table("news")) {
                if (n.get("id").getAsInt() == r.num("article_id", 0)) {
                    return ("<html><head><meta charset=\"utf-8\"><title>" + n.get("title").getAsString() + "</title></head><body><h1>"
                            + n.get("title").getAsString() + "</h1><p>" + n.get("content").getAsString() + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
            return null;
        });
    }

    /** The news item with the user's collect state. */
    static JsonObject withCollect(MissHomeServer s, MissHomeServer.Request r, JsonObject n) {
        JsonObject out = MissHomeServer.copy(n);
        int id = s.collectId(MissHomeServer.userId(r), 6, n.get("id").getAsInt());
        out.addProperty("collect_id", id);
        out.addProperty("collect_status", id == 0 ? 0 : 1);
        return out;
    }
}
