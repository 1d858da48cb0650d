package server;

import com.google.gson.JsonObject;

/** The back-end replacement's endpoints that several areas share: SMS codes, collect and un-collect. */
class SharedEndpoints {

    static void register(final MissHomeServer s) {
        s.route("home/user/sms/v1.0/send_verification_code", r -> {
            if (r.str("mobile").length() != 11) {
                return MissHomeServer.fail("手机号格式不正确");
            }
            s.issueCode(r.str("mobile"));
            return MissHomeServer.ok();
        });
        s.route("home/user/sms/v1.0/check_user_captcha", r -> s.checkCode(r.str("mobile"), r.str("verification_code"))
                ? MissHomeServer.ok() : MissHomeServer.fail("验证码错误"));
        s.route("home/user/collect/v1.0/save_user_collect", r -> {
            int user = MissHomeServer.userId(r);
            if (user == 0) {
                return MissHomeServer.fail("请先登录");
            }
            int id = s.collectId(user, r.num("c_type", 0), r.num("source_id", 0));
            if (id == 0) {
                id = s.nextId("collects", "collect_id");
                JsonObject c = new JsonObject();
                c.addProperty("collect_id", id);
                c.addProperty("user_id", user);
                c.addProperty("c_type", r.num("c_type", 0));
                c.addProperty("source_id", r.num("source_id", 0));
                c.addProperty("create_time", System.currentTimeMillis());
                s.db.getAsJsonArray("collects").add(c);
            }
            JsonObject wrap = MissHomeServer.ok();
            wrap.getAsJsonObject("infoMap").addProperty("collect_id", id);
            return wrap;
        });
        s.route("home/user/collect/v1.0/cancel_user_collect", r -> {
            int id = s.collectId(MissHomeServer.userId(r), r.num("c_type", 0), r.num("source_id", 0));
            if (id == 0) {
                return MissHomeServer.fail("未收藏");
            }
            for (int i = 0; i < s.db.getAsJsonArray("collects").size(); i++) {
                if (s.db.getAsJsonArray("collects").get(i).getAsJsonObject().get("collect_id").getAsInt() == id) {
                    s.db.getAsJsonArray("collects").remove(i);
                    break;
                }
            }
            return MissHomeServer.ok();
        });
    }
}
