package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The back-end replacement's endpoints for login, register, account, WeChat sign-in, push token, upload. */
class AccountEndpoints {

    static void register(final MissHomeServer s) {
        final List<byte[]> uploads = new ArrayList<>();

        s.route("home/user/v1.0/user_login", r -> {
            JsonObject user = user(s, "mobile", r.str("mobile"));
            if (user == null) {
                return MissHomeServer.fail("该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(r.str("password"))) {
                return MissHomeServer.fail("密码错误");
            }
            return answer(user);
        });
        s.route("home/user/v1.0/user_register", r -> {
            String mobile = r.str("mobile");
            if (!mobile.matches("1[3-9]\\d{9}")) {
                return MissHomeServer.fail("手机号格式不正确");
            }
            if (user(s, "mobile", mobile) != null) {
                return MissHomeServer.fail("该手机号已注册");
            }
            if (!s.checkCode(mobile, r.str("verification_code"))) {
                return MissHomeServer.fail("验证码错误");
            }
            addUser(s, mobile, r.str("password"), "用户" + mobile.substring(7), "", "");
            return MissHomeServer.ok();
        });
        s.route("home/user/v1.0/find_password", r -> {
            JsonObject user = user(s, "mobile", r.str("mobile"));
            if (user == null) {
                return MissHomeServer.fail("该手机号未注册");
            }
            if (!s.checkCode(r.str("mobile"), r.str("verification_code"))) {
                return MissHomeServer.fail("验证码错误");
            }
            user.addProperty("password", r.str("new_password"));
            return MissHomeServer.ok();
        });
        s.route("home/user/v1.0/change_username", r -> {
            JsonObject user = user(s, "user_id", r.str("user_id"));
            if (user == null) {
                return MissHomeServer.fail("请先登录");
            }
            user.addProperty("username", r.str("username"));
            return MissHomeServer.ok();
        });
        s.route("home/user/v1.0/change_password", r -> {
            JsonObject user = user(s, "user_id", r.str("user_id"));
            if (user == null) {
                return MissHomeServer.fail("请先登录");
            }
            if (!user.get("password").getAsString().equals(r.str("old_password"))) {
                return MissHomeServer.fail("原密码错误");
            }
            user.addProperty("password", r.str("new_password"));
            return MissHomeServer.ok();
        });
        s.route("home/user/v1.0/modify_user_info", r -> {
            JsonObject user = user(s, "user_id", r.str("user_id"));
            if (user == null) {
                return MissHomeServer.fail("请先登录");
            }
            user.addProperty("head_image_url", r.str("head_image_url"));
            return MissHomeServer.ok();
        });
        s.route("home/upload/v1.0/upload_image", r -> {
            byte[] image = firstPart(r);
            if (image == null || image.length == 0) {
                return MissHomeServer.fail("上传失败");
            }
            uploads.add(image);
            JsonObject img = new JsonObject();
            img.addProperty("big_image_url", MissHomeServer.BASE_URL + "img/upload_" + uploads.size() + ".png");
            img.addProperty("small_image_url", MissHomeServer.BASE_URL + "img/upload_" + uploads.size() + "_s.png");
            JsonObject wrap = MissHomeServer.ok();
            wrap.getAsJsonArray("resultList").add(img);
            return wrap;
        });

        // WeChat's own server: the auth code WeChat handed to the app -> openid and access token
        s.route("sns/oauth2/access_token", r -> {
            JsonObject codes = obj(s, "wx_codes");
            String code = r.str("code");
            // A code already in wx_codes gives back the same openid every time it is sent, and the
            // appid, secret and grant_type parameters are never read. WeChat's server instead
            // accepts each code only once and only for a few minutes, checks the app's
            // credentials, and also answers with expires_in, refresh_token and scope, which this
            // stub leaves out.
            if (!codes.has(code)) {
                JsonObject owner = code.startsWith("wx_code_") ? user(s, "user_id", code.substring(8)) : null;
                codes.addProperty(code, owner != null && !openid(owner).isEmpty() ? openid(owner)
                        : code.startsWith("wx_code_") ? "wx_openid_" + code.substring(8) : "wx_openid_new" + (codes.entrySet().size() + 1));
            }
            JsonObject token = new JsonObject();
            token.addProperty("openid", codes.get(code).getAsString());
            token.addProperty("access_token", "wx_token_" + codes.get(code).getAsString());
            return token;
        });
        s.route("sns/userinfo", r -> {
            JsonObject info = new JsonObject();
            // The token counts as valid whenever it equals "wx_token_" plus the openid, and the
            // nickname and headimgurl are both built from the openid. WeChat instead checks a
            // token that it issued itself and that expires, and it answers with the account's own
            // profile.
            if (!r.str("access_token").equals("wx_token_" + r.str("openid"))) {
                info.addProperty("errcode", 40001);
                return info;
            }
            info.addProperty("openid", r.str("openid"));
            info.addProperty("nickname", "微信" + r.str("openid").substring(r.str("openid").lastIndexOf('_') + 1));
            info.addProperty("headimgurl", MissHomeServer.BASE_URL + "img/" + r.str("openid") + ".png");
            return info;
        });

        s.route("home/user/wx/v1.0/user_wx_login", r -> {
            JsonObject user = r.str("open_id").isEmpty() ? null : user(s, "openid", r.str("open_id"));
            return user == null ? MissHomeServer.fail("该微信号未绑定手机号") : answer(user);
        });
        s.route("home/user/wx/v1.0/user_wx_check_bind", r -> {
            if (!r.str("mobile").matches("1[3-9]\\d{9}")) {
                return MissHomeServer.fail("手机号格式不正确");
            }
            JsonObject user = user(s, "mobile", r.str("mobile"));
            JsonObject wrap = MissHomeServer.ok();
            wrap.getAsJsonObject("infoMap").addProperty("code",
                    user == null ? 4 : openid(user).isEmpty() ? 2 : 3);
            return wrap;
        });
        s.route("home/user/wx/v1.0/user_wx_bind", r -> {
            if (user(s, "mobile", r.str("mobile")) != null) {
                return MissHomeServer.fail("该手机号已注册");
            }
            if (user(s, "openid", r.str("open_id")) != null) {
                return MissHomeServer.fail("该微信号已绑定其他账号");
            }
            if (!s.checkCode(r.str("mobile"), r.str("verification_code"))) {
                return MissHomeServer.fail("验证码错误");
            }
            return answer(addUser(s, r.str("mobile"), r.str("password"), r.str("real_name"), r.str("head_image_url"),
                    r.str("open_id")));
        });
        s.route("home/user/wx/v1.0/user_wx_binds", r -> {
            JsonObject user = user(s, "mobile", r.str("mobile"));
            if (user == null) {
                return MissHomeServer.fail("该手机号未注册");
            }
            if (!openid(user).isEmpty()) {
                return MissHomeServer.fail("该手机号已经绑定过微信！");
            }
            if (user(s, "openid", r.str("open_id")) != null) {
                return MissHomeServer.fail("该微信号已绑定其他账号");
            }
            if (!s.checkCode(r.str("mobile"), r.str("verification_code"))) {
                return MissHomeServer.fail("验证码错误");
            }
            user.addProperty("openid", r.str("open_id"));
            return answer(user);
        });
        s.route("home/user/wx/v1.0/user_wx_unbind", r -> {
            JsonObject user = user(s, "user_id", r.str("user_id"));
            if (user == null || r.str("open_id").isEmpty() || !openid(user).equals(r.str("open_id"))) {
                return MissHomeServer.fail("未绑定该微信号");
            }
            user.addProperty("openid", "");
            return MissHomeServer.ok();
        });

        // push: which user this install's JPush registration id pushes to
        s.route("home/user/push/v1.0/record_push_token", r -> {
            JsonObject tokens = obj(s, "push_tokens");
            JsonObject token = new JsonObject();
            token.addProperty("user_id", r.str("user_id"));
            token.addProperty("device_type", r.str("device_type"));
            tokens.add(r.str("registration_id"), token);
            return MissHomeServer.ok();
        });
        s.route("home/user/push/v1.0/push_login_out", r -> {
            JsonObject token = obj(s, "push_tokens").getAsJsonObject(r.str("registration_id"));
            if (token == null || !token.get("user_id").getAsString().equals(r.str("user_id"))) {
                return MissHomeServer.fail("未登记推送");
            }
            token.addProperty("user_id", "");
            return MissHomeServer.ok();
        });
    }

    private static JsonObject user(MissHomeServer s, String field, String value) {
        for (JsonObject u : s.table("users")) {
            if (u.has(field) && u.get(field).getAsString().equals(value)) {
                return u;
            }
        }
        return null;
    }

    private static String openid(JsonObject user) {
        return user.has("openid") ? user.get("openid").getAsString() : "";
    }

    private static JsonObject addUser(MissHomeServer s, String mobile, String password, String name, String head, String openid) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(s.nextId("users", "user_id")));
        u.addProperty("username", name);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("head_image_url", head);
        u.addProperty("openid", openid);
        s.db.getAsJsonArray("users").add(u);
        return u;
    }

    /** The user as the app's User model has it (no password). */
    private static JsonObject answer(JsonObject user) {
        JsonObject u = MissHomeServer.copy(user);
        u.remove("password");
        JsonObject wrap = MissHomeServer.ok();
        wrap.getAsJsonArray("resultList").add(u);
        return wrap;
    }

    private static JsonObject obj(MissHomeServer s, String name) {
        if (!s.db.has(name)) {
            s.db.add(name, new JsonObject());
        }
        return s.db.getAsJsonObject(name);
    }

    /** The bytes of the first part of a multipart/form-data body. */
    private static byte[] firstPart(MissHomeServer.Request r) {
        String type = r.headers.get("Content-Type") == null ? "" : r.headers.get("Content-Type").get(0);
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary));
        int end = body.indexOf("\r\n" + boundary, start);
        return start < 0 || end < 0 ? null : body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
