/*
 * Robolectric tests that drive three screens and check what reaches the backend tables held in the
 * inherited `backend`: the weekly sign-in view, a video dish page with its player, and a
 * second-hand goods page. Each test builds the activity, waits on visible text or the latest
 * toast, and then reads rows back through `CommonApi`. A login is stored before every test, and
 * the rows checked later carry u_id 1.
 */
package com.zenbelix.app.pregnantinfant;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoPlayActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SecondhandActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SigninActivity;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Requests that screens now send and values now handed on. */
public class HandOnJobsTest extends AppTestBase {

    @Before
    public void logIn() {
        // Runs before each test so every screen finds a logged-in user; the later row checks look
        // for u_id 1.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    @Test
    public void signInWeekMarksTodayOnce() {
        // Two instances of the same screen are both loaded before either signs in. The second one
        // still offers the sign-in button, so its refusal has to come from the backend rather than
        // from its own view state.
        SigninActivity first = Robolectric.buildActivity(SigninActivity.class).setup().get();
        SigninActivity second = Robolectric.buildActivity(SigninActivity.class).setup().get();
        // The day of the month is zero-padded to two digits, so the 5th becomes "05", and that
        // text is expected among the week's labels.
        String day = String.format("%02d", LocalDate.now().getDayOfMonth());
        Screen.waitFor(() -> Screen.withText(first, "今天") != null && Screen.withText(second, "今天") != null);
        assertNotNull(Screen.withText(first, day));
        // The week list holds exactly seven entries.
        assertEquals(7, ((RecyclerView) first.findViewById(R.id.myRecyclerView)).getAdapter().getItemCount());

        first.findViewById(R.id.sigin_add).performClick();
        Screen.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        Screen.waitFor(() -> Screen.withText(first, "已签到") != null);
        second.findViewById(R.id.sigin_add).performClick();
        Screen.waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        // Two taps leave exactly one sign_ins row for user 1.
        assertEquals(1, CommonApi.where(backend, "sign_ins", "u_id", 1).size());
    }

    @Test
    public void videoPageFollowsAndCollectsThenPlayerRates() {
        // MENUID "3" selects the dish whose collection, score and average rows are checked below
        // under cu_id 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoContentActivity.class).putExtra("MENUID", "3");
        VideoContentActivity page = Robolectric.buildActivity(VideoContentActivity.class, intent).setup().get();
        Screen.waitFor(() -> Screen.withText(page, "番茄炒蛋") != null);
        Screen.withText(page, "+关注").performClick();
        Screen.waitFor(() -> Screen.withText(page, "已关注") != null);
        // A follows row whose is_u_id is 2 shows that the follow tap reached the backend.
        assertNotNull(CommonApi.first(backend, "follows", "is_u_id", 2));
        page.findViewById(R.id.iv_video_collect).performClick();
        Screen.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1L, CommonApi.asLong(CommonApi.first(backend, "collections", "cu_id", 3).get("u_id")));

        page.findViewById(R.id.iv_content).performClick();
        // The intent the page started is replayed to build the player, so the player receives
        // exactly the extras the page sent.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        Screen.waitFor(() -> Screen.withText(player, "酸甜下饭的家常菜") != null);
        // The completion listener is called by hand, with a null player, to act as the end of
        // playback before the rating stars are tapped.
        shadowOf((VideoView) player.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        ((ViewGroup) player.findViewById(R.id.video_xingpf)).getChildAt(4).performClick();
        // The tap on child index 4 of the star group, the fifth star, gives score 5. Both the
        // score row and the dish's stored average are then expected to hold 5.
        Screen.waitFor(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5L, CommonApi.asLong(CommonApi.first(backend, "cuisine_scores", "cu_id", 3).get("sc_num")));
        assertEquals(5L, CommonApi.asLong(CommonApi.first(backend, "cuisines", "cu_id", 3).get("average")));
    }

    @Test
    public void secondHandWantIsRecorded() {
        // SECONDSHOPID "2" is the item whose used_goods_wants row is checked under uw_id 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondhandActivityCont.class).putExtra("SECONDSHOPID", "2");
        SecondhandActivityCont goods = Robolectric.buildActivity(SecondhandActivityCont.class, intent).setup().get();
        Screen.waitFor(() -> Screen.withText(goods, "商用和面机") != null);
        goods.findViewById(R.id.secondhand_cont_cartadd).performClick();
        Screen.waitFor(() -> "已告知卖家您想要".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1L, CommonApi.asLong(CommonApi.first(backend, "used_goods_wants", "uw_id", 2).get("u_id")));
    }
}
