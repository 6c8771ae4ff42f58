package com.zenbelix.app.pregnantinfant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The screen that AppLauncher opens, run under Robolectric: like the host's "am start", the
 * launcher activity or a named one with string extras; prints the screen's text.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {

    @Test
    @SuppressWarnings("unchecked")
    public void show() throws Exception {
        String name = System.getProperty("launcher.activity", "");
        Class<?> type = HomeActivity.class;
        if (!name.isEmpty()) {
            type = Class.forName(name.startsWith(".") ? "com.zenbelix.app.pregnantinfant" + name : name);
        }
        // The user has granted the location permission, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (String extra : System.getProperty("launcher.extras", "").split("\n")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            // the screen handed over at once, as the launcher does to the login for a guest
            type = Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity((Class<Activity>) type, next).setup().get();
        }
        Screen.settle(3000);
        System.out.println("== " + type.getSimpleName() + " ==");
        System.out.println(Screen.text(activity));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
    }
}
