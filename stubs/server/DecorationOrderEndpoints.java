package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The back-end replacement's endpoints for decoration orders, their log, contract, subsidy, comments, complaints. */
class DecorationOrderEndpoints {

    static void register(final MissHomeServer s) {
        s.route("home/zx/order/v1.0/query_my_order_list", r -> {
            List<String> statuses = Arrays.asList(r.str("order_status").split(","));
            boolean anyStatus = r.str("order_status").isEmpty() || r.str("order_status").equals("0");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : s.table("orders")) {
                if (order.get("user_id").getAsInt() == MissHomeServer.userId(r)
                        && (anyStatus || statuses.contains(order.get("order_status").getAsString()))
                        && (r.str("order_stage_id").isEmpty() || r.str("order_stage_id").equals(order.get("order_stage_id").getAsString()))) {
                    mine.add(order);
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
            JsonObject page = MissHomeServer.page(mine, r);
            for (JsonElement shown : page.getAsJsonArray("resultList")) {
                order(s, r, shown.getAsJsonObject().get("order_id").getAsString()).addProperty("is_read", 1);
            }
            return page;
        });
        s.route("home/zx/order/v1.0/query_my_order_log", r -> {
            JsonObject order = order(s, r, r.str("order_id"));
            if (order == null) {
                return MissHomeServer.fail("订单不存在");
            }
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject log : s.table("order_logs")) {
                if (log.get("order_id").getAsString().equals(r.str("order_id"))) {
                    logs.add(0, log);
                }
            }
            return MissHomeServer.all(logs);
        });
        s.route("home/zx/order/v1.0/get_order_comment", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : s.table("order_comments")) {
                if (c.get("order_id").getAsString().equals(r.str("order_id")) && c.get("type_id").getAsInt() == r.num("type_id", 0)
                        && c.get("user_id").getAsInt() == MissHomeServer.userId(r)) {
                    JsonObject out = MissHomeServer.copy(c);
                    out.addProperty("system_time", System.currentTimeMillis());
                    found.add(out);
                }
            }
            return found.isEmpty() ? MissHomeServer.fail("暂无点评") : MissHomeServer.all(found);
        });
        s.route("home/zx/order/v1.0/save_order_visit_comments", r -> {
            JsonObject order = order(s, r, r.str("order_id"));
            if (order == null) {
                return MissHomeServer.fail("订单不存在");
            }
            if (r.str("content").length() < 8) {
                return MissHomeServer.fail("评价内容不能少于8个字符");
            }
            JsonObject comment = comment(s, r, order, 1);
            if (comment == null) {
                return MissHomeServer.fail("点评不存在");
            }
            order.addProperty("visit_comment_id", comment.get("id").getAsString());
            log(s, order, "参观点评", r.str("flag").equals("2") ? "修改了参观点评" : "发表了参观点评");
            return MissHomeServer.ok();
        });
        s.route("home/zx/order/v1.0/save_order_evaluation", r -> {
            JsonObject order = order(s, r, r.str("order_id"));
            if (order == null) {
                return MissHomeServer.fail("订单不存在");
            }
            String[] points = {r.str("design_points"), r.str("construction_points"), r.str("service_points"), r.str("project_time_points")};
            for (String p : points) {
                if (!p.matches("10|[1-9]")) {
                    return MissHomeServer.fail("请选择评分");
                }
            }
            JsonObject comment = comment(s, r, order, 2);
            if (comment == null) {
                return MissHomeServer.fail("点评不存在");
            }
            JsonObject scores = comment.has("orderComment") ? comment.getAsJsonObject("orderComment") : new JsonObject();
            if (!comment.has("orderComment")) {
                scores.addProperty("id", comment.get("id").getAsInt());
                scores.addProperty("order_id", order.get("order_id").getAsLong());
                scores.addProperty("shop_id", order.get("shop_id").getAsInt());
                comment.add("orderComment", scores);
            }
            scores.addProperty("design", Integer.parseInt(points[0]));
            scores.addProperty("construction_quality", Integer.parseInt(points[1]));
            scores.addProperty("service", Integer.parseInt(points[2]));
            scores.addProperty("project_progress", Integer.parseInt(points[3]));
            order.addProperty("fit_comment_id", comment.get("id").getAsString());
            log(s, order, "装修点评", r.num("flag", 1) == 2 ? "修改了装修点评" : "发表了装修点评");
            return MissHomeServer.ok();
        });
        s.route("home/zx/order/v1.0/save_order_complaint", r -> {
            JsonObject order = order(s, r, r.str("order_id"));
            if (order == null) {
                return MissHomeServer.fail("订单不存在");
            }
            if ("1".equals(order.get("complaint_status").getAsString())) {
                return MissHomeServer.fail("该订单已在投诉中");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("id", s.nextId("order_complaints", "id"));
            complaint.addProperty("order_id", order.get("order_id").getAsString());
            complaint.addProperty("user_id", MissHomeServer.userId(r));
            complaint.addProperty("content", r.str("content"));
            complaint.add("complaint_type", json(r.str("complaint_type")));
            complaint.add("images", json(r.str("images")));
            complaint.addProperty("create_time", System.currentTimeMillis());
            s.table("order_complaints");
            s.db.getAsJsonArray("order_complaints").add(complaint);
            order.addProperty("complaint_status", "1");
            log(s, order, "投诉", "提交了投诉：" + r.str("content"));
            return MissHomeServer.ok();
        });
        s.route("home/zx/order/v1.0/cancel_complaint", r -> {
            JsonObject order = order(s, r, r.str("order_id"));
            if (order == null || !"1".equals(order.get("complaint_status").getAsString())) {
                return MissHomeServer.fail("该订单没有进行中的投诉");
            }
            for (JsonObject c : s.table("order_complaints")) {
                if (c.get("order_id").getAsString().equals(r.str("order_id")) && !c.has("satisfaction_level")) {
                    c.addProperty("satisfaction_level", r.num("satisfaction_level", 0));
                }
            }
            order.addProperty("complaint_status", "0");
            log(s, order, "投诉", "取消了投诉");
            return MissHomeServer.ok();
        });
        s.route("home/zx/order/v1.0/save_order_contract", r -> {
            JsonObject order = order(s, r, r.str("order_id"));
            if (order == null) {
                return MissHomeServer.fail("订单不存在");
            }
            if (order.get("order_status").getAsInt() != 4 || !"1".equals(order.get("audit_status").getAsString())) {
                return MissHomeServer.fail("该订单不能确认签约");
            }
            if (r.str("bond_amount").isEmpty() || r.str("start_time").isEmpty()) {
                return MissHomeServer.fail("请填写合同价款和装修时间");
            }
            order.addProperty("packet_type_name", r.str("config_id").equals("2") ? "全包" : "半包");
            order.addProperty("agreement_price", Double.parseDouble(r.str("bond_amount")));
            order.addProperty("start_time", r.str("start_time"));
            order.addProperty("end_time", r.str("end_time"));
            order.add("contract_images", json(r.str("images")));
            order.addProperty("audit_status", "2");
            order.addProperty("order_stage_name", "已签约");
            log(s, order, "确认签约", "提交了合同，价款" + r.str("bond_amount") + "元，等待审核");
            return MissHomeServer.ok();
        });
        s.route("home/config/v1.0/bank_list", r -> MissHomeServer.all(s.table("banks")));
        s.route("home/zx/order/v1.0/save_order_subsidies", r -> {
            JsonObject order = order(s, r, r.str("order_id"));
            if (order == null) {
                return MissHomeServer.fail("订单不存在");
            }
            if (!"1".equals(order.get("is_cash_back").getAsString())) {
                return MissHomeServer.fail("该订单不能申请补贴");
            }
            if (r.str("bank_user_account").isEmpty() || r.str("bank_name").isEmpty()) {
                return MissHomeServer.fail("请填写收款银行卡号");
            }
            for (String key : new String[]{"bank_user_name", "bank_name", "bank_user_account", "bank_code"}) {
                order.addProperty(key, r.str(key));
            }
            order.addProperty("is_cash_back", "2");
            log(s, order, "申请补贴", "申请补贴" + order.get("cash_back_money").getAsString() + "元，收款银行" + r.str("bank_name"));
            return MissHomeServer.ok();
        });
    }

    /** The user's decoration order of that order_id, or null. */
    static JsonObject order(MissHomeServer s, MissHomeServer.Request r, String orderId) {
        for (JsonObject order : s.table("orders")) {
            if (order.get("order_id").getAsString().equals(orderId) && order.get("user_id").getAsInt() == MissHomeServer.userId(r)) {
                return order;
            }
        }
        return null;
    }

    /** Adds (flag 1) or changes (flag 2, comment_id) the user's comment of that kind on the order. */
    static JsonObject comment(MissHomeServer s, MissHomeServer.Request r, JsonObject order, int typeId) {
        JsonObject comment = null;
        if (r.str("flag").equals("2")) {
            for (JsonObject c : s.table("order_comments")) {
                if (c.get("id").getAsString().equals(r.str("comment_id")) && c.get("user_id").getAsInt() == MissHomeServer.userId(r)) {
                    comment = c;
                }
            }
            if (comment == null) {
                return null;
            }
        } else {
            comment = new JsonObject();
            comment.addProperty("id", s.nextId("order_comments", "id"));
            comment.addProperty("order_id", order.get("order_id").getAsInt());
            comment.addProperty("type_id", typeId);
            comment.addProperty("user_id", MissHomeServer.userId(r));
            comment.addProperty("shop_id", order.get("shop_id").getAsInt());
            comment.addProperty("subdistrict_name", order.get("subdistrict_name").getAsString());
            comment.addProperty("total_price", order.get("total_price").getAsString());
            comment.addProperty("packt_type_name", order.get("packet_type_name").getAsString());
            comment.addProperty("create_time", System.currentTimeMillis());
            s.db.getAsJsonArray("order_comments").add(comment);
        }
        comment.addProperty("content", r.str("content"));
        JsonArray images = new JsonArray();
        JsonElement posted = json(r.str("images"));
        if (posted.isJsonArray()) {
            for (JsonElement e : posted.getAsJsonArray()) {
                JsonObject img = e.getAsJsonObject();
                img.addProperty("id", String.valueOf(images.size() + 1));
                img.addProperty("comment_id", comment.get("id").getAsString());
                images.add(img);
            }
        }
        comment.add("commentImages", images);
        return comment;
    }

    static void log(MissHomeServer s, JsonObject order, String title, String remarks) {
        JsonObject log = new JsonObject();
        log.addProperty("id", s.nextId("order_logs", "id"));
        log.addProperty("order_id", order.get("order_id").getAsString());
        log.addProperty("title", title);
        log.addProperty("remarks", remarks);
        log.addProperty("create_time", System.currentTimeMillis());
        s.db.getAsJsonArray("order_logs").add(log);
    }

    static JsonElement json(String text) {
        try {
            return new JsonParser().parse(text.isEmpty() ? "[]" : text);
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }
}
