/*
 * Drives the auction screens under Robolectric as logged-in user 1 and checks them against the
 * backend's bonds and bids tables. The detail screen opens from an intent carrying SALESHOPID. Its
 * enter button leads to the bond page until a bonds row exists for the user and item, and after
 * that to the bidding screen, which shows the highest bid and stores new ones. Screens are built
 * through kept ActivityControllers, so a test can pause and resume one to make it reload, and each
 * one is destroyed at its end.
 */
package com.zenbelix.app.pregnantinfant;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.HomeManage.EnterShopActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.BondActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleEnterActivity;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleShopActivity;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleShopContActivity;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleTwoListActivity;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job L.50: auction item detail, bids list and bidding, rules, list by kind. */
public class SaleJobsTest extends AppTestBase {

    /**
     * Stores the login before each test; every bid and bond checked below belongs to user 1.
     */
    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    /**
     * Reads a label's current text as a String.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Builds the detail intent for an auction id, passed as a string extra.
     */
    private static Intent detailOf(String auId) {
        return new Intent(RuntimeEnvironment.getApplication(), SaleShopActivity.class).putExtra("SALESHOPID", auId);
    }

    @Test
    public void detailShowsItemShopAndOthersAndEntryFollowsBond() {
        // The controller is kept so the screen can be paused and resumed after a bond is added.
        ActivityController<SaleShopActivity> controller = Robolectric.buildActivity(SaleShopActivity.class, detailOf("1")).setup();
        SaleShopActivity detail = controller.get();
        Screen.waitFor(() -> "手工木马摇椅".equals(text(detail.findViewById(R.id.sale_shop_tv))));
        // Price, bond, shop name and the shop's count field all come from auction 1 and its shop
        // once loaded.
        assertEquals("110.0", text(detail.findViewById(R.id.sale_shop_price)));
        assertEquals("保证金：￥50.0", text(detail.findViewById(R.id.sale_shop_bzj)));
        assertEquals("趣童乐玩具店", text(detail.findViewById(R.id.sale_shop_shoptv)));
        assertEquals("2", text(detail.findViewById(R.id.sale_shop_shopqbpp)));
        // The shop's other auctions load separately, so they are polled too.
        Screen.waitFor(() -> Screen.withText(detail, "绘本套装") != null);

        // no bond yet: the bond page; the rules page
        detail.findViewById(R.id.sale_enter).performClick();
        // The bond amount reaches the bond page as text, 50.0 here.
        Intent bond = shadowOf(detail).getNextStartedActivity();
        assertEquals(BondActivityCont.class.getName(), bond.getComponent().getClassName());
        assertEquals("50.0", bond.getStringExtra("BAOZHENGJIN"));
        // The more link opens the rules page, which is built to check that it mentions paying a
        // bond.
        detail.findViewById(R.id.asle_shop_more).performClick();
        SaleShopContActivity rules = Robolectric.buildActivity(SaleShopContActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(Screen.text(rules), Screen.text(rules).contains("缴纳保证金"));

        // bond paid: back on the screen, the same button opens the bidding
        CommonApi.insert(backend, "bonds", "b_id", CommonApi.row("u_id", 1, "au_id", 1, "b_price", 50));
        // Pausing and resuming makes the screen fetch the bond state again. Without it, the button
        // would keep opening the bond page.
        controller.pause().resume();
        // A one-slot array lets the lambda hand the started intent out.
        Intent[] started = new Intent[1];
        // The click is repeated until the bidding screen starts, because the bond state arrives in
        // the background and earlier clicks can still open the bond page.
        Screen.waitFor(() -> {
            detail.findViewById(R.id.comment_money).performClick();
            started[0] = shadowOf(detail).getNextStartedActivity();
            return SaleEnterActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        Intent enter = started[0];
        // The bidding screen receives the auction id and item name from the detail.
        assertEquals("1", enter.getStringExtra("SALESHOPID"));
        assertEquals("手工木马摇椅", enter.getStringExtra("SALEENTERTV"));

        // another auction of the shop opens its own detail; its shop link names the shop, not the item
        ((android.view.View) Screen.withText(detail, "绘本套装").getParent()).performClick();
        Intent other = shadowOf(detail).getNextStartedActivity();
        // Auction 3 belongs to the same shop, so its shop link below carries shop id 1, not the
        // item id.
        assertEquals("3", other.getStringExtra("SALESHOPID"));
        ActivityController<SaleShopActivity> otherController = Robolectric.buildActivity(SaleShopActivity.class, other).setup();
        SaleShopActivity otherDetail = otherController.get();
        Screen.waitFor(() -> "绘本套装".equals(text(otherDetail.findViewById(R.id.sale_shop_tv))));
        otherDetail.findViewById(R.id.supplier_call).performClick();
        Intent shop = shadowOf(otherDetail).getNextStartedActivity();
        assertEquals(EnterShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("ENTERSHOPID"));
        // Both screens are destroyed so their background work ends with the test.
        otherController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void bidIsStoredAndRaisesThePriceShownAndTheNextBid() throws InterruptedException {
        // The bond is stored before the screen opens, so every bid in this test is allowed.
        CommonApi.insert(backend, "bonds", "b_id", CommonApi.row("u_id", 1, "au_id", 1, "b_price", 50));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleEnterActivity.class)
                .putExtra("SALESHOPID", "1").putExtra("SALEENTERTV", "手工木马摇椅").putExtra("SALEENTERIV", backend.url() + "img/placeholder.png");
        ActivityController<SaleEnterActivity> controller = Robolectric.buildActivity(SaleEnterActivity.class, intent).setup();
        SaleEnterActivity enter = controller.get();
        TextView price = enter.findViewById(R.id.sale_price);
        // The label shows the current highest bid, 110.0 for auction 1 before any new bid.
        Screen.waitFor(() -> "出价110.0元".equals(text(price)));
        assertEquals("宝妈阿兰", text(enter.findViewById(R.id.sale_name)));

        // one step up from the highest bid
        enter.findViewById(R.id.sale_add).performClick();
        Screen.waitFor(() -> "出价120.0元".equals(text(price)));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小美", text(enter.findViewById(R.id.sale_name)));
        // Two bid rows: the seeded one and the new one.
        assertEquals(2, ((RecyclerView) enter.findViewById(R.id.myRecyclerView)).getAdapter().getItemCount());

        // a typed bid
        TextView edit = enter.findViewById(R.id.sale_edit);
        // A typed 135 is above the 120.0 minimum, so it is stored and the box is cleared.
        edit.setText("135");
        enter.findViewById(R.id.sale_submit).performClick();
        Screen.waitFor(() -> "出价135.0元".equals(text(price)));
        assertEquals("", text(edit));
        List<Map<String, Object>> mine = CommonApi.where(backend, "bids", "u_id", 1);
        assertEquals(2, mine.size());
        // The second bid of user 1 holds the typed amount.
        assertEquals(135.0, ((Number) mine.get(1).get("ar_price")).doubleValue(), 0.001);

        // another bidder's bid, while the screen is busy past the timed reload: a later reload still shows it
        CommonApi.insert(backend, "bids", "ar_id", CommonApi.row("au_id", 1, "u_id", 2, "ar_price", 145.0));
        // Thirteen seconds pass with the test thread blocked, and the poll after it passes only if
        // a later reload still runs.
        Thread.sleep(13_000);
        Screen.waitFor(() -> "出价145.0元".equals(text(price)));
        // The shown top bidder switches back to the other user, who now holds the highest bid.
        assertEquals("宝妈阿兰", text(enter.findViewById(R.id.sale_name)));
        controller.pause().stop().destroy();

        // the item now shows the last bid as its price
        ActivityController<SaleShopActivity> detail = Robolectric.buildActivity(SaleShopActivity.class, detailOf("1")).setup();
        Screen.waitFor(() -> "145.0".equals(text(detail.get().findViewById(R.id.sale_shop_price))));
        detail.pause().stop().destroy();
    }

    @Test
    public void bidsBelowTheStepOrEmptyOrWithoutBondAreRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleEnterActivity.class)
                .putExtra("SALESHOPID", "1").putExtra("SALEENTERTV", "手工木马摇椅").putExtra("SALEENTERIV", backend.url() + "img/placeholder.png");
        ActivityController<SaleEnterActivity> controller = Robolectric.buildActivity(SaleEnterActivity.class, intent).setup();
        SaleEnterActivity enter = controller.get();
        TextView edit = enter.findViewById(R.id.sale_edit);
        Screen.waitFor(() -> "出价110.0元".equals(text(enter.findViewById(R.id.sale_price))));

        // An empty box is refused at once, before any request, so the toast is read without
        // waiting.
        enter.findViewById(R.id.sale_submit).performClick();
        assertEquals(enter.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());

        // 200 clears the step, but the user has no bond yet, so the backend's answer refuses it.
        edit.setText("200");
        enter.findViewById(R.id.sale_submit).performClick();
        Screen.waitFor(() -> "请先缴纳保证金".equals(ShadowToast.getTextOfLatestToast()));

        CommonApi.insert(backend, "bonds", "b_id", CommonApi.row("u_id", 1, "au_id", 1, "b_price", 50));
        // With a bond, 115 is under the 120.0 minimum (110.0 plus 10). The box keeps the text and
        // no bid is stored.
        edit.setText("115");
        enter.findViewById(R.id.sale_submit).performClick();
        Screen.waitFor(() -> "出价不得低于120.0元".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("115", text(edit));
        assertTrue(CommonApi.where(backend, "bids", "u_id", 1).isEmpty());
        controller.pause().stop().destroy();
    }

    @Test
    public void listByKindOpensTheDetailWhichSaysWhenTheItemIsUnknown() {
        // Built without extras, the list by kind shows 10 items.
        SaleTwoListActivity list = Robolectric.buildActivity(SaleTwoListActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.myRecyclerView);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Tapping the first item's view starts the detail screen for it.
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SaleShopActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<SaleShopActivity> controller = Robolectric.buildActivity(SaleShopActivity.class, detail).setup();
        String failed = list.getString(R.string.message_failed);
        // That item's detail load ends in the generic failure message, which the poll waits for.
        Screen.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
    }
}
