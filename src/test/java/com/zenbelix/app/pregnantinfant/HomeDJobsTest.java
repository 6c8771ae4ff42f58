/*
 * Robolectric tests for the home area: dynamic detail with comments and replies, the full reply
 * list, posting a dynamic with picture uploads, search, a shop page and a chef page. Tests set
 * their own preconditions by inserting into or removing from `backend` tables, then drive the
 * screen through `Screen` and compare the resulting rows. Small helpers at the end handle four
 * jobs: checking whether the shop is collected, reading the comment box, confirming a dialog,
 * writing picture files into the cache dir and taking the last row of a table. They rely on table
 * lists keeping insertion order.
 */
package com.zenbelix.app.pregnantinfant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.ChefContActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.DynamicContActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.DynamicContMoreActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.DynamicSubmitActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.EnterShopActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeFragment;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeSeachActivity;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D.10 to D.14: dynamic detail and replies, posting a dynamic, search, a shop's page, chef detail. */
public class HomeDJobsTest extends AppTestBase {

    @Before
    public void logIn() {
        // Same login as the other job tests; rows written by these screens are expected with u_id
        // 1.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    @Test
    public void dynamicDetailTakesACommentAndAReply() {
        // Opens dynamic 1, which has two pictures; the extra key clickPositon is passed as the
        // screen expects it.
        Activity detail = Robolectric.buildActivity(DynamicContActivity.class,
                new Intent().putExtra("DYNAMICID", "1").putExtra("clickPositon", 0)).setup().get();
        Screen.waitFor(() -> Screen.text(detail).contains("今天带宝宝去公园晒太阳"));
        assertTrue(Screen.text(detail).contains("宝妈阿兰"));
        // Two picture cells here, set against zero cells for the picture-less dynamic 2 further
        // down.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.myRecyclerViewTp)).getAdapter().getItemCount());

        Screen.type(detail, R.id.pl_edit, "宝宝真可爱");
        detail.findViewById(R.id.submit).performClick();
        // The cleared input together with the new text on screen shows the submit completed.
        Screen.waitFor(() -> typed(detail).isEmpty() && Screen.text(detail).contains("宝宝真可爱"));

        // tapping the comment makes it the reply target
        RecyclerView comments = detail.findViewById(R.id.myRecyclerViewPl);
        // The new comment is the last child of the list. Tapping it must set the hint to "@" plus
        // its author's name, which turns the next submit into a reply.
        comments.getChildAt(comments.getChildCount() - 1).performClick();
        assertEquals("@小美", ((TextView) detail.findViewById(R.id.pl_edit)).getHint().toString());
        Screen.type(detail, R.id.pl_edit, "谢谢夸奖");
        detail.findViewById(R.id.submit).performClick();
        // The reply is rendered as author, 回复, the target's name with a colon, and the content, on
        // consecutive lines.
        Screen.waitFor(() -> Screen.text(detail).contains("小美\n回复\n小美：\n谢谢夸奖"));
        assertEquals("", typed(detail));

        // a dynamic without pictures shows no picture cell
        Activity plain = Robolectric.buildActivity(DynamicContActivity.class,
                new Intent().putExtra("DYNAMICID", "2")).setup().get();
        Screen.waitFor(() -> Screen.text(plain).contains("分享一道宝宝辅食：蒸蛋羹"));
        // With no pictures, the picture grid's adapter reports zero items.
        assertEquals(0, ((RecyclerView) plain.findViewById(R.id.myRecyclerViewTp)).getAdapter().getItemCount());
    }

    @Test
    public void moreRepliesOpenTheFullListWhichTakesAReply() {
        // A top-level comment by user 3 on dynamic 1. Its is_cc_id of 0 sets it apart from the
        // replies below, which point at its cc_id.
        Map<String, Object> top = CommonApi.insert(backend, "circle_comments", "cc_id", CommonApi.row(
                "c_id", 1, "u_id", 3, "cc_content", "楼主拍得好", "cc_time", "2024-06-06 10:00:00", "is_u_id", 0, "is_cc_id", 0));
        // Four replies to the same comment are enough for the detail page to show the "查看剩余回复 >"
        // link.
        for (int i = 1; i <= 4; i++) {
            // the replies answer another user than the comment's author
            CommonApi.insert(backend, "circle_comments", "cc_id", CommonApi.row("c_id", 1, "u_id", 2,
                    "cc_content", "回复" + i, "cc_time", "2024-06-06 11:00:00", "is_u_id", 1, "is_cc_id", top.get("cc_id")));
        }
        Activity detail = Robolectric.buildActivity(DynamicContActivity.class,
                new Intent().putExtra("DYNAMICID", "1")).setup().get();
        Screen.waitFor(() -> Screen.withText(detail, "查看剩余回复 >") != null);
        ((View) Screen.withText(detail, "查看剩余回复 >").getParent()).performClick();
        // The tap starts the full reply list, and the captured intent is reused below to build
        // that screen.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(DynamicContMoreActivity.class.getName(), started.getComponent().getClassName());

        Activity more = Robolectric.buildActivity(DynamicContMoreActivity.class, started).setup().get();
        Screen.settle(100);
        // Replies show as replier@target：content.
        assertTrue(Screen.text(more).contains("宝妈阿兰@小美：回复2"));
        Screen.type(more, R.id.pl_edit, "我也觉得");
        more.findViewById(R.id.submit).performClick();
        // Submitting a reply closes the full list.
        Screen.waitFor(more::isFinishing);
        Map<String, Object> reply = last(backend.table("circle_comments"));
        assertEquals("我也觉得", reply.get("cc_content"));
        // The new reply hangs off the top comment, and its is_u_id is the comment's author (3). It
        // does not point at user 1, whom the seeded replies answered.
        assertTrue(CommonApi.same(top.get("cc_id"), reply.get("is_cc_id")));
        assertTrue(CommonApi.same(top.get("u_id"), reply.get("is_u_id")));
    }

    @Test
    public void postedDynamicWithPicturesShowsInTheFeed() throws Exception {
        // Camera and storage permissions are granted before the screen is built, so tapping the
        // add tile opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DynamicSubmitActivity submit = Robolectric.buildActivity(DynamicSubmitActivity.class).setup().get();
        Screen.type(submit, R.id.home_dt_edit, "周末去郊游啦");
        // The counter shows the typed length over the limit: the six characters of 周末去郊游啦 give
        // "6/500".
        assertEquals("6/500", ((TextView) submit.findViewById(R.id.home_dt_num)).getText().toString());

        // the add tile opens the picker; three pictures come back
        RecyclerView grid = submit.findViewById(R.id.myRecyclerView);
        grid.getChildAt(0).performClick();
        Intent picker = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Each file has different bytes, so the uploaded copies can be told apart by content
        // later.
        File zero = picture("zero.png", new byte[]{9});
        File one = picture("one.png", new byte[]{1, 2, 3});
        File two = picture("two.png", new byte[]{4, 5});
        Intent picked = new Intent();
        // The clip carries three URIs, so the result hands three pictures to the screen at once.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(zero));
        clip.addItem(new ClipData.Item(Uri.fromFile(one)));
        clip.addItem(new ClipData.Item(Uri.fromFile(two)));
        picked.setClipData(clip);
        // The row count taken before publishing lets the check below wait for exactly one new
        // circle.
        int circles = backend.table("circles").size();
        // Holding the lock on backend, the result is delivered, publish is tried and the first
        // picture is removed. The settle below runs after the lock is released.
        synchronized (backend) {
            // while the stand-in holds the uploads, publishing waits, and the first picture is removed
            shadowOf(submit).receiveResult(picker, Activity.RESULT_OK, picked);
            Screen.settle(300);
            Screen.withText(submit, "发布").performClick();
            assertEquals("图片未上传完成", ShadowToast.getTextOfLatestToast());
            grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        }
        Screen.settle(1500);

        Screen.withText(submit, "发布").performClick();
        Screen.waitFor(() -> backend.table("circles").size() == circles + 1);
        Screen.waitFor(submit::isFinishing);
        // c_img holds the uploaded URLs joined by commas. With "zero" removed, two remain, in the
        // order "one" then "two".
        String[] images = last(backend.table("circles")).get("c_img").toString().split(",");
        assertEquals(2, images.length);
        // Each URL is opened directly, and its bytes must match the file that was picked.
        try (InputStream in = new URL(images[0]).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        try (InputStream in = new URL(images[1]).openStream()) {
            assertArrayEquals(new byte[]{4, 5}, in.readAllBytes());
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screen.settle(300);
        // Among the home screen's fragments, the HomeFragment is found and its home_fj view tapped
        // to bring up the feed.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                fragment.getView().findViewById(R.id.home_fj).performClick();
            }
        }
        Screen.waitFor(() -> Screen.text(home).contains("周末去郊游啦"));
        View row = Screen.withText(home, "周末去郊游啦");
        // Walks up from the text view to the direct child of the RecyclerView, the row whose tap
        // opens the detail.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicContActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the new circle's c_id as DYNAMICID.
        assertEquals(last(backend.table("circles")).get("c_id").toString(), detail.getStringExtra("DYNAMICID"));
    }

    /** A picture that the server refuses is not posted as its local path. */
    @Test
    public void refusedPictureIsNotPostedAsItsLocalPath() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DynamicSubmitActivity submit = Robolectric.buildActivity(DynamicSubmitActivity.class).setup().get();
        Screen.type(submit, R.id.home_dt_edit, "空图片");
        ((RecyclerView) submit.findViewById(R.id.myRecyclerView)).getChildAt(0).performClick();
        Intent picker = shadowOf(submit).getNextStartedActivityForResult().intent;
        // A zero-byte picture is the case where the upload is refused.
        File empty = picture("empty.png", new byte[0]);
        shadowOf(submit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        Screen.settle(1500);
        Screen.withText(submit, "发布").performClick();
        Screen.settle(1500);
        // Every circle is checked, since whether a circle is created at all is not asserted. None
        // of them may list the file's local path.
        for (Map<String, Object> circle : backend.table("circles")) {
            assertFalse(String.valueOf(circle.get("c_img")).contains(empty.getPath()));
        }
    }

    @Test
    public void postingNeedsTextAndPictures() {
        DynamicSubmitActivity submit = Robolectric.buildActivity(DynamicSubmitActivity.class).setup().get();
        int circles = backend.table("circles").size();
        // With empty text, publish does nothing visible: no toast at all.
        Screen.withText(submit, "发布").performClick();
        assertNull(ShadowToast.getLatestToast());
        Screen.type(submit, R.id.home_dt_edit, "没有图片");
        Screen.withText(submit, "发布").performClick();
        // Text without pictures gives the message_isnull toast. After settling, the circles table
        // has not grown.
        assertEquals(submit.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());
        Screen.settle(300);
        assertEquals(circles, backend.table("circles").size());
    }

    @Test
    public void searchShowsMatchingShopsAndGoods() {
        Activity search = Robolectric.buildActivity(HomeSeachActivity.class).setup().get();
        // An empty search is refused with the message_isnull toast.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(search.getString(R.string.message_isnull), ShadowToast.getTextOfLatestToast());

        Screen.type(search, R.id.search_edit, "泡泡");
        search.findViewById(R.id.search_btn).performClick();
        Screen.waitFor(() -> Screen.text(search).contains("泡泡母婴店"));
        // Only shops matching 泡泡 are listed.
        assertTrue(!Screen.text(search).contains("趣童乐玩具店"));
        Screen.withText(search, "进店").performClick();
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals(EnterShopActivity.class.getName(), shop.getComponent().getClassName());
        // 进店 passes the matched shop's id, "2", as ENTERSHOPID.
        assertEquals("2", shop.getStringExtra("ENTERSHOPID"));
        // a reused row of a shop with fewer photos shows none of the last shop's
        Screen.type(search, R.id.search_edit, "店");
        search.findViewById(R.id.search_btn).performClick();
        Screen.waitFor(() -> Screen.text(search).contains("趣童乐玩具店"));
        // The row of the shop with more photos is rebound with the other shop's data. Its second
        // image slot must end up with no drawable.
        View row = Screen.row(search, "泡泡母婴店");
        Screen.rebind(row, Screen.row(search, "趣童乐玩具店"));
        assertNull(((ImageView) row.findViewById(R.id.mrhd_iv2)).getDrawable());

        // search_sp switches the search to goods before the next query.
        search.findViewById(R.id.search_sp).performClick();
        Screen.type(search, R.id.search_edit, "礼盒");
        search.findViewById(R.id.search_btn).performClick();
        Screen.waitFor(() -> Screen.text(search).contains("【泡泡】满月礼盒"));
        assertTrue(!Screen.text(search).contains("纯棉婴儿连体衣"));
    }

    @Test
    public void shopPageShowsGoodsAuctionsFollowAndCollect() {
        // Any existing collection of shop 1 and follow of user 2 by user 1 is removed, so the page
        // starts unfollowed and uncollected whatever ran before.
        backend.table("collections").removeIf(c -> CommonApi.same(c.get("u_id"), 1) && CommonApi.same(c.get("sh_id"), 1));
        backend.table("follows").removeIf(f -> CommonApi.same(f.get("u_id"), 1) && CommonApi.same(f.get("is_u_id"), 2));
        Activity shop = Robolectric.buildActivity(EnterShopActivity.class,
                new Intent().putExtra("ENTERSHOPID", "1")).setup().get();
        Screen.waitFor(() -> Screen.text(shop).contains("趣童乐玩具店") && Screen.text(shop).contains("手工木马摇椅"));
        assertTrue(Screen.text(shop).contains("婴儿润肤乳"));
        TextView follow = shop.findViewById(R.id.chefs_gz);
        // The follow button starts as 未关注.
        assertEquals("未关注", follow.getText().toString());

        follow.performClick();
        Screen.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertNotNull(CommonApi.first(backend, "follows", "is_u_id", 2));
        shop.findViewById(R.id.iv_collect).performClick();
        Screen.waitFor(() -> shopCollected());

        // A fresh page for the same shop must read the follow from the backend.
        Activity again = Robolectric.buildActivity(EnterShopActivity.class,
                new Intent().putExtra("ENTERSHOPID", "1")).setup().get();
        Screen.waitFor(() -> Screen.text(again).contains("趣童乐玩具店"));
        assertEquals("已关注", ((TextView) again.findViewById(R.id.chefs_gz)).getText().toString());
        // The fan count equals the number of follows rows with is_u_id 2, followed by two spaces
        // and 粉丝.
        assertTrue(Screen.text(again).contains(CommonApi.where(backend, "follows", "is_u_id", 2).size() + "  粉丝"));

        // Unfollowing asks for confirmation first, so the dialog is confirmed before waiting.
        again.findViewById(R.id.chefs_gz).performClick();
        confirm();
        Screen.waitFor(() -> "未关注".equals(((TextView) again.findViewById(R.id.chefs_gz)).getText().toString()));
        // the page knows the shop is collected, so a tap uncollects it
        again.findViewById(R.id.iv_collect).performClick();
        Screen.waitFor(() -> !shopCollected());
    }

    @Test
    public void chefDetailUnfollows() {
        // A follow from user 1 to user 3 is added only if none exists, so the chef page always has
        // one to remove.
        if (CommonApi.first(backend, "follows", "is_u_id", 3) == null) {
            CommonApi.insert(backend, "follows", "f_id", CommonApi.row("u_id", 1, "is_u_id", 3));
        }
        Activity chef = Robolectric.buildActivity(ChefContActivity.class,
                new Intent().putExtra("PEOPLEID", "3")).setup().get();
        chef.findViewById(R.id.chefs_gz).performClick();
        confirm();
        // A confirmed unfollow closes the chef page.
        Screen.waitFor(chef::isFinishing);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // No follow from user 1 to user 3 may remain, including any duplicate rows.
        for (Map<String, Object> follow : backend.table("follows")) {
            assertTrue(!(CommonApi.same(follow.get("u_id"), 1) && CommonApi.same(follow.get("is_u_id"), 3)));
        }
    }

    /**
     * True as soon as any collections row of user 1 has sh_id 1.
     */
    private static boolean shopCollected() {
        for (Map<String, Object> row : CommonApi.where(backend, "collections", "u_id", 1)) {
            if (CommonApi.same(row.get("sh_id"), 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the comment input, which the detail screens empty after a successful submit.
     */
    private static String typed(Activity activity) {
        return ((TextView) activity.findViewById(R.id.pl_edit)).getText().toString();
    }

    /** Taps 确定 on the confirm dialog that is showing. */
    private static void confirm() {
        // The latest dialog must be showing, and its 确定 view is found inside the dialog window's
        // decor view rather than in the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View yes = Screen.withText(dialog.getWindow().getDecorView(), "确定");
        assertNotNull(yes);
        yes.performClick();
    }

    private static File picture(String name, byte[] content) throws Exception {
        // Files go into the application's cache dir, and their file URIs are handed to the picker
        // result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    /**
     * Takes the most recently appended row; an empty list makes get throw.
     */
    private static Map<String, Object> last(List<Map<String, Object>> rows) {
        return rows.get(rows.size() - 1);
    }
}
