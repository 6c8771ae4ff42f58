/*
 * Drives the launcher with Robolectric. A stored login decides whether HomeActivity stays open or
 * hands over to LoginActivity. The bottom tabs change which fragment is visible, and the home
 * header's buttons move its ViewPager. A location set through a system property reaches the header
 * and the stored user data. Each screen is built from the intent the previous one queued in its
 * shadow, so that queue carries control from screen to screen. shown checks that exactly one
 * fragment is visible.
 */
package com.zenbelix.app.pregnantinfant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.LoginActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeFragment;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.MammyFragment;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.AgreementAgaGhsaActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.BondActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.CchefcTheActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.KitchenTeamActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineFragment;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.NewsInfoActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.ReleaseActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SecondhandActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.ShowCoinActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.SigninActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.VipCenterActivity;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleFragment;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job A.1: the login that a guest is sent to, the launcher's tabs, the home header's three pages
 * and its location fix, and the Me tab's rows.
 */
public class LauncherJobsTest extends AppTestBase {

    /**
     * Runs before each test so that HomeActivity finds a logged-in user. The guest test clears
     * this login again as its first step.
     */
    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
    }

    /** A guest is sent to the login, which opens home; the Me tab's rows open their screens. */
    @Test
    public void guestLogsInAndMeTabRowsOpenTheirScreens() {
        // With the login cleared, setting up HomeActivity finishes it at once and queues the login
        // screen.
        new StoreDataUtils(RuntimeEnvironment.getApplication()).logoutUser();
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(guest.isFinishing());
        Intent toLogin = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The login screen is built from the queued intent, so it receives whatever extras home
        // passed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Screen.type(login, R.id.tv_edit_phone, "13800000000");
        Screen.type(login, R.id.tv_edit_psw, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login answers asynchronously. Peeking leaves the intent in the queue, so the next
        // line can still take it.
        Screen.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertFalse(home.isFinishing());

        Screen.withText(home, "我的").performClick();
        Screen.waitFor(() -> Screen.withText(home, "小美") != null);
        // Drains the intents queued while the tab loaded. Each getNextStartedActivity in the loop
        // below then returns only the screen opened by that row's tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        // Holds pairs flattened into one array: even slots hold a row's label and odd slots hold
        // the activity it must open. For example, slot 0 with slot 1 gives the 签到 row and
        // SigninActivity.
        Object[] rows = {"签到", SigninActivity.class, "我的发布", ReleaseActivity.class, "保证金", BondActivity.class,
                "消息中心", NewsInfoActivity.class, "会员中心", VipCenterActivity.class, "厨师团队", KitchenTeamActivity.class,
                "二手交易", SecondhandActivity.class, "厨师认证", CchefcTheActivity.class,
                "供货商入驻", AgreementAgaGhsaActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            Screen.withText(home, (String) rows[i]).performClick();
            // The label is passed as the failure message, so a broken row names itself.
            assertEquals((String) rows[i], ((Class<?>) rows[i + 1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        Screen.withText(home, "秀币余额").performClick();
        ShowCoinActivity coins = Robolectric.buildActivity(ShowCoinActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The coin screen is built from the intent that the Me tab queued, so the balance it shows
        // came through that tap.
        assertEquals("500", ((TextView) coins.findViewById(R.id.xiubi)).getText().toString());

        // the stored login goes straight to home
        assertFalse(Robolectric.buildActivity(HomeActivity.class).setup().get().isFinishing());
    }

    @Test
    public void tabsSwitchAndHomeHeaderSwitchesPages() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Gives the fragments and their loads time to attach before the header is read.
        Screen.settle(500);
        HomeFragment home = (HomeFragment) shown(activity);
        ViewPager pages = home.getView().findViewById(R.id.myViewPager);
        // The header opens on the middle page. home_gz moves it to page 0 and home_fj to page 2.
        assertEquals(1, pages.getCurrentItem());

        home.getView().findViewById(R.id.home_gz).performClick();
        assertEquals(0, pages.getCurrentItem());
        home.getView().findViewById(R.id.home_fj).performClick();
        assertEquals(2, pages.getCurrentItem());

        Screen.withText(activity, "妈咪圈").performClick();
        Screen.settle(200);
        // Switching tabs hides the previous fragment rather than removing it, and shown relies on
        // this.
        assertTrue(shown(activity) instanceof MammyFragment);
        assertTrue(home.isHidden());
        Screen.withText(activity, "拍卖").performClick();
        Screen.settle(200);
        assertTrue(shown(activity) instanceof SaleFragment);
        Screen.withText(activity, "我的").performClick();
        Screen.settle(200);
        assertTrue(shown(activity) instanceof MineFragment);
        Screen.withText(activity, "首页").performClick();
        Screen.settle(200);
        // Checks identity, not type: going back to 首页 must reshow the same HomeFragment instance.
        assertTrue(shown(activity) == home);
    }

    @Test
    public void homeHeaderShowsTheLocationFixAndStoresIt() {
        // The asserts below show that the first field is stored as the latitude. They also show
        // that the last four fields, joined with no separator, form the stored address.
        System.setProperty("device.location", "29.87,121.55,中国,浙江省,宁波市,北仑区,明州路");
        try {
            // on the first launch the fix follows the user's grant
            HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Takes the permission request recorded on the first launch and answers it as granted
            // with its own request code. The grant is also set on the application, so later
            // permission checks pass.
            ShadowActivity.PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
            first.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            TextView granted = first.findViewById(R.id.address_city);
            Screen.waitFor(() -> "北仑区".contentEquals(granted.getText()));

            // On a second launch the permission is already granted, so the fix must show without
            // the callback being replayed.
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TextView city = activity.findViewById(R.id.address_city);
            Screen.waitFor(() -> "北仑区".contentEquals(city.getText()));
            StoreDataUtils stored = new StoreDataUtils(activity);
            assertEquals("29.87", stored.getUserLatitude());
            assertEquals("浙江省宁波市北仑区明州路", stored.getUserAddress());
        } finally {
            // Cleared in finally so that no later test sees this fix, even when an assert fails.
            System.clearProperty("device.location");
        }
    }

    /**
     * Returns the one fragment that is not hidden. It fails when two fragments are visible or when
     * none is.
     */
    private static android.support.v4.app.Fragment shown(HomeActivity activity) {
        android.support.v4.app.Fragment found = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertFalse("one tab at a time", found != null);
                found = fragment;
            }
        }
        assertNotNull(found);
        return found;
    }
}
