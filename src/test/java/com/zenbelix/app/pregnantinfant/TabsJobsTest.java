/*
 * Drives HomeActivity and the screens it starts under Robolectric, checking that each tab shows
 * what the backend's tables hold and reacts to clicks. Each test builds the home screen as user 1,
 * clicks views, then uses Screen.waitFor to run the main looper until the answer shows. Started
 * screens are read from the activity's shadow as intents, not launched, and the test builds the
 * next screen from that intent itself when it needs one. Several tests edit tables such as
 * follows, praises, auctions and agents, and undo those edits at the end. The private row and text
 * helpers find a follow-page row by its post text and follow-button label.
 */
package com.zenbelix.app.pregnantinfant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.ChefContActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeListActivityMrhd;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeListActivityShhh;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomePaopdActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.SpelltoListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.BestMealActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.ChefsListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.CookeryListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.DaquanActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.DaquanTabulationActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.DishListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FindMoreActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmBiddingListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.HotListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.OriginalityActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CityAgentActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CityAgentActivityOver;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.BondActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleFragmentTwo;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B.2 to B.6: the four tabs' data, opened from the launcher. */
public class TabsJobsTest extends AppTestBase {

    /**
     * Runs before every test so each screen makes its requests as user 1; the last argument is the
     * name that meTabSummaryAndEntries waits for on the Me tab.
     */
    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    /** B.2: the recommend feed, a goods category, a shop kind and a bubble shop's group buy. */
    @Test
    public void recommendFeedAndItsMoreLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The price is taken as the sign that the feed has loaded, so the two titles checked next
        // must arrive in the same answer, since they are asserted without waiting.
        Screen.waitFor(() -> Screen.withText(home, "￥ 59.9") != null);
        assertNotNull(Screen.withText(home, "十分钟辅食南瓜泥"));
        assertNotNull(Screen.withText(home, "手工木马摇椅"));

        Screen.withText(home, "婴儿满月礼").performClick();
        // getNextStartedActivity hands over the intent the home screen started without running it,
        // so the list screen built below gets exactly the extras the click put in.
        Intent shhh = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeListActivityShhh.class.getName(), shhh.getComponent().getClassName());
        Activity goods = Robolectric.buildActivity(HomeListActivityShhh.class, shhh).setup().get();
        Screen.waitFor(() -> Screen.withText(goods, "满月礼盒") != null);
        // Goods of another category must be absent, which shows that the list holds only the
        // clicked category.
        assertNull(Screen.withText(goods, "纯棉婴儿连体衣"));

        Screen.withText(home, "泡泡店").performClick();
        Intent mrhd = shadowOf(home).getNextStartedActivity();
        Activity shops = Robolectric.buildActivity(HomeListActivityMrhd.class, mrhd).setup().get();
        Screen.waitFor(() -> Screen.withText(shops, "泡泡母婴店") != null);
        assertNull(Screen.withText(shops, "趣童乐玩具店"));
        // findViewById returns the first btn_entershop in the tree; with one shop listed that is
        // the bubble shop's, whose id 2 must arrive as PAOPAOID.
        shops.findViewById(R.id.btn_entershop).performClick();
        Intent paopao = shadowOf(shops).getNextStartedActivity();
        assertEquals("2", paopao.getStringExtra("PAOPAOID"));
        // a reused row of a shop with fewer photos shows none of the last shop's
        CommonApi.first(backend, "shops", "sh_id", 1).put("st_dalei", "泡泡店");
        // With shop 1 moved into the bubble-shop kind, the list rebuilt from the same intent shows
        // both shops, which the rebind below needs.
        Activity both = Robolectric.buildActivity(HomeListActivityMrhd.class, mrhd).setup().get();
        Screen.waitFor(() -> Screen.withText(both, "趣童乐玩具店") != null);
        View row = Screen.row(both, "泡泡母婴店");
        // Binding the bubble shop's holder to the other shop's position copies a scroll that
        // reuses the row; mrhd_iv2 must then be emptied instead of keeping the earlier photo.
        Screen.rebind(row, Screen.row(both, "趣童乐玩具店"));
        assertNull(((ImageView) row.findViewById(R.id.mrhd_iv2)).getDrawable());

        // Built from the PAOPAOID intent captured before shop 1 was changed, so this page is shop
        // 2's.
        Activity bubble = Robolectric.buildActivity(HomePaopdActivity.class, paopao).setup().get();
        Screen.waitFor(() -> Screen.withText(bubble, "纯棉婴儿连体衣") != null);
        assertNotNull(Screen.withText(bubble, "3 人团"));
        // only the spec in stock is offered; picking it opens the group buy with its s_id
        Screen.row(bubble, "纯棉婴儿连体衣").findViewById(R.id.btn_submitpd).performClick();
        // The test picks no spec before confirming, so the expected ids rely on the dialog
        // offering only the spec in stock.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        Intent spell = shadowOf(bubble).getNextStartedActivity();
        assertEquals(SpelltoListActivity.class.getName(), spell.getComponent().getClassName());
        assertEquals("1", spell.getStringExtra("PINDANGGG"));
        assertEquals("1", spell.getStringExtra("PINDANGID"));
    }

    /** B.3: a like and a follow on the dynamics page show in the next lists; unfollow removes. */
    @Test
    public void dynamicsLikeFollowAndUnfollow() {
        String park = "今天带宝宝去公园晒太阳";
        // Removes user 1's follow of user 2 and all of user 1's likes, so the park post starts
        // unfollowed and with a like count that leaves this user out.
        backend.table("follows").removeIf(f -> CommonApi.same(f.get("u_id"), 1) && CommonApi.same(f.get("is_u_id"), 2));
        backend.table("praises").removeIf(p -> CommonApi.same(p.get("u_id"), 1));
        // Both strings are read after the cleanup: with 3 stored likes for circle 1, likes is "3"
        // and liked is "4".
        String likes = "" + CommonApi.where(backend, "praises", "c_id", 1).size();
        String liked = "" + (CommonApi.where(backend, "praises", "c_id", 1).size() + 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_fj).performClick();
        Screen.waitFor(() -> row(home, R.id.home_gzlist_content, park, "+关注") != null);
        // The shown count must match the praises rows for c_id 1, which ties the park post to
        // circle 1.
        assertEquals(likes, text(row(home, R.id.home_gzlist_content, park, "+关注"), R.id.home_gzlist_zan));
        // the follow page holds only the followed cook's post
        assertNotNull(row(home, R.id.home_gzlist_content, "分享一道宝宝辅食：蒸蛋羹", "取消"));
        assertNull(row(home, R.id.home_gzlist_content, park, "取消"));

        row(home, R.id.home_gzlist_content, park, "+关注").findViewById(R.id.home_gzlist_zaniv).performClick();
        // The wait passes only once the row has been redrawn with one more like; the icon is then
        // disabled, so the same row cannot send a second like.
        Screen.waitFor(() -> liked.equals(text(row(home, R.id.home_gzlist_content, park, "+关注"), R.id.home_gzlist_zan)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertFalse(row(home, R.id.home_gzlist_content, park, "+关注").findViewById(R.id.home_gzlist_zaniv).isEnabled());

        row(home, R.id.home_gzlist_content, park, "+关注").findViewById(R.id.btn_gz_add).performClick();
        Screen.waitFor(() -> row(home, R.id.home_gzlist_content, park, "已关注") != null);
        // row searches the whole decor view, so this second wait can be met by the park post's row
        // in any shown list that labels it as unfollow.
        Screen.waitFor(() -> row(home, R.id.home_gzlist_content, park, "取消") != null);

        home.findViewById(R.id.home_gz).performClick();
        // home_gz switches to the follow page; unfollowing there must take the row with the
        // unfollow label out of every shown list.
        row(home, R.id.home_gzlist_content, park, "取消").findViewById(R.id.btn_gz_add).performClick();
        Screen.waitFor(() -> row(home, R.id.home_gzlist_content, park, "取消") == null);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // The post must come back with the follow label and no follow of user 2 may remain; the
        // likes are deleted again so user 1 ends with none, as at the start.
        Screen.waitFor(() -> row(home, R.id.home_gzlist_content, park, "+关注") != null);
        assertTrue(CommonApi.where(backend, "follows", "is_u_id", 2).isEmpty());
        backend.table("praises").removeIf(p -> CommonApi.same(p.get("u_id"), 1));
    }

    /** B.3: a reused row of a post without pictures shows none; a left home's pages reload no more. */
    @Test
    public void dynamicsRowsReuseAndLeftPagesStayStill() {
        String park = "今天带宝宝去公园晒太阳", egg = "分享一道宝宝辅食：蒸蛋羹";
        // The follow makes the follow page list the park post next to the egg post, so both pages
        // can be checked the same way.
        CommonApi.insert(backend, "follows", "f_id", CommonApi.row("u_id", 1, "is_u_id", 2));
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = left.get();
        List<RecyclerView> lists = new ArrayList<>();
        // Pairs of page button id and the label its rows give a followed author: followed on the
        // dynamics page, unfollow on the follow page.
        Object[] pages = {R.id.home_fj, "已关注", R.id.home_gz, "取消"};
        for (int i = 0; i < pages.length; i += 2) {
            String button = (String) pages[i + 1];
            home.findViewById((Integer) pages[i]).performClick();
            // Waits for both posts, since the egg post's position is the target of the rebind.
            Screen.waitFor(() -> row(home, R.id.home_gzlist_content, park, button) != null
                    && row(home, R.id.home_gzlist_content, egg, button) != null);
            View pictures = row(home, R.id.home_gzlist_content, park, button);
            // Each page's RecyclerView is kept so its item count can still be read after this
            // activity is destroyed.
            lists.add((RecyclerView) pictures.getParent());
            Screen.rebind(pictures, row(home, R.id.home_gzlist_content, egg, button));
            RecyclerView grid = pictures.findViewById(R.id.myRecyclerView);
            // Rebinding the park row to the egg post's item must leave its picture grid with no
            // adapter or with none of the park post's pictures; the page label is the failure
            // message.
            assertTrue(button, grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0);
        }

        left.pause().stop().destroy();
        // Deleting circle 2 after the first home is destroyed means a reload of the kept lists
        // would change their item count.
        backend.table("circles").removeIf(c -> CommonApi.same(c.get("c_id"), 2));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(R.id.home_gz).performClick();
        Screen.waitFor(() -> row(again, R.id.home_gzlist_content, park, "取消") != null);
        // A reload that should not happen has nothing visible to wait for, so the looper simply
        // runs for a second before the kept lists are checked to still hold 2 items each.
        Screen.settle(1000);
        for (RecyclerView list : lists) {
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    /** B.4: the kitchen circle's first tab lists the shops of that trade with their distance. */
    @Test
    public void kitchenCircleListsShopsOfTheTab() {
        // The stored position is what the shop list measures distance from; the expected 1.4km
        // follows from this point and the shop's stored coordinates.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserAddress("39.915", "116.404", "北京");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_mammy).performClick();
        Screen.waitFor(() -> Screen.withText(home, "泡泡母婴店") != null);
        View shop = Screen.row(home, "泡泡母婴店");
        assertEquals("1.4km", text(shop, R.id.personal_qjd));
        shop.performClick();
        // Clicking the row starts the shop screen with MAMMYID 2, the bubble shop's id.
        assertEquals("2", shadowOf(home).getNextStartedActivity().getStringExtra("MAMMYID"));
    }

    /** B.5: hot auctions, and a reminder on a preview that is stored and shown. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void auctionsAndReminder() {
        // Clearing reminders makes every preview start with the reminder label and leaves only
        // this test's row for the count below; the taller screen from the Config qualifier gives
        // the list room to lay out rows down to the previews.
        backend.table("auction_reminders").clear();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.home_tab_sale).performClick();
        Screen.waitFor(() -> Screen.withText(home, "【热拍】手工木马摇椅") != null);
        // The hot auction's row shows its bid count in bidding_address, which must equal the bids
        // stored for auction 1.
        assertEquals("" + CommonApi.where(backend, "bids", "au_id", 1).size(),
                text(Screen.row(home, "【热拍】手工木马摇椅"), R.id.bidding_address));
        // Previews can arrive after the hot list, so the test waits again before clicking one.
        Screen.waitFor(() -> Screen.row(home, "【预展中】限量版婴儿推车") != null);

        // without the bond paid the button opens the bond page
        Screen.row(home, "【预展中】绘本套装").findViewById(R.id.tjtx).performClick();
        Intent bond = shadowOf(home).getNextStartedActivity();
        assertEquals(BondActivityCont.class.getName(), bond.getComponent().getClassName());
        // BAOZHENGJIN carries the preview's bond amount, 20 here.
        assertEquals("20", bond.getStringExtra("BAOZHENGJIN"));

        // withdrawn before the reminder is confirmed: the server's refusal is said
        Map<String, Object> pram = CommonApi.first(backend, "auctions", "au_id", 2);
        // Removing auction 2's row while the list still shows it makes the server refuse the
        // reminder; the same map is put back at 365.
        backend.table("auctions").remove(pram);
        Screen.row(home, "【预展中】限量版婴儿推车").findViewById(R.id.tjtx).performClick();
        // dialogButton looks only in a shown MyDialog, so a failure here means the confirm dialog
        // never opened.
        Screen.dialogButton("确定").performClick();
        Screen.waitFor(() -> "拍品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button must keep its reminder label.
        assertEquals("提醒我", text(Screen.row(home, "【预展中】限量版婴儿推车"), R.id.tjtx));
        backend.table("auctions").add(pram);

        Screen.row(home, "【预展中】限量版婴儿推车").findViewById(R.id.tjtx).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Here the confirm button is searched directly under the latest dialog's decor view.
        Screen.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        Screen.waitFor(() -> "已提醒".equals(text(Screen.row(home, "【预展中】限量版婴儿推车"), R.id.tjtx)));
        // Exactly one reminder row must exist for auction 2; the table is cleared again so no
        // reminder is left behind.
        assertEquals(1, CommonApi.where(backend, "auction_reminders", "au_id", 2).size());
        backend.table("auction_reminders").clear();

        // once the user has left, a bond payment's broadcast no longer reloads the previews
        RecyclerView previews = (RecyclerView) Screen.row(home, "【预展中】限量版婴儿推车").getParent();
        // The preview count is read before destroy; inserting a copy of auction 2 gives a reload
        // something new to show, so an unchanged count means the broadcast did not reload the
        // list.
        int shown = previews.getAdapter().getItemCount();
        controller.pause().stop().destroy();
        CommonApi.insert(backend, "auctions", "au_id", new LinkedHashMap<>(pram));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(SaleFragmentTwo.INTENT_BROADCAST));
        Screen.settle(1000);
        assertEquals(shown, previews.getAdapter().getItemCount());
    }

    /** B.6: the Me tab shows the profile and counts, and its two entries follow the server. */
    @Test
    public void meTabSummaryAndEntries() {
        // The test changes this map in place and relies on the backend answering from it; shiming
        // is reset in the finally block.
        Map<String, Object> user = CommonApi.first(backend, "users", "u_id", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_mine).performClick();
        Screen.waitFor(() -> Screen.withText(home, "小美") != null);
        // miyou_num must equal the number of follows rows whose u_id is 1.
        assertEquals("" + CommonApi.where(backend, "follows", "u_id", 1).size(),
                ((TextView) home.findViewById(R.id.miyou_num)).getText().toString());
        // not certified yet: the entry says so and asks nothing
        home.findViewById(R.id.personal_jingji_ly).performClick();
        // Before certification the agent entry only shows this toast and starts no screen.
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());

        user.put("shiming", 1);
        try {
            // A new HomeActivity is built so the Me tab is loaded again for the now certified
            // user.
            HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
            again.findViewById(R.id.home_tab_mine).performClick();
            Screen.settle(500);
            // the home page's location permission requests
            while (shadowOf(again).getNextStartedActivity() != null) {
            }
            // With the queue drained, peekNextStartedActivity turns non-null only once the clicked
            // entry starts its screen, and peek leaves that intent for the assertion to take.
            again.findViewById(R.id.personal_follow_ly).performClick();
            Screen.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
            assertEquals(AgreementActivity.class.getName(),
                    shadowOf(again).getNextStartedActivity().getComponent().getClassName());
            again.findViewById(R.id.personal_jingji_ly).performClick();
            Screen.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
            // With no agents row for the user, the agent entry opens the application screen.
            assertEquals(CityAgentActivity.class.getName(),
                    shadowOf(again).getNextStartedActivity().getComponent().getClassName());

            // An agents row with state 1 makes the same entry open CityAgentActivityOver, whose
            // BODY extra must carry the agent code.
            backend.table("agents").add(CommonApi.row("u_id", 1, "state", 1, "jingji_code", "JJ0001"));
            again.findViewById(R.id.personal_jingji_ly).performClick();
            Screen.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
            Intent over = shadowOf(again).getNextStartedActivity();
            assertEquals(CityAgentActivityOver.class.getName(), over.getComponent().getClassName());
            assertTrue(over.getStringExtra("BODY").contains("JJ0001"));
        } finally {
            // Runs even when an assertion fails, so neither the certification nor the agent row is
            // left behind.
            user.put("shiming", 0);
            backend.table("agents").clear();
        }
    }

    /** The kitchen tab opens each kitchen screen, more finds opens bidding and chefs, a followed head its page. */
    @Test
    public void kitchenTabFindMoreAndFollowedHeadOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Intents the home page starts at launch are drained so each entry click below is paired
        // with the intent it started.
        Screen.settle(300);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        home.findViewById(R.id.home_tab_kitchen).performClick();
        Screen.settle(200);
        // Pairs of entry text and expected screen class; two entries open DishListActivity and
        // differ only in the title extra they pass.
        Object[] entries = {"优选美餐", BestMealActivity.class, "人气菜肴", DishListActivity.class,
                "你的选择", DishListActivity.class, "厨艺精选", CookeryListActivity.class, "点点创意", OriginalityActivity.class,
                "美厨热榜", ChefsListActivity.class, "菜谱排行榜", HotListActivity.class, "食材大全", DaquanActivity.class,
                "食材大全列表", DaquanTabulationActivity.class, "更多发现", FindMoreActivity.class};
        Intent opened = null;
        for (int i = 0; i < entries.length; i += 2) {
            Screen.withText(home, (String) entries[i]).performClick();
            opened = shadowOf(home).getNextStartedActivity();
            // The entry text is the failure message, so a mismatch names the entry.
            assertEquals((String) entries[i], ((Class<?>) entries[i + 1]).getName(), opened.getComponent().getClassName());
            // A title comes as DISHPOSITION or FOODLISTTITLE; when present it must equal the entry
            // text, and entries with neither are checked by class only.
            String title = opened.hasExtra("DISHPOSITION") ? opened.getStringExtra("DISHPOSITION") : opened.getStringExtra("FOODLISTTITLE");
            if (title != null) {
                assertEquals(entries[i], title);
            }
        }
        // opened holds the last entry's intent, the one for FindMoreActivity, which is built here
        // to test its two links.
        FindMoreActivity more = Robolectric.buildActivity(FindMoreActivity.class, opened).setup().get();
        Screen.withText(more, "招标").performClick();
        assertEquals(FmBiddingListActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        Screen.withText(more, "厨师").performClick();
        assertEquals(ChefsListActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.home_tab_home).performClick();
        home.findViewById(R.id.home_gz).performClick();
        Screen.waitFor(() -> row(home, R.id.home_gzlist_content, "分享一道宝宝辅食：蒸蛋羹", "取消") != null);
        // The egg post belongs to the followed cook; clicking its head must open ChefContActivity
        // with PEOPLEID 3.
        row(home, R.id.home_gzlist_content, "分享一道宝宝辅食：蒸蛋羹", "取消").findViewById(R.id.home_gzlist_head).performClick();
        Intent person = shadowOf(home).getNextStartedActivity();
        assertEquals(ChefContActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("3", person.getStringExtra("PEOPLEID"));
    }

    /** The row whose textId shows text and whose btn_gz_add shows button (a follow-page row). */
    private static View row(Activity activity, int textId, String text, String button) {
        // Starts from the decor view, so rows of every shown list are searched, not only the
        // current page's.
        return row(activity.getWindow().getDecorView(), textId, text, button);
    }

    /**
     * Depth-first search returning the first visible RecyclerView child whose textId text equals
     * text and whose btn_gz_add text equals button; a hidden view ends its whole subtree, so rows
     * of a hidden page are never returned.
     */
    private static View row(View view, int textId, String text, String button) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Both texts must match exactly, so the same post shown on two pages is told apart by its
        // button label.
        if (view.getParent() instanceof RecyclerView && text.equals(text(view, textId))
                && button.equals(text(view, R.id.btn_gz_add))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), textId, text, button);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A null row, a missing id or a view that is not a TextView gives null, which the equals calls
     * in row and in the tests treat as no match.
     */
    private static String text(View row, int id) {
        View view = row == null ? null : row.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
