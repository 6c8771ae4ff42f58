package com.zenbelix.app.pregnantinfant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoPlayActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementOneActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementThreeActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementTwoActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SecondhandActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SigninActivity;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requests that screens now send and values now handed on. */
public class HandOnJobsTest extends AppTestBase {

    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    @Test
    public void signInWeekMarksTodayOnce() {
        SigninActivity first = Robolectric.buildActivity(SigninActivity.class).setup().get();
        SigninActivity second = Robolectric.buildActivity(SigninActivity.class).setup().get();
        String day = String.format("%02d", LocalDate.now().getDayOfMonth());
        Screen.waitFor(() -> Screen.withText(first, "今天") != null && Screen.withText(second, "今天") != null);
        assertNotNull(Screen.withText(first, day));
        assertEquals(7, ((RecyclerView) first.findViewById(R.id.myRecyclerView)).getAdapter().getItemCount());

        first.findViewById(R.id.sigin_add).performClick();
        Screen.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        Screen.waitFor(() -> Screen.withText(first, "已签到") != null);
        second.findViewById(R.id.sigin_add).performClick();
        Screen.waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, CommonApi.where(backend, "sign_ins", "u_id", 1).size());
    }

    @Test
    public void videoPageFollowsAndCollectsThenPlayerRates() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoContentActivity.class).putExtra("MENUID", "3");
        VideoContentActivity page = Robolectric.buildActivity(VideoContentActivity.class, intent).setup().get();
        Screen.waitFor(() -> Screen.withText(page, "番茄炒蛋") != null);
        Screen.withText(page, "+关注").performClick();
        Screen.waitFor(() -> Screen.withText(page, "已关注") != null);
        assertNotNull(CommonApi.first(backend, "follows", "is_u_id", 2));
        page.findViewById(R.id.iv_video_collect).performClick();
        Screen.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1L, CommonApi.asLong(CommonApi.first(backend, "collections", "cu_id", 3).get("u_id")));

        page.findViewById(R.id.iv_content).performClick();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        Screen.waitFor(() -> Screen.withText(player, "酸甜下饭的家常菜") != null);
        shadowOf((VideoView) player.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        ((ViewGroup) player.findViewById(R.id.video_xingpf)).getChildAt(4).performClick();
        Screen.waitFor(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5L, CommonApi.asLong(CommonApi.first(backend, "cuisine_scores", "cu_id", 3).get("sc_num")));
        assertEquals(5L, CommonApi.asLong(CommonApi.first(backend, "cuisines", "cu_id", 3).get("average")));
    }

    @Test
    public void secondHandWantIsRecorded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondhandActivityCont.class).putExtra("SECONDSHOPID", "2");
        SecondhandActivityCont goods = Robolectric.buildActivity(SecondhandActivityCont.class, intent).setup().get();
        Screen.waitFor(() -> Screen.withText(goods, "商用和面机") != null);
        goods.findViewById(R.id.secondhand_cont_cartadd).performClick();
        Screen.waitFor(() -> "已告知卖家您想要".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1L, CommonApi.asLong(CommonApi.first(backend, "used_goods_wants", "uw_id", 2).get("u_id")));
    }

    @Test
    public void shopPhotosReachTheApplication() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AgreementOneActivity one = Robolectric.buildActivity(AgreementOneActivity.class).setup().get();
        Screen.type(one, R.id.rz_jd_lv, "小美亲子餐厅");
        pick(one, R.id.rz_head, "head.png");
        pick(one, R.id.rz_dp1, "hall.png");
        one.findViewById(R.id.next).performClick();
        AgreementTwoActivity two = Robolectric.buildActivity(AgreementTwoActivity.class,
                shadowOf(one).getNextStartedActivity()).setup().get();
        Screen.type(two, R.id.rz_two_type, "亲子餐厅");
        Screen.type(two, R.id.rz_two_add, "北京市东城区");
        two.findViewById(R.id.next).performClick();
        AgreementThreeActivity three = Robolectric.buildActivity(AgreementThreeActivity.class,
                shadowOf(two).getNextStartedActivity()).setup().get();
        int[] fields = {R.id.rz_zl_phone, R.id.rz_zl_name, R.id.rz_zl_iccard, R.id.rz_zl_jdname, R.id.rz_zl_jgdm, R.id.rz_zl_address};
        for (int field : fields) {
            Screen.type(three, field, "1");
        }
        pick(three, R.id.rz_zl_yyzz, "licence.png");
        pick(three, R.id.rz_zl_zzzp, "quality.png");
        three.findViewById(R.id.next).performClick();
        Screen.waitFor(() -> "资料已提交，请支付入驻费用".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> apply = CommonApi.first(backend, "shop_applies", "u_id", 1);
        assertTrue(String.valueOf(apply.get("sh_photo")), apply.get("sh_photo").toString().endsWith("hall.png"));
    }

    /** Taps the view, which opens the picture picker, answers it with a new picture and waits for the upload. */
    private static void pick(Activity activity, int id, String name) throws Exception {
        activity.findViewById(id).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screen.settle(800);
    }
}
