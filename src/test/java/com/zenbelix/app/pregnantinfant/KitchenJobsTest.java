/*
 * Opens the kitchen lists, chef, hot list, encyclopedia and article screens against the backend
 * tables, adding rows where a test needs them. Each test checks the order of the text shown, the
 * ratings and the intents that rows start. The open helper builds an activity from key/value
 * string extras and settles briefly. rows returns a screen's main list, and count reads the number
 * that a hot list page shows for a class.
 */
package com.zenbelix.app.pregnantinfant;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.willy.ratingbar.ScaleRatingBar;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoPlayActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.BestMealActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.ChefsContActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.ChefsConteCpMoreActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.ChefsListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.CookeryListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.DaquanActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.DaquanTabulationActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.DishListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FindMoreActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmRecruitActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.HotListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.HotListFragment;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.KitchenContWeb;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.OriginalityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G.26 to G.28: kitchen lists, chefs, hot lists and the food encyclopedia. */
public class KitchenJobsTest extends AppTestBase {

    @Test
    public void kitchenListsShowDishesByStateRatingAndClass() {
        // A praise by user 2 for dish 2 is added before the popular list loads.
        backend.table("cuisine_praises").add(CommonApi.row("cu_id", 2, "u_id", 2));
        DishListActivity popular = open(DishListActivity.class, "DISHPOSITION", "人气菜肴");
        Screen.waitFor(() -> Screen.text(popular).contains("彩虹饭团"));
        String shown = Screen.text(popular);
        // indexOf on the screen text checks order: the first dish must come before the second, and
        // the third must be absent from this list.
        assertTrue(shown, shown.indexOf("彩虹饭团") < shown.indexOf("南瓜小米粥") && !shown.contains("番茄炒蛋"));
        rows(popular).getChildAt(0).performClick();
        // The first row opens menu 2, the praised dish.
        assertEquals("2", shadowOf(popular).getNextStartedActivity().getStringExtra("MENUID"));
        // The same screen, opened with the other position text, lists a different set of dishes.
        DishListActivity chosen = open(DishListActivity.class, "DISHPOSITION", "你的选择");
        Screen.waitFor(() -> Screen.text(chosen).contains("番茄炒蛋"));
        assertFalse(Screen.text(chosen).contains("彩虹饭团"));

        CookeryListActivity cookery = open(CookeryListActivity.class);
        Screen.waitFor(() -> Screen.text(cookery).contains("番茄炒蛋"));
        // The first cookery row's rating bar shows a full 5, compared exactly.
        assertEquals(5f, ((ScaleRatingBar) rows(cookery).getChildAt(0).findViewById(R.id.cookery_list_sb)).getRating(), 0);
        OriginalityActivity creative = open(OriginalityActivity.class);
        Screen.waitFor(() -> Screen.text(creative).contains("彩虹饭团"));
        assertFalse(Screen.text(creative).contains("南瓜小米粥"));

        FindMoreActivity more = open(FindMoreActivity.class);
        Screen.waitFor(() -> Screen.text(more).contains("宝宝辅食添加顺序"));
        // The second list, myRecyclerView_dp, holds exactly one entry.
        assertEquals(1, ((RecyclerView) more.findViewById(R.id.myRecyclerView_dp)).getAdapter().getItemCount());
        rows(more).getChildAt(0).performClick();
        Intent article = shadowOf(more).getNextStartedActivity();
        assertEquals(KitchenContWeb.class.getName(), article.getComponent().getClassName());
        // The article opens the web screen with the SETTINGWEB title that the article test below
        // passes too.
        assertEquals("资讯论坛", article.getStringExtra("SETTINGWEB"));
        Screen.withText(more, "招聘").performClick();
        assertEquals(FmRecruitActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        BestMealActivity best = open(BestMealActivity.class);
        rows(best).getChildAt(0).performClick();
        // No wait is needed here because open already settled, so the first row exists to tap.
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(best).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chefsListOpensDetailWithDishesAndMore() {
        ChefsListActivity list = open(ChefsListActivity.class);
        Screen.waitFor(() -> Screen.text(list).contains("李兰"));
        String shown = Screen.text(list);
        // The shown order puts the first chef before the second, and the years of service are
        // shown.
        assertTrue(shown, shown.indexOf("王建国") < shown.indexOf("李兰") && shown.contains("12年"));
        assertEquals(5f, ((ScaleRatingBar) rows(list).getChildAt(0).findViewById(R.id.chefs_list_sb)).getRating(), 0);
        rows(list).getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The first chef's id, 1, travels as CHSSHIID to the detail screen.
        assertEquals("1", next.getStringExtra("CHSSHIID"));

        ChefsContActivity chef = Robolectric.buildActivity(ChefsContActivity.class, next).setup().get();
        Screen.waitFor(() -> Screen.text(chef).contains("王建国"));
        shown = Screen.text(chef);
        assertTrue(shown, shown.contains("北京饭店") && shown.contains("曾任北京饭店中餐主厨"));
        // The detail lists two dishes, while its more-dishes screen, opened with the same id,
        // lists 10.
        assertEquals(2, rows(chef).getAdapter().getItemCount());
        rows(chef).getChildAt(0).performClick();
        assertEquals(VideoContentActivity.class.getName(), shadowOf(chef).getNextStartedActivity().getComponent().getClassName());
        Screen.withText(chef, "更多菜品").performClick();
        Intent more = shadowOf(chef).getNextStartedActivity();
        assertEquals(ChefsConteCpMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("CHSSHIID"));
        assertEquals(10, rows(Robolectric.buildActivity(ChefsConteCpMoreActivity.class, more).setup().get()).getAdapter().getItemCount());
    }

    @Test
    public void hotListsRankTodaysDishesAndEncyclopediaShowsCategories() {
        // Times are stored to the minute. 5 × 86_400_000 ms = 432,000,000 ms puts the second dish
        // five days back, outside today but within a week.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        backend.table("video_classes").add(CommonApi.row("vc_id", 93, "vc_name", "烘焙", "vc_son_name", "蛋糕"));
        backend.table("cuisines").add(CommonApi.row("cu_id", 90, "u_id", 1, "cu_name", "今日新菜", "vc_id", "93",
                "cu_time", format.format(new Date())));
        backend.table("cuisines").add(CommonApi.row("cu_id", 91, "u_id", 1, "cu_name", "上周的菜", "vc_id", "93",
                "cu_time", format.format(new Date(System.currentTimeMillis() - 5 * 86_400_000L))));
        HotListActivity hot = Robolectric.buildActivity(HotListActivity.class).setup().get();
        Screen.waitFor(() -> Screen.text(hot).contains("烘焙"));
        // The first two fragments are taken as the day page and the week page.
        Fragment day = hot.getSupportFragmentManager().getFragments().get(0);
        Fragment week = hot.getSupportFragmentManager().getFragments().get(1);
        assertTrue(day instanceof HotListFragment && week instanceof HotListFragment);
        // The week page counts both new class-93 dishes, 2, while the day page counts only
        // today's, 1.
        Screen.waitFor(() -> "2".equals(count(week, "烘焙")));
        assertEquals("1", count(day, "烘焙"));

        // A new category added to the table must appear in the encyclopedia screen.
        backend.table("material_categories").add(CommonApi.row("mc_id", 9, "mc_dalei", "调料"));
        DaquanActivity daquan = Robolectric.buildActivity(DaquanActivity.class).setup().get();
        Screen.waitFor(() -> Screen.text(daquan).contains("调料"));
        assertTrue(Screen.text(daquan).contains("食材大全"));
        DaquanTabulationActivity foods = open(DaquanTabulationActivity.class, "FOODLISTTITLE", "调料");
        assertTrue(Screen.text(foods).contains("调料"));
        rows(foods).getChildAt(0).performClick();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(foods).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> article = CommonApi.first(backend, "articles", "df_id", 1);
        // The stored HTML link holds a {base} placeholder, which is replaced by the backend's URL
        // so it points at that server.
        String url = article.get("df_html").toString().replace("{base}", backend.url());
        KitchenContWeb web = open(KitchenContWeb.class, "KITCHENWEB", url, "SETTINGWEB", "资讯论坛");
        assertTrue(Screen.text(web).contains("资讯论坛"));
        // The WebView's last loaded URL must be exactly the link that was passed in.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.myWebView)).getLastLoadedUrl());
    }

    private static <A extends Activity> A open(Class<A> screen, String... extras) {
        Intent intent = new Intent();
        // Reads extras in key/value pairs; a trailing unpaired key is ignored. With three strings,
        // for example, only the first pair is added, since at i = 2 the test 3 < 3 fails.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A short settle lets each screen's first asynchronous load land before the caller reads
        // it.
        Screen.settle(100);
        return activity;
    }

    /** The number a hot list page shows beside a class, or null while it isn't shown. */
    private static String count(Fragment page, String title) {
        // Searches only the rows that are attached, so it returns null until the row is laid out,
        // and waitFor keeps polling.
        RecyclerView list = page.getView().findViewById(R.id.myRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.hotlist_title)).getText().toString())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.hotlist_num)).getText().toString();
            }
        }
        return null;
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.myRecyclerView);
    }
}
