/*
 * Drives the order screens end to end under Robolectric as a logged-in user, then checks what the
 * screens show and what the backend tables hold afterwards. A test opens a screen in one of two
 * ways: by tapping an entry on the Me tab (fromMeTab), or by building the orders screen on a given
 * tab (open). It then finds a tab page by fragment type (page), polls its background-loaded list
 * (rows with Screen.waitFor) and presses buttons inside one row (row, click). Confirm and reason
 * dialogs are reached through the latest dialog Robolectric recorded, so each one is read right
 * after the click that shows it.
 */
package com.zenbelix.app.pregnantinfant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivityThsh;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivityThshCont;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordActivityWl;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordFragmentAll;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordFragmentComplet;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordFragmentPayment;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View.ReceivingRecordFragmentReceived;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J.41 to J.43: the user's orders by state, refunds and after-sale, an order's logistics. */
public class OrderJobsTest extends AppTestBase {

    /** Seeded orders of user 1: unpaid, paid, shipped (YT2024060301) and received. */
    private static final String UNPAID = "DD202406010900001";
    private static final String SHIPPED = "DD202406030900003";
    private static final String RECEIVED = "DD202406040900004";

    /**
     * Runs before every test, so each screen finds a stored login and loads the data of user 1.
     */
    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    /** J.41: "待付款" on the Me tab lists the unpaid order, whose pay goes to the pay screen; "全部" deletes it. */
    @Test
    public void ordersByStatePayAndDelete() {
        // The unpaid entry must start the orders screen. The intent it carries selects the page,
        // which the next checks confirm as pager item 1.
        Intent open = fromMeTab(R.id.personal_dfk_ly);
        assertEquals(ReceivingRecordActivity.class.getName(), open.getComponent().getClassName());
        ReceivingRecordActivity orders = Robolectric.buildActivity(ReceivingRecordActivity.class, open).setup().get();
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.myViewPager)).getCurrentItem());
        View unpaid = page(orders, ReceivingRecordFragmentPayment.class);
        // Lists load in the background, so counts are polled. A single row means only the unpaid
        // order of the four seeded ones is on this page.
        Screen.waitFor(() -> rows(unpaid) == 1);
        assertNotNull(Screen.withText(unpaid, "等待买家付款"));
        assertNotNull(Screen.withText(unpaid, "合计￥59.9"));
        // Paying hands the order's total and number to the pay screen as extras and closes the
        // orders screen, so a later step must build a new one.
        Screen.withText(unpaid, "立即支付").performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(CurrencyPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("59.9", pay.getStringExtra("ORDERPRICE"));
        assertEquals(UNPAID, pay.getStringExtra("ORDERNUMID"));
        assertTrue(orders.isFinishing());

        // A fresh orders screen on tab 0 lists every seeded order, hence four rows.
        View all = page(open(0), ReceivingRecordFragmentAll.class);
        Screen.waitFor(() -> rows(all) == 4);
        // Deleting only asks for confirmation; the positive button of that dialog sends the
        // delete.
        click(row(all, "等待买家付款"), "删除订单");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor(() -> rows(all) == 3);
        assertNull(Screen.withText(all, "等待买家付款"));
        // Checks the table itself, so an order that was only hidden in the list would fail here.
        assertTrue(CommonApi.where(backend, "orders", "o_ddh_id", UNPAID).isEmpty());
    }

    /** J.41: confirming receipt moves the shipped order to "待评价"; its evaluation is stored and it leaves the tab; the next one, left unstarred, stores 0. */
    @Test
    public void confirmReceiptThenEvaluate() {
        // Tab 3 holds orders waiting for receipt, and of the seeded orders only the shipped one is
        // there.
        View receiving = page(open(3), ReceivingRecordFragmentReceived.class);
        Screen.waitFor(() -> rows(receiving) == 1);
        click(row(receiving, "等待收货"), "确认收货");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor(() -> rows(receiving) == 0);
        // State 3 is what the shipped order holds once receipt is confirmed, and it puts the order
        // on the review tab.
        assertEquals(3L, CommonApi.asLong(CommonApi.first(backend, "orders", "o_ddh_id", SHIPPED).get("state")));

        View review = page(open(4), ReceivingRecordFragmentComplet.class);
        // Two rows: the just-received shipped order and the seeded received one.
        Screen.waitFor(() -> rows(review) == 2);
        // The shipped order is picked by its quantity text, as both rows show the same state
        // label.
        click(row(review, "x 2"), "立即评价");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.video_xingji)).getChildAt(3).performClick();
        // Tapping child 3 of the star bar, the fourth star counting from zero, sets the rating to
        // 4.
        assertEquals(4f, ((BaseRatingBar) dialog.findViewById(R.id.video_xingji)).getRating(), 0);
        // Counting comments before the empty submit lets the check after it prove nothing was
        // stored.
        int comments = backend.table("goods_comments").size();
        // Submitting with no text shows the empty-input message and keeps the dialog up.
        dialog.findViewById(R.id.certification_cancel).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        assertEquals(comments, backend.table("goods_comments").size());

        ((EditText) dialog.findViewById(R.id.certification_two)).setText("衣服很软，尺码合适");
        // With text typed, the same button stores the comment with the chosen stars against goods
        // 1 and moves the order to state 4, so its row leaves the tab.
        dialog.findViewById(R.id.certification_cancel).performClick();
        Screen.waitFor(() -> rows(review) == 1);
        Map<String, Object> comment = CommonApi.first(backend, "goods_comments", "gc_content", "衣服很软，尺码合适");
        assertEquals(4L, CommonApi.asLong(comment.get("gc_score")));
        assertEquals(1L, CommonApi.asLong(comment.get("g_id")));
        assertEquals(4L, CommonApi.asLong(CommonApi.first(backend, "orders", "o_ddh_id", SHIPPED).get("state")));

        // The remaining row is the seeded received order; its stars are never touched, so the
        // stored score is 0.
        click(row(review, "等待评价"), "立即评价");
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.certification_two)).setText("包装很好");
        second.findViewById(R.id.certification_cancel).performClick();
        Screen.waitFor(() -> rows(review) == 0);
        assertEquals(0L, CommonApi.asLong(CommonApi.first(backend, "goods_comments", "gc_content", "包装很好").get("gc_score")));
    }

    /** J.41: a refund asked from "全部" shows its row as "退款中"; a failed pull on "待付款" stops its spinner. */
    @Test
    public void refundStateAndFailedRefresh() throws Exception {
        // Kept in a variable because the unpaid page of this same screen is used after the refund.
        ReceivingRecordActivity orders = open(0);
        View all = page(orders, ReceivingRecordFragmentAll.class);
        Screen.waitFor(() -> rows(all) == 4);
        // The refund dialog uses the same text field and submit button ids as the evaluation
        // dialog.
        click(row(all, "等待评价"), "申请退款");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.certification_two)).setText("礼盒包装破损");
        dialog.findViewById(R.id.certification_cancel).performClick();
        Screen.waitFor(() -> Screen.withText(all, "退款中") != null);
        // The row's state label is replaced rather than a second label being added.
        assertNull(Screen.withText(all, "等待评价"));

        View unpaid = page(orders, ReceivingRecordFragmentPayment.class);
        Screen.waitFor(() -> rows(unpaid) == 1);
        backend.table("orders").add(null); // a broken row: the stand-in answers the list with 500
        SwipeRefreshLayout spinner = unpaid.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, the same call a pull gesture makes.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first so that the page switching it off after the failed load
        // can be observed.
        spinner.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(spinner)).onRefresh();
        Screen.waitFor(() -> !spinner.isRefreshing());
        // The failed reload reports through the generic failure text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_failed), ShadowToast.getTextOfLatestToast());
    }

    /** J.42: a refund asked with a typed reason shows in 退款/售后 and its detail; the platform can be asked in. */
    @Test
    public void refundApplyListDetail() {
        // In this test the shipped order is never confirmed, so the review tab holds only the
        // received order.
        View review = page(open(4), ReceivingRecordFragmentComplet.class);
        Screen.waitFor(() -> rows(review) == 1);
        click(row(review, "等待评价"), "申请退款");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty reason is refused: the dialog stays up and the order's reason column stays
        // empty. The text helper maps a missing value to "", so both forms pass.
        dialog.findViewById(R.id.certification_cancel).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("", text(CommonApi.first(backend, "orders", "o_ddh_id", RECEIVED).get("o_thly")));
        ((EditText) dialog.findViewById(R.id.certification_two)).setText("礼盒包装破损");
        dialog.findViewById(R.id.certification_cancel).performClick();
        Screen.waitFor(() -> rows(review) == 0);

        // The refund and after-sale entry of the Me tab gives an intent, reused below for a second
        // list screen.
        Intent listIntent = fromMeTab(R.id.personal_thsh_ly);
        ReceivingRecordActivityThsh list = Robolectric.buildActivity(ReceivingRecordActivityThsh.class, listIntent).setup().get();
        Screen.waitFor(() -> Screen.withText(list, "订单号：" + RECEIVED) != null);
        // The detail button starts the detail screen, whose intent is then built into a real
        // activity.
        Screen.withText(list, "查看详情").performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        ReceivingRecordActivityThshCont detail = Robolectric.buildActivity(ReceivingRecordActivityThshCont.class, detailIntent).setup().get();
        Screen.waitFor(() -> Screen.withText(detail, "礼盒包装破损") != null);
        String shown = Screen.text(detail);
        // The detail must show goods name, spec, price, buyer name, phone and order number
        // together. The whole screen text is the failure message.
        assertTrue(shown, shown.contains("满月礼盒") && shown.contains("规格：标准") && shown.contains("199.0元")
                && shown.contains("小美") && shown.contains("13800000000") && shown.contains(RECEIVED));

        // The first request to bring the platform in succeeds. Repeating it gets the
        // already-applied message, so the backend keeps the first request.
        detail.findViewById(R.id.sqtk_btn).performClick();
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> "申请平台介入成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.sqtk_btn).performClick();
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> "已申请平台介入，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));

        // With user 1 removed, the reopened refund list must stay empty.
        backend.table("users").removeIf(user -> CommonApi.same(user.get("u_id"), 1));
        ReceivingRecordActivityThsh refused = Robolectric.buildActivity(ReceivingRecordActivityThsh.class, listIntent).setup().get();
        // Waiting for the latest dialog to close makes the item count be read only after loading
        // ends.
        Screen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) refused.findViewById(R.id.myRecyclerView)).getAdapter().getItemCount());
    }

    /** J.43: "查看物流" of a shipped order shows the carrier, the waybill and its steps. */
    @Test
    public void logisticsOfShippedOrder() {
        // Tab 3 again, where the shipped order shows the logistics button.
        ReceivingRecordActivity orders = open(3);
        View receiving = page(orders, ReceivingRecordFragmentReceived.class);
        Screen.waitFor(() -> rows(receiving) == 1);
        click(row(receiving, "等待收货"), "查看物流");
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReceivingRecordActivityWl.class.getName(), intent.getComponent().getClassName());
        ReceivingRecordActivityWl logistics = Robolectric.buildActivity(ReceivingRecordActivityWl.class, intent).setup().get();
        // The first tracking step shows only once the tracking data has loaded, so the later
        // checks read the screen directly.
        Screen.waitFor(() -> Screen.withText(logistics, "【北京市】快件已揽收") != null);
        assertNotNull(Screen.withText(logistics, "2件物品"));
        // The header is one text of four newline-joined lines: state, carrier, waybill number and
        // phone.
        assertEquals("物流状态   运输中\n承运公司   圆通速递\n运单编号   YT2024060301\n官方电话：95554",
                ((TextView) logistics.findViewById(R.id.receiving_content)).getText().toString());
        assertNotNull(Screen.withText(logistics, "【北京市】快件已到达东城区营业点，正在派送"));
    }

    /** Opens the Me tab of the launcher screen, taps the entry and gives the screen it starts. */
    private static Intent fromMeTab(int entry) {
        // A whole home screen is built on each call, so the Me tab's own load must finish (the
        // user name shows) before the entry is tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_mine).performClick();
        Screen.waitFor(() -> Screen.withText(home, "小美") != null);
        // Empties the queue of activities the home screen started while setting up, so the read
        // after the tap gets only the entry's intent.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        home.findViewById(entry).performClick();
        // Robolectric gives null here if the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Builds the orders screen from an intent whose ORDERTYPE picks the tab. The tests use 0 for
     * all orders, 3 for waiting receipt and 4 for waiting review.
     */
    private static ReceivingRecordActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceivingRecordActivity.class)
                .putExtra("ORDERTYPE", tab);
        return Robolectric.buildActivity(ReceivingRecordActivity.class, intent).setup().get();
    }

    /** The view of the orders screen's tab page of the given kind. */
    private static View page(ReceivingRecordActivity orders, Class<? extends Fragment> type) {
        // A short settle lets the pager attach its fragments before the search.
        Screen.settle(50);
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first fragment of the given type wins.
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static int rows(View page) {
        // Counts the adapter's items, not the views on screen, so rows scrolled out of sight still
        // count.
        return ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /** The list row that shows the text, scrolling the list down to it as the user would. */
    private static View row(View page, String text) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // The bound is read again on each pass, so a list that shrinks during the search ends it
        // early.
        for (int position = 0; position < rows(page); position++) {
            // A RecyclerView binds only rows near the visible area, so each position is scrolled
            // in before its text is sought.
            list.scrollToPosition(position);
            Screen.settle(50);
            View view = Screen.withText(page, text);
            // Climbs from the matching text view to the item view that is the list's direct child.
            while (view != null && !(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            if (view != null) {
                return view;
            }
        }
        // Reached when no scrolled-in position showed a row with the text.
        throw new AssertionError("no row shows " + text);
    }

    private static void click(View row, String button) {
        // Looks only inside the given row, so the same label on other rows is never matched.
        TextView view = Screen.withText(row, button);
        assertNotNull("no button " + button, view);
        view.performClick();
    }

    private static String text(Object value) {
        // Turns a missing column into "" so that null and empty compare alike.
        return value == null ? "" : value.toString();
    }
}
