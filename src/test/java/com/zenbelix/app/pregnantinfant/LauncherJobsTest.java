package com.zenbelix.app.pregnantinfant;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeFragment;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.MammyFragment;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineFragment;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleFragment;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A.1: the launcher's four tabs, the home header's three pages and its location fix. */
public class LauncherJobsTest extends AppTestBase {

    @Test
    public void tabsSwitchAndHomeHeaderSwitchesPages() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screen.settle(500);
        HomeFragment home = (HomeFragment) shown(activity);
        ViewPager pages = home.getView().findViewById(R.id.myViewPager);
        assertEquals(1, pages.getCurrentItem());

        home.getView().findViewById(R.id.home_gz).performClick();
        assertEquals(0, pages.getCurrentItem());
        home.getView().findViewById(R.id.home_fj).performClick();
        assertEquals(2, pages.getCurrentItem());

        Screen.withText(activity, "妈咪圈").performClick();
        Screen.settle(200);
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
        assertTrue(shown(activity) == home);
    }

    @Test
    public void homeHeaderShowsTheLocationFixAndStoresIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("device.location", "29.87,121.55,中国,浙江省,宁波市,北仑区,明州路");
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TextView city = activity.findViewById(R.id.address_city);
            Screen.waitFor(() -> "北仑区".contentEquals(city.getText()));
            StoreDataUtils stored = new StoreDataUtils(activity);
            assertEquals("29.87", stored.getUserLatitude());
            assertEquals("浙江省宁波市北仑区明州路", stored.getUserAddress());
        } finally {
            System.clearProperty("device.location");
        }
    }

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
