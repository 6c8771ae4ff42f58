// Part of the backend stand-in (see BackendServer): the Me area's pages: the editable profile,
// feedback, the wallet with its records and withdrawals, friends and fans, collections, the user's
// own posts, the VIP plans, and the daily sign-ins ("sign_ins": u_id, si_date).
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.answer;
import static backend.CommonApi.asLong;
import static backend.CommonApi.first;
import static backend.CommonApi.insert;
import static backend.CommonApi.money;
import static backend.CommonApi.now;
import static backend.CommonApi.ok;
import static backend.CommonApi.row;
import static backend.CommonApi.same;
import static backend.CommonApi.text;
import static backend.CommonApi.where;

public class MineApi {

    static void register(BackendServer server) {
        // the profile that the personal-info page edits
        server.handle("user/finduserinformation", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            if (user == null) {
                return answer(400, "用户不存在");
            }
            return ok("查询成功", "finduserinformation", row("head_img", text(user.get("head_img")),
                    "nickname", text(user.get("nickname")), "sex", text(user.get("sex")),
                    "sign", text(user.get("sign")), "age", asLong(user.get("age"))));
        });
        server.handle("user/updateuserinformation", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            if (user == null) {
                return answer(400, "用户不存在");
            }
            if (!request.has("nickname")) {
                return answer(400, "昵称不能为空");
            }
            if (!request.param("age").trim().matches("\\d{1,3}")) {
                return answer(400, "年龄请填写数字");
            }
            user.put("nickname", request.param("nickname"));
            user.put("sex", request.param("sex"));
            user.put("age", request.number("age"));
            user.put("sign", request.param("sign"));
            if (request.has("head_img")) {
                user.put("head_img", request.param("head_img"));
            }
            return ok("修改成功");
        });
        server.handle("user/yijianfankui", request -> {
            if (!request.has("mf_details")) {
                return answer(400, "请填写反馈内容");
            }
            insert(server, "feedback", "mf_id", row("u_id", request.number("u_id"),
                    "mf_details", request.param("mf_details"), "mf_time", now()));
            return ok("提交成功，感谢您的反馈");
        });

        // the wallet: path 0 incomes, 1 expenses, 2 both; WMoney is the balance
        server.handle("wallet/findwalletlist", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            if (user == null) {
                return answer(400, "用户不存在");
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> record : where(server, "wallet_records", "u_id", request.param("u_id"))) {
                if ("2".equals(request.param("path")) || same(record.get("w_type"), request.param("path"))) {
                    records.add(row("type1", record.get("type1"), "type2", record.get("type2"),
                            "bi_time", record.get("bi_time"), "bi_thing", record.get("bi_thing"),
                            "bi_yue", record.get("bi_yue")));
                }
            }
            return ok("查询成功", "WMoney", money(balance(user)), "findWeekIntegral", records);
        });
        // a withdrawal to an Alipay account: stored, taken off the balance and recorded
        server.handle("wallet/tixianshenqing", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            if (user == null) {
                return answer(400, "用户不存在");
            }
            double amount;
            try {
                amount = Double.parseDouble(request.param("acc_money").trim());
            } catch (NumberFormatException e) {
                return answer(400, "请输入正确的金额");
            }
            if (amount <= 0) {
                return answer(400, "请输入正确的金额");
            }
            if (amount > balance(user)) {
                return answer(400, "余额不足");
            }
            double left = Math.round((balance(user) - amount) * 100) / 100.0;
            user.put("balance", left);
            insert(server, "withdrawals", "acc_id", row("u_id", request.number("u_id"),
                    "acc_money", amount, "acc_zfb_number", request.param("acc_zfb_number"),
                    "acc_time", now(), "acc_state", 0));
            insert(server, "wallet_records", "wr_id", row("u_id", request.number("u_id"), "w_type", 1,
                    "type1", "提现", "type2", "提现至支付宝 " + request.param("acc_zfb_number"),
                    "bi_time", now(), "bi_thing", "-" + money(amount), "bi_yue", money(left)));
            return ok("提现申请已提交");
        });

        // path 0: the users u_id follows; path 1: the users who follow u_id
        server.handle("user/findmiyou", request -> {
            String uid = request.param("u_id");
            boolean fans = "1".equals(request.param("path"));
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> follow : where(server, "follows", fans ? "is_u_id" : "u_id", uid)) {
                Map<String, Object> user = first(server, "users", "u_id", follow.get(fans ? "u_id" : "is_u_id"));
                if (user != null) {
                    people.add(row("u_id", user.get("u_id"), "head_img", user.get("head_img"),
                            "nickname", user.get("nickname"),
                            "fensi", where(server, "follows", "is_u_id", user.get("u_id")).size(),
                            "guanzhu", where(server, "follows", "u_id", user.get("u_id")).size()));
                }
            }
            return ok("查询成功", "findmiyou", people);
        });

        // collections: path 0 goods, path 1 shops (collect and uncollect are GoodsApi's)
        server.handle("user/findshoucang", request -> {
            boolean shops = "1".equals(request.param("path"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> collection : where(server, "collections", "u_id", request.param("u_id"))) {
                if (shops) {
                    Map<String, Object> shop = first(server, "shops", "sh_id", collection.get("sh_id"));
                    if (shop != null) {
                        list.add(row("sh_id", shop.get("sh_id"), "sh_img", shop.get("sh_img"),
                                "sh_name", shop.get("sh_name"), "sh_type", text(shop.get("ad_zhuying")),
                                "score", text(shop.get("score"))));
                    }
                } else {
                    Map<String, Object> goods = first(server, "goods", "g_id", collection.get("g_id"));
                    if (goods != null) {
                        list.add(row("g_id", goods.get("g_id"), "g_img", goods.get("g_img"),
                                "g_title", goods.get("g_title"), "g_brand", goods.get("g_brand"),
                                "g_price", goods.get("g_price")));
                    }
                }
            }
            return ok("查询成功", "list1", list);
        });

        // the user's own posts (circles), with their first picture; delete takes the post's
        // comments and likes with it
        server.handle("user/finddongtai", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> circle : where(server, "circles", "u_id", request.param("u_id"))) {
                list.add(row("c_id", circle.get("c_id"), "c_img", text(circle.get("c_img")).split(",")[0],
                        "c_content", circle.get("c_content")));
            }
            return ok("查询成功", "list1", list);
        });
        server.handle("user/deletedongtai", request -> {
            Map<String, Object> circle = first(server, "circles", "c_id", request.param("c_id"));
            if (circle == null || !same(circle.get("u_id"), request.param("u_id"))) {
                return answer(400, "动态不存在");
            }
            server.table("circles").remove(circle);
            server.table("circle_comments").removeIf(row -> same(row.get("c_id"), circle.get("c_id")));
            server.table("praises").removeIf(row -> same(row.get("c_id"), circle.get("c_id")));
            return ok("删除成功");
        });

        // the VIP plans: months, price and original price
        server.handle("PCwallet/PCvipjiage", request -> {
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> plan : server.table("vip_prices")) {
                plans.add(row("sy_num", asLong(plan.get("sy_num")), "sy_xian", text(plan.get("sy_xian")),
                        "sy_yuan", text(plan.get("sy_yuan"))));
            }
            return ok("查询成功", "data", plans);
        });

        // this week, Sunday first: the screen's reversed row shows Monday at the left
        server.handle("user/findWeekIntegral", request -> {
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                LocalDate day = monday.plusDays(i);
                days.add(row("time", day.toString(), "weekname", day.equals(today) ? "今天" : names[i],
                        "sign", signedIn(server, request.param("u_id"), day) ? 1 : 0));
            }
            return ok("查询成功", "findWeekIntegral", days);
        });
        server.handle("user/insertIntegral", request -> {
            if (signedIn(server, request.param("u_id"), LocalDate.now())) {
                return answer(400, "今天已签到");
            }
            insert(server, "sign_ins", "si_id", row("u_id", request.number("u_id"),
                    "si_date", LocalDate.now().toString()));
            return ok("签到成功");
        });
    }

    private static boolean signedIn(BackendServer server, String uid, LocalDate day) {
        return where(server, "sign_ins", "u_id", uid).stream().anyMatch(row -> same(row.get("si_date"), day.toString()));
    }

    private static double balance(Map<String, Object> user) {
        Object value = user.get("balance");
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
