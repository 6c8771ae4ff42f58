/*
 * Walks through the Me area. It covers profile editing, settings with about, feedback and logout,
 * and the wallet's withdraw and recharge dialogs with their records. It also covers the follow
 * lists, collections, the user's own posts, sign-in, VIP plans and show coins. Each screen is
 * opened from the intent the previous one queued, and results are passed back by hand with
 * receiveResult. Backend rows, read and edited through CommonApi, set up each test and show that a
 * save reached the server. payStaysUnpaid ends the pay paths, walletPage waits for a wallet tab's
 * balance, and openMiFen reaches the follow lists through the Me tab.
 */
package com.zenbelix.app.pregnantinfant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyJumpEditActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.LoginActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CollectionActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MiFenActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineActivityMe;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineActivitySetting;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineActivitySettingWeb;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineActivitySettingYj;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineWalletActivityJl;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineWalletFragmentYe;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineWalletFragmentZc;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.ReleaseActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.ShowCoinActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SigninActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.VipCenterActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.VipCenterOpenActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.WalletActivity;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I.34 to I.40: the Me area's profile, settings, wallet, fans, collections, releases, VIP. */
public class MineJobsTest extends AppTestBase {

    /**
     * Stores user 1 as logged in before each test, so screens that read the stored login load that
     * user's data.
     */
    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    /** I.34: the profile opens from the Me tab; an edited nickname is saved and shows on the tab. */
    @Test
    public void profileEditShowsOnMeTab() throws IOException {
        // The Me tab is reached through its tab button. The stored nickname appearing shows that
        // its data has loaded.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_mine).performClick();
        Screen.waitFor(() -> Screen.withText(home, "小美") != null);
        // Empties the started-activity queue, so the next getNextStartedActivity returns only the
        // profile screen opened by the tap below.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        home.findViewById(R.id.personal_grxx_ly).performClick();
        // The intent is kept so that the profile's result can later be handed back to home
        // together with this same intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        MineActivityMe me = Robolectric.buildActivity(MineActivityMe.class, open).setup().get();
        Screen.waitFor(() -> Screen.withText(me, "爱做饭的新手妈妈") != null);
        // The fields come from user 1's backend row. The header counts the filled fields out of
        // four; emptying one gives 3/4, as incompleteProfileIsNotSaved shows.
        assertEquals("28", text(me, R.id.info_brithday));
        assertEquals("基本资料（4/4）", text(me, R.id.conttent));

        me.findViewById(R.id.info_nickname).performClick();
        Intent edit = shadowOf(me).getNextStartedActivity();
        // Tapping the nickname opens the shared text editor instead of editing the field in place.
        assertEquals(CurrencyJumpEditActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(CurrencyJumpEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_tv)).setText("美美妈");
        editor.findViewById(R.id.edit_submit).performClick();
        // Robolectric does not carry results between activities, so the editor's result code and
        // intent are delivered to the profile by hand.
        shadowOf(me).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("美美妈", text(me, R.id.info_nickname));
        // Submitting the sex dialog without moving it sets 男.
        me.findViewById(R.id.info_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        assertEquals("男", text(me, R.id.info_sex));
        // a new avatar, picked and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With camera and storage already granted, the avatar tap goes straight to a picker
        // started for a result.
        me.findViewById(R.id.info_iv).performClick();
        Intent picker = shadowOf(me).getNextStartedActivityForResult().intent;
        // A temp file with three bytes stands as the picked image, and its file URI is returned as
        // the picker's data.
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        shadowOf(me).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload shows a dialog, so once the latest dialog has closed, the upload has
        // answered.
        Screen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Save finishes the profile once the server accepts. User 1's row must then hold the new
        // nickname, the new sex and an uploaded head-image path.
        Screen.withText(me, "保存").performClick();
        Screen.waitFor(me::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("美美妈", CommonApi.first(backend, "users", "u_id", 1).get("nickname"));
        assertEquals("男", CommonApi.first(backend, "users", "u_id", 1).get("sex"));
        assertTrue(CommonApi.first(backend, "users", "u_id", 1).get("head_img").toString().contains("/upload/"));
        // Hands the profile's result back to home with the original intent, so the Me tab reloads
        // and shows the new nickname.
        shadowOf(home).receiveResult(open, shadowOf(me).getResultCode(), shadowOf(me).getResultIntent());
        Screen.waitFor(() -> Screen.withText(home, "美美妈") != null);
    }

    /** I.35: settings open the about page and feedback (sent, or refused when empty); log out, which drops a kept password. */
    @Test
    public void settingsAboutFeedbackAndLogOut() {
        MineActivitySetting setting = Robolectric.buildActivity(MineActivitySetting.class).setup().get();
        // The version label must begin with V.
        assertTrue(text(setting, R.id.viscode).startsWith("V"));
        setting.findViewById(R.id.setting_me_ly).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        MineActivitySettingWeb web = Robolectric.buildActivity(MineActivitySettingWeb.class, about).setup().get();
        assertNotNull(Screen.withText(web, "关于我们"));
        // The WebView on the about page must last have loaded a URL ending in about.html.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.myWebView)).getLastLoadedUrl().endsWith("about.html"));

        setting.findViewById(R.id.setting_help_ly).performClick();
        Intent help = shadowOf(setting).getNextStartedActivity();
        MineActivitySettingYj feedback = Robolectric.buildActivity(MineActivitySettingYj.class, help).setup().get();
        // The first tap, with the box empty, is refused with the empty-field toast.
        feedback.findViewById(R.id.app_yijian).performClick();
        assertEquals(feedback.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.settingfk_cont)).setText("希望增加辅食食谱");
        feedback.findViewById(R.id.app_yijian).performClick();
        // The screen finishes once the feedback is sent, and the text then sits in user 1's
        // feedback row.
        Screen.waitFor(feedback::isFinishing);
        assertEquals("希望增加辅食食谱", CommonApi.first(backend, "feedback", "u_id", 1).get("mf_details"));

        // Saves a phone and a password first, so the test can show that logout clears the kept
        // password as well.
        new StoreDataUtils(setting).savePhonePasswordInfo("13800000000", "123456");
        setting.findViewById(R.id.app_out).performClick();
        // Logout asks for confirmation before acting.
        Screen.dialogButton("确定").performClick();
        // After logout, both stored values read back as empty strings.
        assertEquals("", new StoreDataUtils(setting).getUserId());
        assertEquals("", new StoreDataUtils(setting).getUserLoginPassWord());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** I.36: the wallet shows the balance; a withdrawal lowers it and is listed; recharge goes to pay. */
    @Test
    public void walletWithdrawAndRecharge() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Waits for the balance page to show user 1's balance of 100.00.
        walletPage(wallet, MineWalletFragmentYe.class, "100.00");
        wallet.findViewById(R.id.wallet_tx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("mama@example.com");
        // The first submit has only the account filled, so it is refused. The dialog stays open
        // for the amount to be added.
        dialog.findViewById(R.id.pssj_dialog_submit).performClick();
        assertEquals(wallet.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_edit_money)).setText("30");
        // The second submit carries 30, and the wallet finishes once the withdrawal is accepted.
        dialog.findViewById(R.id.pssj_dialog_submit).performClick();
        Screen.waitFor(wallet::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The typed account is stored on the new withdrawal row.
        assertEquals("mama@example.com", CommonApi.first(backend, "withdrawals", "u_id", 1).get("acc_zfb_number"));

        // A new wallet loads the balance again: 100.00 − 30 = 70.00.
        WalletActivity again = Robolectric.buildActivity(WalletActivity.class).setup().get();
        walletPage(again, MineWalletFragmentYe.class, "70.00");
        // the expense page's records, once that page has loaded
        View expenses = walletPage(again, MineWalletFragmentZc.class, "70.00");
        expenses.findViewById(R.id.wallet_history).performClick();
        Intent history = shadowOf(again).getNextStartedActivity();
        Activity records = Robolectric.buildActivity(MineWalletActivityJl.class, history).setup().get();
        // The records show the -30.00 withdrawal under 支出明细 and leave out +120.00.
        Screen.waitFor(() -> Screen.withText(records, "余额：70.00") != null);
        assertNotNull(Screen.withText(records, "支出明细"));
        assertNotNull(Screen.withText(records, "-30.00"));
        assertNull(Screen.withText(records, "+120.00"));

        // Recharge opens the same kind of dialog, and its amount reaches the pay screen as
        // ORDERPRICE.
        again.findViewById(R.id.wallet_cz).performClick();
        Dialog recharge = ShadowDialog.getLatestDialog();
        ((EditText) recharge.findViewById(R.id.dialog_edit)).setText("50");
        recharge.findViewById(R.id.pssj_dialog_submit).performClick();
        Intent payIntent = shadowOf(again).getNextStartedActivity();
        assertEquals("50", payIntent.getStringExtra("ORDERPRICE"));
        payStaysUnpaid(payIntent, "50");
        // The payment stays unpaid, so the balance remains 70.0. It is parsed from the row's text
        // form and compared within 0.001.
        assertEquals(70.0, Double.parseDouble(CommonApi.first(backend, "users", "u_id", 1).get("balance").toString()), 0.001);
    }

    /** Withdrawing needs a balance above 20, and the server refuses more than the balance. */
    @Test
    public void withdrawRefusedOnSmallBalanceOrOverdraw() {
        Map<String, Object> user = CommonApi.first(backend, "users", "u_id", 1);
        // Sets the balance to 15.0, so the next wallet shows 15.00.
        user.put("balance", 15.0);
        WalletActivity poor = Robolectric.buildActivity(WalletActivity.class).setup().get();
        walletPage(poor, MineWalletFragmentYe.class, "15.00");
        poor.findViewById(R.id.wallet_tx).performClick();
        // 15.00 is not above 20, so the tap is answered with the threshold toast.
        assertEquals("大于20方可提现", ShadowToast.getTextOfLatestToast());

        // Edits the same row map again, so the next wallet loads 50.00.
        user.put("balance", 50.0);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        walletPage(wallet, MineWalletFragmentYe.class, "50.00");
        wallet.findViewById(R.id.wallet_tx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("mama@example.com");
        ((EditText) dialog.findViewById(R.id.dialog_edit_money)).setText("80");
        // 80 exceeds the 50.00 balance. The server refuses with 余额不足, the wallet stays open, the
        // balance is unchanged and no withdrawal row is written.
        dialog.findViewById(R.id.pssj_dialog_submit).performClick();
        Screen.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wallet.isFinishing());
        assertEquals(50.0, Double.parseDouble(user.get("balance").toString()), 0.001);
        assertTrue(backend.table("withdrawals").isEmpty());

        // with the server out of reach the loading dialog closes and the failure is shown
        wallet.findViewById(R.id.wallet_tx).performClick();
        Dialog retry = ShadowDialog.getLatestDialog();
        ((EditText) retry.findViewById(R.id.dialog_edit)).setText("mama@example.com");
        ((EditText) retry.findViewById(R.id.dialog_edit_money)).setText("30");
        // APP_URL is swapped to an unreachable host only around the submit. It is restored in
        // finally, so later screens and tests use the usual URL even if the click throws.
        String url = UrlManage.APP_URL;
        UrlManage.APP_URL = "http://127.0.0.1:1/MeiDada/";
        try {
            retry.findViewById(R.id.pssj_dialog_submit).performClick();
        } finally {
            UrlManage.APP_URL = url;
        }
        String failed = wallet.getString(R.string.message_failed);
        // The failure text comes from resources, and the loading dialog must be closed rather than
        // left open.
        Screen.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps on withdraw and on the records before the balance has arrived. */
    @Test
    public void walletTappedBeforeTheBalanceArrives() {
        // Declared outside the lock so that the records screen can be built after the lock is
        // released.
        Intent history;
        // the stand-in answers no request while the test holds it
        synchronized (backend) {
            WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
            wallet.findViewById(R.id.wallet_tx).performClick();
            // No balance has arrived yet, so the tap gets the threshold toast.
            assertEquals("大于20方可提现", ShadowToast.getTextOfLatestToast());
            // The records link sits on the balance page, which is found among the attached
            // fragments.
            for (Fragment page : wallet.getSupportFragmentManager().getFragments()) {
                if (page instanceof MineWalletFragmentYe) {
                    page.getView().findViewById(R.id.wallet_history).performClick();
                }
            }
            history = shadowOf(wallet).getNextStartedActivity();
        }
        // Built after the lock is released. Its list must hold no items, and no dialog may be left
        // showing.
        Activity records = Robolectric.buildActivity(MineWalletActivityJl.class, history).setup().get();
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.myRecyclerView)).getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A profile with an empty field is not saved. */
    @Test
    public void incompleteProfileIsNotSaved() {
        // Empties the sign field, so the profile counts three filled fields out of four.
        CommonApi.first(backend, "users", "u_id", 1).put("sign", "");
        MineActivityMe me = Robolectric.buildActivity(MineActivityMe.class).setup().get();
        Screen.waitFor(() -> "基本资料（3/4）".equals(text(me, R.id.conttent)));
        Screen.withText(me, "保存").performClick();
        // Save is refused on the screen with 信息不完整.
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        // Allows time for a late finish before the test checks that the screen stayed open.
        Screen.settle(300);
        assertFalse(me.isFinishing());
    }

    /** I.37: friends can be unfollowed, fans followed back; both lists follow the follows table. */
    @Test
    public void friendsUnfollowAndFansFollowBack() {
        // Opens the 咪友 list from the Me tab.
        MiFenActivity friends = openMiFen("咪友");
        Screen.waitFor(() -> Screen.row(friends, "大厨老王") != null);
        // The row's button unfollows after confirmation, and the row then leaves the list.
        Screen.row(friends, "大厨老王").findViewById(R.id.collect_item_del).performClick();
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> Screen.row(friends, "大厨老王") == null);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());

        MiFenActivity fans = openMiFen("粉丝");
        Screen.waitFor(() -> Screen.row(fans, "宝妈阿兰") != null);
        // A fan who is not yet followed back shows the follow label on the same button.
        assertEquals("+ 关注", ((TextView) Screen.row(fans, "宝妈阿兰").findViewById(R.id.collect_item_del)).getText().toString());
        Screen.row(fans, "宝妈阿兰").findViewById(R.id.collect_item_del).performClick();
        Screen.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Following back keeps the fan in the fans list.
        assertNotNull(Screen.row(fans, "宝妈阿兰"));

        // The list is reopened and loaded again. The fan followed back now appears among friends,
        // and the unfollowed user does not.
        MiFenActivity now = openMiFen("咪友");
        Screen.waitFor(() -> Screen.row(now, "宝妈阿兰") != null);
        assertNull(Screen.row(now, "大厨老王"));
    }

    /** I.38: collected goods and shops are listed; uncollecting one, or all checked, drops them. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void collectionsUncollect() {
        // User 1 collects goods 1 and 2, on top of the seeded collections.
        CommonApi.insert(backend, "collections", "sc_id", CommonApi.row("u_id", 1, "g_id", 1, "sc_time", "2024-06-05 09:00"));
        CommonApi.insert(backend, "collections", "sc_id", CommonApi.row("u_id", 1, "g_id", 2, "sc_time", "2024-06-05 09:05"));
        CollectionActivity page = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Screen.waitFor(() -> Screen.row(page, "满月礼盒") != null && Screen.row(page, "泡泡母婴店") != null);
        // Uncollects one item with the row's delete button after confirmation. Afterwards the
        // backend holds no collection row for goods 3.
        Screen.row(page, "婴儿润肤乳").findViewById(R.id.iv_delete).performClick();
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> Screen.row(page, "婴儿润肤乳") == null);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertNull(CommonApi.first(backend, "collections", "g_id", 3));
        // a delete refused (uncollected elsewhere), a delete with no row checked, then the checked row
        backend.table("collections").remove(CommonApi.first(backend, "collections", "g_id", 1));
        Screen.row(page, "纯棉婴儿连体衣").findViewById(R.id.iv_delete).performClick();
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> "未收藏".equals(ShadowToast.getTextOfLatestToast()));
        // In manage mode with nothing checked, the confirmed delete only closes the dialog.
        page.findViewById(R.id.tv_manage).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        Screen.dialogButton("确定").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With one row checked, the batch delete removes only that row.
        Screen.row(page, "满月礼盒").findViewById(R.id.iv_check).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> Screen.row(page, "满月礼盒") == null);
        assertNotNull(Screen.row(page, "纯棉婴儿连体衣"));

        ((ViewPager) page.findViewById(R.id.myViewPager)).setCurrentItem(1);
        // Page 1 holds the collected shops. The same empty delete comes first, then check-all
        // clears every remaining collection of user 1.
        page.findViewById(R.id.tv_manage).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        Screen.dialogButton("确定").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page.findViewById(R.id.iv_checkall).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> Screen.row(page, "泡泡母婴店") == null);
        assertTrue(CommonApi.where(backend, "collections", "u_id", 1).isEmpty());
    }

    /** I.39: the user's own posts are listed and one can be deleted. */
    @Test
    public void releasesListAndDelete() {
        // Adds a post by user 1. The other seeded post must not appear on this page.
        CommonApi.insert(backend, "circles", "c_id", CommonApi.row("u_id", 1, "c_time", "2024-06-08 10:00:00",
                "c_content", "宝宝第一次吃米糊", "c_img", "{base}img/placeholder.png"));
        ReleaseActivity page = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        Screen.waitFor(() -> Screen.row(page, "宝宝第一次吃米糊") != null);
        assertNull(Screen.withText(page, "今天带宝宝去公园晒太阳"));
        // The row's button deletes the post after confirmation, and its circles row is removed.
        Screen.row(page, "宝宝第一次吃米糊").findViewById(R.id.release_item_look).performClick();
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> Screen.row(page, "宝宝第一次吃米糊") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(CommonApi.first(backend, "circles", "c_content", "宝宝第一次吃米糊"));
    }

    /** I.40: signing in, the VIP plans into pay, and show coins into pay (which answers unpaid). */
    @Test
    public void signInVipAndShowCoins() {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.findViewById(R.id.sigin_add).performClick();
        // Signing in disables the button, so it cannot be pressed twice.
        assertFalse(signin.findViewById(R.id.sigin_add).isEnabled());

        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        vip.findViewById(R.id.open_member).performClick();
        Intent open = shadowOf(vip).getNextStartedActivity();
        VipCenterOpenActivity plans = Robolectric.buildActivity(VipCenterOpenActivity.class, open).setup().get();
        // The plans load from the backend, and one of them shows ¥ 15.
        Screen.waitFor(() -> Screen.row(plans, "3个月VIP") != null);
        assertNotNull(Screen.withText(plans, "¥ 15"));
        Screen.row(plans, "3个月VIP").performClick();
        plans.findViewById(R.id.submit).performClick();
        Intent vipPay = shadowOf(plans).getNextStartedActivity();
        // The 3-month plan sends 40 as the price and 3 as the quantity to the pay screen.
        assertEquals("40", vipPay.getStringExtra("ORDERPRICE"));
        assertEquals("3", vipPay.getStringExtra("ORDERPRICENUM"));
        payStaysUnpaid(vipPay, "40");

        // The coin screen shows the XIUBINUM count that it was started with.
        Intent coinsIntent = new Intent(RuntimeEnvironment.getApplication(), ShowCoinActivity.class).putExtra("XIUBINUM", "120");
        ShowCoinActivity coins = Robolectric.buildActivity(ShowCoinActivity.class, coinsIntent).setup().get();
        assertNotNull(Screen.withText(coins, "120"));
        coins.findViewById(R.id.submit).performClick();
        // Submitting with no pack chosen is refused.
        assertEquals(coins.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        Screen.row(coins, "2000秀币").performClick();
        // Lets the selection take effect before submitting.
        Screen.settle(100);
        coins.findViewById(R.id.submit).performClick();
        Intent coinPay = shadowOf(coins).getNextStartedActivity();
        // The 2000 pack asks 20.0 as the price, with 2000 as the quantity.
        assertEquals("20.0", coinPay.getStringExtra("ORDERPRICE"));
        assertEquals("2000", coinPay.getStringExtra("ORDERPRICENUM"));
        payStaysUnpaid(coinPay, "20.0");
    }

    /** Opens the pay screen as started, pays by Alipay and sees the unpaid answer. */
    private static void payStaysUnpaid(Intent intent, String price) {
        // Counts the bills first, because opening pay must add exactly one bill row.
        int bills = backend.table("bills").size();
        CurrencyPayActivity pay = Robolectric.buildActivity(CurrencyPayActivity.class, intent).setup().get();
        // Once the new bill row exists, the price and the pay button are checked.
        Screen.waitFor(() -> backend.table("bills").size() == bills + 1);
        Screen.settle(200);
        // The shown price must match the price the caller passed.
        assertEquals(price, text(pay, R.id.order_payfor_money));
        pay.findViewById(R.id.orderPayForOver).performClick();
        Screen.waitFor(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reaches the follow lists the way a user does, through the Me tab, and checks the list type
     * passed on.
     */
    private static MiFenActivity openMiFen(String type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_mine).performClick();
        Screen.waitFor(() -> Screen.withText(home, "小美") != null);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        // 咪友 picks the friends row, and any other type picks the fans row.
        home.findViewById("咪友".equals(type) ? R.id.personal_miyou_ly : R.id.personal_fensi_ly).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // MIFENTYPE tells the list screen which list to show.
        assertEquals(type, intent.getStringExtra("MIFENTYPE"));
        return Robolectric.buildActivity(MiFenActivity.class, intent).setup().get();
    }

    /** The wallet's page of that class, once it shows the balance. */
    private static View walletPage(WalletActivity wallet, Class<?> type, String balance) {
        Screen.waitFor(() -> {
            for (Fragment page : wallet.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.getView() != null) {
                    return balance.equals(((TextView) page.getView().findViewById(R.id.qbye)).getText().toString());
                }
            }
            return false;
        });
        for (Fragment page : wallet.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        return null;
    }

    /**
     * Reads the text of the TextView with this id. It throws if that view is missing or is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
