/*
 * Runs the account-area flows for identity certification, settling in as a shop or supplier, city
 * agent, bond top-up and auction deposit, kitchen team, second-hand listings and chef
 * certification, each as Robolectric screens talking to the in-process backend. The tests move
 * from screen to screen by building the next Activity from the Intent the previous one started.
 * Picture pickers are answered with small files written into the cache folder. Both the toasts and
 * the rows the backend stored are checked. The @Before method saves a login for user 1 and grants
 * camera and storage permissions, so every screen starts as that user. Backend lookups of u_id 1
 * depend on it.
 */
package com.zenbelix.app.pregnantinfant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementAgaGhsaActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementAgaGhsbActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementAgaGhsbActivityMc;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementOneActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementThreeActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementTwoActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementTwoActivityMl;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.BondActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.BondActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.BondContActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CertificationActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CertificationSfActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CertificationSjActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CityAgentActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CityAgentActivityList;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CityAgentActivityOne;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CityAgentActivityType;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.KitchenTeamActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.KitchenTeamActivityCreate;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CchefcTheActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SecondhandActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SecondhandActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SecondhandActivityContFd;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs K.44 to K.49: certification, settling in, city agent, bond, kitchen team, second-hand. */
public class CertJobsTest extends AppTestBase {

    @Before
    public void logIn() {
        // The first argument is the id "1". The backend rows the tests look up under u_id 1 belong
        // to this user.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
        // Permissions are granted up front. When pick taps a picture slot, the screen can then
        // start a picker Intent directly instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** K.44: ID card sides uploaded, typed fields submitted; a new phone bound with its SMS code. */
    @Test
    public void certificationRealNameAndPhone() throws Exception {
        CertificationActivity overview = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The overview loads the user's status asynchronously. The label on certification_sf shows
        // the real-name step is still open.
        Screen.waitFor(() -> "去完成".equals(text(overview, R.id.certification_sf)));
        overview.findViewById(R.id.certification_sf).performClick();
        Intent sfIntent = shadowOf(overview).getNextStartedActivity();
        CertificationSfActivity sf = Robolectric.buildActivity(CertificationSfActivity.class, sfIntent).setup().get();
        // With nothing filled in, submitting is refused at once with the incomplete-information
        // toast.
        sf.findViewById(R.id.next).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());

        pick(sf, R.id.rz_zl_iccard_z, "front.png", new byte[]{1, 2});
        // The settle gives each picture's upload time to answer before the next slot is tapped.
        Screen.settle(800);
        pick(sf, R.id.rz_zl_iccard_f, "back.png", new byte[]{3});
        Screen.settle(800);
        Screen.type(sf, R.id.rz_zl_name, "张小美");
        Screen.type(sf, R.id.rz_zl_sex, "女");
        Screen.type(sf, R.id.rz_zl_icnume, "110101199201011228");
        Screen.type(sf, R.id.rz_zl_ictime, "2015.01.01-2035.01.01");
        Screen.type(sf, R.id.rz_zl_icfzjg, "北京市公安局东城分局");
        sf.findViewById(R.id.next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor(sf::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = CommonApi.first(backend, "users", "u_id", 1);
        assertEquals(1L, CommonApi.asLong(user.get("shiming")));
        assertEquals("110101199201011228", user.get("pd_id_number"));
        // The stored back-side image path ends with the name of the file the picker returned.
        assertTrue(user.get("id_carg_back").toString().endsWith("back.png"));

        CertificationSjActivity sj = Robolectric.buildActivity(CertificationSjActivity.class).setup().get();
        Screen.type(sj, R.id.tv_phone_num, "13900000009");
        sj.findViewById(R.id.tv_vft_get_code).performClick();
        // The wait targets the code row in the backend rather than a toast. The code can then be
        // read from that row.
        Screen.waitFor(() -> CommonApi.first(backend, "sms_codes", "phone", "13900000009") != null);
        Screen.type(sj, R.id.tv_password_ed, "654321");
        Screen.type(sj, R.id.tv_again_pws_ed, "654321");
        // A code with an extra character is refused, and the screen stays open for the real code.
        Screen.type(sj, R.id.tv_vft_code_ed, "000000x");
        sj.findViewById(R.id.btn_register_sub).performClick();
        Screen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Screen.type(sj, R.id.tv_vft_code_ed, CommonApi.first(backend, "sms_codes", "phone", "13900000009").get("code").toString());
        sj.findViewById(R.id.btn_register_sub).performClick();
        Screen.waitFor(sj::isFinishing);
        // The map read before binding is checked again. The assertion expects it to show the newly
        // bound phone.
        assertEquals("13900000009", user.get("phone"));

        CertificationActivity done = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // A fresh overview, opened after both steps, shows both of them completed.
        Screen.waitFor(() -> "您已完成实名认证~".equals(text(done, R.id.mine_rz_tv)));
        assertEquals("已认证", text(done, R.id.certification_sj));
    }

    /** K.45: agreement code, agreement, shop name and pictures, category and area, contacts; then pay. */
    @Test
    public void settlingInAsShopEndsAtPay() throws Exception {
        // Adds an agent owned by user 2 whose code is JJ000009, so the code typed into the dialog
        // matches an existing agent.
        backend.table("agents").add(CommonApi.row("ag_id", 9, "u_id", 2, "state", 1, "jingji_code", "JJ000009"));
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // The agreement screen opens a code dialog as it starts, so the latest dialog is that one.
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((TextView) codeDialog.findViewById(R.id.certification_two)).setText("JJ000009");
        // The wait that follows shows that certification_cancel is the button that submits the
        // code and stores it as the user's ag_code.
        codeDialog.findViewById(R.id.certification_cancel).performClick();
        Screen.waitFor(() -> "JJ000009".equals(CommonApi.first(backend, "users", "u_id", 1).get("ag_code")));
        agreement.findViewById(R.id.next).performClick();
        // The agreement checkbox must be ticked before next moves on.
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) agreement.findViewById(R.id.rzxy_cb)).setChecked(true);
        agreement.findViewById(R.id.next).performClick();

        AgreementOneActivity one = Robolectric.buildActivity(AgreementOneActivity.class,
                shadowOf(agreement).getNextStartedActivity()).setup().get();
        Screen.type(one, R.id.rz_jd_lv, "小美亲子餐厅");
        one.findViewById(R.id.next).performClick();
        // With only the shop name typed and no pictures, next is refused with the message_isnull
        // text.
        assertEquals(one.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        pick(one, R.id.rz_head, "head.png", new byte[]{5});
        Screen.settle(800);
        // The room picture is picked before the door picture. The regex assertion on sh_photo
        // expects the door picture first, so the stored order follows the slots, not the order of
        // picking.
        pick(one, R.id.rz_dp2, "room.png", new byte[]{9});
        Screen.settle(800);
        pick(one, R.id.rz_dp1, "door.png", new byte[]{6});
        Screen.settle(800);
        one.findViewById(R.id.next).performClick();

        AgreementTwoActivity two = Robolectric.buildActivity(AgreementTwoActivity.class,
                shadowOf(one).getNextStartedActivity()).setup().get();
        two.findViewById(R.id.rz_two_type).performClick();
        // The category list opens for a result. Its Intent is used both to build the list screen
        // and to deliver its answer back.
        Intent categories = shadowOf(two).getNextStartedActivityForResult().intent;
        AgreementTwoActivityMl ml = Robolectric.buildActivity(AgreementTwoActivityMl.class, categories).setup().get();
        RecyclerView list = ml.findViewById(R.id.myRecyclerView);
        // The backend holds two seeded categories, and the first row is the one whose name the
        // form shows afterwards.
        Screen.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // Hands the list screen's result Intent back to the form as the answer to the category
        // request.
        shadowOf(two).receiveResult(categories, 27, shadowOf(ml).getResultIntent());
        assertEquals("亲子餐厅", text(two, R.id.rz_two_type));
        two.findViewById(R.id.rz_two_add).performClick();
        // Confirming the address dialog fills rz_two_add. The same text must later appear as
        // ad_dizhi in the stored application.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertFalse(text(two, R.id.rz_two_add).isEmpty());
        two.findViewById(R.id.next).performClick();

        Intent threeIntent = shadowOf(two).getNextStartedActivity();
        AgreementThreeActivity three = Robolectric.buildActivity(AgreementThreeActivity.class, threeIntent).setup().get();
        Screen.type(three, R.id.rz_zl_phone, "13800000000");
        Screen.type(three, R.id.rz_zl_name, "张小美");
        Screen.type(three, R.id.rz_zl_iccard, "110101199201011228");
        Screen.type(three, R.id.rz_zl_jdname, "小美餐饮有限公司");
        Screen.type(three, R.id.rz_zl_jgdm, "91110101MA0000000X");
        Screen.type(three, R.id.rz_zl_address, "北京市东城区东长安街1号");
        pick(three, R.id.rz_zl_yyzz, "licence.png", new byte[]{7});
        Screen.settle(800);
        pick(three, R.id.rz_zl_zzzp, "quality.png", new byte[]{8});
        Screen.settle(800);
        three.findViewById(R.id.next).performClick();
        // The pay screen is started only after the backend accepts the application. It receives
        // the settling-in fee as the string "500".
        Screen.waitFor(() -> "资料已提交，请支付入驻费用".equals(ShadowToast.getTextOfLatestToast()));
        Intent pay = shadowOf(three).getNextStartedActivity();
        assertEquals(CurrencyPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("500", pay.getStringExtra("ORDERPRICE"));

        Map<String, Object> apply = CommonApi.first(backend, "shop_applies", "u_id", 1);
        assertEquals("小美亲子餐厅", apply.get("sh_name"));
        // Matches the door picture's path, then a comma, then the room picture's path.
        assertTrue(apply.get("sh_photo").toString().matches(".*door\\.png,.*room\\.png"));
        assertEquals("亲子餐厅", apply.get("ad_zhuying"));
        assertEquals(text(two, R.id.rz_two_add), apply.get("ad_dizhi"));
        assertTrue(apply.get("ad_zizhi").toString().endsWith("quality.png"));
        // Settling in also writes rz_path 4 onto user 1.
        assertEquals(4L, CommonApi.asLong(CommonApi.first(backend, "users", "u_id", 1).get("rz_path")));

        // with no categories the server answers an error without the list
        backend.table("shop_categories").clear();
        // The category Intent captured earlier is reused to open a second list screen.
        AgreementTwoActivityMl none = Robolectric.buildActivity(AgreementTwoActivityMl.class, categories).setup().get();
        Screen.waitFor(() -> none.getString(R.string.message_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** K.45: a supplier's qualification, then goods picked from the material list and pictures. */
    @Test
    public void settlingInAsSupplier() throws Exception {
        AgreementAgaGhsaActivity ghsa = Robolectric.buildActivity(AgreementAgaGhsaActivity.class).setup().get();
        Screen.type(ghsa, R.id.cityagent_name, "张小美");
        Screen.type(ghsa, R.id.cityagent_phone, "13800000000");
        Screen.type(ghsa, R.id.cityagent_iccard, "110101199201011228");
        Screen.type(ghsa, R.id.cityagent_add, "北京市东城区");
        ghsa.findViewById(R.id.next).performClick();
        // Submitting the qualification form creates the supplier row asynchronously, with su_state
        // 0.
        Screen.waitFor(() -> CommonApi.first(backend, "suppliers", "u_id", 1) != null);
        Map<String, Object> supplier = CommonApi.first(backend, "suppliers", "u_id", 1);
        assertEquals(0L, CommonApi.asLong(supplier.get("su_state")));

        AgreementAgaGhsbActivity ghsb = Robolectric.buildActivity(AgreementAgaGhsbActivity.class,
                shadowOf(ghsa).getNextStartedActivity()).setup().get();
        ghsb.findViewById(R.id.rz_ghs_hw).performClick();
        Intent materials = shadowOf(ghsb).getNextStartedActivityForResult().intent;
        AgreementAgaGhsbActivityMc mc = Robolectric.buildActivity(AgreementAgaGhsbActivityMc.class, materials).setup().get();
        RecyclerView list = mc.findViewById(R.id.myRecyclerView);
        // Three materials are seeded, and the second row carries the name the form shows once the
        // result comes back.
        Screen.waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        shadowOf(ghsb).receiveResult(materials, 27, shadowOf(mc).getResultIntent());
        assertEquals("肉禽", text(ghsb, R.id.rz_ghs_hw));
        Screen.type(ghsb, R.id.rz_ghs_time, "5年");
        Screen.type(ghsb, R.id.rz_ghs_jl, "供应酒店肉类");
        ghsb.findViewById(R.id.next).performClick();
        // With the goods, years and history filled but no pictures, next is refused with the
        // message_isnull text.
        assertEquals(ghsb.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        int[] slots = {R.id.rz_ghs_zs, R.id.rz_ghs_zy, R.id.rz_ghs_hj};
        for (int i = 0; i < slots.length; i++) {
            // the next slot is tapped before this picture's upload has answered
            pick(ghsb, slots[i], "supply" + i + ".png", new byte[]{(byte) i});
        }
        Screen.settle(800);
        ghsb.findViewById(R.id.next).performClick();
        Screen.waitFor(ghsb::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The supplier map fetched after the first form is expected to show the goods and pictures
        // added by the second.
        assertEquals("肉禽", supplier.get("sa_lord_goods"));
        assertTrue(supplier.get("sa_relevant_certificates_img").toString().endsWith("supply0.png"));
        assertTrue(supplier.get("sa_field_site_img").toString().endsWith("supply2.png"));
    }

    /** K.46: agreement, details, invoice; the agent's list shows the shops settled with its code. */
    @Test
    public void cityAgentAppliesAndListsShops() {
        CityAgentActivity agreement = Robolectric.buildActivity(CityAgentActivity.class).setup().get();
        // As on the shop agreement, next is refused until the checkbox is ticked.
        agreement.findViewById(R.id.next).performClick();
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) agreement.findViewById(R.id.rzxy_cb)).setChecked(true);
        agreement.findViewById(R.id.next).performClick();

        CityAgentActivityOne one = Robolectric.buildActivity(CityAgentActivityOne.class,
                shadowOf(agreement).getNextStartedActivity()).setup().get();
        Screen.type(one, R.id.cityagent_name, "张小美");
        Screen.type(one, R.id.cityagent_phone, "13800000000");
        Screen.type(one, R.id.cityagent_iccard, "110101199201011228");
        one.findViewById(R.id.next).performClick();
        // Leaving cityagent_add empty is refused before anything is sent.
        assertEquals(one.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        Screen.type(one, R.id.cityagent_add, "北京市东城区");
        one.findViewById(R.id.next).performClick();
        // Once the details are accepted, the agent row exists and the screen finishes, after
        // starting the type screen built next.
        Screen.waitFor(one::isFinishing);
        Map<String, Object> agent = CommonApi.first(backend, "agents", "u_id", 1);
        assertEquals("张小美", agent.get("pd_name"));

        CityAgentActivityType type = Robolectric.buildActivity(CityAgentActivityType.class,
                shadowOf(one).getNextStartedActivity()).setup().get();
        type.findViewById(R.id.radio1).performClick();
        // Choosing radio1 shows the price 9.9. The invoice row must then store that price as the
        // string "9.9".
        assertEquals("9.9", text(type, R.id.tv_price));
        type.findViewById(R.id.fpdy_y).performClick();
        Dialog invoice = ShadowDialog.getLatestDialog();
        String[] fields = {"小美餐饮有限公司", "91110101MA0000000X", "北京市东城区", "010-1234567", "6222000000000000", "工商银行"};
        int[] ids = {R.id.tv_gs, R.id.tv_sbh, R.id.tv_dz, R.id.tv_dh, R.id.tv_zh, R.id.tv_khh};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) invoice.findViewById(ids[i])).setText(fields[i]);
        }
        // Tapping tv_ceche submits the invoice, as the toast awaited next shows.
        invoice.findViewById(R.id.tv_ceche).performClick();
        Screen.waitFor(() -> "开票信息已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9.9", CommonApi.first(backend, "invoices", "u_id", 1).get("in_jiage"));

        // another user settles in with this agent's code: the shop shows in the agent's list
        CommonApi.first(backend, "users", "u_id", 2).put("ag_code", agent.get("jingji_code"));
        CityAgentActivityList shops = Robolectric.buildActivity(CityAgentActivityList.class).setup().get();
        // User 2's seeded shop appears in the list with its seeded agency date.
        Screen.waitFor(() -> Screen.withText(shops, "趣童乐玩具店") != null);
        assertNotNull(Screen.withText(shops, "代理时间：2024-03-01"));
    }

    /** K.47: top up from the wallet, withdraw, pay an auction's deposit; the rules page. */
    @Test
    public void bondTopUpWithdrawAndAuctionDeposit() {
        BondActivity bond = Robolectric.buildActivity(BondActivity.class).setup().get();
        // The bond page starts with an available amount of 0.0.
        Screen.waitFor(() -> "0.0".equals(text(bond, R.id.bond_ky)));
        bond.findViewById(R.id.bond_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pssj_dialog_submit).performClick();
        // An empty amount is refused at once with the message_isnull text.
        assertEquals(bond.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.dialog_edit)).setText("150");
        dialog.findViewById(R.id.pssj_dialog_submit).performClick();
        // A top-up of 150 exceeds the wallet, but the 80 below is accepted, so the seeded balance
        // lies between 80 and 150.
        Screen.waitFor(() -> "钱包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        bond.findViewById(R.id.bond_pay).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_edit)).setText("80");
        dialog.findViewById(R.id.pssj_dialog_submit).performClick();
        Screen.waitFor(() -> "80.0".equals(text(bond, R.id.bond_ky)));
        bond.findViewById(R.id.bond_submit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_edit)).setText("20");
        dialog.findViewById(R.id.pssj_dialog_submit).performClick();
        // Withdrawing 20 from the 80 available leaves 60.0. The wallet balance is then checked as
        // 40.
        Screen.waitFor(() -> "60.0".equals(text(bond, R.id.bond_ky)));
        assertEquals(40.0, Double.parseDouble(CommonApi.first(backend, "users", "u_id", 1).get("balance").toString()), 0.001);

        // The extras give a deposit of "50" for the auction with id "1", which the bonds row below
        // must carry as au_id.
        Intent deposit = new Intent().putExtra("BAOZHENGJIN", "50").putExtra("SALESHOPID", "1");
        BondActivityCont cont = Robolectric.buildActivity(BondActivityCont.class, deposit).setup().get();
        cont.findViewById(R.id.submit).performClick();
        assertEquals(cont.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        cont.findViewById(R.id.address_select).performClick();
        Intent picker = shadowOf(cont).getNextStartedActivityForResult().intent;
        Bundle address = new Bundle();
        address.putString("ADDRESSID", "1");
        address.putString("ADDRESSNAME", "小美");
        // The address picker is answered with a FIXINFO bundle holding an address id and name, so
        // the address check passes.
        shadowOf(cont).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("FIXINFO", address));
        ((CheckBox) cont.findViewById(R.id.jpxy_cb)).setChecked(true);
        cont.findViewById(R.id.submit).performClick();
        Screen.waitFor(cont::isFinishing);
        assertEquals("保证金缴纳成功", ShadowToast.getTextOfLatestToast());
        // The last row of the bonds table is the deposit just paid.
        Map<String, Object> paid = backend.table("bonds").get(backend.table("bonds").size() - 1);
        assertTrue(CommonApi.same(1, paid.get("au_id")) && CommonApi.same(1, paid.get("u_id")));

        BondActivity again = Robolectric.buildActivity(BondActivity.class).setup().get();
        // The 50 deposit moves from available to deducted: 60 - 50 = 10.0 available and 50.0
        // deducted.
        Screen.waitFor(() -> "10.0".equals(text(again, R.id.bond_ky)));
        assertEquals("50.0", text(again, R.id.bond_kc));
        // tv_right opens the rules page.
        again.findViewById(R.id.tv_right).performClick();
        assertEquals(BondContActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** K.48: a team created with its picture, members, certificates and name; the team page shows it. */
    @Test
    public void kitchenTeamCreatedThenShown() throws Exception {
        KitchenTeamActivityCreate create = Robolectric.buildActivity(KitchenTeamActivityCreate.class).setup().get();
        // The short settle lets requests started while the create screen opens finish before it is
        // filled in.
        Screen.settle(300);
        Screen.type(create, R.id.team_name, "小美烘焙队");
        create.findViewById(R.id.submit).performClick();
        // A team name alone is refused. The picture, members and certificates are still missing.
        assertEquals(create.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());

        pick(create, R.id.team_iv, "team.png", new byte[]{1});
        Screen.settle(800);
        // Two members are added through the dialog, one by phone number and one by name. The team
        // page below then shows the name.
        for (String member : new String[]{"13800000003", "张师傅"}) {
            create.findViewById(R.id.team_tdcy_more).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.create_tdcy_ed)).setText(member);
            dialog.findViewById(R.id.create_tdcy_add).performClick();
        }
        pick(create, R.id.team_cpzs_more, "product.png", new byte[]{2});
        // A product picture shows in its list only after its upload answers, so the wait is on the
        // adapter count.
        Screen.waitFor(() -> ((RecyclerView) create.findViewById(R.id.myRecyclerView_cpzs)).getAdapter().getItemCount() == 1);
        pick(create, R.id.team_ryzs_more, "honour.png", new byte[]{3});
        Screen.waitFor(() -> ((RecyclerView) create.findViewById(R.id.myRecyclerView_ryzs)).getAdapter().getItemCount() == 1);
        create.findViewById(R.id.submit).performClick();
        Screen.waitFor(create::isFinishing);
        assertEquals("团队创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> team = CommonApi.first(backend, "chef_teams", "u_id", 1);
        assertEquals("小美烘焙队", team.get("ct_name"));
        assertTrue(team.get("ct_head_img").toString().endsWith("team.png"));

        KitchenTeamActivity view = Robolectric.buildActivity(KitchenTeamActivity.class).setup().get();
        // The team page shows seeded chef data alongside the added member and the one honour
        // certificate.
        Screen.waitFor(() -> Screen.withText(view, "王建国") != null);
        assertNotNull(Screen.withText(view, "厨龄12年"));
        assertNotNull(Screen.withText(view, "张师傅"));
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.myRecyclerView_ryzs)).getAdapter().getItemCount());

        // A second create screen, opened now that the user owns a team, shows a dialog saying a
        // chef team already exists.
        Robolectric.buildActivity(KitchenTeamActivityCreate.class).setup();
        Screen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已创建厨师团队") != null);
    }

    /** K.49: the goods and hotels lists; tapping a row opens its details. */
    @Test
    public void secondHandListsOpenDetails() {
        SecondhandActivity market = Robolectric.buildActivity(SecondhandActivity.class).setup().get();
        // The goods and hotel lists load separately, so the wait covers one row of each.
        Screen.waitFor(() -> Screen.withText(market, "商用和面机") != null && Screen.withText(market, "老王家常菜馆转让") != null);
        assertNotNull(Screen.withText(market, "¥ 260"));
        // The click is sent to the list row, not to the title text inside it.
        row(Screen.withText(market, "商用和面机")).performClick();
        SecondhandActivityCont goods = Robolectric.buildActivity(SecondhandActivityCont.class,
                shadowOf(market).getNextStartedActivity()).setup().get();
        Screen.waitFor(() -> "商用和面机".equals(text(goods, R.id.secondhand_cont_title)));
        // Prices are shown as "¥ " followed by the amount.
        assertEquals("¥ 1200", text(goods, R.id.secondhand_cont_money));
        assertEquals("大厨老王", text(goods, R.id.secondhand_cont_name));
        assertEquals("饭店升级设备换下，运转正常", text(goods, R.id.secondhand_cont_content));

        row(Screen.withText(market, "老王家常菜馆转让")).performClick();
        SecondhandActivityContFd hotel = Robolectric.buildActivity(SecondhandActivityContFd.class,
                shadowOf(market).getNextStartedActivity()).setup().get();
        Screen.waitFor(() -> "老王家常菜馆".equals(text(hotel, R.id.recruit_jiudian)));
        assertEquals("3星级", text(hotel, R.id.recruit_people));
        assertEquals("13800000003", text(hotel, R.id.recruit_phone));
    }

    /** Chef certification: an empty field says so and sends nothing; filled in, the user is a listed chef. */
    @Test
    public void chefCertificationStored() throws Exception {
        CchefcTheActivity chef = Robolectric.buildActivity(CchefcTheActivity.class).setup().get();
        // Typing "6" is stored as "6年". The unit is appended before sending.
        Screen.type(chef, R.id.rz_cs_cl, "6");
        Screen.type(chef, R.id.rz_cs_work, "小美亲子餐厅");
        Screen.type(chef, R.id.rz_cs_grjl, "擅长儿童营养餐");
        chef.findViewById(R.id.next).performClick();
        assertEquals(chef.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        Screen.settle(300);
        // After the settle there is still no chef row, so the refused submit sent nothing.
        assertNull(CommonApi.first(backend, "chefs", "u_id", 1));

        pick(chef, R.id.rz_cs_iv, "dish.png", new byte[]{4});
        Screen.settle(800);
        // Once the dish picture has been uploaded, the same fields pass and the certification is
        // stored.
        chef.findViewById(R.id.next).performClick();
        Screen.waitFor(chef::isFinishing);
        assertEquals("厨师认证成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = CommonApi.first(backend, "chefs", "u_id", 1);
        assertEquals("6年", stored.get("cc_chuling"));
        assertEquals("小美亲子餐厅", stored.get("cc_hotel_name"));
        assertTrue(stored.get("cc_dbzp").toString().endsWith("dish.png"));
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    private static View row(View view) {
        // Climbs the parents until it reaches the direct child of a RecyclerView, which is the row
        // that handles taps.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view, which opens the picture picker, and answers it with a new picture file. */
    private static void pick(Activity activity, int id, String name, byte[] content) throws Exception {
        activity.findViewById(id).performClick();
        // The tap must have started a picker for a result. That Intent is the request being
        // answered.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file is written before the answer, so the screen can read and upload real content
        // from the returned Uri.
        Files.write(file.toPath(), content);
        // The answer is RESULT_OK with the file's Uri as data, the form a gallery pick would
        // return.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static String text(Activity activity, int id) {
        // Reads the current text of a TextView by id, for comparison with strings.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View root, String text) {
        // Taps the view under root whose text matches, as for dialog buttons with no id used here.
        Screen.withText(root, text).performClick();
    }
}
