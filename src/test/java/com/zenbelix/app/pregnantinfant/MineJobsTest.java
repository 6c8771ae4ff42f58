package com.zenbelix.app.pregnantinfant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyJumpEditActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineActivityMe;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I.34 to I.40: the Me area's profile, settings, wallet, fans, collections, releases, VIP. */
public class MineJobsTest extends AppTestBase {

    /** The shared tables these tests change, put back after each test for the other tests. */
    private static final String[] CHANGED = {"users", "follows", "collections", "circles", "wallet_records",
            "withdrawals", "feedback", "bills"};

    private final Map<String, List<Map<String, Object>>> saved = new HashMap<>();

    @Before
    public void logIn() {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).saveUserLoginInfo("1", "1", "", "小美");
        for (String table : CHANGED) {
            List<Map<String, Object>> rows = new ArrayList<>();
            backend.table(table).forEach(row -> rows.add(new LinkedHashMap<>(row)));
            saved.put(table, rows);
        }
    }

    @After
    public void putTablesBack() {
        saved.forEach((table, rows) -> {
            backend.table(table).clear();
            backend.table(table).addAll(rows);
        });
    }

    /** I.34: the profile opens from the Me tab; an edited nickname is saved and shows on the tab. */
    @Test
    public void profileEditShowsOnMeTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_mine).performClick();
        Screen.waitFor(() -> Screen.withText(home, "小美") != null);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        home.findViewById(R.id.personal_grxx_ly).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        MineActivityMe me = Robolectric.buildActivity(MineActivityMe.class, open).setup().get();
        Screen.waitFor(() -> Screen.withText(me, "爱做饭的新手妈妈") != null);
        assertEquals("28", text(me, R.id.info_brithday));
        assertEquals("基本资料（4/4）", text(me, R.id.conttent));

        me.findViewById(R.id.info_nickname).performClick();
        Intent edit = shadowOf(me).getNextStartedActivity();
        assertEquals(CurrencyJumpEditActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(CurrencyJumpEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_tv)).setText("美美妈");
        editor.findViewById(R.id.edit_submit).performClick();
        shadowOf(me).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("美美妈", text(me, R.id.info_nickname));

        Screen.withText(me, "保存").performClick();
        Screen.waitFor(me::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("美美妈", CommonApi.first(backend, "users", "u_id", 1).get("nickname"));
        shadowOf(home).receiveResult(open, shadowOf(me).getResultCode(), shadowOf(me).getResultIntent());
        Screen.waitFor(() -> Screen.withText(home, "美美妈") != null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown MyDialog's button with the text. */
    private static View dialogButton(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MyDialog && dialog.isShowing()) {
                return find(dialog.getWindow().getDecorView(), text);
            }
        }
        throw new AssertionError("no dialog shown");
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View row(Activity activity, String text) {
        View view = Screen.withText(activity, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
