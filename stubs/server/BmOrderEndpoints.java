package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The back-end replacement's endpoints for building-material orders ("bm_orders", each a summary order
 * with its sub-orders in subOrderList), their payments, refunds, complaints and goods comments.
 * Sub-order states: pay_status 1 unpaid, 2 deposit paid, 3 paid, 4 closed; deliver_status 1 not sent, 2 sent,
 * 3 received; refund_status 1 none, 2 pending, 3 refunded; comment_type 1 to comment, 2 to add to, 4 done.
 */
class BmOrderEndpoints {

    static void register(final MissHomeServer s) {
        s.route("home/jc/order/v1.0/query_my_order_list", r -> {
            String key = r.str("keyword").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.table("bm_orders")) {
                if (mine(o, r) && (key.isEmpty() || matches(o, key))) {
                    out.add(summary(o));
                }
            }
            // the user's decoration orders (type_id 1) share the list, as MyOrderExAdapter shows them
            for (JsonObject o : s.table("orders")) {
                if (mine(o, r) && (key.isEmpty() || str(o, "shop_name").contains(key) || str(o, "subdistrict_name").contains(key))) {
                    out.add(o);
                }
            }
            out.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
            JsonObject page = MissHomeServer.page(out, r);
            for (JsonElement shown : page.getAsJsonArray("resultList")) {
                if (shown.getAsJsonObject().get("type_id").getAsInt() == 1) {
                    shown.getAsJsonObject().addProperty("is_read", 1);
                }
            }
            return page;
        });
        s.route("home/jc/order/v1.0/query_order_detail", r -> {
            JsonObject o = bySummaryNum(s, r);
            if (o == null) {
                return MissHomeServer.fail("订单不存在");
            }
            JsonObject wrap = MissHomeServer.page(subs(o), r);
            JsonObject info = wrap.getAsJsonObject("infoMap");
            for (String k : new String[]{"reduce", "discount_rate", "subsidy"}) {
                double v = o.has(k) ? o.get(k).getAsDouble() : 0;
                info.addProperty(k, v);
                info.addProperty("paid_" + k, o.get("is_paid").getAsInt() == 1 ? v : 0);
            }
            return wrap;
        });
        s.route("home/jc/order/v1.0/query_refund_detail", r -> {
            JsonObject sub = subById(s, r, r.str("sub_order_id"));
            if (sub == null || !sub.has("refund_id")) {
                return MissHomeServer.fail("没有退单申请");
            }
            JsonObject refund = null;
            for (JsonObject f : s.table("bm_refunds")) {
                if (f.get("refund_id").getAsString().equals(sub.get("refund_id").getAsString())) {
                    refund = f;
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.table("bm_orders")) {
                for (JsonObject x : subs(o)) {
                    if (x.has("refund_id") && x.get("refund_id").getAsString().equals(sub.get("refund_id").getAsString())) {
                        out.add(x);
                    }
                }
            }
            JsonObject wrap = MissHomeServer.page(out, r);
            wrap.getAsJsonObject("infoMap").add("orderRefund", refund);
            return wrap;
        });
        s.route("home/jc/order/v1.0/cancel_order", r -> {
            JsonObject o = byId(s, r, r.num("order_id", 0));
            if (o == null || o.get("order_status").getAsInt() != 1) {
                return MissHomeServer.fail("订单不存在或已取消");
            }
            if (o.get("is_paid").getAsInt() == 1) {
                return MissHomeServer.fail("订单已支付，不能取消");
            }
            o.addProperty("order_status", -1);
            for (JsonObject x : subs(o)) {
                x.addProperty("pay_status", "4");
            }
            return MissHomeServer.ok();
        });
        s.route("home/jc/order/v1.0/confirm_receive", r -> {
            JsonObject x = subByNum(s, r, r.str("order_num"));
            if (x == null || !"2".equals(str(x, "deliver_status"))) {
                return MissHomeServer.fail("商品尚未发货");
            }
            x.addProperty("deliver_status", "3");
            x.addProperty("comment_type", 1);
            return MissHomeServer.ok();
        });
        s.route("home/jc/order/v1.0/extend_receiving", r -> {
            JsonObject x = subByNum(s, r, r.str("order_num"));
            if (x == null || !"2".equals(str(x, "deliver_status")) || x.get("deliver_goods_demand").getAsInt() == 2) {
                return MissHomeServer.fail("不能延长收货");
            }
            x.addProperty("deliver_goods_demand", 2);
            x.addProperty("deliver_goods_time", x.get("deliver_goods_time").getAsLong() + 30L * 24 * 3600 * 1000);
            return MissHomeServer.ok();
        });
        s.route("home/jc/order/v1.0/multi_order_payment", r -> {
            JsonArray info = new JsonParser().parse(r.str("order_info")).getAsJsonArray();
            int needPay = 0;
            for (JsonElement e : info) {
                JsonObject x = subByNum(s, r, e.getAsJsonObject().get("order_num").getAsString());
                if (x == null) {
                    return MissHomeServer.fail("订单不存在");
                }
                String pay = e.getAsJsonObject().get("pay_type").getAsString();
                if ("1".equals(str(x, "pay_status")) || ("3".equals(pay) && "2".equals(str(x, "pay_status")))) {
                    needPay = 1;
                }
            }
            JsonObject payment = new JsonObject();
            int serialId = s.nextId("bm_payments", "serial_id");
            payment.addProperty("serial_id", serialId);
            payment.addProperty("serial_number", "PAY" + System.currentTimeMillis() + serialId);
            payment.addProperty("user_id", MissHomeServer.userId(r));
            payment.addProperty("amount", Double.parseDouble(r.str("amount")));
            payment.addProperty("pay_type", r.num("pay_type", 4));
            payment.add("order_info", info);
            payment.addProperty("paid", false);
            s.db.getAsJsonArray("bm_payments").add(payment);
            JsonObject wrap = MissHomeServer.ok();
            JsonObject map = wrap.getAsJsonObject("infoMap");
            map.addProperty("serial_number", payment.get("serial_number").getAsString());
            map.addProperty("serial_id", "" + serialId);
            map.addProperty("notify_url", MissHomeServer.BASE_URL + "home/jc/order/v1.0/pay_notify");
            map.addProperty("amount", payment.get("amount").getAsDouble());
            map.addProperty("pay_type", payment.get("pay_type").getAsInt());
            map.addProperty("is_need_pay", needPay);
            return wrap;
        });
        // called by the pay service (not the app) once the payment is done
        s.route("home/jc/order/v1.0/pay_notify", r -> {
            for (JsonObject p : s.table("bm_payments")) {
                if (p.get("serial_number").getAsString().equals(r.str("serial_number")) && !p.get("paid").getAsBoolean()) {
                    p.addProperty("paid", true);
                    for (JsonElement e : p.getAsJsonArray("order_info")) {
                        paid(s, e.getAsJsonObject().get("order_num").getAsString(), e.getAsJsonObject().get("pay_type").getAsString());
                    }
                    return MissHomeServer.ok();
                }
            }
            return MissHomeServer.fail("no such payment");
        });
        s.route("home/jc/order/v1.0/save_order_complaint", r -> {
            JsonObject o = byId(s, r, r.num("order_id", 0));
            if (o == null) {
                return MissHomeServer.fail("订单不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("bm_complaints", "id"));
            c.addProperty("user_id", MissHomeServer.userId(r));
            c.addProperty("order_id", o.get("id").getAsInt());
            c.addProperty("content", r.str("content"));
            c.addProperty("type_id", r.str("type_id"));
            c.add("complaint_type_id", new JsonParser().parse(r.str("complaint_type_id")));
            c.add("images", new JsonParser().parse(r.str("images")));
            c.addProperty("create_time", System.currentTimeMillis());
            s.db.getAsJsonArray("bm_complaints").add(c);
            o.addProperty("complaint_status", "1");
            return MissHomeServer.ok();
        });
        s.route("home/jc/order/v1.0/apply_refund", r -> {
            JsonObject o = byId(s, r, r.num("order_id", 0));
            if (o == null) {
                return MissHomeServer.fail("订单不存在");
            }
            List<String> ids = java.util.Arrays.asList(r.str("sub_order_ids").split(","));
            int refundId = s.nextId("bm_refunds", "refund_id");
            double amount = 0;
            for (JsonObject x : subs(o)) {
                if (pending(x)) {
                    withdraw(x);
                }
                if (ids.contains(x.get("id").getAsString()) && !"3".equals(str(x, "refund_status"))) {
                    x.addProperty("refund_status", "2");
                    x.addProperty("shop_audit_status", "1");
                    x.addProperty("refund_reason", r.str("reason"));
                    x.addProperty("refund_id", "" + refundId);
                    amount += x.get("paid_earnest").getAsDouble() + x.get("paid_amount").getAsDouble()
                            + x.get("paid_final_pay_amount").getAsDouble();
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("refund_id", refundId);
            f.addProperty("id", refundId);
            f.addProperty("order_id", o.get("id").getAsInt());
            f.addProperty("order_summary_id", o.get("id").getAsInt());
            f.addProperty("refund_reason", r.str("reason"));
            f.addProperty("refund_status", "2");
            f.addProperty("shop_audit_status", 1);
            f.addProperty("input_amount", amount);
            f.addProperty("user_remarks", "");
            f.addProperty("create_time", System.currentTimeMillis());
            s.db.getAsJsonArray("bm_refunds").add(f);
            return MissHomeServer.ok();
        });
        s.route("home/jc/order/v1.0/cancel_refund", r -> {
            boolean found = false;
            for (JsonObject o : s.table("bm_orders")) {
                for (JsonObject x : subs(o)) {
                    if (mine(o, r) && pending(x) && str(x, "refund_id").equals(r.str("order_refund_id"))) {
                        withdraw(x);
                        found = true;
                    }
                }
            }
            for (JsonObject f : s.table("bm_refunds")) {
                if (f.get("refund_id").getAsString().equals(r.str("order_refund_id"))) {
                    f.addProperty("refund_status", "-1");
                }
            }
            return found ? MissHomeServer.ok() : MissHomeServer.fail("没有待处理的退单申请");
        });
        s.route("home/jc/order/v1.0/save_goods_comment", r -> {
            JsonObject o = byId(s, r, orderOf(s, r.str("sub_order_id")));
            JsonObject x = subById(s, r, r.str("sub_order_id"));
            if (x == null || x.get("comment_type").getAsInt() != 1) {
                return MissHomeServer.fail("该商品不能评价");
            }
            int id = s.nextId("goods_comments", "id");
            int score = r.num("score", 5);
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("goods_series_id", x.get("goods_series_id").getAsInt());
            c.addProperty("shop_id", o.get("shop_id").getAsInt());
            c.addProperty("type_id", 1);
            c.addProperty("city_id", 0);
            for (JsonObject g : s.table("goods")) {
                if (g.get("goods_series_id").getAsInt() == x.get("goods_series_id").getAsInt()) {
                    c.add("city_id", g.get("city_id"));
                }
            }
            for (JsonObject u : s.table("users")) {
                if (u.get("user_id").getAsInt() == MissHomeServer.userId(r)) {
                    c.add("user_name", u.get("username"));
                }
            }
            c.addProperty("sub_order_id", x.get("id").getAsInt());
            c.addProperty("content", r.str("content"));
            c.addProperty("create_time", System.currentTimeMillis());
            c.addProperty("rank", score);
            c.addProperty("quality_score", score);
            c.addProperty("service_score", score);
            c.addProperty("reply_content", "");
            JsonObject scores = new JsonObject();
            scores.addProperty("service", score);
            scores.addProperty("construction_quality", score);
            c.add("orderComment", scores);
            JsonArray images = new JsonArray();
            for (JsonElement e : new JsonParser().parse(r.str("images")).getAsJsonArray()) {
                JsonObject image = e.getAsJsonObject();
                image.addProperty("id", images.size() + 1);
                image.addProperty("comment_id", id);
                images.add(image);
            }
            c.add("commentImages", images);
            s.db.getAsJsonArray("goods_comments").add(c);
            x.addProperty("comment_type", 2);
            return MissHomeServer.ok();
        });
        s.route("home/jc/order/v1.0/save_goods_additional_comment", r -> {
            JsonObject x = subById(s, r, r.str("sub_order_id"));
            for (JsonObject c : s.table("goods_comments")) {
                if (x != null && x.get("comment_type").getAsInt() == 2 && c.has("sub_order_id")
                        && c.get("sub_order_id").getAsString().equals(x.get("id").getAsString())) {
                    JsonObject more = new JsonObject();
                    more.addProperty("content", r.str("content"));
                    more.addProperty("create_time", System.currentTimeMillis());
                    c.add("comment", more);
                    x.addProperty("comment_type", 4);
                    return MissHomeServer.ok();
                }
            }
            return MissHomeServer.fail("该商品不能追加评价");
        });
    }

    static boolean mine(JsonObject o, MissHomeServer.Request r) {
        return MissHomeServer.userId(r) != 0 && o.get("user_id").getAsInt() == MissHomeServer.userId(r);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static List<JsonObject> subs(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("subOrderList")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static boolean matches(JsonObject o, String key) {
        if (str(o, "order_summary_num").contains(key) || str(o, "shop_name").contains(key)) {
            return true;
        }
        for (JsonObject x : subs(o)) {
            if (str(x, "goods_name").contains(key) || str(x, "order_num").contains(key)) {
                return true;
            }
        }
        return false;
    }

    static boolean pending(JsonObject x) {
        return "2".equals(str(x, "refund_status")) && !"2".equals(str(x, "shop_audit_status"));
    }

    static void withdraw(JsonObject x) {
        x.addProperty("refund_status", "1");
        x.remove("shop_audit_status");
        x.remove("refund_reason");
        x.remove("refund_id");
    }

    /** The summary order as the list shows it: its goods in jcOrderGoods. */
    static JsonObject summary(JsonObject o) {
        JsonObject out = MissHomeServer.copy(o);
        out.remove("subOrderList");
        JsonArray goods = new JsonArray();
        for (JsonObject x : subs(o)) {
            JsonObject g = new JsonObject();
            for (String k : new String[]{"goods_name", "small_image_url", "big_image_url", "agreement_price", "paid_amount",
                    "paid_earnest", "shop_audit_status"}) {
                if (x.has(k)) {
                    g.add(k, x.get(k));
                }
            }
            g.addProperty("sub_order_id", x.get("id").getAsString());
            g.addProperty("refund_status", Integer.parseInt(str(x, "refund_status")));
            g.addProperty("pay_type", Integer.parseInt(str(x, "pay_type")));
            double toPay = "1".equals(str(x, "pay_status")) ? ("1".equals(str(x, "pay_type"))
                    ? x.get("goods_earnest").getAsDouble() : x.get("agreement_price").getAsDouble())
                    : "2".equals(str(x, "pay_status")) ? x.get("final_pay_amount").getAsDouble() : 0;
            g.addProperty("no_pay_amount", toPay);
            goods.add(g);
        }
        out.add("jcOrderGoods", goods);
        return out;
    }

    static JsonObject byId(MissHomeServer s, MissHomeServer.Request r, int id) {
        for (JsonObject o : s.table("bm_orders")) {
            if (mine(o, r) && o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    static JsonObject bySummaryNum(MissHomeServer s, MissHomeServer.Request r) {
        for (JsonObject o : s.table("bm_orders")) {
            if (mine(o, r) && str(o, "order_summary_num").equals(r.str("order_summary_num"))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject subById(MissHomeServer s, MissHomeServer.Request r, String id) {
        for (JsonObject o : s.table("bm_orders")) {
            for (JsonObject x : subs(o)) {
                if (mine(o, r) && x.get("id").getAsString().equals(id)) {
                    return x;
                }
            }
        }
        return null;
    }

    /** The id of the summary order holding that sub-order, 0 when none. */
    static int orderOf(MissHomeServer s, String subId) {
        for (JsonObject o : s.table("bm_orders")) {
            for (JsonObject x : subs(o)) {
                if (x.get("id").getAsString().equals(subId)) {
                    return o.get("id").getAsInt();
                }
            }
        }
        return 0;
    }

    static JsonObject subByNum(MissHomeServer s, MissHomeServer.Request r, String num) {
        for (JsonObject o : s.table("bm_orders")) {
            for (JsonObject x : subs(o)) {
                if (mine(o, r) && str(x, "order_num").equals(num)) {
                    return x;
                }
            }
        }
        return null;
    }

    /** The pay service's notice: that sub-order's deposit (1), full price (2) or final payment (3) is paid. */
    static void paid(MissHomeServer s, String num, String payType) {
        for (JsonObject o : s.table("bm_orders")) {
            for (JsonObject x : subs(o)) {
                if (!str(x, "order_num").equals(num)) {
                    continue;
                }
                if ("1".equals(payType)) {
                    x.addProperty("pay_status", "2");
                    x.addProperty("paid_earnest", x.get("goods_earnest").getAsDouble());
                } else if ("2".equals(payType)) {
                    x.addProperty("pay_status", "3");
                    x.addProperty("paid_amount", x.get("agreement_price").getAsDouble());
                } else {
                    x.addProperty("pay_status", "3");
                    x.addProperty("paid_final_pay_amount", x.get("final_pay_amount").getAsDouble()
                            - x.get("final_pay_amount_discount").getAsDouble());
                    x.addProperty("final_pay_time", "" + System.currentTimeMillis());
                }
                o.addProperty("is_paid", 1);
            }
        }
    }
}
