// Part of the backend stand-in (see BackendServer): the launcher tabs' data: the recommend feed and
// its "more" lists, the dynamics and follow feeds with likes and follows, the kitchen circle list,
// the auctions tab with reminders, and the Me tab's summary and its two entry checks.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.answer;
import static backend.CommonApi.first;
import static backend.CommonApi.insert;
import static backend.CommonApi.now;
import static backend.CommonApi.ok;
import static backend.CommonApi.row;
import static backend.CommonApi.same;
import static backend.CommonApi.text;
import static backend.CommonApi.where;

public class TabsApi {

    static void register(BackendServer server) {
        // recommend feed: banners, guess-you-like goods, videos, auctions with their shop
        server.handle("homepage/allInfo", request -> ok("查询成功",
                "lunbo", server.table("banners"),
                "cainixihuan", server.table("goods"),
                "shipin", server.table("videos"),
                "paimai", auctionsWithShop(server)));
        // goods of one category: path "0" suits, "1" full-month gifts, "2" care goods
        server.handle("homepage/threegoods", request -> ok("查询成功",
                "threegoods", where(server, "goods", "g_type", request.param("path"))));
        // shops of one kind (st_dalei) with up to three of their goods' pictures
        server.handle("homepage/fiveshops", request -> {
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Map<String, Object> shop : where(server, "shops", "st_dalei", request.param("st_dalei"))) {
                Map<String, Object> copy = row();
                copy.putAll(shop);
                List<Map<String, Object>> photos = new ArrayList<>();
                for (Map<String, Object> goods : where(server, "goods", "sh_id", shop.get("sh_id"))) {
                    if (photos.size() < 3) {
                        photos.add(row("g_img", goods.get("g_img")));
                    }
                }
                copy.put("photo", photos);
                shops.add(copy);
            }
            return ok("查询成功", "fiveshops", shops);
        });
        // a bubble shop's group-buy goods with their specs
        server.handle("homepage/paopaodiangoods", request -> {
            List<Map<String, Object>> goodsList = new ArrayList<>();
            for (Map<String, Object> goods : where(server, "goods", "sh_id", request.param("sh_id"))) {
                Map<String, Object> copy = row();
                copy.putAll(goods);
                copy.put("guige", where(server, "specs", "g_id", goods.get("g_id")));
                goodsList.add(copy);
            }
            return ok("查询成功", "threegoods", goodsList);
        });

        // dynamics: every post, newest first; follows: the posts of the authors u_id follows
        server.handle("homepage/findcircleDT", request -> ok("查询成功",
                "data", circles(server, request.param("u_id"), false)));
        server.handle("homepage/findcircleGZ", request -> ok("查询成功",
                "data", circles(server, request.param("u_id"), true)));
        server.handle("homepage/insertcircle_praise", request -> {
            String uid = request.param("u_id");
            if (uid.isEmpty()) {
                return answer(400, "请先登录");
            }
            if (first(server, "circles", "c_id", request.param("c_id")) == null) {
                return answer(400, "动态不存在");
            }
            for (Map<String, Object> praise : where(server, "praises", "c_id", request.param("c_id"))) {
                if (same(praise.get("u_id"), uid)) {
                    return answer(400, "已点赞");
                }
            }
            insert(server, "praises", "p_id", row("u_id", request.number("u_id"),
                    "c_id", request.number("c_id"), "p_time", now()));
            return ok("点赞成功");
        });
        server.handle("homepage/insertfollow", request -> {
            String uid = request.param("u_id");
            String target = request.param("is_u_id");
            if (uid.isEmpty()) {
                return answer(400, "请先登录");
            }
            if (same(uid, target)) {
                return answer(400, "不能关注自己");
            }
            if (follows(server, uid, target)) {
                return answer(400, "已关注");
            }
            insert(server, "follows", "f_id", row("u_id", request.number("u_id"),
                    "is_u_id", request.number("is_u_id"), "f_time", now()));
            return ok("关注成功");
        });
        server.handle("homepage/deletefollow", request -> {
            String uid = request.param("u_id");
            String target = request.param("is_u_id");
            boolean removed = server.table("follows").removeIf(
                    follow -> same(follow.get("u_id"), uid) && same(follow.get("is_u_id"), target));
            return removed ? ok("取消关注成功") : answer(400, "未关注");
        });

        // kitchen circle: the shops of one main trade, with their distance from the user
        server.handle("carousel/mamiquanlist", request -> {
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Map<String, Object> shop : where(server, "shops", "ad_zhuying", request.param("ad_zhuying"))) {
                shops.add(row("sh_id", shop.get("sh_id"), "sh_name", shop.get("sh_name"),
                        "sh_img", shop.get("sh_img"),
                        "juli", distance(request.param("ad_wei"), request.param("ad_jing"), shop)));
            }
            return answer(200, "查询成功", "state", 1, "msg", "查询成功", "data", shops);
        });

        // auctions under way (started, not ended) and previews (not started yet)
        server.handle("wallet/repaizhong", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String now = now();
            for (Map<String, Object> auction : server.table("auctions")) {
                if (text(auction.get("au_start_time")).compareTo(now) <= 0
                        && text(auction.get("au_end_time")).compareTo(now) > 0) {
                    Map<String, Object> copy = row();
                    copy.putAll(auction);
                    copy.put("paimai", where(server, "bids", "au_id", auction.get("au_id")).size());
                    list.add(copy);
                }
            }
            return ok("查询成功", "repai", list);
        });
        server.handle("wallet/yuzhanzhong", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String uid = request.param("u_id");
            String now = now();
            for (Map<String, Object> auction : server.table("auctions")) {
                if (text(auction.get("au_start_time")).compareTo(now) > 0) {
                    Map<String, Object> copy = row();
                    copy.putAll(auction);
                    copy.put("au_baozheng_price", text(auction.get("au_baozheng_price")));
                    copy.put("state", has(server, "auction_reminders", uid, auction.get("au_id")) ? 1 : 0);
                    copy.put("bz_state", has(server, "bonds", uid, auction.get("au_id")) ? 1 : 0);
                    list.add(copy);
                }
            }
            return ok("查询成功", "yuzhan", list);
        });
        server.handle("user/paimaiyuyue", request -> {
            String uid = request.param("u_id");
            if (uid.isEmpty()) {
                return answer(400, "请先登录");
            }
            if (first(server, "auctions", "au_id", request.param("au_id")) == null) {
                return answer(400, "拍品不存在");
            }
            if (!has(server, "auction_reminders", uid, request.param("au_id"))) {
                insert(server, "auction_reminders", "r_id", row("u_id", request.number("u_id"),
                        "au_id", request.number("au_id"), "r_time", now()));
            }
            return ok("添加提醒成功");
        });

        // the Me tab's summary: profile, counts and the 秀币 balance
        server.handle("user/userinformation", request -> {
            String uid = request.param("u_id");
            Map<String, Object> user = first(server, "users", "u_id", uid);
            if (user == null) {
                // the tab reads "information" unchecked: no user (not logged in) is a server error,
                // which it shows as its failure toast
                throw new IllegalArgumentException("用户不存在: " + uid);
            }
            Object sex = user.get("sex");
            return ok("查询成功", "information", row(
                    "head_img", user.get("head_img"),
                    "nickname", user.get("nickname"),
                    "sex", sex == null ? "" : sex,
                    "shoucang", where(server, "collections", "u_id", uid).size(),
                    "dongtai", where(server, "circles", "u_id", uid).size(),
                    "fensi", where(server, "follows", "is_u_id", uid).size(),
                    "miyou", where(server, "follows", "u_id", uid).size(),
                    "shiming", CommonApi.asLong(user.get("shiming")),
                    "xiubi", CommonApi.asLong(user.get("xiubi"))));
        });
        // settling in: 7 lists the user's shops; otherwise the step the user has reached
        // (users.rz_path, 0 = start with the agreement)
        server.handle("wallet/zhuceshangjia", request -> {
            String uid = request.param("u_id");
            List<Map<String, Object>> shops = where(server, "shops", "u_id", uid);
            if (!shops.isEmpty()) {
                return ok("查询成功", "path", 7, "list1", shops);
            }
            Map<String, Object> user = first(server, "users", "u_id", uid);
            return ok("查询成功", "path", user == null ? 0 : CommonApi.asLong(user.get("rz_path")));
        });
        // city agent: 0 not registered, 1 registered but not paid, 2 done (with the agent's card)
        server.handle("wallet/fandzhucejingji", request -> {
            String uid = request.param("u_id");
            Map<String, Object> agent = first(server, "agents", "u_id", uid);
            if (agent == null) {
                return ok("未注册经纪人", "path", 0);
            }
            if (CommonApi.asLong(agent.get("state")) != 1) {
                return ok("未支付", "path", 1);
            }
            Map<String, Object> user = first(server, "users", "u_id", uid);
            return ok("已注册经纪人", "path", 2, "jjdata", row("head_img", user.get("head_img"),
                    "nickname", user.get("nickname"), "jingji_code", agent.get("jingji_code")));
        });
    }

    private static List<Map<String, Object>> auctionsWithShop(BackendServer server) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> auction : server.table("auctions")) {
            Map<String, Object> copy = row();
            copy.putAll(auction);
            Map<String, Object> shop = first(server, "shops", "sh_id", auction.get("sh_id"));
            copy.put("sh_img", shop == null ? null : shop.get("sh_img"));
            copy.put("sh_name", shop == null ? null : shop.get("sh_name"));
            list.add(copy);
        }
        return list;
    }

    /** The posts with author, follow and like state for the viewer, newest first. */
    private static List<Map<String, Object>> circles(BackendServer server, String uid, boolean followedOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> circle : server.table("circles")) {
            boolean followed = follows(server, uid, circle.get("u_id"));
            if (followedOnly && !followed) {
                continue;
            }
            Map<String, Object> user = first(server, "users", "u_id", circle.get("u_id"));
            List<Map<String, Object>> praises = where(server, "praises", "c_id", circle.get("c_id"));
            boolean liked = false;
            for (Map<String, Object> praise : praises) {
                liked |= same(praise.get("u_id"), uid);
            }
            Map<String, Object> copy = row();
            copy.putAll(circle);
            copy.put("nickname", user == null ? "" : user.get("nickname"));
            copy.put("head_img", user == null ? "" : user.get("head_img"));
            copy.put("gz_state", followed ? 1 : 0);
            copy.put("dz_state", liked ? 1 : 0);
            copy.put("dz_num", praises.size());
            copy.put("pl_num", where(server, "circle_comments", "c_id", circle.get("c_id")).size());
            list.add(copy);
        }
        list.sort((a, b) -> text(b.get("c_time")).compareTo(text(a.get("c_time"))));
        return list;
    }

    private static boolean follows(BackendServer server, String uid, Object target) {
        for (Map<String, Object> follow : where(server, "follows", "u_id", uid)) {
            if (same(follow.get("is_u_id"), target)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the table holds a row of this user for this auction. */
    private static boolean has(BackendServer server, String table, String uid, Object auId) {
        for (Map<String, Object> found : where(server, table, "u_id", uid)) {
            if (same(found.get("au_id"), auId)) {
                return true;
            }
        }
        return false;
    }

    /** Distance in km from the user's position to the shop's, "" when either is unknown. */
    private static String distance(String lat, String lng, Map<String, Object> shop) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(lat));
            double lng1 = Math.toRadians(Double.parseDouble(lng));
            double lat2 = Math.toRadians(Double.parseDouble(text(shop.get("ad_wei"))));
            double lng2 = Math.toRadians(Double.parseDouble(text(shop.get("ad_jing"))));
            double d = 2 * 6371 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2)));
            return String.format("%.1fkm", d);
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
