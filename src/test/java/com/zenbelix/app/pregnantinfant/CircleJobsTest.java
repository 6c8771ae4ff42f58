/*
 * Drives the circle screens under Robolectric against the backend that AppTestBase exposes as
 * backend, checking both what each screen shows and which rows end up in the backend tables. Each
 * test starts from a saved login, builds a screen from an Intent whose extra names the record to
 * load, hands Screen.waitFor a check on the loaded text, then clicks views and reads the latest
 * toast and the table contents. Screens reached by a click are built from the Intent the previous
 * screen started, so each step also checks the extras that screen passes on. Record id 99 stands
 * for a record the tests expect the screens to fail on.
 */
package com.zenbelix.app.pregnantinfant;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmBiddingActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmBiddingListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmOptimizationContActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmRecruitActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmRecruitActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.FmRecruitListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.MammyListActivityArea;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.MammyListActivityShop;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.NewsInfoTzActivity;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.ServicerTalkActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.NewsInfoActivity;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs H.29 to H.33: circle shop page, bidding, recruiting, supplier details, messages and chat. */
public class CircleJobsTest extends AppTestBase {

    /**
     * Runs before each test, so every screen is built with user 1 and type 1 as the saved login;
     * the recruiting test replaces it halfway through.
     */
    @Before
    public void logIn() {
        logInAs("1", "1");
    }

    @Test
    public void circleShopShowsNearbyShopsAndCollects() {
        // Dropping user 1's collection of shop 1 first makes the first click below a collect, so
        // the toast checked is the collect one whatever the table held before.
        backend.table("collections").remove(collection("1"));
        MammyListActivityArea shop = open(MammyListActivityArea.class, "MAMMYID", "1");
        Screen.waitFor(() -> Screen.text(shop).contains("泡泡母婴店"));
        String shown = Screen.text(shop);
        assertTrue(shown, shown.contains("趣童乐玩具店") && shown.contains("北京市东城区东长安街1号"));

        // The same view toggles. The second click is made on a newly opened screen, so it must
        // read the collected state it loaded rather than any state left on the first screen.
        shop.findViewById(R.id.mammy_sc_ly).performClick();
        Screen.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(collection("1"));
        MammyListActivityArea again = open(MammyListActivityArea.class, "MAMMYID", "1");
        Screen.waitFor(() -> Screen.text(again).contains("趣童乐玩具店"));
        again.findViewById(R.id.mammy_sc_ly).performClick();
        Screen.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(collection("1"));

        // a removed shop: the failure is said, the screen stays up
        MammyListActivityArea removed = open(MammyListActivityArea.class, "MAMMYID", "99");
        // Unlike the bid and supplier screens below, this screen is expected to show the failure
        // string and stay open.
        Screen.waitFor(() -> removed.getString(R.string.message_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(removed.isFinishing());

        // Only builds the shop list screen; with no assertion after it, this line fails the test
        // only if setup throws.
        Robolectric.buildActivity(MammyListActivityShop.class).setup();
    }

    @Test
    public void bidSignUpLocksTheButtonAndStays() {
        // A reopened screen still reading the signed-up label shows that the label comes from
        // stored state, not from the first screen's button.
        FmBiddingActivityCont bid = open(FmBiddingActivityCont.class, "BIDDINGID", "1");
        Screen.waitFor(() -> Screen.text(bid).contains("京华大酒店"));
        assertTrue(Screen.text(bid).contains("质量标准：无公害蔬菜"));
        TextView submit = bid.findViewById(R.id.bidding_submit);
        assertEquals("投标", submit.getText().toString());

        submit.performClick();
        Screen.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已报名", submit.getText().toString());
        assertFalse(submit.isEnabled());
        // CommonApi.where takes table, column and value and returns the matching rows, so exactly
        // one row means one click made one enrolment.
        assertEquals(1, CommonApi.where(backend, "tender_enrolls", "u_id", 1).size());

        FmBiddingActivityCont reopened = open(FmBiddingActivityCont.class, "BIDDINGID", "1");
        Screen.waitFor(() -> Screen.text(reopened).contains("京华大酒店"));
        assertEquals("已报名", ((TextView) reopened.findViewById(R.id.bidding_submit)).getText().toString());
        Robolectric.buildActivity(FmBiddingListActivity.class).setup();

        // a removed bid fails and closes, as an unknown supplier does
        FmBiddingActivityCont removed = open(FmBiddingActivityCont.class, "BIDDINGID", "99");
        // isFinishing is the wait condition here, and the toast is read once the screen has begun
        // to close.
        Screen.waitFor(removed::isFinishing);
        assertEquals(removed.getString(R.string.message_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recruitingListDetailAndApplyAsAChef() {
        FmRecruitActivity jobs = Robolectric.buildActivity(FmRecruitActivity.class).setup().get();
        // The first list row is clicked and the Intent it starts is kept in detail, so every
        // detail screen below is built from the extras the list passes.
        Screen.waitFor(() -> Screen.text(jobs).contains("中餐热菜厨师"));
        ((RecyclerView) jobs.findViewById(R.id.myRecyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(jobs).getNextStartedActivity();
        // getNextStartedActivity removes intents in the order they were started, so detail has to
        // be taken before this click adds the recruit list Intent.
        jobs.findViewById(R.id.iv_right).performClick();
        assertEquals(FmRecruitListActivity.class.getName(), shadowOf(jobs).getNextStartedActivity().getComponent().getClassName());

        // the seeded user is no chef: the application is refused on screen and nothing is sent
        FmRecruitActivityCont page = Robolectric.buildActivity(FmRecruitActivityCont.class, detail).setup().get();
        Screen.waitFor(() -> Screen.text(page).contains("5星级"));
        assertTrue(Screen.text(page).contains("京华大酒店"));
        page.findViewById(R.id.recruit_submit).performClick();
        assertEquals("您不是厨师不可执行此操作", ShadowToast.getTextOfLatestToast());
        // The refusal toast is checked right after the click. The settle gives any request time to
        // reach the backend before the test checks that the applications table is still empty.
        Screen.settle(200);
        assertTrue(backend.table("job_applications").isEmpty());

        // User 3 with type 2 can apply. The login is replaced before the next screen is built, so
        // that screen sees the new user.
        logInAs("3", "2");
        FmRecruitActivityCont chef = Robolectric.buildActivity(FmRecruitActivityCont.class, detail).setup().get();
        Screen.waitFor(() -> Screen.text(chef).contains("申请岗位"));
        chef.findViewById(R.id.recruit_submit).performClick();
        Screen.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // ch_id 3 ties the application to the user logged in just above.
        assertEquals(1, CommonApi.where(backend, "job_applications", "ch_id", 3).size());
        FmRecruitActivityCont reopened = Robolectric.buildActivity(FmRecruitActivityCont.class, detail).setup().get();
        // A third screen built from the same Intent must show the applied label, so the applied
        // state is read back from the backend.
        Screen.waitFor(() -> Screen.text(reopened).contains("已申请"));
    }

    @Test
    public void supplierDetailsAndAnUnknownSupplier() {
        FmOptimizationContActivity supplier = open(FmOptimizationContActivity.class, "SUPPLIERID", "1");
        Screen.waitFor(() -> Screen.text(supplier).contains("鲜蔬供应站"));
        String shown = Screen.text(supplier);
        // The phone number appears masked on screen, so only the masked form is matched.
        assertTrue(shown, shown.contains("有机蔬菜") && shown.contains("8年") && shown.contains("1380*******2"));

        FmOptimizationContActivity unknown = open(FmOptimizationContActivity.class, "SUPPLIERID", "99");
        Screen.waitFor(unknown::isFinishing);
        // The failure string comes from the application context here; it is the same resource the
        // activity reads.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_failed),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageCentreListsAndChatSends() throws InterruptedException {
        // next taps each entry and builds the screen it starts, so each message list is a separate
        // activity made from the Intent the centre passes.
        NewsInfoActivity centre = Robolectric.buildActivity(NewsInfoActivity.class).setup().get();
        Activity system = next(centre, R.id.xitong);
        Screen.waitFor(() -> Screen.text(system).contains("欢迎加入"));
        Activity logistics = next(centre, R.id.wuliu);
        Screen.waitFor(() -> Screen.text(logistics).contains("快递单号：YT2024060301"));
        NewsInfoTzActivity chats = (NewsInfoTzActivity) next(centre, R.id.tongzhi);
        Screen.waitFor(() -> Screen.text(chats).contains("您好，玩具到货了"));
        assertTrue(Screen.text(chats).contains("宝妈阿兰"));

        ((RecyclerView) chats.findViewById(R.id.myRecyclerView)).getChildAt(0).performClick();
        ActivityController<ServicerTalkActivity> talk = Robolectric.buildActivity(ServicerTalkActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup();
        ServicerTalkActivity chat = talk.get();
        Screen.waitFor(() -> Screen.text(chat).contains("您好，玩具到货了"));
        // The row count is taken before the empty send, so both sends are measured against it: the
        // empty one adds no row and the filled one adds exactly one.
        int before = backend.table("chats").size();
        chat.findViewById(R.id.sale_submit).performClick();
        assertEquals("聊天内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.table("chats").size());

        TextView edit = chat.findViewById(R.id.sale_edit);
        edit.setText("请问几点关门");
        chat.findViewById(R.id.sale_submit).performClick();
        // A successful send shows as the edit box cleared and the new message listed.
        Screen.waitFor(() -> edit.getText().length() == 0 && Screen.text(chat).contains("请问几点关门"));
        assertEquals(before + 1, backend.table("chats").size());

        // the other side answers while the screen is busy past the timed reload: a later reload still shows it
        CommonApi.insert(backend, "chats", "ch_id", CommonApi.row("user_id", 2, "is_user_id", 1, "ch_details", "晚上九点"));
        // Blocking the test thread for 13 000 ms keeps the main looper from running whatever falls
        // due meanwhile, so the wait below passes only if a later reload picks up the row.
        Thread.sleep(13_000);
        Screen.waitFor(() -> Screen.text(chat).contains("晚上九点"));
        // Ends the chat's lifecycle through pause, stop and destroy, so the screen does not
        // outlive this test.
        talk.pause().stop().destroy();
    }

    private static void logInAs(String uid, String type) {
        // Saves uid and type as the login, with the last two arguments left empty.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo(uid, type, "", "");
    }

    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        // The single String extra is the record id the screen loads; setup takes the screen
        // through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from, int view) {
        // If the tap starts nothing, getNextStartedActivity returns null and the component lookup
        // below throws a NullPointerException.
        from.findViewById(view).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Loading the class by the started component's name lets any target screen be built
            // without the caller naming its type. A missing class becomes an AssertionError, so
            // callers need no throws clause.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> collection(String shop) {
        // Scans user 1's collections for the shop id and returns null when none matches, which the
        // test reads as not collected. sh_id is compared through CommonApi.same rather than
        // equals.
        for (Map<String, Object> row : CommonApi.where(backend, "collections", "u_id", 1)) {
            if (CommonApi.same(row.get("sh_id"), shop)) {
                return row;
            }
        }
        return null;
    }
}
