// Part of the backend stand-in (see BackendServer): the cart ("cart": one row per user and goods
// spec, sc_state 1 = chosen for checkout) and its checkout into orders ("orders": one row per goods
// of an order, all rows of one checkout sharing o_ddh_id, state 0 = awaiting payment), group buys
// ("collages" and their members "collage_members"), the video list and room with its comments
// ("videos", "video_comments"), and publishing a video with a class and music ("video_classes",
// "music"; the video goes into "cuisines" and "videos").
package backend;

import com.google.gson.Gson;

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
import static backend.CommonApi.money;
import static backend.CommonApi.now;
import static backend.CommonApi.ok;
import static backend.CommonApi.row;
import static backend.CommonApi.same;
import static backend.CommonApi.text;
import static backend.CommonApi.where;

public class HomeEApi {

    static void register(BackendServer server) {
        cart(server);
        collage(server);
        videos(server);
        publish(server);
    }

    // ---- cart and checkout ----

    private static void cart(BackendServer server) {
        server.handle("wallet/findMyShoppingCart", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> line : where(server, "cart", "u_id", request.param("u_id"))) {
                Map<String, Object> goods = first(server, "goods", "g_id", line.get("g_id"));
                items.add(row("sc_id", line.get("sc_id"), "g_id", line.get("g_id"),
                        "sc_num", line.get("sc_num"), "sc_state", line.get("sc_state"),
                        "g_title", goods == null ? "" : text(goods.get("g_title")),
                        "s_xinghao", text(spec(server, line).get("s_xinghao")),
                        "s_price", money(price(server, line)),
                        "s_xiangqing", goods == null ? "" : text(goods.get("g_img"))));
            }
            return ok("查询成功", "paynumber", total(server, request), "ShoppingCar", items);
        });
        server.handle("wallet/updateShoppingCartnum", request -> {
            Map<String, Object> line = line(server, request);
            long num = request.number("sc_num");
            if (line == null || num < 1) {
                return answer(400, "购物车商品不存在", "paynumber", total(server, request));
            }
            line.put("sc_num", num);
            line.put("sc_state", 1);
            return ok("修改成功", "paynumber", total(server, request));
        });
        // With no sc_id the state goes to every line of the user's cart (choose all / none).
        server.handle("wallet/updateMyShoppingCarState", request -> {
            List<Map<String, Object>> lines = request.has("sc_id") ? new ArrayList<>()
                    : where(server, "cart", "u_id", request.param("u_id"));
            if (request.has("sc_id")) {
                Map<String, Object> line = line(server, request);
                if (line == null) {
                    return answer(400, "购物车商品不存在");
                }
                lines.add(line);
            }
            for (Map<String, Object> line : lines) {
                line.put("sc_state", request.number("sc_state") == 1 ? 1 : 0);
            }
            return ok("修改成功");
        });
        server.handle("wallet/delectMyShoppingCar", request -> {
            Map<String, Object> line = line(server, request);
            if (line == null) {
                return answer(400, "购物车商品不存在", "paynumber", total(server, request));
            }
            server.table("cart").remove(line);
            return ok("删除成功", "paynumber", total(server, request));
        });
        // One goods spec bought at once (g_id and s_id), or else the chosen lines of the cart,
        // which leave the cart.
        server.handle("user/insertorder", request -> {
            String user = request.param("u_id");
            if (first(server, "users", "u_id", user) == null) {
                return answer(400, "请先登录");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            if (request.has("s_id")) {
                lines.add(row("g_id", request.param("g_id"), "s_id", request.param("s_id"), "sc_num", 1));
            } else {
                for (Map<String, Object> line : where(server, "cart", "u_id", user)) {
                    if (asLong(line.get("sc_state")) == 1) {
                        lines.add(line);
                    }
                }
            }
            if (lines.isEmpty()) {
                return answer(400, "未选择商品");
            }
            String number = "DD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + (server.table("orders").size() + 1);
            double sum = 0;
            for (Map<String, Object> line : lines) {
                Map<String, Object> goods = first(server, "goods", "g_id", line.get("g_id"));
                if (goods == null) {
                    return answer(400, "商品不存在");
                }
                Map<String, Object> shop = first(server, "shops", "sh_id", goods.get("sh_id"));
                double price = price(server, line);
                long num = asLong(line.get("sc_num"));
                sum += price * num;
                insert(server, "orders", "o_id", row("o_ddh_id", number, "u_id", asLong(user),
                        "g_id", asLong(line.get("g_id")), "s_id", asLong(line.get("s_id")), "o_num", num,
                        "state", 0, "g_title", text(goods.get("g_title")),
                        "s_xinghao", text(spec(server, line).get("s_xinghao")), "s_price", price,
                        "s_xiangqing", text(goods.get("g_img")), "zongjia", price * num,
                        "sh_id", goods.get("sh_id"), "sh_name", shop == null ? "" : text(shop.get("sh_name")),
                        "sh_img", shop == null ? "" : text(shop.get("sh_img")), "o_kddh_number", "",
                        "o_time", now()));
            }
            server.table("cart").removeAll(lines);
            return ok("下单成功", "o_ddh_id", number, "zongjia", money(sum));
        });
    }

    private static Map<String, Object> line(BackendServer server, Request request) {
        Map<String, Object> line = first(server, "cart", "sc_id", request.param("sc_id"));
        return line != null && same(line.get("u_id"), request.param("u_id")) ? line : null;
    }

    private static Map<String, Object> spec(BackendServer server, Map<String, Object> line) {
        Map<String, Object> spec = first(server, "specs", "s_id", line.get("s_id"));
        return spec == null ? row() : spec;
    }

    /** The spec's price, or the goods' own when the spec has none. */
    private static double price(BackendServer server, Map<String, Object> line) {
        Object price = spec(server, line).get("s_price");
        if (price == null) {
            Map<String, Object> goods = first(server, "goods", "g_id", line.get("g_id"));
            price = goods == null ? null : goods.get("g_price");
        }
        return price == null ? 0 : Double.parseDouble(price.toString());
    }

    /** The sum of the user's chosen cart lines. */
    private static String total(BackendServer server, Request request) {
        double sum = 0;
        for (Map<String, Object> line : where(server, "cart", "u_id", request.param("u_id"))) {
            if (asLong(line.get("sc_state")) == 1) {
                sum += price(server, line) * asLong(line.get("sc_num"));
            }
        }
        return money(sum);
    }

    // ---- group buy ----

    private static void collage(BackendServer server) {
        server.handle("homepage/pindanxiangqing", request -> {
            Map<String, Object> collage = first(server, "collages", "cm_is_id", request.param("cm_is_id"));
            if (collage == null) {
                return answer(400, "拼单不存在");
            }
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> member : where(server, "collage_members", "cm_is_id", collage.get("cm_is_id"))) {
                Map<String, Object> user = first(server, "users", "u_id", member.get("u_id"));
                members.add(row("nickname", user == null ? "" : text(user.get("nickname")),
                        "head_img", user == null ? "" : text(user.get("head_img"))));
            }
            long left = Math.max(0, (date(collage.get("jssj")) - System.currentTimeMillis()) / 1000);
            return ok("查询成功", "shijian", left / 3600 + ":" + left / 60 % 60 + ":" + left % 60,
                    "renshu", members.size(), "co_num", collage.get("co_num"), "pindan", members);
        });
        // With no cm_is_id a new group buy of the goods starts, open for a day; else the user joins it.
        server.handle("homepage/insertcollage", request -> {
            String user = request.param("u_id");
            if (first(server, "users", "u_id", user) == null) {
                return answer(400, "请先登录");
            }
            Map<String, Object> collage;
            if (request.has("cm_is_id")) {
                collage = first(server, "collages", "cm_is_id", request.param("cm_is_id"));
                if (collage == null) {
                    return answer(400, "拼单不存在", "cm_is_id", 0);
                }
                List<Map<String, Object>> members = where(server, "collage_members", "cm_is_id", collage.get("cm_is_id"));
                for (Map<String, Object> member : members) {
                    if (same(member.get("u_id"), user)) {
                        return answer(400, "您已在该拼单中", "cm_is_id", collage.get("cm_is_id"));
                    }
                }
                if (members.size() >= asLong(collage.get("co_num"))) {
                    return answer(400, "拼单人数已满", "cm_is_id", collage.get("cm_is_id"));
                }
            } else {
                Map<String, Object> goods = first(server, "goods", "g_id", request.param("g_id"));
                if (goods == null) {
                    return answer(400, "商品不存在");
                }
                collage = insert(server, "collages", "cm_is_id", row("g_id", goods.get("g_id"),
                        "s_id", request.number("s_id"), "u_id", asLong(user),
                        "co_num", Math.max(2, asLong(goods.get("co_num"))), "co_time", now(),
                        "jssj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000))));
            }
            insert(server, "collage_members", "cmm_id", row("cm_is_id", collage.get("cm_is_id"),
                    "u_id", asLong(user), "s_id", request.number("s_id"), "cmm_time", now()));
            return ok("拼单成功", "cm_is_id", collage.get("cm_is_id"));
        });
    }

    // ---- videos ----

    private static void videos(BackendServer server) {
        server.handle("homepage/findmorevideo", request -> {
            List<Map<String, Object>> list = new ArrayList<>(server.table("videos"));
            Collections.reverse(list);
            return ok("查询成功", "shipin", list);
        });
        server.handle("homepage/findmorevideobyid", request -> {
            Map<String, Object> video = first(server, "videos", "id", request.param("id"));
            if (video == null) {
                return answer(400, "视频不存在");
            }
            return ok("查询成功", "shipin", video);
        });
        server.handle("homepage/videocircle_commentlist", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : where(server, "video_comments", "id", request.param("id"))) {
                Map<String, Object> user = first(server, "users", "u_id", comment.get("u_id"));
                list.add(row("nickname", user == null ? "" : text(user.get("nickname")),
                        "cc_content", comment.get("cc_content"), "cc_time", comment.get("cc_time")));
            }
            return ok("查询成功", "shipin", list);
        });
        server.handle("homepage/insertvideocircle_comment", request -> {
            if (first(server, "videos", "id", request.param("id")) == null) {
                return answer(400, "视频不存在");
            }
            if (first(server, "users", "u_id", request.param("u_id")) == null || !request.has("cc_content")) {
                return answer(400, "请先登录并填写内容");
            }
            insert(server, "video_comments", "vcc_id", row("id", request.number("id"),
                    "u_id", request.number("u_id"), "cc_content", request.param("cc_content"), "cc_time", now()));
            return ok("评论成功");
        });
    }

    // ---- publishing a video ----

    private static void publish(BackendServer server) {
        server.handle("cuision/findVideoClassification", request ->
                ok("查询成功", "videoClassIfication", server.table("video_classes")));
        server.handle("cuision/findMusicList", request -> ok("查询成功", "musicList", server.table("music")));
        server.handle("cuision/insertCuiSineByCuId", request -> {
            for (String key : new String[]{"u_id", "cu_name", "vc_id", "cu_video", "cu_video_img"}) {
                if (!request.has(key)) {
                    return answer(400, "信息不完整");
                }
            }
            Gson gson = new Gson();
            Map<String, Object> dish = insert(server, "cuisines", "cu_id", row("u_id", request.number("u_id"),
                    "cu_name", request.param("cu_name"), "cu_content", request.param("cu_content"),
                    "vc_id", request.param("vc_id"), "cu_video", request.param("cu_video"),
                    "cu_video_img", request.param("cu_video_img"), "cu_backmusic", request.param("cu_backmusic"),
                    "cu_time", now(), "cu_add", request.param("cu_add"), "cu_jing", request.param("cu_jing"),
                    "cu_wei", request.param("cu_wei"),
                    "cu_material", gson.fromJson(orEmpty(request.param("cu_material")), List.class),
                    "cu_practice", gson.fromJson(orEmpty(request.param("cu_practice")), List.class),
                    "browsesum", 0, "average", 0));
            insert(server, "videos", "id", row("u_id", request.number("u_id"), "v_name", request.param("cu_name"),
                    "v_url", request.param("cu_video"), "sh_img", request.param("cu_video_img"),
                    "time", now(), "cu_id", dish.get("cu_id")));
            return ok("发布成功");
        });
    }

    // ---- helpers ----

    private static String orEmpty(String json) {
        return json.isEmpty() ? "[]" : json;
    }

    private static long date(Object text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(text)).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
