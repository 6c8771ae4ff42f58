// Part of the backend stand-in (see BackendServer): the Me area's certification (real name with
// the ID card's two sides, phone binding with an SMS code), settling in as a shop (agreement code,
// the three steps; the fee goes to pay) or as a supplier, the city agent (details, invoice, the
// shops settled with the agent's code), the bond (balance, top-up from the wallet, withdrawal,
// an auction's deposit), the kitchen team and the second-hand hotel details.
// State is kept on "users": shiming (real name done, read by the Me tab), sjrz (phone bound), the
// ID card's pd_* columns, ag_code (the agreement code used), rz_path (the settling-in step reached,
// read by TabsApi's wallet/zhuceshangjia), bond_price / bond_del (bond available / held).
// Tables: "shop_applies" (a user's settling-in data), "suppliers" (shared with KitchenApi; su_state
// 0 = waiting for review), "agents" (shared with TabsApi's wallet/fandzhucejingji; state 1 = fee
// paid), "invoices", "bonds" (shared with SaleApi), "chef_teams" (members in "phones", a JSON
// array of {tdcy: a phone or a name}), "hotel_sales" (hs_id, ho_id of "hotels", hs_title, hs_img,
// hs_add, hs_tel), "used_goods" (second-hand goods: uw_id, u_id of the seller, uw_title, uw_img,
// uw_price, uw_add, uw_time, uw_content), "used_goods_wants" (a buyer's 我想要), "chefs" (shared
// with KitchenApi: a chef certification adds the user's row, and the hot chefs list shows it).
// There is no ID card recognition here: PCupload/IDCard stores the picture and returns its fields
// empty, and the user types them.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.CommonApi.answer;
import static backend.CommonApi.asLong;
import static backend.CommonApi.first;
import static backend.CommonApi.insert;
import static backend.CommonApi.number;
import static backend.CommonApi.ok;
import static backend.CommonApi.row;
import static backend.CommonApi.same;
import static backend.CommonApi.text;
import static backend.CommonApi.where;

public class CertApi {

    static void register(BackendServer server) {
        certification(server);
        settlingIn(server);
        cityAgent(server);
        bond(server);
        teamAndSecondHand(server);
    }

    // ---- K.44 certification ----

    private static void certification(BackendServer server) {
        server.handle("user/findcertification", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            if (user == null) {
                return answer(400, "用户不存在");
            }
            return ok("查询成功", "findcertification", row("smrz", asLong(user.get("shiming")) == 0 ? 0 : 1,
                    "sjrz", asLong(user.get("sjrz")) == 0 ? 0 : 1));
        });
        // path 1: the front (name, sex, number), 0: the back (validity, issuer)
        server.handle("PCupload/IDCard", request -> {
            byte[] content = request.files.get("mFile");
            if (content == null) {
                return answer(400, "没有文件");
            }
            String url = server.store(request.fileNames.get("mFile"), content);
            if ("1".equals(request.param("path"))) {
                return ok("上传成功", "imgurl", url, "name", "", "sex", "", "num", "");
            }
            return ok("上传成功", "imgurl", url, "start_date", "", "end_date", "", "issue", "");
        });
        server.handle("user/usercertification", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            if (user == null) {
                return answer(400, "用户不存在");
            }
            if (asLong(user.get("shiming")) != 0) {
                return answer(400, "已实名认证");
            }
            if (!request.has("pd_name") || !request.param("pd_id_number").trim().matches("\\d{17}[\\dXx]")) {
                return answer(400, "请填写姓名和正确的身份证号");
            }
            for (String column : new String[]{"id_card_face", "id_carg_back", "pd_name", "pd_sex", "pd_id_number",
                    "pd_zj_time", "pd_fzjg"}) {
                user.put(column, request.param(column).trim());
            }
            user.put("shiming", 1);
            return ok("认证成功");
        });
        // binds a new phone with the code that login/RegisterSendSMS sent to it
        server.handle("login/BD_lphone", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            String phone = request.param("l_phone").trim();
            if (user == null) {
                return answer(400, "用户不存在");
            }
            Map<String, Object> other = first(server, "users", "phone", phone);
            if (other != null && !same(other.get("u_id"), user.get("u_id"))) {
                return answer(400, "该手机号已注册");
            }
            Map<String, Object> code = null;
            for (Map<String, Object> sent : where(server, "sms_codes", "phone", phone)) {
                if ("register".equals(sent.get("kind")) && request.param("VerificationCode").trim().equals(sent.get("code"))) {
                    code = sent;
                }
            }
            if (code == null) {
                return answer(400, "验证码错误");
            }
            server.table("sms_codes").remove(code);
            user.put("phone", phone);
            user.put("password", request.param("l_password"));
            user.put("sjrz", 1);
            return ok("手机认证成功");
        });
    }

    // ---- K.45 settling in as a shop or supplier ----

    private static void settlingIn(BackendServer server) {
        server.handle("wallet/yaoqingma", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            if (user == null) {
                return answer(400, "用户不存在");
            }
            if (first(server, "agents", "jingji_code", request.param("ag_code").trim()) == null) {
                return answer(400, "邀请码不存在");
            }
            user.put("ag_code", request.param("ag_code").trim());
            user.put("rz_path", Math.max(1, asLong(user.get("rz_path"))));
            return ok("邀请码已绑定");
        });
        server.handle("wallet/zhuceshangjia1", request -> step(server, request, 2, "sh_name", "sh_img", "sh_photo"));
        server.handle("wallet/zhuceshangjia2", request -> step(server, request, 3, "ad_zhuying", "ad_dizhi"));
        server.handle("wallet/zhuceshangjia3", request -> step(server, request, 4, "ad_phone", "ad_name",
                "ad_idnumber", "ad_qyname", "ad_daima", "ad_address", "ad_zhizhao", "ad_zizhi", "ad_jing", "ad_wei"));
        server.handle("wallet/zhuyingleimu", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> category : server.table("shop_categories")) {
                list.add(row("st_xiaolei", category.get("st_xiaolei")));
            }
            if (list.isEmpty()) {
                return answer(400, "暂无主营类目");
            }
            return ok("查询成功", "zhuying", list);
        });

        // supplier: qualification first, then the goods and pictures; then it waits for review
        server.handle("user/insertSupplierAdmissionData", request -> {
            String[] columns = {"sa_phone", "sa_name", "sa_idcar_number", "sa_delivery_address"};
            for (String column : columns) {
                if (!request.has(column)) {
                    return answer(400, "请填写完整信息");
                }
            }
            Map<String, Object> supplier = first(server, "suppliers", "u_id", request.param("u_id"));
            if (supplier != null && asLong(supplier.get("su_state")) == 1) {
                return answer(400, "您已是供货商");
            }
            if (supplier == null) {
                supplier = insert(server, "suppliers", "su_id", row("u_id", request.number("u_id"),
                        "su_shop_img", "{base}img/placeholder.png", "su_state", 0));
            }
            for (String column : columns) {
                supplier.put(column, request.param(column).trim());
            }
            supplier.put("name", request.param("sa_name").trim());
            return ok("资质信息已提交");
        });
        server.handle("user/updateSupplierAdmissionDatasByUid", request -> {
            Map<String, Object> supplier = first(server, "suppliers", "u_id", request.param("u_id"));
            if (supplier == null) {
                return answer(400, "请先填写资质信息");
            }
            for (String column : new String[]{"sa_lord_goods", "sa_age", "sa_relevant_experience",
                    "sa_relevant_certificates_img", "sa_lord_goods_img", "sa_field_site_img"}) {
                supplier.put(column, request.param(column).trim());
            }
            return ok("提交成功，请等待审核");
        });
    }

    /** A settling-in step: stores the columns on the user's application and moves rz_path on. */
    private static Object step(BackendServer server, Request request, int next, String... columns) {
        Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
        if (user == null) {
            return answer(400, "用户不存在");
        }
        for (String column : columns) {
            if (!request.has(column)) {
                return answer(400, "请填写完整信息");
            }
        }
        Map<String, Object> apply = first(server, "shop_applies", "u_id", request.param("u_id"));
        if (apply == null) {
            apply = insert(server, "shop_applies", "ap_id", row("u_id", request.number("u_id"), "state", 0));
        }
        for (String column : columns) {
            apply.put(column, request.param(column).trim());
        }
        user.put("rz_path", next);
        return ok(next == 4 ? "资料已提交，请支付入驻费用" : "保存成功");
    }

    // ---- K.46 city agent ----

    private static void cityAgent(BackendServer server) {
        server.handle("wallet/zhucejingji", request -> {
            String[] columns = {"pd_name", "pd_phone", "pd_id_number", "pd_add"};
            for (String column : columns) {
                if (!request.has(column)) {
                    return answer(400, "请填写完整信息");
                }
            }
            Map<String, Object> agent = first(server, "agents", "u_id", request.param("u_id"));
            if (agent == null) {
                agent = insert(server, "agents", "ag_id", row("u_id", request.number("u_id"), "state", 0));
                agent.put("jingji_code", String.format("JJ%06d", asLong(agent.get("ag_id"))));
            }
            for (String column : columns) {
                agent.put(column, request.param(column).trim());
            }
            return ok("提交成功");
        });
        // the invoice for the agent fee; empty fields: no invoice wanted
        server.handle("wallet/fapiao", request -> {
            if (first(server, "agents", "u_id", request.param("u_id")) == null) {
                return answer(400, "请先填写基础信息");
            }
            server.table("invoices").removeIf(invoice -> same(invoice.get("u_id"), request.param("u_id")));
            if (!request.has("in_name")) {
                return ok("已选择不开发票");
            }
            Map<String, Object> invoice = insert(server, "invoices", "in_id", row("u_id", request.number("u_id")));
            for (String column : new String[]{"in_name", "in_shibiehao", "in_dizhi", "in_dianhua", "in_zhanghao",
                    "in_kaihuhang", "in_jiage"}) {
                invoice.put(column, request.param(column).trim());
            }
            return ok("开票信息已提交");
        });
        // the shops whose owners settled in with the agent's code
        server.handle("wallet/findzhucejingjiList", request -> {
            Map<String, Object> agent = first(server, "agents", "u_id", request.param("u_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (agent != null) {
                for (Map<String, Object> owner : where(server, "users", "ag_code", agent.get("jingji_code"))) {
                    for (Map<String, Object> shop : where(server, "shops", "u_id", owner.get("u_id"))) {
                        list.add(row("sh_id", shop.get("sh_id"), "sh_time", text(shop.get("sh_time")),
                                "price", number(shop.get("jingji_price")), "sh_name", shop.get("sh_name"),
                                "sh_img", shop.get("sh_img"), "ad_zhuying", shop.get("ad_zhuying")));
                    }
                }
            }
            return ok("查询成功", "jingji", list);
        });
    }

    // ---- K.47 bond ----

    private static void bond(BackendServer server) {
        server.handle("wallet/baozhengjin", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            if (user == null) {
                return answer(400, "用户不存在");
            }
            return ok("查询成功", "baozhengjin", row("ba_price", number(user.get("bond_price")),
                    "ba_price_del", number(user.get("bond_del"))));
        });
        // top-up: from the wallet's balance into the bond
        server.handle("wallet/baozhengjin_TJ", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            double amount = number(request.param("bzj_price"));
            if (user == null || amount <= 0) {
                return answer(400, "请输入正确的金额");
            }
            if (amount > number(user.get("balance")) + 0.001) {
                return answer(400, "钱包余额不足");
            }
            move(server, user, "balance", "bond_price", amount, "保证金充值");
            return ok("充值成功");
        });
        // withdrawal: from the bond's available part back into the wallet
        server.handle("wallet/baozhengjin_TX", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            double amount = number(request.param("bzj_price"));
            if (user == null || amount <= 0) {
                return answer(400, "请输入正确的金额");
            }
            if (amount > number(user.get("bond_price")) + 0.001) {
                return answer(400, "可提现保证金不足");
            }
            move(server, user, "bond_price", "balance", amount, "保证金提现");
            return ok("提现成功");
        });
        // an auction's deposit: held from the available bond, recorded in "bonds"
        server.handle("wallet/tijiaobaozhengjin", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            Map<String, Object> auction = first(server, "auctions", "au_id", request.param("au_id"));
            if (user == null || auction == null) {
                return answer(400, "拍品不存在");
            }
            if (first(server, "addresses", "add_id", request.param("s_id")) == null) {
                return answer(400, "请选择收货地址");
            }
            for (Map<String, Object> bond : where(server, "bonds", "u_id", user.get("u_id"))) {
                if (same(bond.get("au_id"), auction.get("au_id"))) {
                    return answer(400, "已缴纳保证金");
                }
            }
            double price = number(auction.get("au_baozheng_price"));
            if (price > number(user.get("bond_price")) + 0.001) {
                return answer(400, "保证金不足");
            }
            user.put("bond_price", round(number(user.get("bond_price")) - price));
            user.put("bond_del", round(number(user.get("bond_del")) + price));
            insert(server, "bonds", "b_id", row("u_id", user.get("u_id"), "au_id", auction.get("au_id"),
                    "b_price", price, "s_id", request.number("s_id"), "b_time", CommonApi.now()));
            return ok("保证金缴纳成功");
        });
    }

    private static void move(BackendServer server, Map<String, Object> user, String from, String to, double amount,
                             String what) {
        user.put(from, round(number(user.get(from)) - amount));
        user.put(to, round(number(user.get(to)) + amount));
        boolean in = "balance".equals(to);
        insert(server, "wallet_records", "wr_id", row("u_id", user.get("u_id"), "w_type", in ? 0 : 1,
                "type1", what, "type2", what, "bi_time", CommonApi.now(),
                "bi_thing", (in ? "+" : "-") + String.format("%.2f", amount),
                "bi_yue", String.format("%.2f", number(user.get("balance")))));
    }

    // ---- K.48 kitchen team, K.49 second-hand ----

    private static void teamAndSecondHand(BackendServer server) {
        server.handle("user/insertChefCertificationData", request -> {
            Map<String, Object> user = first(server, "users", "u_id", request.param("u_id"));
            String[] columns = {"cc_dbzp", "cc_chuling", "cc_experience", "cc_hotel_name"};
            for (String column : columns) {
                if (!request.has(column)) {
                    return answer(400, "请填写完整信息");
                }
            }
            if (user == null) {
                return answer(400, "用户不存在");
            }
            if (first(server, "chefs", "u_id", user.get("u_id")) != null) {
                return answer(400, "已认证厨师");
            }
            String years = request.param("cc_chuling").trim();
            insert(server, "chefs", "ch_id", row("u_id", user.get("u_id"),
                    "name", text(user.get(user.get("pd_name") == null ? "nickname" : "pd_name")),
                    "cc_chuling", years.matches("\\d+") ? years + "年" : years,
                    "cc_experience", request.param("cc_experience").trim(),
                    "cc_hotel_name", request.param("cc_hotel_name").trim(), "ha_hotel_address", "",
                    "cc_dbzp", request.param("cc_dbzp"), "cc_ryzs", request.param("cc_dbzp"), "arysum", 0));
            return ok("厨师认证成功");
        });
        // one team per user; its members and pictures as the create screen sends them (JSON text)
        server.handle("user/insertChefTeamData", request -> {
            String[] columns = {"ct_head_img", "ct_name", "phones", "ct_chanpin_img", "ct_rongyu_img"};
            for (String column : columns) {
                if (!request.has(column)) {
                    return answer(400, "请填写完整信息");
                }
            }
            if (first(server, "users", "u_id", request.param("u_id")) == null) {
                return answer(400, "用户不存在");
            }
            if (first(server, "chef_teams", "u_id", request.param("u_id")) != null) {
                return answer(400, "您已创建厨师团队");
            }
            Map<String, Object> team = insert(server, "chef_teams", "ct_id", row("u_id", request.number("u_id")));
            for (String column : columns) {
                team.put(column, request.param(column).trim());
            }
            return ok("团队创建成功");
        });
        // second-hand goods, newest first
        server.handle("user/findUWuDataList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> goods : server.table("used_goods")) {
                list.add(0, row("uw_id", goods.get("uw_id"), "uw_img", goods.get("uw_img"),
                        "uw_title", text(goods.get("uw_title")), "uw_price", text(goods.get("uw_price")),
                        "uw_add", text(goods.get("uw_add"))));
            }
            return ok("查询成功", "findUWuDataList", list);
        });
        // one second-hand item with its seller's name and head picture
        server.handle("user/findUWuDataByUwId", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> goods = first(server, "used_goods", "uw_id", request.param("uw_id"));
            if (goods != null) {
                Map<String, Object> seller = first(server, "users", "u_id", goods.get("u_id"));
                list.add(row("uw_img", goods.get("uw_img"), "head_img", seller == null ? "" : seller.get("head_img"),
                        "uw_title", text(goods.get("uw_title")), "uw_price", text(goods.get("uw_price")),
                        "name", seller == null ? "" : text(seller.get("nickname")), "uw_time", text(goods.get("uw_time")),
                        "uw_add", text(goods.get("uw_add")), "uw_content", text(goods.get("uw_content"))));
            }
            return answer(list.isEmpty() ? 400 : 200, list.isEmpty() ? "商品不存在" : "查询成功", "findUWuDataList", list);
        });
        // a buyer wants a second-hand item: recorded for the seller
        server.handle("user/insertUWuWant", request -> {
            if (first(server, "used_goods", "uw_id", request.param("uw_id")) == null) {
                return answer(400, "商品不存在");
            }
            insert(server, "used_goods_wants", "uww_id", row("uw_id", request.number("uw_id"),
                    "u_id", request.number("u_id"), "uww_time", CommonApi.now()));
            return ok("已告知卖家您想要");
        });
        // hotels put up for sale
        server.handle("job/findHotelSellList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> sale : server.table("hotel_sales")) {
                list.add(row("hs_id", sale.get("hs_id"), "hs_img", sale.get("hs_img"), "hs_title", text(sale.get("hs_title")),
                        "hs_add", text(sale.get("hs_add")), "hs_tel", text(sale.get("hs_tel"))));
            }
            return ok("查询成功", "findHotelSellList", list);
        });
        // the team of u_id: its members (users found by the phones given) and its pictures;
        // code 200 only when the user has a team
        server.handle("user/findChefTeamDataList", request -> {
            Map<String, Object> team = first(server, "chef_teams", "u_id", request.param("u_id"));
            List<Map<String, Object>> members = new ArrayList<>();
            List<Map<String, Object>> data = new ArrayList<>();
            if (team == null) {
                return answer(400, "未创建厨师团队", "teamIsName", members, "chefTeamData", data);
            }
            List<Map<String, Object>> phones = new Gson().fromJson(text(team.get("phones")).isEmpty() ? "[]"
                    : text(team.get("phones")), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> member : phones) {
                // a member typed as a phone, a chef's name or a nickname; otherwise just the name typed
                Object typed = text(member.get("tdcy")).trim();
                Map<String, Object> user = first(server, "users", "phone", typed);
                Map<String, Object> chef = user != null ? first(server, "chefs", "u_id", user.get("u_id"))
                        : first(server, "chefs", "name", typed);
                if (user == null) {
                    user = chef != null ? first(server, "users", "u_id", chef.get("u_id")) : first(server, "users", "nickname", typed);
                }
                if (user != null && chef == null) {
                    chef = first(server, "chefs", "u_id", user.get("u_id"));
                }
                members.add(row("head_img", user == null ? "{base}img/placeholder.png" : user.get("head_img"),
                        "name", chef != null ? chef.get("name") : user != null ? user.get("nickname") : typed,
                        // the years as a number: "12年" gives 12
                        "cc_chuling", chef == null ? 0 : asLong(text(chef.get("cc_chuling")).replaceAll("\\D.*", ""))));
            }
            data.add(row("ct_name", text(team.get("ct_name")), "ct_head_img", text(team.get("ct_head_img")),
                    "ct_chanpin_img", text(team.get("ct_chanpin_img")), "ct_rongyu_img", text(team.get("ct_rongyu_img"))));
            return ok("查询成功", "teamIsName", members, "chefTeamData", data);
        });
        // a hotel put up for sale: the hotel's details with the sale's phone
        server.handle("job/findHotelDataByUID", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> sale = first(server, "hotel_sales", "hs_id", request.param("hs_id"));
            Map<String, Object> hotel = sale == null ? null : first(server, "hotels", "ho_id", sale.get("ho_id"));
            if (hotel != null) {
                list.add(row("ho_id", hotel.get("ho_id"), "ho_name", hotel.get("ho_name"),
                        "ha_phone", text(sale.get("hs_tel")), "ha_hotel_level", text(hotel.get("ha_hotel_level")),
                        "ha_hotel_address", text(hotel.get("ha_hotel_address")),
                        "ha_conditions", text(hotel.get("ha_conditions")), "ha_hotel_img", text(hotel.get("ho_head_img"))));
            }
            return answer(list.isEmpty() ? 400 : 200, list.isEmpty() ? "酒店不存在" : "查询成功", "findHotelData", list);
        });
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
