/*
 * Follows several user paths against the backend, whose tables each test edits before opening
 * screens. The paths are group-buy joins, order totals on the refund and pay screens, the address
 * picker, video rewards, empty-form checks, a refused comment, dialing a chef, and shop and hotel
 * counts. Screens are opened through open, which pins the intent to the wanted class, and chained
 * by taking the intent each one queued. pay opens the orders screen on a chosen tab and returns
 * the price handed to the pay screen.
 */
package com.zenbelix.app.pregnantinfant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.ShopContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoPlayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View.AddNewReceivingActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View.SelectReceivingActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.DynamicContActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.EnterShopActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomePaopdActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.SpelltoListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.ChefsContActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmRecruitActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementAgaGhsaActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementTwoActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CityAgentActivityType;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivityThshCont;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordFragmentAll;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordFragmentPayment;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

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
import static org.robolectric.Shadows.shadowOf;

/** Slips on the jobs' paths that gave wrong results. */
public class MendedSlipsJobsTest extends AppTestBase {

    /**
     * Stores user 1 as logged in before each test, so screens that read the stored login load that
     * user's data.
     */
    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    /** A group buy joined from a goods page or 泡泡店 stores the picked spec, the shown one when none is moved to. */
    @Test
    public void groupBuyJoinsSendThePickedSpec() {
        // Gives spec 2 stock so that it can be picked. The rows that CommonApi.first returns are
        // edited in place, and this is how these tests shape the backend's data.
        CommonApi.first(backend, "specs", "s_id", 2).put("s_kucun", 5);
        HomePaopdActivity paopd = open(HomePaopdActivity.class, new Intent().putExtra("PAOPAOID", "2"));
        Screen.waitFor(() -> Screen.row(paopd, "满月礼盒") != null);
        ShopContentActivity goods = open(ShopContentActivity.class, new Intent().putExtra("SHOPCONTID", "1"));
        // The goods page must show its single group-buy row before that row's button is tapped.
        Screen.waitFor(() -> ((RecyclerView) goods.findViewById(R.id.myRecyclerViewPd)).getChildCount() == 1);
        ((RecyclerView) goods.findViewById(R.id.myRecyclerViewPd)).getChildAt(0).findViewById(R.id.btn_submitpd).performClick();
        // The slot list is built from the intent the goods page queued, and it must show three
        // slots.
        RecyclerView slots = open(SpelltoListActivity.class, shadowOf(goods).getNextStartedActivity()).findViewById(R.id.myRecyclerView);
        Screen.waitFor(() -> slots.getChildCount() == 3);
        // Tapping the middle slot joins the group. The member row written for user 1 must carry
        // spec 1, the spec shown when no other spec is chosen.
        slots.getChildAt(1).performClick();
        Screen.waitFor(() -> CommonApi.first(backend, "collage_members", "u_id", 1) != null);
        assertEquals(1L, CommonApi.asLong(CommonApi.first(backend, "collage_members", "u_id", 1).get("s_id")));

        Screen.row(paopd, "纯棉婴儿连体衣").findViewById(R.id.btn_submitpd).performClick();
        // The spec wheel is the latest dialog. Picking 73cm before submitting must send 2 in
        // PINDANGGG.
        Dialog wheel = ShadowDialog.getLatestDialog();
        Screen.withText(wheel.getWindow().getDecorView(), "73cm").performClick();
        wheel.findViewById(R.id.dialog_submit).performClick();
        assertEquals("2", shadowOf(paopd).getNextStartedActivity().getStringExtra("PINDANGGG"));
        // Submitting without touching the wheel sends the spec it shows, which here is 3.
        Screen.row(paopd, "满月礼盒").findViewById(R.id.btn_submitpd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        assertEquals("3", shadowOf(paopd).getNextStartedActivity().getStringExtra("PINDANGGG"));
    }

    /** An order of 3 × 39.0 shows 117.0 as its refund amount and asks it from both its pay buttons. */
    @Test
    public void ordersPayAndRefundTheirTotal() {
        // Gives every order a price of 39.0 and a quantity of 3, so each total is 3 × 39.0 =
        // 117.0.
        for (Map<String, Object> order : backend.table("orders")) {
            order.put("s_price", 39.0);
            order.put("o_num", 3);
        }
        // Order 4 gets a refund reason. The refund screen, opened by order number, has loaded once
        // that reason is shown.
        CommonApi.first(backend, "orders", "o_id", 4).put("o_thly", "礼盒包装破损");
        Activity refund = open(ReceivingRecordActivityThshCont.class, new Intent().putExtra("THSHDDH", "DD202406040900004"));
        Screen.waitFor(() -> Screen.withText(refund, "礼盒包装破损") != null);
        assertEquals("117.0元", ((TextView) refund.findViewById(R.id.sqtk_tkje)).getText().toString());

        // Keeps only the orders whose state is 0. The 立即支付 button that pay taps therefore belongs
        // to one of them, and each carries the 117.0 total.
        backend.table("orders").removeIf(order -> CommonApi.asLong(order.get("state")) != 0);
        // ORDERTYPE 1 shows the payment-list fragment and 0 shows the all-orders fragment. Both
        // must ask the pay screen for 117.0.
        assertEquals("117.0", pay(1, ReceivingRecordFragmentPayment.class));
        assertEquals("117.0", pay(0, ReceivingRecordFragmentAll.class));
    }

    /** With no address yet, 新增收货地址 of the picker opens the add form. */
    @Test
    public void addressPickerAddsANewAddress() {
        // Empties the address table so that the picker has no address to list.
        backend.table("addresses").clear();
        Activity picker = open(SelectReceivingActivity.class, new Intent());
        Screen.settle(300);
        picker.findViewById(R.id.select_receiving_add_new_receiving).performClick();
        assertEquals(AddNewReceivingActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // Opening the add form must leave the picker open behind it.
        assertFalse(picker.isFinishing());
    }

    /** A typed reward after a preset one sends the typed amount. */
    @Test
    public void typedRewardAfterAPresetSendsTheTypedAmount() {
        VideoPlayActivity player = open(VideoPlayActivity.class, new Intent().putExtra("MENUID", "1"));
        // Waits for the video's title, which shows that its data has arrived before the reward is
        // opened.
        Screen.waitFor(() -> Screen.text(player).contains("适合八个月以上宝宝的早餐粥"));
        player.findViewById(R.id.ly_reward).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        // Lets the preset list lay out before its label is looked up.
        Screen.settle(100);
        View preset = Screen.withText(reward.getWindow().getDecorView(), "166秀币");
        // Climbs from the label to the row view that is a direct child of the RecyclerView, and
        // that row view receives the tap.
        while (!(preset.getParent() instanceof RecyclerView)) {
            preset = (View) preset.getParent();
        }
        preset.performClick();
        reward.findViewById(R.id.dialog_submit).performClick();
        // One reward row for cu_id 1 shows that the preset reward was sent.
        Screen.waitFor(() -> CommonApi.where(backend, "rewards", "cu_id", 1).size() == 1);

        player.findViewById(R.id.ly_reward).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.dialog_pl_edit)).setText("30");
        // The dialog is opened a second time after the preset tap, and only the typed 30 is
        // entered.
        again.findViewById(R.id.dialog_submit).performClick();
        Screen.waitFor(() -> CommonApi.where(backend, "rewards", "cu_id", 1).size() == 2);
        // Index 1 is the second reward row, so the typed 30 must replace the earlier preset
        // amount.
        assertEquals(30L, CommonApi.asLong(CommonApi.where(backend, "rewards", "cu_id", 1).get(1).get("re_num")));
    }

    /** Settling-in and agent forms left empty say so and go no further. */
    @Test
    public void emptyFormsStopAtTheirCheck() {
        // The shared empty-field message is read from resources, so the asserts match its current
        // text.
        String isNull = RuntimeEnvironment.getApplication().getString(R.string.message_isnull);
        Activity supplier = open(AgreementAgaGhsaActivity.class, new Intent());
        supplier.findViewById(R.id.next).performClick();
        assertEquals(isNull, ShadowToast.getTextOfLatestToast());
        // An empty supplier form starts no screen and stays open.
        assertNull(shadowOf(supplier).getNextStartedActivity());
        assertFalse(supplier.isFinishing());

        Activity shop = open(AgreementTwoActivity.class, new Intent());
        shop.findViewById(R.id.next).performClick();
        assertEquals(isNull, ShadowToast.getTextOfLatestToast());

        Activity agent = open(CityAgentActivityType.class, new Intent());
        // With chick tapped, the apply button stops at the missing-category check and the screen
        // stays open.
        agent.findViewById(R.id.chick).performClick();
        agent.findViewById(R.id.btn_apply).performClick();
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        assertFalse(agent.isFinishing());
    }

    /** An empty comment, refused, leaves the feed's comment count as it was. */
    @Test
    public void refusedCommentSetsNoResult() {
        // Opens dynamic 1, passing position 0 in clickPositon.
        Activity detail = open(DynamicContActivity.class, new Intent().putExtra("DYNAMICID", "1").putExtra("clickPositon", 0));
        Screen.waitFor(() -> Screen.text(detail).contains("今天带宝宝去公园晒太阳"));
        // Submits while the comment box is still empty.
        detail.findViewById(R.id.submit).performClick();
        assertEquals(detail.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        // Without a result intent, the calling screen gets nothing to update its comment count
        // from.
        assertNull(shadowOf(detail).getResultIntent());
    }

    /** 预约厨师 dials the chef's phone. */
    @Test
    public void bookingAChefDialsTheChef() {
        // CALL_PHONE is granted up front, so the dial goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity chef = open(ChefsContActivity.class, new Intent().putExtra("CHSSHIID", "1"));
        Screen.waitFor(() -> Screen.text(chef).contains("王建国"));
        chef.findViewById(R.id.chefs_cont_submit).performClick();
        // The call is confirmed in a dialog before the dial intent starts.
        Screen.dialogButton("确定").performClick();
        // The data of the started intent is the chef's tel: URI.
        assertEquals("tel:13800000003", shadowOf(chef).getNextStartedActivity().getData().toString());
    }

    /** The shop page's goods rows count their collections and comments; the seeded 三星级 hotel shows 3星级. */
    @Test
    public void shopGoodsAndHotelShowTheirCounts() {
        // Adds a collection of goods 1 by user 2 before the shop page loads, so the counts below
        // are read with it in place.
        CommonApi.insert(backend, "collections", "sc_id", CommonApi.row("u_id", 2, "g_id", 1, "sc_time", "2024-06-05 09:00"));
        Activity shop = open(EnterShopActivity.class, new Intent().putExtra("ENTERSHOPID", "2"));
        Screen.waitFor(() -> Screen.row(shop, "纯棉婴儿连体衣") != null);
        View row = Screen.row(shop, "纯棉婴儿连体衣");
        // The row's two count views show its collections and its comments.
        assertEquals("1", ((TextView) row.findViewById(R.id.entershop_one_sc)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.entershop_one_pl)).getText().toString());

        // Inserts a job at hotel 2. insert returns the row with its generated j_id, which becomes
        // the RECRUIT extra.
        Map<String, Object> job = CommonApi.insert(backend, "jobs", "j_id", CommonApi.row("ho_id", 2, "j_name", "凉菜厨师"));
        Activity page = open(FmRecruitActivityCont.class, new Intent().putExtra("RECRUIT", job.get("j_id").toString()));
        Screen.waitFor(() -> Screen.text(page).contains("老王家常菜馆"));
        // The hotel's 三星级 rating is shown as 3星级.
        assertEquals("3星级", ((TextView) page.findViewById(R.id.recruit_people)).getText().toString());
    }

    /**
     * Sets the intent's component to type, so callers pass intents that carry only extras. setup
     * runs the activity through to resumed.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Taps 立即支付 of the unpaid order on the orders tab and gives the price the pay screen is asked. */
    private static String pay(int tab, Class<? extends Fragment> type) {
        // ORDERTYPE chooses the tab that the orders screen opens on.
        ReceivingRecordActivity orders = open(ReceivingRecordActivity.class, new Intent().putExtra("ORDERTYPE", tab));
        // Lets the tab fragments attach before they are listed.
        Screen.settle(50);
        List<Fragment> pages = orders.getSupportFragmentManager().getFragments();
        // Takes the first attached fragment of the wanted class. get throws if none is attached.
        View page = pages.stream().filter(type::isInstance).findFirst().get().getView();
        Screen.waitFor(() -> Screen.withText(page, "立即支付") != null);
        Screen.withText(page, "立即支付").performClick();
        // Returns the price that the order list handed to the pay screen.
        return shadowOf(orders).getNextStartedActivity().getStringExtra("ORDERPRICE");
    }
}
