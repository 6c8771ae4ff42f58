// Part of the backend stand-in (see BackendServer): one auction item (with its shop and the shop's
// other auctions), its bids and bidding. Uses the tables of the auctions tab (see TabsApi):
// auctions, bids, bonds, shops, goods, users. An item's price is its highest bid, or its opening
// price while nobody has bid.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.answer;
import static backend.CommonApi.first;
import static backend.CommonApi.insert;
import static backend.CommonApi.number;
import static backend.CommonApi.ok;
import static backend.CommonApi.row;
import static backend.CommonApi.same;
import static backend.CommonApi.where;

public class SaleApi {

    static void register(BackendServer server) {
        // the item, its shop and the shop's other auctions; state 1 when u_id has paid the bond
        server.handle("wallet/paimai_XQ", request -> {
            Map<String, Object> auction = first(server, "auctions", "au_id", request.param("au_id"));
            if (auction == null) {
                // the screen reads paimai_XQ unchecked: a failed request is its only way to say so
                throw new IllegalArgumentException("拍品不存在: " + request.param("au_id"));
            }
            Map<String, Object> item = row();
            item.putAll(auction);
            item.put("au_qipai_price", price(server, auction));
            item.put("time", remaining(auction));

            Map<String, Object> shop = first(server, "shops", "sh_id", auction.get("sh_id"));
            Map<String, Object> shopInfo = row();
            if (shop != null) {
                shopInfo.putAll(shop);
                shopInfo.put("score", String.valueOf(shop.get("score")));
            }
            List<Map<String, Object>> goods = where(server, "goods", "sh_id", auction.get("sh_id"));
            int onSale = 0;
            for (Map<String, Object> one : goods) {
                onSale += same(one.get("g_state"), 1) ? 1 : 0;
            }
            List<Map<String, Object>> shopAuctions = where(server, "auctions", "sh_id", auction.get("sh_id"));
            shopInfo.put("qbsp", goods.size());
            shopInfo.put("qbpp", shopAuctions.size());
            shopInfo.put("zssp", onSale);

            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> other : shopAuctions) {
                if (!same(other.get("au_id"), auction.get("au_id"))) {
                    others.add(row("au_id", other.get("au_id"), "au_title", other.get("au_title"),
                            "au_img", other.get("au_img"), "au_qipai_price", price(server, other)));
                }
            }
            return ok("查询成功", "state", bondPaid(server, request.param("u_id"), auction) ? 1 : 0,
                    "paimai_XQ", item, "shop_XQ", shopInfo, "dianpupaimai", others);
        });

        // the bids of an item, oldest first, with the bidders' names and pictures
        server.handle("wallet/chujialist", request -> {
            Map<String, Object> auction = first(server, "auctions", "au_id", request.param("au_id"));
            if (auction == null) {
                return answer(400, "拍品不存在", "list", new ArrayList<>());
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> bid : bids(server, auction)) {
                Map<String, Object> user = first(server, "users", "u_id", bid.get("u_id"));
                list.add(row("head_img", user == null ? "" : user.get("head_img"),
                        "nickname", user == null ? "" : user.get("nickname"),
                        "ar_price", bid.get("ar_price")));
            }
            return ok("查询成功", "au_qipai_price", number(auction.get("au_qipai_price")),
                    "au_add_price", number(auction.get("au_add_price")),
                    "max_parice", highestBid(server, auction),
                    "sysj", remaining(auction), "list", list);
        });

        // a bid: at least the item's price plus the step, while the auction runs, bond paid
        server.handle("wallet/chujia", request -> {
            String uid = request.param("u_id");
            if (uid.isEmpty()) {
                return answer(400, "请先登录");
            }
            Map<String, Object> auction = first(server, "auctions", "au_id", request.param("au_id"));
            if (auction == null) {
                return answer(400, "拍品不存在");
            }
            String now = CommonApi.now();
            if (String.valueOf(auction.get("au_start_time")).compareTo(now) > 0) {
                return answer(400, "拍卖尚未开始");
            }
            if (String.valueOf(auction.get("au_end_time")).compareTo(now) <= 0) {
                return answer(400, "拍卖已结束");
            }
            if (!bondPaid(server, uid, auction)) {
                return answer(400, "请先缴纳保证金");
            }
            double bid;
            try {
                bid = Double.parseDouble(request.param("ar_price").trim());
            } catch (NumberFormatException e) {
                return answer(400, "出价金额有误");
            }
            double least = price(server, auction) + number(auction.get("au_add_price"));
            if (bid < least - 0.001) {
                return answer(400, "出价不得低于" + least + "元");
            }
            insert(server, "bids", "ar_id", row("au_id", auction.get("au_id"), "u_id", request.number("u_id"),
                    "ar_price", bid, "ar_time", now));
            return ok("出价成功");
        });
    }

    /** The bids of an auction in the order they were made. */
    private static List<Map<String, Object>> bids(BackendServer server, Map<String, Object> auction) {
        List<Map<String, Object>> bids = where(server, "bids", "au_id", auction.get("au_id"));
        bids.sort((a, b) -> Long.compare(CommonApi.asLong(a.get("ar_id")), CommonApi.asLong(b.get("ar_id"))));
        return bids;
    }

    /** The highest bid, 0 while there is none. */
    private static double highestBid(BackendServer server, Map<String, Object> auction) {
        double max = 0;
        for (Map<String, Object> bid : bids(server, auction)) {
            max = Math.max(max, number(bid.get("ar_price")));
        }
        return max;
    }

    /** The item's price now: its highest bid, or the opening price. */
    private static double price(BackendServer server, Map<String, Object> auction) {
        double max = highestBid(server, auction);
        return max == 0 ? number(auction.get("au_qipai_price")) : max;
    }

    private static boolean bondPaid(BackendServer server, String uid, Map<String, Object> auction) {
        for (Map<String, Object> bond : where(server, "bonds", "u_id", uid)) {
            if (same(bond.get("au_id"), auction.get("au_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Time left until the auction ends as H:MM:SS, at most 99:59:59 (the screen has two hour digits). */
    private static String remaining(Map<String, Object> auction) {
        long seconds;
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(auction.get("au_end_time"))).getTime();
            seconds = Math.max(0, (end - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            seconds = 0;
        }
        seconds = Math.min(seconds, 99 * 3600 + 59 * 60 + 59);
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
