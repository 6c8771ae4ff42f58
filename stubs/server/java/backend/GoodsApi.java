// Part of the backend stand-in (see BackendServer): the goods page (detail from the shared
// "goods", "specs" and "shops", its comments "goods_comments" (gc_type 0 good, 1 medium, 2 bad),
// its open group buys from "collages"; collect and uncollect of goods, shops, circle posts and
// dishes in the shared "collections"; add to the shared "cart"), the dish video page and player (a
// "cuisines" row with its "cuisine_comments", "cuisine_praises", "rewards" and "cuisine_scores",
// whose mean is its average), the pay paths
// ("bills"), and the address book ("addresses", add_attribute 1 = the default). Pay has no payment channel behind it: a bill is made and
// stays unpaid ("bills", bi_state 0); the WeChat and Alipay orders it hands out are unsigned, so
// neither channel takes them.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.number;
import static backend.CommonApi.text;

public class GoodsApi {

    static void register(BackendServer server) {
        goods(server);
        video(server);
        pay(server);
        addresses(server);
    }

    // ---- goods page ----

    private static void goods(BackendServer server) {
        server.handle("homepage/findGoodsBygid", request -> {
            Map<String, Object> goods = CommonApi.first(server, "goods", "g_id", request.param("g_id"));
            if (goods == null) {
                return CommonApi.answer(400, "商品不存在");
            }
            Map<String, Object> shop = CommonApi.first(server, "shops", "sh_id", goods.get("sh_id"));
            Map<String, Object> shangpin = CommonApi.row(
                    "sh_id", goods.get("sh_id"), "g_id", goods.get("g_id"),
                    "g_title", text(goods, "g_title"), "g_brand", text(goods, "g_brand"),
                    "g_img", text(goods, "g_img"), "g_price", number(goods.get("g_price")),
                    "g_price_old", number(goods.get("g_price_old")), "yunfei", number(goods.get("g_kuaidi")),
                    "xiaoliang", number(goods.get("goumai")), "youhuiquan", text(goods, "youhuiquan"),
                    "g_xinghao", text(goods, "g_xinghao"),
                    "ad_phone", shop == null ? "" : text(shop, "ad_phone"),
                    "ad_dizhi", shop == null ? "" : text(shop, "dizhi"));
            List<Map<String, Object>> comments = CommonApi.where(server, "goods_comments", "g_id", goods.get("g_id"));
            int[] grades = new int[3];
            double score = 0;
            for (Map<String, Object> comment : comments) {
                int grade = (int) CommonApi.asLong(comment.get("gc_type"));
                if (grade >= 0 && grade < 3) {
                    grades[grade]++;
                }
                score += number(comment.get("gc_score"));
            }
            Map<String, Object> pinglun = CommonApi.row("quanbu", comments.size(), "haoping", grades[0],
                    "zhongping", grades[1], "chaping", grades[2],
                    "pingjunfen", comments.isEmpty() ? "0" : String.format("%.1f", score / comments.size()));
            List<Map<String, Object>> xinghao = new ArrayList<>();
            for (Map<String, Object> spec : CommonApi.where(server, "specs", "g_id", goods.get("g_id"))) {
                xinghao.add(CommonApi.row("s_id", spec.get("s_id"), "g_id", spec.get("g_id"),
                        "s_xinghao", text(spec, "s_xinghao"), "s_price", number(spec.get("s_price")),
                        "s_kucun", number(spec.get("s_kucun")), "s_xiangqing", text(spec, "s_xiangqing")));
            }
            // The open group buys of this goods (HomeEApi's "collages", co_num people each).
            List<Map<String, Object>> pindan = new ArrayList<>();
            for (Map<String, Object> collage : CommonApi.where(server, "collages", "g_id", goods.get("g_id"))) {
                int joined = CommonApi.where(server, "collage_members", "cm_is_id", collage.get("cm_is_id")).size();
                if (joined >= CommonApi.asLong(collage.get("co_num"))) {
                    continue;
                }
                Map<String, Object> starter = CommonApi.first(server, "users", "u_id", collage.get("u_id"));
                pindan.add(CommonApi.row("cm_is_id", collage.get("cm_is_id"), "zprs", joined,
                        "syrs", CommonApi.asLong(collage.get("co_num")) - joined, "jssj", text(collage, "jssj"),
                        "sysj", text(collage, "jssj"), "nickname", starter == null ? "" : starter.get("nickname"),
                        "head_img", starter == null ? "" : starter.get("head_img")));
            }
            boolean collected = collection(server, request.param("u_id"), "g_id", request.param("g_id")) != null;
            return CommonApi.ok("查询成功", "sp_state", collected ? 1 : 0, "shangpin", shangpin,
                    "pinglun", pinglun, "pindan", pindan, "xinghao", xinghao);
        });
        // One path for both comment lists: a goods page sends g_id and a grade ("path": 3 all,
        // 0 good, 1 medium, 2 bad); the video player sends cu_id.
        server.handle("homepage/findpinlunBygid", request -> {
            if (!request.has("g_id")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> comment : CommonApi.where(server, "cuisine_comments", "cu_id", request.param("cu_id"))) {
                    Map<String, Object> user = CommonApi.first(server, "users", "u_id", comment.get("u_id"));
                    list.add(CommonApi.row("head_img", user == null ? "" : user.get("head_img"),
                            "name", user == null ? "" : user.get("nickname"), "co_content", comment.get("co_content")));
                }
                return CommonApi.ok("查询成功", "getCount", list.size(), "findCommentData", list);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : CommonApi.where(server, "goods_comments", "g_id", request.param("g_id"))) {
                if (!"3".equals(request.param("path")) && !CommonApi.same(comment.get("gc_type"), request.param("path"))) {
                    continue;
                }
                Map<String, Object> user = CommonApi.first(server, "users", "u_id", comment.get("u_id"));
                list.add(CommonApi.row("head_img", user == null ? "" : user.get("head_img"),
                        "nickname", user == null ? "" : user.get("nickname"),
                        "gc_time", comment.get("gc_time"), "gc_content", comment.get("gc_content")));
            }
            return CommonApi.ok("查询成功", "pinglun", list);
        });
        // Collect a goods (g_id), a shop (sh_id), a circle post (mc_id) or a dish (cu_id) for the user.
        server.handle("user/insertshoucang", request -> {
            String[] key = collectedKey(request);
            if (key == null) {
                return CommonApi.answer(400, "参数错误");
            }
            if (collection(server, request.param("u_id"), key[0], key[1]) == null) {
                CommonApi.insert(server, "collections", "sc_id",
                        CommonApi.row("u_id", request.number("u_id"), key[0], request.number(key[0]), "sc_time", now()));
            }
            return CommonApi.ok("收藏成功");
        });
        server.handle("user/deleteshoucang", request -> {
            String[] key = collectedKey(request);
            Map<String, Object> row = key == null ? null : collection(server, request.param("u_id"), key[0], key[1]);
            if (row == null) {
                return CommonApi.answer(400, "未收藏");
            }
            server.table("collections").remove(row);
            return CommonApi.ok("取消收藏成功");
        });
        // Adds one of the goods' spec to the user's cart, or one more of it when it is there.
        server.handle("wallet/insertShoppingCart", request -> {
            Map<String, Object> spec = CommonApi.first(server, "specs", "s_id", request.param("s_id"));
            if (spec == null || !CommonApi.same(spec.get("g_id"), request.param("g_id"))) {
                return CommonApi.answer(400, "商品规格不存在");
            }
            for (Map<String, Object> row : CommonApi.where(server, "cart", "u_id", request.param("u_id"))) {
                if (CommonApi.same(row.get("s_id"), request.param("s_id"))) {
                    row.put("sc_num", CommonApi.asLong(row.get("sc_num")) + 1);
                    return CommonApi.ok("加入购物车成功");
                }
            }
            CommonApi.insert(server, "cart", "sc_id", CommonApi.row("u_id", request.number("u_id"),
                    "g_id", request.number("g_id"), "s_id", request.number("s_id"), "sc_num", 1, "sc_state", 0));
            return CommonApi.ok("加入购物车成功");
        });
    }

    private static String[] collectedKey(Request request) {
        for (String key : new String[]{"g_id", "sh_id", "mc_id", "cu_id"}) {
            if (request.has(key)) {
                return new String[]{key, request.param(key)};
            }
        }
        return null;
    }

    private static Map<String, Object> collection(BackendServer server, String user, String key, String id) {
        for (Map<String, Object> row : CommonApi.where(server, "collections", "u_id", user)) {
            if (CommonApi.same(row.get(key), id)) {
                return row;
            }
        }
        return null;
    }

    // ---- dish video page and player ----

    private static void video(BackendServer server) {
        server.handle("kitchen/findCollectionByCuId", request -> {
            Map<String, Object> dish = CommonApi.first(server, "cuisines", "cu_id", request.param("cu_id"));
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> first = new ArrayList<>();
            List<Map<String, Object>> materials = new ArrayList<>();
            List<Map<String, Object>> steps = new ArrayList<>();
            int follows = 0;
            if (dish != null) {
                Map<String, Object> author = CommonApi.first(server, "users", "u_id", dish.get("u_id"));
                int comments = CommonApi.where(server, "cuisine_comments", "cu_id", dish.get("cu_id")).size();
                int likes = CommonApi.where(server, "cuisine_praises", "cu_id", dish.get("cu_id")).size();
                int rewards = CommonApi.where(server, "rewards", "cu_id", dish.get("cu_id")).size();
                Map<String, Object> shown = CommonApi.row("cu_id", dish.get("cu_id"), "u_id", dish.get("u_id"),
                        "cu_name", text(dish, "cu_name"), "cu_content", text(dish, "cu_content"),
                        "cu_video", text(dish, "cu_video"), "cu_video_img", text(dish, "cu_video_img"),
                        "cu_backmusic", text(dish, "cu_backmusic"), "vc_id", text(dish, "vc_id"),
                        "cu_time", text(dish, "cu_time"), "cu_add", text(dish, "cu_add"),
                        "head_img", author == null ? "" : author.get("head_img"),
                        "commentsum", comments, "fabulousum", likes, "rewardsum", rewards,
                        "browsesum", number(dish.get("browsesum")), "average", number(dish.get("average")));
                Map<String, Object> collection = CommonApi.row("name", author == null ? "" : author.get("nickname"),
                        "sign", author == null ? "" : text(author, "sign"));
                collection.putAll(shown);
                found.add(collection);
                Map<String, Object> cuiSine = CommonApi.row("nickname", author == null ? "" : author.get("nickname"));
                cuiSine.putAll(shown);
                first.add(cuiSine);
                for (Map<String, Object> item : listOf(dish.get("cu_material"))) {
                    materials.add(CommonApi.row("cu_id", dish.get("cu_id"), "mm_id", materials.size() + 1,
                            "mm_name", item.get("mm_name"), "mm_num", item.get("mm_num")));
                }
                for (Map<String, Object> item : listOf(dish.get("cu_practice"))) {
                    steps.add(CommonApi.row("cu_id", dish.get("cu_id"), "st_id", steps.size() + 1,
                            "st_step", item.get("st_step"), "st_name", item.get("st_name")));
                }
                for (Map<String, Object> follow : CommonApi.where(server, "follows", "u_id", request.param("u_id"))) {
                    if (CommonApi.same(follow.get("is_u_id"), dish.get("u_id"))) {
                        follows++;
                    }
                }
            }
            return CommonApi.ok("查询成功", "getCount", follows, "collectionCount", 0,
                    "findCollection", found, "findMainMaterial", materials, "findStep", steps,
                    "FirstCuiSine", first, "fabulousCount", first.isEmpty() ? 0 : first.get(0).get("fabulousum"));
        });
        server.handle("follow/insertCommentByCuId", request -> {
            if (CommonApi.first(server, "cuisines", "cu_id", request.param("cu_id")) == null) {
                return CommonApi.answer(400, "菜品不存在");
            }
            if (!request.has("co_content")) {
                return CommonApi.answer(400, "评论内容不能为空");
            }
            CommonApi.insert(server, "cuisine_comments", "co_id", CommonApi.row("cu_id", request.number("cu_id"),
                    "u_id", request.number("u_id"), "co_content", request.param("co_content"), "co_time", now()));
            return CommonApi.ok("评论成功");
        });
        server.handle("homepage/findpcircle_praise", request -> {
            for (Map<String, Object> row : CommonApi.where(server, "cuisine_praises", "cu_id", request.param("cu_id"))) {
                if (CommonApi.same(row.get("u_id"), request.param("u_id"))) {
                    return CommonApi.answer(400, "已点赞");
                }
            }
            CommonApi.insert(server, "cuisine_praises", "pr_id",
                    CommonApi.row("cu_id", request.number("cu_id"), "u_id", request.number("u_id")));
            return CommonApi.ok("点赞成功");
        });
        // The reward path: UrlManage.give_reward is APP_URL itself.
        server.handle("", request -> {
            if (request.number("re_num") <= 0) {
                return CommonApi.answer(400, "请输入打赏数量");
            }
            CommonApi.insert(server, "rewards", "re_id", CommonApi.row("cu_id", request.number("cu_id"),
                    "u_id", request.number("u_id"), "re_num", request.number("re_num"), "re_time", now()));
            return CommonApi.ok("打赏成功");
        });
        // A user's score of a dish (a new one replaces the old); the average follows.
        server.handle("follow/insertScoreByCuId", request -> {
            Map<String, Object> dish = CommonApi.first(server, "cuisines", "cu_id", request.param("cu_id"));
            if (dish == null) {
                return CommonApi.answer(400, "菜品不存在");
            }
            server.table("cuisine_scores").removeIf(row -> CommonApi.same(row.get("cu_id"), request.param("cu_id"))
                    && CommonApi.same(row.get("u_id"), request.param("u_id")));
            CommonApi.insert(server, "cuisine_scores", "sc_id", CommonApi.row("cu_id", request.number("cu_id"),
                    "u_id", request.number("u_id"), "sc_num", request.number("sc_num"), "sc_time", now()));
            List<Map<String, Object>> scores = CommonApi.where(server, "cuisine_scores", "cu_id", dish.get("cu_id"));
            double sum = 0;
            for (Map<String, Object> row : scores) {
                sum += number(row.get("sc_num"));
            }
            dish.put("average", Math.round(sum / scores.size()));
            return CommonApi.ok("评分成功");
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Object value) {
        if (value instanceof List) {
            return (List<Map<String, Object>>) value;
        }
        if (value instanceof String && ((String) value).startsWith("[")) {
            return new Gson().fromJson((String) value, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        }
        return Collections.emptyList();
    }

    // ---- pay ----

    private static void pay(BackendServer server) {
        // A bill for what is being paid (bi_type 1 coins/VIP, 2 an order whose number is
        // bi_thing, ...); it stays unpaid.
        server.handle("wallet/produceBi_id", request -> {
            Map<String, Object> bill = CommonApi.insert(server, "bills", "bi_id", CommonApi.row(
                    "u_id", request.number("u_id"), "bi_type", request.param("bi_type"),
                    "bi_thing", request.param("bi_thing"), "bi_state", 0, "bi_time", now()));
            return CommonApi.ok("创建成功", "bi_id", bill.get("bi_id"));
        });
        server.handle("pay/WXput_forward", request -> {
            Map<String, Object> bill = CommonApi.first(server, "bills", "bi_id", request.param("bi_id"));
            if (bill == null) {
                return CommonApi.answer(400, "账单不存在");
            }
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            return CommonApi.row("appid", "YOUR_WECHAT_APP_ID", "partnerid", "0",
                    "prepayid", "bill" + bill.get("bi_id"), "noncestr", "n" + stamp, "timestamp", stamp,
                    "package", "Sign=WXPay", "sign", "");
        });
        // Alipay's order string, handed as it is to PayTask.payV2.
        server.handle("pay/alipayorder", request -> {
            Map<String, Object> bill = CommonApi.first(server, "bills", "bi_id", request.param("bi_id"));
            if (bill == null) {
                return "";
            }
            return "out_trade_no=" + bill.get("bi_id") + "&total_amount=" + request.param("price") + "&subject=bill";
        });
    }

    // ---- address book ----

    private static void addresses(BackendServer server) {
        server.handle("user/insertAddressDatailAndUId", request -> {
            if (!request.has("add_name") || !request.has("add_phone") || !request.has("add_detail")) {
                return CommonApi.answer(400, "信息填写不完整");
            }
            CommonApi.insert(server, "addresses", "add_id", CommonApi.row("u_id", request.number("u_id"),
                    "add_name", request.param("add_name"), "add_phone", request.param("add_phone"),
                    "add_city", request.param("add_city"), "add_detail", request.param("add_detail"),
                    "add_attribute", 0));
            return CommonApi.ok("添加成功");
        });
        server.handle("user/updateAddressDetailByAddId", request -> {
            Map<String, Object> row = CommonApi.first(server, "addresses", "add_id", request.param("add_id"));
            if (row == null) {
                return CommonApi.answer(400, "地址不存在");
            }
            for (String column : new String[]{"add_name", "add_phone", "add_city", "add_detail"}) {
                row.put(column, request.param(column));
            }
            return CommonApi.ok("修改成功");
        });
        // The user's addresses, the default one first.
        server.handle("user/findAddressOrderByUid", request -> {
            List<Map<String, Object>> list = new ArrayList<>(CommonApi.where(server, "addresses", "u_id", request.param("u_id")));
            list.sort((a, b) -> Long.compare(CommonApi.asLong(b.get("add_attribute")), CommonApi.asLong(a.get("add_attribute"))));
            return CommonApi.ok("查询成功", "editdata", list);
        });
        server.handle("user/updateAddressAttributeIsOneByUId", request -> {
            Map<String, Object> chosen = own(server, request);
            if (chosen == null) {
                return CommonApi.answer(400, "地址不存在");
            }
            for (Map<String, Object> row : CommonApi.where(server, "addresses", "u_id", request.param("u_id"))) {
                row.put("add_attribute", row == chosen ? 1 : 0);
            }
            return CommonApi.ok("设置成功");
        });
        server.handle("user/deleteAddressByUId", request -> {
            Map<String, Object> row = own(server, request);
            if (row == null) {
                return CommonApi.answer(400, "地址不存在");
            }
            server.table("addresses").remove(row);
            return CommonApi.ok("删除成功");
        });
    }

    /** The address add_id if it is the user u_id's. */
    private static Map<String, Object> own(BackendServer server, Request request) {
        Map<String, Object> row = CommonApi.first(server, "addresses", "add_id", request.param("add_id"));
        return row != null && CommonApi.same(row.get("u_id"), request.param("u_id")) ? row : null;
    }

    // ---- helpers ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
