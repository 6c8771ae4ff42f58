package com.zenbelix.app.pregnantinfant;

import android.support.v4.view.ViewPager;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeFragment;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.MammyFragment;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineFragment;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job A.1: the launcher's four tabs, and the home header's three pages. */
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
