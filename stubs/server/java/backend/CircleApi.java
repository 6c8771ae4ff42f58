// Part of the backend stand-in (see BackendServer): the kitchen circle's shop page (a row of the
// shared "shops", the shops near it, and whether the user collected it: the shared "collections",
// whose collect paths GoodsApi answers), bidding ("tenders" of the "hotels", sign-ups in
// "tender_enrolls"), recruiting ("jobs" of the "hotels", applications in "job_applications"), a
// supplier's details (the shared "suppliers"), and the messages: chats between two users
// ("chats"), the logistics of the user's shipped orders (the shared "orders" rows that have a
// tracking number) and the system messages ("system_messages").
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.now;
import static backend.CommonApi.text;

public class CircleApi {

    static void register(BackendServer server) {
        circle(server);
        bidding(server);
        recruiting(server);
        messages(server);
    }

    // ---- circle shop page and supplier details ----

    private static void circle(BackendServer server) {
        // MammyListActivityArea: the shop, the other shops nearest to it, and state 1 when the
        // user has collected it.
        server.handle("carousel/mamiquan", request -> {
            Map<String, Object> shop = CommonApi.first(server, "shops", "sh_id", request.param("sh_id"));
            if (shop == null) {
                return CommonApi.answer(400, "店铺不存在", "state", 0, "msg", "店铺不存在", "data", null,
                        "fujin", new ArrayList<>());
            }
            Map<String, Object> data = shopFields(shop);
            String photos = text(shop, "sh_photo1");
            data.put("sh_photo1", photos.isEmpty() ? text(shop, "sh_photo") : photos);
            data.put("ad_jing", text(shop, "ad_jing"));
            data.put("ad_wei", text(shop, "ad_wei"));
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> other : server.table("shops")) {
                if (!CommonApi.same(other.get("sh_id"), shop.get("sh_id"))) {
                    others.add(other);
                }
            }
            others.sort(Comparator.comparingDouble(other -> distance(shop, other)));
            List<Map<String, Object>> fujin = new ArrayList<>();
            for (Map<String, Object> other : others) {
                fujin.add(shopFields(other));
            }
            boolean collected = false;
            for (Map<String, Object> row : CommonApi.where(server, "collections", "u_id", request.param("u_id"))) {
                collected |= CommonApi.same(row.get("sh_id"), shop.get("sh_id"));
            }
            return CommonApi.ok("查询成功", "state", collected ? 1 : 0, "msg", "查询成功", "data", data, "fujin", fujin);
        });
        // FmOptimizationContActivity: one supplier; an unknown one gives an empty list.
        server.handle("user/findSupplierDetailsBySuId", request -> {
            List<Map<String, Object>> details = new ArrayList<>();
            Map<String, Object> supplier = CommonApi.first(server, "suppliers", "su_id", request.param("su_id"));
            if (supplier != null) {
                String area = text(supplier, "sa_area");
                details.add(CommonApi.row("sa_id", supplier.get("su_id"), "u_id", supplier.get("u_id"),
                        "sa_phone", text(supplier, "sa_phone"),
                        "sa_area", area.isEmpty() ? text(supplier, "sa_delivery_address") : area,
                        "sa_lord_goods", text(supplier, "sa_lord_goods"), "sa_age", text(supplier, "sa_age"),
                        "sa_lord_goods_img", text(supplier, "sa_lord_goods_img"),
                        "sa_state", CommonApi.asLong(supplier.get("su_state")),
                        "su_shop_name", text(supplier, "name"), "su_shop_img", text(supplier, "su_shop_img")));
            }
            return CommonApi.ok("查询成功", "SupplierDetails", details);
        });
    }

    private static Map<String, Object> shopFields(Map<String, Object> shop) {
        return CommonApi.row("sh_id", shop.get("sh_id"), "dizhi", text(shop, "dizhi"),
                "sh_name", text(shop, "sh_name"), "ad_phone", text(shop, "ad_phone"),
                "ad_zhuying", text(shop, "ad_zhuying"), "sh_photo", text(shop, "sh_photo"));
    }

    /** Straight-line distance in degrees between two shops; unknown positions go last. */
    private static double distance(Map<String, Object> a, Map<String, Object> b) {
        try {
            double lat = Double.parseDouble(text(a, "ad_wei")) - Double.parseDouble(text(b, "ad_wei"));
            double lng = Double.parseDouble(text(a, "ad_jing")) - Double.parseDouble(text(b, "ad_jing"));
            return Math.sqrt(lat * lat + lng * lng);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    // ---- bidding ----

    private static void bidding(BackendServer server) {
        // FmBiddingActivityCont: a tender with its hotel, getCount = the user's sign-ups to it.
        server.handle("job/findBidDataByBId", request -> {
            List<Map<String, Object>> details = new ArrayList<>();
            Map<String, Object> tender = CommonApi.first(server, "tenders", "b_id", request.param("b_id"));
            List<Map<String, Object>> enrolls = CommonApi.where(server, "tender_enrolls", "b_id", request.param("b_id"));
            int mine = 0;
            for (Map<String, Object> enroll : enrolls) {
                mine += CommonApi.same(enroll.get("u_id"), request.param("u_id")) ? 1 : 0;
            }
            if (tender != null) {
                Map<String, Object> hotel = hotel(server, tender.get("ho_id"));
                details.add(CommonApi.row("b_id", tender.get("b_id"), "ho_id", tender.get("ho_id"),
                        "b_content", text(tender, "b_content"), "b_money", text(tender, "b_money"),
                        "b_num", text(tender, "b_num"), "b_zlbz", text(tender, "b_zlbz"),
                        "b_zzyq", text(tender, "b_zzyq"), "b_lxr", text(tender, "b_lxr"),
                        "b_tel", text(tender, "b_tel"), "ha_hotel_address", text(hotel, "ha_hotel_address"),
                        "ho_name", text(hotel, "ho_name"), "encount", enrolls.size()));
            }
            return CommonApi.answer(tender == null ? 400 : 200, tender == null ? "竞标不存在" : "查询成功",
                    "getCount", mine, "BidDataDetails", details);
        });
        server.handle("job/insertEnrollData", request -> {
            if (!request.has("u_id")) {
                return CommonApi.answer(400, "请先登录");
            }
            if (CommonApi.first(server, "tenders", "b_id", request.param("b_id")) == null) {
                return CommonApi.answer(400, "竞标不存在");
            }
            for (Map<String, Object> enroll : CommonApi.where(server, "tender_enrolls", "b_id", request.param("b_id"))) {
                if (CommonApi.same(enroll.get("u_id"), request.param("u_id"))) {
                    return CommonApi.answer(400, "您已报名");
                }
            }
            CommonApi.insert(server, "tender_enrolls", "e_id", CommonApi.row("b_id", request.number("b_id"),
                    "u_id", request.number("u_id"), "e_time", now()));
            return CommonApi.ok("报名成功");
        });
    }

    // ---- recruiting ----

    private static void recruiting(BackendServer server) {
        // FmRecruitActivity: every job with its hotel. FmRecruitActivityCont posts j_id and u_id
        // to the same path: then findJobData holds that job and getCount the user's applications.
        server.handle("job/findJobDataByHoidList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> job : server.table("jobs")) {
                list.add(job(server, job));
            }
            List<Map<String, Object>> found = new ArrayList<>();
            int mine = 0;
            if (request.has("j_id")) {
                Map<String, Object> job = CommonApi.first(server, "jobs", "j_id", request.param("j_id"));
                if (job != null) {
                    found.add(job(server, job));
                }
                for (Map<String, Object> apply : CommonApi.where(server, "job_applications", "j_id", request.param("j_id"))) {
                    mine += CommonApi.same(apply.get("ch_id"), request.param("u_id")) ? 1 : 0;
                }
            }
            return CommonApi.ok("查询成功", "findJobDataList", list, "findJobData", found, "getCount", mine);
        });
        // FmRecruitActivityCont: a chef (ch_id, the user) applies for a job.
        server.handle("job/insertEmployData", request -> {
            if (!request.has("ch_id")) {
                return CommonApi.answer(400, "请先登录");
            }
            if (CommonApi.first(server, "jobs", "j_id", request.param("j_id")) == null) {
                return CommonApi.answer(400, "岗位不存在");
            }
            for (Map<String, Object> apply : CommonApi.where(server, "job_applications", "j_id", request.param("j_id"))) {
                if (CommonApi.same(apply.get("ch_id"), request.param("ch_id"))) {
                    return CommonApi.answer(400, "您已申请");
                }
            }
            CommonApi.insert(server, "job_applications", "ja_id", CommonApi.row("j_id", request.number("j_id"),
                    "ch_id", request.number("ch_id"), "c_t_id", request.param("c_t_id"), "ja_time", now()));
            return CommonApi.ok("申请成功");
        });
    }

    private static Map<String, Object> job(BackendServer server, Map<String, Object> job) {
        Map<String, Object> hotel = hotel(server, job.get("ho_id"));
        return CommonApi.row("j_id", job.get("j_id"), "j_name", text(job, "j_name"), "j_money", text(job, "j_money"),
                "j_chuling", text(job, "j_chuling"), "j_fuli", text(job, "j_fuli"), "j_content", text(job, "j_content"),
                "j_xueli", text(job, "j_xueli"), "j_lxr", text(job, "j_lxr"), "j_tel", text(job, "j_tel"),
                "ho_name", text(hotel, "ho_name"), "ho_head_img", text(hotel, "ho_head_img"),
                "ha_hotel_address", text(hotel, "ha_hotel_address"), "ha_conditions", text(hotel, "ha_conditions"),
                "ha_video", text(hotel, "ha_video"), "ha_hotel_level", CommonApi.asLong(hotel.get("ha_hotel_level")));
    }

    private static Map<String, Object> hotel(BackendServer server, Object id) {
        Map<String, Object> hotel = CommonApi.first(server, "hotels", "ho_id", id);
        return hotel == null ? new LinkedHashMap<>() : hotel;
    }

    // ---- messages ----

    private static void messages(BackendServer server) {
        // NewsInfoTzActivity: one row per user that user_id chats with, its latest message, newest
        // conversation first; user_id/u_name/u_head are the other user's.
        server.handle("user/findmychatlist", request -> {
            String me = request.param("user_id");
            Map<Long, Map<String, Object>> latest = new LinkedHashMap<>();
            for (Map<String, Object> chat : server.table("chats")) {
                Object other;
                if (CommonApi.same(chat.get("user_id"), me)) {
                    other = chat.get("is_user_id");
                } else if (CommonApi.same(chat.get("is_user_id"), me)) {
                    other = chat.get("user_id");
                } else {
                    continue;
                }
                Map<String, Object> user = user(server, other);
                latest.put(CommonApi.asLong(other), CommonApi.row("user_id", String.valueOf(CommonApi.asLong(other)),
                        "u_name", text(user, "nickname"), "u_head", text(user, "head_img"),
                        "ch_details", text(chat, "ch_details"), "ch_id", CommonApi.asLong(chat.get("ch_id")),
                        "ch_time", text(chat, "ch_time")));
            }
            List<Map<String, Object>> list = new ArrayList<>(latest.values());
            list.sort(Comparator.comparingLong((Map<String, Object> row) -> (Long) row.get("ch_id")).reversed());
            return CommonApi.ok("查询成功", "information", list);
        });
        // ServicerTalkActivity: the messages between user_id and is_user_id, oldest first.
        server.handle("user/findchatlist", request -> {
            String me = request.param("user_id");
            String other = request.param("is_user_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> chat : server.table("chats")) {
                boolean sent = CommonApi.same(chat.get("user_id"), me) && CommonApi.same(chat.get("is_user_id"), other);
                boolean received = CommonApi.same(chat.get("user_id"), other) && CommonApi.same(chat.get("is_user_id"), me);
                if (sent || received) {
                    Map<String, Object> from = user(server, chat.get("user_id"));
                    Map<String, Object> to = user(server, chat.get("is_user_id"));
                    list.add(CommonApi.row("ch_id", CommonApi.asLong(chat.get("ch_id")),
                            "user_id", String.valueOf(CommonApi.asLong(chat.get("user_id"))),
                            "user_name", text(from, "nickname"), "user_head", text(from, "head_img"),
                            "is_user_id", String.valueOf(CommonApi.asLong(chat.get("is_user_id"))),
                            "is_user_name", text(to, "nickname"), "is_user_head", text(to, "head_img"),
                            "ch_details", text(chat, "ch_details"), "ch_time", text(chat, "ch_time")));
                }
            }
            return CommonApi.ok("查询成功", "information", list);
        });
        server.handle("user/insertchat", request -> {
            if (!request.has("user_id") || !request.has("is_user_id")) {
                return CommonApi.answer(400, "参数错误");
            }
            if (!request.has("ch_details")) {
                return CommonApi.answer(400, "聊天内容为空");
            }
            CommonApi.insert(server, "chats", "ch_id", CommonApi.row("user_id", request.number("user_id"),
                    "is_user_id", request.number("is_user_id"), "ch_details", request.param("ch_details"),
                    "ch_time", now()));
            return CommonApi.ok("发送成功");
        });
        // NewsInfoWlActivity: the user's order rows that were shipped (have a tracking number).
        server.handle("user/wodewuliu", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : CommonApi.where(server, "orders", "u_id", request.param("u_id"))) {
                if (!text(order, "o_kddh_number").isEmpty()) {
                    list.add(CommonApi.row("g_title", text(order, "g_title"), "o_ddh_id", text(order, "o_ddh_id"),
                            "o_kddh_number", text(order, "o_kddh_number"), "s_price", order.get("s_price"),
                            "s_xinghao", text(order, "s_xinghao"), "s_xiangqing", text(order, "s_xiangqing"),
                            "o_num", CommonApi.asLong(order.get("o_num")), "state", CommonApi.asLong(order.get("state"))));
                }
            }
            return CommonApi.ok("查询成功", "wodewuliu", list);
        });
        // NewsInfoXtActivity: the system messages, newest first.
        server.handle("user/xiaoxizhongxin", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> message : server.table("system_messages")) {
                list.add(CommonApi.row("sm_title", text(message, "sm_title"), "sm_img", text(message, "sm_img"),
                        "sm_content", text(message, "sm_content"), "sm_time", text(message, "sm_time")));
            }
            list.sort(Comparator.comparing((Map<String, Object> row) -> (String) row.get("sm_time")).reversed());
            return CommonApi.ok("查询成功", "xiaoxi", list);
        });
    }

    private static Map<String, Object> user(BackendServer server, Object id) {
        Map<String, Object> user = CommonApi.first(server, "users", "u_id", id);
        return user == null ? new LinkedHashMap<>() : user;
    }
}
