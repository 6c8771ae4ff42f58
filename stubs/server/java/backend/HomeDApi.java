// Part of the backend stand-in (see BackendServer): the home tab's dynamics, search, shop and
// upload paths (jobs D.10 to D.14). Tables: "circles" (c_id, u_id, c_time, c_content, c_img: a
// comma-separated list of image URLs), "circle_comments" (cc_id, c_id, u_id, cc_content, cc_time,
// is_u_id: the user answered, is_cc_id: the top comment a reply belongs to, 0 for a top comment),
// "shops" (sh_id, u_id: the owner, sh_name, sh_img, sh_photo, sh_type, score, ad_zhuying, jinpai,
// ad_phone, ad_jing, ad_wei), "goods" (g_id, sh_id, g_title, g_img, g_brand, g_price, ...),
// "auctions" (au_id, sh_id, au_title, au_img, au_qipai_price, au_miaoshu, ...), "follows"
// (f_id, u_id follows is_u_id); a shop counts as collected when "collections" has a row with
// the user's u_id and its sh_id. Follows are written by TabsApi's insertfollow/deletefollow.
// Uploads: PCupload/uploadFile stores the "mFile" part; a missing or empty one is refused (code 1).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.now;

public class HomeDApi {

    static void register(BackendServer server) {
        server.handle("PCupload/uploadFile", request -> {
            byte[] content = request.files.get("mFile");
            if (content == null || content.length == 0) {
                return CommonApi.answer(1, "没有文件", "msg", "没有文件");
            }
            String url = server.store(request.fileNames.get("mFile"), content);
            return CommonApi.answer(0, "上传成功", "msg", "上传成功", "imgurl", url);
        });
        server.handle("homepage/insertcircle", request -> {
            if (!request.has("u_id") || !request.has("c_content")) {
                return CommonApi.answer(400, "请先登录并填写内容");
            }
            CommonApi.insert(server, "circles", "c_id", CommonApi.row(
                    "u_id", request.number("u_id"),
                    "c_time", now(),
                    "c_content", request.param("c_content"),
                    "c_img", request.param("c_img")));
            return CommonApi.ok("发布成功");
        });
        server.handle("homepage/findcircle_XQ", request -> {
            List<Map<String, Object>> dongtai = new ArrayList<>();
            List<Map<String, Object>> pinglun = new ArrayList<>();
            Map<String, Object> circle = CommonApi.first(server, "circles", "c_id", request.param("c_id"));
            if (circle == null) {
                return CommonApi.answer(400, "动态不存在", "dongtai", dongtai, "pinglun", pinglun);
            }
            Map<String, Object> author = user(server, circle.get("u_id"));
            dongtai.add(CommonApi.row("nickname", author.get("nickname"), "head_img", author.get("head_img"),
                    "c_time", circle.get("c_time"), "c_content", circle.get("c_content"),
                    "c_img", circle.get("c_img")));
            for (Map<String, Object> top : CommonApi.where(server, "circle_comments", "c_id", circle.get("c_id"))) {
                if (CommonApi.asLong(top.get("is_cc_id")) != 0) {
                    continue;
                }
                Map<String, Object> commenter = user(server, top.get("u_id"));
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : CommonApi.where(server, "circle_comments", "is_cc_id", top.get("cc_id"))) {
                    replies.add(CommonApi.row("c_id", circle.get("c_id"), "u_id2", reply.get("is_u_id"),
                            "is_cc_id", top.get("cc_id"),
                            "nickname1", user(server, reply.get("u_id")).get("nickname"),
                            "nickname2", user(server, reply.get("is_u_id")).get("nickname"),
                            "cc_content", reply.get("cc_content")));
                }
                pinglun.add(CommonApi.row("u_id", top.get("u_id"), "is_cc_id", top.get("cc_id"),
                        "nickname", commenter.get("nickname"), "head_img", commenter.get("head_img"),
                        "cc_time", top.get("cc_time"), "cc_content", top.get("cc_content"), "comment", replies));
            }
            return CommonApi.ok("查询成功", "dongtai", dongtai, "pinglun", pinglun);
        });
        server.handle("homepage/insertcircle_comment", request -> {
            if (!request.has("u_id") || !request.has("cc_content")) {
                return CommonApi.answer(400, "请先登录并填写内容");
            }
            if (CommonApi.first(server, "circles", "c_id", request.param("c_id")) == null) {
                return CommonApi.answer(400, "动态不存在");
            }
            CommonApi.insert(server, "circle_comments", "cc_id", CommonApi.row(
                    "c_id", request.number("c_id"),
                    "u_id", request.number("u_id"),
                    "cc_content", request.param("cc_content"),
                    "cc_time", now(),
                    "is_u_id", request.number("is_u_id"),
                    "is_cc_id", request.number("is_cc_id")));
            return CommonApi.ok("评论成功");
        });
        server.handle("homepage/searchInfo", request -> {
            String name = request.param("name").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1".equals(request.param("path"))) {
                for (Map<String, Object> shop : server.table("shops")) {
                    if (matches(name, shop.get("sh_name"), shop.get("ad_zhuying"))) {
                        List<Map<String, Object>> photo = new ArrayList<>();
                        for (Map<String, Object> goods : CommonApi.where(server, "goods", "sh_id", shop.get("sh_id"))) {
                            photo.add(CommonApi.row("g_img", goods.get("g_img")));
                        }
                        Map<String, Object> row = CommonApi.row("photo", photo);
                        row.putAll(shop);
                        list.add(row);
                    }
                }
            } else {
                for (Map<String, Object> goods : server.table("goods")) {
                    if (matches(name, goods.get("g_title"), goods.get("g_brand"))) {
                        list.add(goods);
                    }
                }
            }
            return CommonApi.ok(list.isEmpty() ? "没有找到相关内容" : "查询成功", "list1", list);
        });
        server.handle("homepage/findshopbyid", request -> {
            Map<String, Object> shop = CommonApi.first(server, "shops", "sh_id", request.param("sh_id"));
            if (shop == null) {
                return CommonApi.answer(400, "店铺不存在");
            }
            Object owner = shop.get("u_id");
            Object viewer = request.param("u_id");
            boolean collected = false;
            for (Map<String, Object> row : CommonApi.where(server, "collections", "u_id", viewer)) {
                collected |= CommonApi.same(row.get("sh_id"), shop.get("sh_id"));
            }
            Map<String, Object> dianpu = CommonApi.row();
            dianpu.putAll(shop);
            dianpu.put("fensi", CommonApi.where(server, "follows", "is_u_id", owner).size());
            dianpu.put("guanzhu", CommonApi.where(server, "follows", "u_id", owner).size());
            dianpu.put("sfgz", follow(server, viewer, owner) == null ? 0 : 1);
            dianpu.put("state", collected ? 1 : 0);
            List<Map<String, Object>> shangpin = new ArrayList<>();
            if ("2".equals(request.param("path"))) {
                for (Map<String, Object> auction : CommonApi.where(server, "auctions", "sh_id", shop.get("sh_id"))) {
                    Map<String, Object> row = CommonApi.row();
                    row.putAll(auction);
                    row.put("paimai", String.valueOf(auction.get("au_start_time")).compareTo(now()) > 0 ? "预展中" : "拍卖中");
                    shangpin.add(row);
                }
            } else {
                for (Map<String, Object> goods : CommonApi.where(server, "goods", "sh_id", shop.get("sh_id"))) {
                    Map<String, Object> row = CommonApi.row("goumai", 0);
                    row.putAll(goods);
                    row.put("pingjia", CommonApi.where(server, "goods_comments", "g_id", goods.get("g_id")).size());
                    row.put("shoucang", CommonApi.where(server, "collections", "g_id", goods.get("g_id")).size());
                    shangpin.add(row);
                }
            }
            return CommonApi.ok("查询成功", "state", collected ? 1 : 0, "dianpu", dianpu, "shangpin", shangpin);
        });
        // homepage/insertfollow and homepage/deletefollow, which the shop page posts to, are in TabsApi.
    }

    /** The row of "follows" in which u_id follows isUid, or null. */
    static Map<String, Object> follow(BackendServer server, Object uId, Object isUid) {
        for (Map<String, Object> row : CommonApi.where(server, "follows", "u_id", uId)) {
            if (CommonApi.same(row.get("is_u_id"), isUid)) {
                return row;
            }
        }
        return null;
    }

    /** The "users" row of the id, or an empty row. */
    private static Map<String, Object> user(BackendServer server, Object uId) {
        Map<String, Object> user = CommonApi.first(server, "users", "u_id", uId);
        return user == null ? CommonApi.row() : user;
    }

    private static boolean matches(String words, Object... fields) {
        for (Object field : fields) {
            if (field != null && field.toString().contains(words)) {
                return true;
            }
        }
        return false;
    }
}
