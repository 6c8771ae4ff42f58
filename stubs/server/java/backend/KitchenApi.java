// Part of the backend stand-in (see BackendServer): the kitchen lists (recommended and popular
// dishes, the cookery ranking, creative dishes, the discovery page, the recipe hot lists), the
// chefs (hot list by rating, a chef's details and dishes) and the food-material categories.
// The dishes are the "cuisines" rows (their likes, comments and rewards are the rows of
// "cuisine_praises", "cuisine_comments" and "rewards"), so what is published or liked shows here.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.text;

public class KitchenApi {

    static void register(BackendServer server) {
        // BestMealActivity: dishes by their browse count.
        server.handle("kitchen/findBeautifulByCuId", request ->
                CommonApi.ok("查询成功", "findBeautiful", dishes(server, server.table("cuisines"), "browsesum")));

        // DishListActivity: the dishes of one state (0 popular, 1 your choice, 2 other), most liked first.
        server.handle("kitchen/findfabulouSumByState", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> dish : server.table("cuisines")) {
                if (CommonApi.asLong(dish.get("cu_state")) == request.number("state")) {
                    rows.add(dish);
                }
            }
            return CommonApi.ok("查询成功", "findBeautiful", dishes(server, rows, "fabulousum"));
        });

        // CookeryListActivity: all dishes, best rated first.
        server.handle("kitchen/findCuisineByIdIsJingXuan", request ->
                CommonApi.ok("查询成功", "findAllCuisine", dishes(server, server.table("cuisines"), "average")));

        // OriginalityActivity: the dishes of the video classes named 点点创意, newest first.
        server.handle("kitchen/findCuisineByVcIdIsDianDian", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> dish : server.table("cuisines")) {
                Map<String, Object> type = CommonApi.first(server, "video_classes", "vc_id", dish.get("vc_id"));
                if (type != null && "点点创意".equals(type.get("vc_name"))) {
                    rows.add(dish);
                }
            }
            return CommonApi.ok("查询成功", "findAllCuisine", dishes(server, rows, "cu_time"));
        });

        // HotListFragment: video classes ranked by the dishes published in them today (state 0),
        // in the last 7 days (1) or in the last 30 days (2).
        server.handle("kitchen/findVideoClassIficationByState", request -> {
            int days = request.number("state") == 0 ? 1 : request.number("state") == 1 ? 7 : 30;
            long since = startOfToday() - (days - 1) * 86_400_000L;
            List<Map<String, Object>> ranked = new ArrayList<>();
            for (Map<String, Object> type : server.table("video_classes")) {
                int count = 0;
                for (Map<String, Object> dish : CommonApi.where(server, "cuisines", "vc_id", type.get("vc_id"))) {
                    if (time(dish.get("cu_time")) >= since) {
                        count++;
                    }
                }
                if (count > 0) {
                    ranked.add(CommonApi.row("vc_id", type.get("vc_id"), "vc_name", text(type, "vc_name"),
                            "vc_son_name", text(type, "vc_son_name"), "vc_number", String.valueOf(count)));
                }
            }
            ranked.sort(Comparator.comparing((Map<String, Object> row) -> Long.parseLong((String) row.get("vc_number"))).reversed());
            return CommonApi.ok("查询成功", "videoClassIfication", ranked);
        });

        // FindMoreActivity: banners, articles and the suppliers in business (su_state 1).
        server.handle("job/findFaXianFirst", request -> {
            List<Map<String, Object>> suppliers = new ArrayList<>();
            for (Map<String, Object> supplier : CommonApi.where(server, "suppliers", "su_state", 1)) {
                suppliers.add(CommonApi.row("su_id", supplier.get("su_id"), "name", text(supplier, "name"),
                        "su_shop_img", text(supplier, "su_shop_img"), "sa_phone", text(supplier, "sa_phone"),
                        "sa_delivery_address", text(supplier, "sa_delivery_address"),
                        "sa_lord_goods", text(supplier, "sa_lord_goods")));
            }
            return CommonApi.ok("查询成功", "lunbo", server.table("kitchen_banners"),
                    "zixun", server.table("articles"), "SupplierList", suppliers);
        });

        // ChefsListActivity: the chefs, best rated first.
        server.handle("kitchen/findHotChefListOrderByAverage", request -> {
            List<Map<String, Object>> chefs = new ArrayList<>();
            for (Map<String, Object> chef : server.table("chefs")) {
                chefs.add(chef(server, chef));
            }
            chefs.sort(Comparator.comparing((Map<String, Object> row) -> Long.parseLong((String) row.get("average"))).reversed());
            return CommonApi.ok("查询成功", "findHotChefList", chefs);
        });

        // ChefsContActivity: one chef's details and dishes.
        server.handle("kitchen/findHotChefDataDitils", request -> {
            Map<String, Object> chef = CommonApi.first(server, "chefs", "ch_id", request.param("ch_id"));
            List<Map<String, Object>> details = new ArrayList<>();
            List<Map<String, Object>> dishes = new ArrayList<>();
            if (chef != null) {
                details.add(chef(server, chef));
                dishes = dishes(server, CommonApi.where(server, "cuisines", "u_id", chef.get("u_id")), "cu_time");
            }
            return CommonApi.ok("查询成功", "ChefDataDitils", details, "findAllCuisine", dishes);
        });

        // DaquanActivity (and the supplier's material pick): the material categories.
        server.handle("user/findMaterialCategoryList", request ->
                CommonApi.ok("查询成功", "findMaterial", server.table("material_categories")));
    }

    /** A chef row as the lists show it: counts and rating taken from the chef's dishes. */
    private static Map<String, Object> chef(BackendServer server, Map<String, Object> chef) {
        Map<String, Object> user = CommonApi.first(server, "users", "u_id", chef.get("u_id"));
        List<Map<String, Object>> dishes = dishes(server, CommonApi.where(server, "cuisines", "u_id", chef.get("u_id")), "cu_id");
        long likes = 0;
        long browses = 0;
        double rating = 0;
        for (Map<String, Object> dish : dishes) {
            likes += (Integer) dish.get("fabulousum");
            browses += (Long) dish.get("browsesum");
            rating += (Long) dish.get("average");
        }
        return CommonApi.row("ch_id", chef.get("ch_id"), "u_id", chef.get("u_id"), "name", text(chef, "name"),
                "head_img", user == null ? "" : text(user, "head_img"), "phone", user == null ? "" : text(user, "phone"),
                "cc_chuling", text(chef, "cc_chuling"), "cc_experience", text(chef, "cc_experience"),
                "cc_hotel_name", text(chef, "cc_hotel_name"), "ha_hotel_address", text(chef, "ha_hotel_address"),
                "cc_ryzs", text(chef, "cc_ryzs"), "arysum", CommonApi.asLong(chef.get("arysum")),
                // whole-number text: the chefs list reads it with Integer.valueOf
                "average", String.valueOf(dishes.isEmpty() ? 0 : Math.round(rating / dishes.size())),
                "cuisinesum", dishes.size(), "fabulousum", likes, "browsesum", browses);
    }

    /** Dish rows as the lists show them (author, counts), sorted by a column, highest first. */
    private static List<Map<String, Object>> dishes(BackendServer server, List<Map<String, Object>> rows, String order) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> dish : rows) {
            Map<String, Object> author = CommonApi.first(server, "users", "u_id", dish.get("u_id"));
            Map<String, Object> type = CommonApi.first(server, "video_classes", "vc_id", dish.get("vc_id"));
            Object id = dish.get("cu_id");
            shown.add(CommonApi.row("cu_id", id, "u_id", dish.get("u_id"), "cu_name", text(dish, "cu_name"),
                    "cu_content", text(dish, "cu_content"), "cu_video", text(dish, "cu_video"),
                    "cu_video_img", text(dish, "cu_video_img"), "cu_backmusic", text(dish, "cu_backmusic"),
                    "vc_id", text(dish, "vc_id"), "vc_name", type == null ? "" : text(type, "vc_name"),
                    "vc_son_name", type == null ? "" : text(type, "vc_son_name"),
                    "cu_time", text(dish, "cu_time"), "cu_add", text(dish, "cu_add"),
                    "cu_jing", text(dish, "cu_jing"), "cu_wei", text(dish, "cu_wei"),
                    "cu_state", CommonApi.asLong(dish.get("cu_state")),
                    "cu_onlinestate", CommonApi.asLong(dish.get("cu_onlinestate")),
                    "nickname", author == null ? "" : text(author, "nickname"),
                    "name", author == null ? "" : text(author, "nickname"),
                    "head_img", author == null ? "" : text(author, "head_img"),
                    "fabulousum", CommonApi.where(server, "cuisine_praises", "cu_id", id).size(),
                    "commentsum", CommonApi.where(server, "cuisine_comments", "cu_id", id).size(),
                    "rewardsum", CommonApi.where(server, "rewards", "cu_id", id).size(),
                    "browsesum", CommonApi.asLong(dish.get("browsesum")),
                    "average", CommonApi.asLong(dish.get("average"))));
        }
        shown.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get(order)),
                (a, b) -> {
                    try {
                        return Double.compare(Double.parseDouble(b), Double.parseDouble(a));
                    } catch (NumberFormatException e) {
                        return b.compareTo(a);
                    }
                }));
        return shown;
    }

    /** A "yyyy-MM-dd HH:mm" time in milliseconds, 0 when there is none. */
    private static long time(Object value) {
        try {
            return value == null ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(value.toString()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long startOfToday() {
        return time(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }
}
