/*
 * Keeps one loading dialog per Activity in a static map keyed weakly by context. show creates the
 * dialog on first use and reuses it afterwards, and dismiss hides it without removing it from the
 * map.
 */
package com.zenbelix.app.pregnantinfant.Utils.LoadDailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.WeakHashMap;

/**
 * The loading dialog shown while a request runs: one per screen, shown by show(context) and
 * closed by dismiss(context).
 */
public class LoadDialog {

    private static final WeakHashMap<Context, Dialog> dialogs = new WeakHashMap<>();

    public static void show(Context context) {
        // Only a live Activity can host the dialog window, so other contexts and finishing
        // Activities return without a dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = dialogs.get(context);
        if (dialog == null) {
            dialog = new Dialog(context);
            TextView textView = new TextView(context);
            textView.setText("加载中...");
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(40, 40, 40, 40);
            dialog.setContentView(textView);
            dialogs.put(context, dialog);
        }
        // A second show before dismiss finds the dialog already showing, so dialogs never stack.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        Dialog dialog = dialogs.get(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
