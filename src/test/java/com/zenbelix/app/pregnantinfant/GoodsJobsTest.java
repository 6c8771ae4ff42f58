/*
 * Drives the goods, video, payment, share, field-edit and address screens under Robolectric
 * against the backend tables from AppTestBase, with user 1 logged in. Each test opens a screen
 * with the extras a caller would pass and waits through Screen for its loaded text. It then acts
 * on views or on the latest dialog from ShadowDialog and checks toasts, result codes and backend
 * rows. The private helpers return the goods, pay and address screens only after their data has
 * arrived, and sum or filter backend rows for user 1. The WeChat test builds the answer Intent by
 * hand, so WXPayEntryActivity runs on a prepared payment response.
 */
package com.zenbelix.app.pregnantinfant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CommentAllActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyJumpEditActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyShareActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.ShopContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoPlayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View.AddNewReceivingActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View.ManageReceivingActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View.SelectReceivingActivity;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;
import com.zenbelix.app.pregnantinfant.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs F.20 to F.25: goods page, video page and player, pay, share, edit a field, addresses. */
public class GoodsJobsTest extends AppTestBase {

    @Before
    public void logIn() {
        // The fourth argument is a display name; the address pick test later expects a returned
        // name equal to it.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    @Test
    public void goodsPageCollectsAddsToCartAndListsComments() {
        ShopContentActivity page = openGoods("1");
        String shown = Screen.text(page);
        assertTrue(shown, shown.contains("【泡泡】纯棉婴儿连体衣"));
        // The comment tabs show their counts: two comments in the all tab and one in the
        // middle-rating tab, whose label opens the filtered list further down.
        assertTrue(shown, shown.contains("全部(2)") && shown.contains("中评(1)"));
        assertTrue(shown, shown.contains("料子很软，宝宝穿着舒服") && shown.contains("1人在拼单，可直接参与"));

        // Collect toggles, like the circle shop page. The second click is made on a newly opened
        // screen, so it must read the collected state from the backend before it removes the row.
        page.findViewById(R.id.shopcont_collect).performClick();
        Screen.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collected("1").size());
        ShopContentActivity again = openGoods("1");
        again.findViewById(R.id.shopcont_collect).performClick();
        Screen.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, collected("1").size());

        page.findViewById(R.id.shopcont_spec).performClick();
        // Submitting the spec dialog without changing it must leave 66cm on the spec view, and
        // that spec is what the add-to-cart click uses.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        assertEquals("66cm", ((TextView) page.findViewById(R.id.shopcont_spec)).getText().toString());
        // cartCount sums sc_num instead of counting rows, so adding one item passes whether it
        // creates a new row or raises the number on an existing row.
        long before = cartCount("1");
        page.findViewById(R.id.shopcont_addcart).performClick();
        Screen.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, cartCount("1"));

        page.findViewById(R.id.shopcont_zp).performClick();
        // The middle-rating tab starts the comment list. The list built from its Intent must show
        // the middle comment and leave out the one shown first on the goods page.
        Intent next = shadowOf(page).getNextStartedActivity();
        CommentAllActivity comments = Robolectric.buildActivity(CommentAllActivity.class, next).setup().get();
        Screen.waitFor(() -> Screen.text(comments).contains("尺码偏小"));
        assertTrue(Screen.text(comments).contains("中评评论"));
        assertTrue(!Screen.text(comments).contains("料子很软"));
    }

    @Test
    public void videoPageCommentsThenPlayerLikesAndRewards() {
        // MENUID names the dish whose page, steps and author follow are loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoContentActivity.class).putExtra("MENUID", "1");
        VideoContentActivity page = Robolectric.buildActivity(VideoContentActivity.class, intent).setup().get();
        Screen.waitFor(() -> Screen.text(page).contains("2、与小米同煮二十分钟"));
        String shown = Screen.text(page);
        assertTrue(shown, shown.contains("南瓜小米粥") && shown.contains("100克") && shown.contains("已关注"));

        page.findViewById(R.id.ly_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty submit gives the message_isnull toast. The test expects the same dialog to stay
        // usable, so text is then typed into it and submitted again.
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertEquals(page.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_pl_edit)).setText("看着就好吃");
        dialog.findViewById(R.id.dialog_submit).performClick();
        Screen.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // CommonApi.first returns the first row whose column matches, so co_content is read from
        // the dish's comment row.
        assertEquals("看着就好吃", CommonApi.first(backend, "cuisine_comments", "cu_id", 1).get("co_content"));

        page.findViewById(R.id.iv_content).performClick();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        Screen.waitFor(() -> Screen.text(player).contains("适合八个月以上宝宝的早餐粥"));
        assertEquals("1", ((TextView) player.findViewById(R.id.comment)).getText().toString());
        // the comment list, whose count the dialog shows, is asked for after the page answers
        Screen.settle(1000);
        // The dialog title carries the comment count, 1 here, formatted as the count followed by
        // the comment label.
        player.findViewById(R.id.ly_comment).performClick();
        assertEquals("1条评论", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv)).getText().toString());

        player.findViewById(R.id.ly_zan).performClick();
        Screen.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // One praise row for dish 1 is the backend side of the like toast.
        assertEquals(1, CommonApi.where(backend, "cuisine_praises", "cu_id", 1).size());

        player.findViewById(R.id.ly_reward).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.dialog_submit).performClick();
        assertEquals(player.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        ((EditText) reward.findViewById(R.id.dialog_pl_edit)).setText("88");
        reward.findViewById(R.id.dialog_submit).performClick();
        Screen.waitFor(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(88L, CommonApi.asLong(CommonApi.first(backend, "rewards", "cu_id", 1).get("re_num")));
    }

    @Test
    public void payByAlipayOrWeChatStaysUnpaid() {
        // The pay type is saved before the first screen is built; the test expects that screen's
        // pay button to end in a failure toast and a closed screen.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveOrderPayType("2");
        CurrencyPayActivity alipay = openPay("D1001");
        assertTrue(Screen.text(alipay).contains("59.9"));
        alipay.findViewById(R.id.orderPayForOver).performClick();
        Screen.waitFor(alipay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Map<String, Object> bill = CommonApi.first(backend, "bills", "bi_thing", "D1001");
        // bi_state 0 means the failed payment left the bill unpaid.
        assertEquals(0L, CommonApi.asLong(bill.get("bi_state")));

        CurrencyPayActivity weChat = openPay("D1002");
        // The second screen switches to WeChat by clicking, not through the saved type.
        weChat.findViewById(R.id.payfor_type_wx).performClick();
        weChat.findViewById(R.id.orderPayForOver).performClick();
        // The toast is shown as soon as the button is clicked. After 500 ms the screen must still
        // be open and the bill still unpaid, waiting for an answer.
        assertEquals("获取订单中...", ShadowToast.getTextOfLatestToast());
        Screen.settle(500);
        assertFalse(weChat.isFinishing());
        assertEquals(0L, CommonApi.asLong(CommonApi.first(backend, "bills", "bi_thing", "D1002").get("bi_state")));

        // WeChat's answer to an unpaid order (errCode -1), as WeChat hands it to WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = -1;
        Bundle extras = new Bundle();
        // toBundle writes the response fields, errCode among them, into extras, which become the
        // answer Intent's extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // The extras after the response bundle copy what an incoming answer carries. The value
        // under the checksum key is built from content, version 1 and the package name, so it has
        // to be rebuilt whenever any of those three extras changes.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The answer Intent carries neither the price nor the order number. Seeing 59.9 and D1002
        // therefore means the result screen reads them from state left by the pay screen opened
        // just before.
        String shown = Screen.text(result);
        assertTrue(shown, shown.contains("支付失败") && shown.contains("微信支付") && shown.contains("59.9")
                && shown.contains("D1002"));
    }

    /**
     * The price goes in as the String "59.9", which the first test then finds on screen.
     */
    private static CurrencyPayActivity openPay(String order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrencyPayActivity.class)
                .putExtra("ORDERPRICE", "59.9").putExtra("ORDERNUMID", order);
        CurrencyPayActivity pay = Robolectric.buildActivity(CurrencyPayActivity.class, intent).setup().get();
        // The screen is not returned until a bill row for the order exists in the backend, so the
        // tests act on a bill the screen has already created; the settle then lets the screen
        // finish loading.
        Screen.waitFor(() -> CommonApi.first(backend, "bills", "bi_thing", order) != null);
        Screen.settle(200);
        return pay;
    }

    @Test
    public void shareReportsDoneAndShareDialogCloses() {
        CurrencyShareActivity share = Robolectric.buildActivity(CurrencyShareActivity.class).setup().get();
        // Tapping the entry labelled WeChat must report success and close the share screen.
        Screen.withText(share, "微信").performClick();
        Screen.waitFor(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        ShopContentActivity page = openGoods("2");
        // The share dialog opens from the goods page and must close once a share target is tapped.
        page.findViewById(R.id.iv_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.share_pyq).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editFieldHandsTextBackAndRefusesEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrencyJumpEditActivity.class)
                .putExtra("JUMPTITLE", "自我评价").putExtra("JUMPZWPJC", "爱做饭");
        CurrencyJumpEditActivity edit = Robolectric.buildActivity(CurrencyJumpEditActivity.class, intent).setup().get();
        EditText field = edit.findViewById(R.id.edit_tv);
        assertEquals("爱做饭", field.getText().toString());
        field.setText("");
        // With an empty field the screen shows a toast and stays open.
        edit.findViewById(R.id.edit_submit).performClick();
        assertEquals("信息为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        field.setText("爱做辅食");
        edit.findViewById(R.id.edit_submit).performClick();
        assertTrue(edit.isFinishing());
        // Result code 27 and the FIXINFO bundle with its EDITTV key are how the caller gets the
        // new text; the address pick below returns the same code.
        assertEquals(27, shadowOf(edit).getResultCode());
        assertEquals("爱做辅食", shadowOf(edit).getResultIntent().getBundleExtra("FIXINFO").getString("EDITTV"));
    }

    @Test
    public void addressesAddEditSetDefaultDeleteAndPick() {
        // The steps build on each other: add, set default, edit, pick, then delete. Each row index
        // below depends on the order the previous step leaves.
        ManageReceivingActivity manage = openManage();
        manage.findViewById(R.id.manage_receiving_add_new_receiving).performClick();
        AddNewReceivingActivity add = Robolectric.buildActivity(AddNewReceivingActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        // Saving an empty form is refused with a toast before anything is sent.
        add.findViewById(R.id.add_new_receiving_save).performClick();
        assertEquals("信息填写不完整!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.receiving_name)).setText("王强");
        ((EditText) add.findViewById(R.id.receiving_phone_number)).setText("13900001111");
        ((EditText) add.findViewById(R.id.receiving_details_info)).setText("人民路8号");
        add.findViewById(R.id.receiving_province_city_district_layout).performClick();
        // Confirming the region picker without changing it fills the region. The test only
        // requires it to be non-empty and reuses the text to match the list.
        Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String region = ((TextView) add.findViewById(R.id.receiving_province_city_district)).getText().toString();
        assertFalse(region.isEmpty());
        add.findViewById(R.id.add_new_receiving_save).performClick();
        Screen.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        manage = openManage();
        // The list shows the region and the street joined with no separator.
        assertTrue(Screen.text(manage).contains(region + "人民路8号"));
        // Row 1 is the address just added; after it is set as default, a reopened list must show
        // it at row 0.
        rowButton(manage, 1, R.id.setDefaultAddress).performClick();
        Screen.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        manage = openManage();
        assertEquals("王强", ((TextView) rowButton(manage, 0, R.id.manage_receiving_item_name)).getText().toString());

        rowButton(manage, 0, R.id.manage_receiving_edit).performClick();
        AddNewReceivingActivity edit = Robolectric.buildActivity(AddNewReceivingActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        EditText detail = edit.findViewById(R.id.receiving_details_info);
        // The edit screen opens prefilled with the stored street, so changing it here updates that
        // address rather than adding one.
        assertEquals("人民路8号", detail.getText().toString());
        detail.setText("人民路18号");
        edit.findViewById(R.id.add_new_receiving_save).performClick();
        Screen.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        SelectReceivingActivity select = Robolectric.buildActivity(SelectReceivingActivity.class).setup().get();
        Screen.waitFor(() -> Screen.text(select).contains("[默认地址]"));
        assertTrue(Screen.text(select).contains("人民路18号"));
        ViewGroup list = select.findViewById(R.id.select_receiving_recycler);
        // With the new address at row 0 as default, the row picked at index 1 is the other
        // address, and the name it returns must match the display name saved at login.
        list.getChildAt(1).performClick();
        Screen.waitFor(select::isFinishing);
        assertEquals(27, shadowOf(select).getResultCode());
        assertEquals("小美", shadowOf(select).getResultIntent().getBundleExtra("FIXINFO").getString("ADDRESSNAME"));

        manage = openManage();
        int before = CommonApi.where(backend, "addresses", "u_id", 1).size();
        // After the pick, the test expects the added address at row 1. Deleting it needs the
        // confirmation dialog, then must drop both its row and the edited street from the list.
        rowButton(manage, 1, R.id.manage_receiving_delete).performClick();
        Screen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Screen.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, CommonApi.where(backend, "addresses", "u_id", 1).size());
        assertNull(CommonApi.first(backend, "addresses", "add_name", "王强"));
        assertFalse(Screen.text(openManage()).contains("人民路18号"));
    }

    private static ManageReceivingActivity openManage() {
        ManageReceivingActivity manage = Robolectric.buildActivity(ManageReceivingActivity.class).setup().get();
        ViewGroup list = manage.findViewById(R.id.manage_receiving_recycler);
        // Waits until the list holds one child per address row of user 1, so row indexes can be
        // used right after it returns.
        Screen.waitFor(() -> list.getChildCount() == CommonApi.where(backend, "addresses", "u_id", 1).size());
        return manage;
    }

    private static View rowButton(Activity activity, int row, int id) {
        ViewGroup list = activity.findViewById(R.id.manage_receiving_recycler);
        // row is the child position in the recycler, which matches the list order only while every
        // row is laid out.
        return list.getChildAt(row).findViewById(id);
    }

    private static ShopContentActivity openGoods(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopContentActivity.class)
                .putExtra("SHOPCONTID", id);
        ShopContentActivity page = Robolectric.buildActivity(ShopContentActivity.class, intent).setup().get();
        // The all-comments tab label shows up once the comments have loaded; the settle gives the
        // rest of the page time to fill in.
        Screen.waitFor(() -> Screen.text(page).contains("全部("));
        Screen.settle(300);
        return page;
    }

    private static long cartCount(String spec) {
        // Adds up sc_num over user 1's cart rows for the spec id, so the result is the number of
        // items, not the number of rows.
        return backend.table("cart").stream()
                .filter(row -> CommonApi.same(row.get("s_id"), spec) && CommonApi.same(row.get("u_id"), 1))
                .mapToLong(row -> CommonApi.asLong(row.get("sc_num"))).sum();
    }

    private static List<Map<String, Object>> collected(String goods) {
        // Returns every collection row of user 1 for the goods id; the test checks only how many
        // there are.
        return backend.table("collections").stream()
                .filter(row -> CommonApi.same(row.get("g_id"), goods) && CommonApi.same(row.get("u_id"), 1))
                .collect(java.util.stream.Collectors.toList());
    }
}
