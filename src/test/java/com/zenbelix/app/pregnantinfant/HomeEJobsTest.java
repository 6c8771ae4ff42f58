/*
 * Drives the shopping cart, group buy, video room, auction list and video publishing screens under
 * Robolectric, then checks both what they show and the rows they leave in the `backend` tables.
 * Each test builds an activity with setup() and waits on its asynchronous loads with
 * Screen.waitFor. It follows any started intent by building the next activity from that same
 * intent, so extras pass along as on a device. The logIn step stores user 1 before every test, and
 * the cart rows, comments and published dish depend on it. Upload and save failures come from
 * pointing UrlManage's static URLs at a local socket that drops the call, or at a refused port,
 * and restoring them afterwards.
 */
package com.zenbelix.app.pregnantinfant;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.LiveEndActiviy;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.LiveSeeActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeActivityAdd;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeActivityAddMc;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeLiveListActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeSaleListActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.ShopCartActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.SpelltoListActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.ShopCartOrderPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleShopActivity;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E.15 to E.19: cart and confirm order, group buy, videos, more auctions, publishing a video. */
public class HomeEJobsTest extends AppTestBase {

    /**
     * Runs before every test and stores user 1 as logged in; the cart rows below use u_id 1, and
     * the video room later shows the stored name beside a new comment.
     */
    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    /** A cart of user 1 with 1 × spec 1 (59.90, chosen) and 1 × spec 3 (199.00, not chosen). */
    private static void cartOfTwo() {
        // Clears any cart rows user 1 already has, so the totals start from exactly these two
        // rows.
        backend.table("cart").removeIf(row -> CommonApi.same(row.get("u_id"), 1));
        // sc_state 1 marks this row as chosen, so only its 59.90 counts in the opening total; the
        // second row has sc_state 0 and is left out.
        CommonApi.insert(backend, "cart", "sc_id", CommonApi.row("u_id", 1, "g_id", 1, "s_id", 1, "sc_num", 1, "sc_state", 1));
        CommonApi.insert(backend, "cart", "sc_id", CommonApi.row("u_id", 1, "g_id", 2, "s_id", 3, "sc_num", 1, "sc_state", 0));
    }

    @Test
    public void cartCountsAndChoiceChangeTotalAndCheckoutMakesOrderToPay() {
        cartOfTwo();
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        TextView total = cart.findViewById(R.id.ishopcart_totalPrice);
        // The total fills in asynchronously; with only the first row chosen it reads 59.90.
        Screen.waitFor(() -> "59.90".equals(total.getText().toString()));
        assertTrue(Screen.text(cart), Screen.text(cart).contains("纯棉婴儿连体衣") && Screen.text(cart).contains("满月礼盒"));

        // Plus raises row 0 to 2 units, so the total becomes 2 × 59.90 = 119.80.
        row(cart, 0).findViewById(R.id.shopcart_plus).performClick();
        Screen.waitFor(() -> "119.80".equals(total.getText().toString()));
        // Choosing row 1 adds its 199.00, so the total becomes 119.80 + 199.00 = 318.80.
        row(cart, 1).findViewById(R.id.shopcart_select).performClick();
        Screen.waitFor(() -> "318.80".equals(total.getText().toString()));

        // Checkout starts the confirm screen, and the test builds that screen from the started
        // intent so it gets what the cart passed.
        cart.findViewById(R.id.shopcart_jiesuan).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ShopCartOrderPayActivity.class.getName(), next.getComponent().getClassName());
        ShopCartOrderPayActivity confirm = Robolectric.buildActivity(ShopCartOrderPayActivity.class, next).setup().get();
        Screen.waitFor(() -> Screen.text(confirm).contains("￥318.80"));
        // Both chosen lines reach the confirm list, and its total matches the cart's 318.80.
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.myRecyclerView)).getAdapter().getItemCount());

        // Submitting before an address is picked only shows a toast and starts nothing.
        confirm.findViewById(R.id.cart_pay_submit).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        pickAddress(confirm);
        confirm.findViewById(R.id.cart_pay_submit).performClick();
        // A successful submit finishes the confirm screen and opens payment with the price and an
        // order number.
        Screen.waitFor(() -> confirm.isFinishing());
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CurrencyPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("318.80", pay.getStringExtra("ORDERPRICE"));
        // The order number groups one orders row per cart line, so there are two rows. The first
        // row carries the raised quantity 2 and state 0, and user 1's cart is emptied.
        List<Map<String, Object>> order = CommonApi.where(backend, "orders", "o_ddh_id", pay.getStringExtra("ORDERNUMID"));
        assertEquals(2, order.size());
        assertEquals(2L, CommonApi.asLong(order.get(0).get("o_num")));
        assertEquals(0L, CommonApi.asLong(order.get(0).get("state")));
        assertTrue(CommonApi.where(backend, "cart", "u_id", 1).isEmpty());
    }

    @Test
    public void cartDeletesAfterConfirmAndChecksOutNothingUnchosen() {
        cartOfTwo();
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        TextView total = cart.findViewById(R.id.ishopcart_totalPrice);
        Screen.waitFor(() -> "59.90".equals(total.getText().toString()));

        // Long-pressing row 0, the chosen 59.90 line, opens a dialog. Confirming it deletes that
        // line, which leaves only the unchosen row: the total drops to 0.00 and one cart row
        // remains.
        row(cart, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        Screen.waitFor(() -> "0.00".equals(total.getText().toString()));
        assertEquals(1, CommonApi.where(backend, "cart", "u_id", 1).size());
        assertTrue(!Screen.text(cart).contains("纯棉婴儿连体衣"));

        // With nothing chosen, checkout only toasts, and no activity is started.
        cart.findViewById(R.id.shopcart_jiesuan).performClick();
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void groupBuyShowsMembersAndEmptySlotJoins() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpelltoListActivity.class)
                .putExtra("PINDANGID", "1").putExtra("PINDANGCMID", "1").putExtra("PINDANGGG", "1");
        // All three extras are "1", which matches the group whose collage_members rows are counted
        // below.
        SpelltoListActivity spell = Robolectric.buildActivity(SpelltoListActivity.class, intent).setup().get();
        TextView count = spell.findViewById(R.id.spell_num);
        // The group starts with one member, whose name is shown, and the list has three slots.
        Screen.waitFor(() -> "1".equals(count.getText().toString()));
        assertTrue(Screen.text(spell).contains("宝妈阿兰"));
        RecyclerView slots = spell.findViewById(R.id.myRecyclerView);
        assertEquals(3, slots.getAdapter().getItemCount());

        // Tapping slot 2 joins user 1, so the count shown becomes 2 and group 1 gains a
        // collage_members row.
        row(spell, 2).performClick();
        Screen.waitFor(() -> "2".equals(count.getText().toString()));
        assertEquals(2, CommonApi.where(backend, "collage_members", "cm_is_id", 1).size());
        // A second tap on the same slot must not add a duplicate member: a toast says so and the
        // row count stays at 2.
        row(spell, 2).performClick();
        Screen.waitFor(() -> "您已在该拼单中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, CommonApi.where(backend, "collage_members", "cm_is_id", 1).size());

        // without a group id a refused join tells why and asks for no group
        backend.table("goods").removeIf(g -> CommonApi.same(g.get("g_id"), 1));
        // Goods 1 was removed on the line before, so the refusal toast reports the missing goods.
        Robolectric.buildActivity(SpelltoListActivity.class, new Intent(intent).putExtra("PINDANGCMID", "")).setup();
        Screen.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoRoomPostsCommentAndLeavesToEndPage() {
        // Rows are found by their title text, and the click goes to the text's parent view.
        HomeLiveListActivity list = Robolectric.buildActivity(HomeLiveListActivity.class).setup().get();
        Screen.waitFor(() -> Screen.text(list).contains("十分钟辅食南瓜泥"));
        ((View) Screen.withText(list, "十分钟辅食南瓜泥").getParent()).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The row passes its item id as LIVEID, here 1, which the room screen uses to load its
        // comments.
        assertEquals("1", next.getStringExtra("LIVEID"));
        LiveSeeActivity room = Robolectric.buildActivity(LiveSeeActivity.class, next).setup().get();
        Screen.waitFor(() -> Screen.text(room).contains("看着就好吃"));
        // Seeded comments for item 1 load, and the header shows its ID string.
        assertTrue(Screen.text(room).contains("ID: 20240605100000"));

        // An empty comment box is refused with a toast, and nothing is posted.
        room.findViewById(R.id.submit).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((TextView) room.findViewById(R.id.video_edit)).setText("做法很简单");
        room.findViewById(R.id.submit).performClick();
        // The posted comment appears in the room with a success toast, and the name stored by
        // logIn is shown beside it.
        Screen.waitFor(() -> Screen.text(room).contains("做法很简单"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.text(room).contains("小美"));

        // Closing the room both starts the end page and finishes the room.
        room.findViewById(R.id.x_live).performClick();
        Intent end = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveEndActiviy.class.getName(), end.getComponent().getClassName());
        assertTrue(room.isFinishing());
        assertTrue(Screen.text(Robolectric.buildActivity(LiveEndActiviy.class, end).setup().get()).contains("分享"));
    }

    @Test
    public void moreAuctionsListsPreviewsAndOpensOne() {
        // The list shows items that are in preview together with their start time; the other
        // seeded item is expected to stay out of this list.
        HomeSaleListActivity list = Robolectric.buildActivity(HomeSaleListActivity.class).setup().get();
        Screen.waitFor(() -> Screen.text(list).contains("【预展中】限量版婴儿推车"));
        assertTrue(Screen.text(list).contains("预展中 | 2099-06-01 10:00:00"));
        assertTrue(!Screen.text(list).contains("手工木马摇椅"));
        ((View) Screen.withText(list, "【预展中】限量版婴儿推车").getParent()).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SaleShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("SALESHOPID"));
    }

    @Test
    public void publishedVideoWithClassAndMusicShowsInVideoList() throws Exception {
        // A stored location is saved before the add screen opens.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserAddress("39.9", "116.4", "北京市东城区");
        HomeLiveListActivity list = Robolectric.buildActivity(HomeLiveListActivity.class).setup().get();
        list.findViewById(R.id.iv_right).performClick();
        HomeActivityAdd add = Robolectric.buildActivity(HomeActivityAdd.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Settling lets the add screen's initial loads finish before the class dialog is used.
        Screen.settle(500);

        // Submitting the class dialog without moving it picks its current entry, which must be the
        // class shown here.
        add.findViewById(R.id.video_add_list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        assertEquals("宝宝辅食", ((TextView) add.findViewById(R.id.video_add_list)).getText().toString());

        add.findViewById(R.id.video_add_music).performClick();
        // Music is chosen through a started-for-result picker. The picker finishes after a tap,
        // and its result intent is handed back to the add screen, which then shows the track name.
        Intent forMusic = shadowOf(add).getNextStartedActivityForResult().intent;
        HomeActivityAddMc music = Robolectric.buildActivity(HomeActivityAddMc.class, forMusic).setup().get();
        Screen.waitFor(() -> Screen.text(music).contains("摇篮曲"));
        ((View) Screen.withText(music, "摇篮曲").getParent()).performClick();
        assertTrue(music.isFinishing());
        shadowOf(add).receiveResult(forMusic, 27, shadowOf(music).getResultIntent());
        assertEquals("摇篮曲", ((TextView) add.findViewById(R.id.video_add_music)).getText().toString());

        ((TextView) add.findViewById(R.id.dishes_name)).setText("蒸蛋羹");
        // Publishing with only a name filled in is refused with a toast.
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        // a dropped thumbnail upload frees the picker for another try
        dropUpload(() -> {
            // The pick runs while uploads point at the dropping socket, so the first upload it
            // starts, the thumbnail, fails.
            pickVideo(add, CLIP);
            return null;
        });
        // After the dropped upload the tile is enabled again and shows the retry text.
        Screen.waitFor(() -> add.findViewById(R.id.upload_file).isEnabled());
        assertEquals("上传失败，请重试...", ((TextView) add.findViewById(R.id.upload_file_tv)).getText().toString());
        // a dropped video upload is tried again, as the video
        pickVideo(add, CLIP);
        dropUpload(() -> null);
        // Hiding the status text marks the upload as done after its retry.
        Screen.waitFor(() -> add.findViewById(R.id.upload_file_tv).getVisibility() == View.GONE);
        ((TextView) add.findViewById(R.id.cu_content)).setText("嫩滑的蒸蛋");
        // a failed save closes its loading dialog
        String release = UrlManage.release_dishes;
        // Port 1 on localhost takes no connection here, so the save request fails.
        UrlManage.release_dishes = "http://127.0.0.1:1/";
        add.findViewById(R.id.tv_right).performClick();
        Screen.waitFor(() -> add.getString(R.string.message_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the latest dialog, the loading one, is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restoring the URL lets the same tap succeed, and the screen then finishes with a success
        // toast.
        UrlManage.release_dishes = release;
        add.findViewById(R.id.tv_right).performClick();
        Screen.waitFor(() -> add.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The saved dish keeps the chosen class 1 and music 1, a thumbnail whose name ends in
        // videoname.jpg, and an .mp4 video.
        Map<String, Object> dish = CommonApi.first(backend, "cuisines", "cu_name", "蒸蛋羹");
        assertEquals("1", dish.get("vc_id").toString());
        assertEquals("1", dish.get("cu_backmusic").toString());
        assertTrue(dish.get("cu_video_img").toString().endsWith("videoname.jpg"));
        assertTrue(dish.get("cu_video").toString().endsWith(".mp4"));

        // A freshly built list reloads from the backend and shows the published dish.
        HomeLiveListActivity again = Robolectric.buildActivity(HomeLiveListActivity.class).setup().get();
        Screen.waitFor(() -> Screen.text(again).contains("蒸蛋羹"));
    }

    /** Runs the step while uploads go to a server that drops the first one; later ones reach the stand-in. */
    private static void dropUpload(Callable<Void> step) throws Exception {
        // The URL is kept so that finally restores it even when the step or the wait throws.
        String upload = UrlManage.file_upload;
        // Port 0 lets the system choose a free port, which is read back for the URL.
        try (ServerSocketChannel down = ServerSocketChannel.open().bind(new InetSocketAddress("127.0.0.1", 0))) {
            // In non-blocking mode accept returns null until a client connects, so waitFor can
            // poll instead of hanging.
            down.configureBlocking(false);
            UrlManage.file_upload = "http://127.0.0.1:" + down.socket().getLocalPort() + "/";
            // Uploads the step starts now connect to this socket.
            step.call();
            SocketChannel[] call = new SocketChannel[1];
            // Polls until one connection arrives; the one-slot array lets the lambda store it.
            Screen.waitFor(() -> (call[0] = accept(down)) != null);
            // Closing the connection without any reply ends that upload with a failure.
            call[0].close();
        } finally {
            UrlManage.file_upload = upload;
        }
    }

    /**
     * Wraps the checked IOException in AssertionError so the polling lambda can call accept; a
     * socket error fails the test.
     */
    private static SocketChannel accept(ServerSocketChannel server) {
        try {
            return server.accept();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A video that the server refuses says so on the upload tile. */
    @Test
    public void refusedVideoUploadSaysSo() throws Exception {
        // The picked video has no bytes, and the tile is expected to end on the retry text.
        HomeActivityAdd add = Robolectric.buildActivity(HomeActivityAdd.class).setup().get();
        pickVideo(add, new byte[0]);
        TextView state = add.findViewById(R.id.upload_file_tv);
        Screen.waitFor(() -> "上传失败，请重试...".equals(state.getText().toString()));
    }

    /** A video file's first bytes. */
    private static final byte[] CLIP = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    /** The user picks a video from the device's gallery (a one-row media store here). */
    private static void pickVideo(HomeActivityAdd add, byte[] content) throws Exception {
        // A temp file holding the given bytes is the picked video; Gallery reports its path and
        // length.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), content);
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Registers an 8×8 frame at time 1 for this path, so the shadow metadata retriever has a
        // frame to return as the thumbnail.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);
        Gallery.path = video.getPath();
        // Registers Gallery under the media store authority, so the add screen's query of the
        // picked URI reaches it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        add.findViewById(R.id.upload_file).performClick();
        // Delivers RESULT_OK with the media store URI of row 1, as if the user chose it in the
        // gallery.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")));
    }

    /**
     * Answers every query with the same single row built from the static path, whatever the URI,
     * projection, selection or order. path must be set before the query runs, and insert, delete
     * and update change nothing.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Set by pickVideo before each pick and shared by every instance.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            // The size column is the file's current length, so the empty video in
            // refusedVideoUploadSaysSo reports 0.
            cursor.addRow(new Object[]{1, "clip", path, 1000, new File(path).length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The user taps "选择收货地址" and picks an address. */
    private static void pickAddress(ShopCartOrderPayActivity confirm) {
        // The address comes back as an activity result: a bundle under FIXINFO holding name, phone
        // and address strings.
        confirm.findViewById(R.id.shopcart_address).performClick();
        Intent forAddress = shadowOf(confirm).getNextStartedActivityForResult().intent;
        Bundle info = new Bundle();
        info.putString("ADDRESSNAME", "小美");
        info.putString("ADDRESSPHONE", "13800000000");
        info.putString("ADDRESSCONTENT", "北京市东城区东长安街1号");
        shadowOf(confirm).receiveResult(forAddress, Activity.RESULT_OK, new Intent().putExtra("FIXINFO", info));
    }

    /** The row view at the position of the screen's list, laid out as on a phone. */
    private static View row(Activity activity, int position) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1080×1920 before it is asked for one.
        RecyclerView list = activity.findViewById(R.id.myRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the position in its message if that row has no holder, for example when it
        // falls below the laid-out height.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
