// Part of the backend stand-in (see BackendServer): the user's orders by state, and what is done
// with them (MyOrderManage). The orders are the shared "orders" rows that checkout writes
// (HomeEApi: one row per goods, the rows of one order sharing o_ddh_id). Their state: 0 awaiting
// payment, 1 paid (awaiting shipping), 2 shipped (awaiting receipt, o_kddh_number its tracking
// number), 3 received (awaiting evaluation), 4 evaluated, 6 refund asked (o_thly the reason, o_thsj
// its time, o_shr_name and o_shr_tel the receiver from the user's default address), 7 refund with
// the platform asked to step in. An evaluation goes to the shared "goods_comments" of each goods of
// the order. Tracking: "shipments" (carrier and phone of a tracking number) and their
// "shipment_traces" (time and text of each step).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.answer;
import static backend.CommonApi.asLong;
import static backend.CommonApi.first;
import static backend.CommonApi.insert;
import static backend.CommonApi.now;
import static backend.CommonApi.number;
import static backend.CommonApi.ok;
import static backend.CommonApi.row;
import static backend.CommonApi.text;
import static backend.CommonApi.where;

public class OrderApi {

    static void register(BackendServer server) {
        orders(server);
        refunds(server);
        logistics(server);
    }

    // ---- orders by state, delete, confirm receipt, evaluate ----

    private static void orders(BackendServer server) {
        // path 88 lists every order of the user, any other path the orders in that state; newest first.
        server.handle("user/findmyorder", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : newestFirst(where(server, "orders", "u_id", request.param("u_id")))) {
                if (request.has("path") && ("88".equals(request.param("path"))
                        || asLong(order.get("state")) == request.number("path"))) {
                    list.add(order(server, order));
                }
            }
            return ok("查询成功", "findmyorder", list);
        });
        server.handle("user/deleteorder", request -> {
            List<Map<String, Object>> rows = where(server, "orders", "o_ddh_id", request.param("o_ddh_id"));
            if (rows.isEmpty()) {
                return answer(400, "订单不存在");
            }
            server.table("orders").removeAll(rows);
            return ok("删除成功");
        });
        server.handle("user/querenshouhuo", request -> {
            List<Map<String, Object>> rows = inState(server, request.param("o_ddh_id"), 2);
            if (rows == null) {
                return answer(400, "订单不是待收货状态");
            }
            for (Map<String, Object> order : rows) {
                order.put("state", 3);
            }
            return ok("确认收货成功");
        });
        // The evaluation goes to each goods of the order (gc_type 0 good for 4-5 stars, 1 medium for
        // 3, 2 bad below), and the order counts as evaluated.
        server.handle("user/pingjiaorder", request -> {
            if (first(server, "users", "u_id", request.param("u_id")) == null) {
                return answer(400, "请先登录");
            }
            if (!request.has("gc_content")) {
                return answer(400, "请填写评价内容");
            }
            List<Map<String, Object>> rows = inState(server, request.param("o_ddh_id"), 3);
            if (rows == null) {
                return answer(400, "订单不是待评价状态");
            }
            long score = Math.max(0, Math.min(5, request.number("gc_score")));
            for (Map<String, Object> order : rows) {
                insert(server, "goods_comments", "gc_id", row("g_id", asLong(order.get("g_id")),
                        "u_id", request.number("u_id"), "gc_type", score >= 4 ? 0 : score == 3 ? 1 : 2,
                        "gc_score", score, "gc_content", request.param("gc_content"),
                        "gc_img", request.param("gc_img"), "o_ddh_id", order.get("o_ddh_id"),
                        "gc_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                order.put("state", 4);
            }
            return ok("评价成功");
        });
    }

    // ---- refund / after-sale ----

    private static void refunds(BackendServer server) {
        server.handle("wallet/shenqingtuikuan", request -> {
            if (!request.has("o_thly")) {
                return answer(400, "请填写退款原因");
            }
            List<Map<String, Object>> rows = inState(server, request.param("o_ddh_id"), 3);
            if (rows == null) {
                return answer(400, "该订单不能申请退款");
            }
            Map<String, Object> address = receiver(server, rows.get(0).get("u_id"));
            for (Map<String, Object> order : rows) {
                order.put("state", 6);
                order.put("o_thly", request.param("o_thly"));
                order.put("o_thsj", now());
                order.put("o_shr_name", text(address.get("add_name")));
                order.put("o_shr_tel", text(address.get("add_phone")));
            }
            return ok("申请成功");
        });
        // The user's orders with a refund asked, newest first; an unknown user gets no list.
        server.handle("wallet/shohouliebiao", request -> {
            if (first(server, "users", "u_id", request.param("u_id")) == null) {
                return answer(400, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : newestFirst(where(server, "orders", "u_id", request.param("u_id")))) {
                if (!text(order.get("o_thly")).isEmpty()) {
                    list.add(order(server, order));
                }
            }
            return ok("查询成功", "findmyorder", list);
        });
        server.handle("wallet/shohouxiangqing", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : where(server, "orders", "o_ddh_id", request.param("o_ddh_id"))) {
                if (!text(order.get("o_thly")).isEmpty()) {
                    list.add(row("o_ddh_id", order.get("o_ddh_id"), "g_title", text(order.get("g_title")),
                            "s_xinghao", text(order.get("s_xinghao")), "s_price", number(order.get("s_price")),
                            "s_xiangqing", text(order.get("s_xiangqing")), "o_num", asLong(order.get("o_num")),
                            "state", asLong(order.get("state")), "o_kddh_number", text(order.get("o_kddh_number")),
                            "o_thly", text(order.get("o_thly")), "o_thsj", text(order.get("o_thsj")),
                            "o_shr_name", text(order.get("o_shr_name")), "o_shr_tel", text(order.get("o_shr_tel"))));
                }
            }
            if (list.isEmpty()) {
                return answer(400, "售后订单不存在", "findmyorder", list);
            }
            return ok("查询成功", "findmyorder", list);
        });
        server.handle("wallet/pingtaijieru", request -> {
            List<Map<String, Object>> rows = where(server, "orders", "o_ddh_id", request.param("me_ddh_id"));
            if (rows.isEmpty() || text(rows.get(0).get("o_thly")).isEmpty()) {
                return answer(400, "售后订单不存在");
            }
            if (asLong(rows.get(0).get("state")) == 7) {
                return answer(400, "已申请平台介入，请耐心等待");
            }
            for (Map<String, Object> order : rows) {
                order.put("state", 7);
            }
            return ok("申请平台介入成功");
        });
    }

    // ---- logistics ----

    private static void logistics(BackendServer server) {
        // Answers as a tracking service does: ret 200 and data, or another ret when the number is unknown.
        server.handle("user/wuliu", request -> {
            Map<String, Object> shipment = request.has("no") ? first(server, "shipments", "no", request.param("no")) : null;
            if (shipment == null) {
                return row("ret", 404, "msg", "查无此单号");
            }
            List<Map<String, Object>> traces = new ArrayList<>();
            for (Map<String, Object> trace : where(server, "shipment_traces", "no", shipment.get("no"))) {
                traces.add(row("time", text(trace.get("time")), "desc", text(trace.get("desc"))));
            }
            traces.sort((a, b) -> a.get("time").toString().compareTo(b.get("time").toString()));
            return row("ret", 200, "msg", "查询成功", "data", row("com", text(shipment.get("com")),
                    "number", text(shipment.get("no")), "tel", text(shipment.get("tel")), "traces", traces));
        });
    }

    // ---- helpers ----

    /** An order row as the lists show it; u_id is the shop keeper's, whom the row's chat button talks to. */
    private static Map<String, Object> order(BackendServer server, Map<String, Object> order) {
        Map<String, Object> shop = first(server, "shops", "sh_id", order.get("sh_id"));
        return row("o_ddh_id", order.get("o_ddh_id"), "g_id", asLong(order.get("g_id")),
                "o_num", asLong(order.get("o_num")), "state", asLong(order.get("state")),
                "sh_name", text(order.get("sh_name")), "sh_img", text(order.get("sh_img")),
                "g_title", text(order.get("g_title")), "s_xinghao", text(order.get("s_xinghao")),
                "s_price", number(order.get("s_price")), "s_xiangqing", text(order.get("s_xiangqing")),
                "zongjia", number(order.get("zongjia")), "o_kddh_number", text(order.get("o_kddh_number")),
                "u_id", shop == null ? 0 : asLong(shop.get("u_id")));
    }

    /** The rows of the order when all of them are in the state, else null. */
    private static List<Map<String, Object>> inState(BackendServer server, String number, long state) {
        List<Map<String, Object>> rows = where(server, "orders", "o_ddh_id", number);
        for (Map<String, Object> order : rows) {
            if (asLong(order.get("state")) != state) {
                return null;
            }
        }
        return rows.isEmpty() ? null : rows;
    }

    /** The user's default address, else the first, else the user's own name and phone. */
    private static Map<String, Object> receiver(BackendServer server, Object user) {
        List<Map<String, Object>> addresses = where(server, "addresses", "u_id", user);
        for (Map<String, Object> address : addresses) {
            if (asLong(address.get("add_attribute")) == 1) {
                return address;
            }
        }
        if (!addresses.isEmpty()) {
            return addresses.get(0);
        }
        Map<String, Object> account = first(server, "users", "u_id", user);
        return account == null ? row() : row("add_name", account.get("nickname"), "add_phone", account.get("phone"));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }
}
