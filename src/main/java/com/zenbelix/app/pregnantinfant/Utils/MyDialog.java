/*
 * Builds its views in code inside onCreate, so titles, texts and callbacks given before the dialog
 * is shown are only stored in the String and listener fields and applied then. initView creates
 * the views, initData copies the stored texts into them, and initEvent routes the two button taps
 * to the caller's callbacks. Once the views exist, setTitle and setMessage apply a change at once
 * by re-running initData.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.R;

/**
 * 确认对话框：标题（未设置时不显示）、消息，以及“确定”“取消”两个按钮。
 * 按钮文字与点击回调由 setYesOnclickListener / setNoOnclickListener 设置，回调里由调用方自行 dismiss。
 */
public class MyDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView yes;
    private TextView no;

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    /**
     * Kept apart from the view so that a choice made before onCreate can be applied later by
     * initData.
     */
    private boolean noGone;

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public MyDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        // A null text keeps the earlier one, so a caller can swap only the callback; the default
        // label is filled in by initData.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * true 时隐藏“取消”按钮，只留“确定”。
     */
    public void setNoVisibility(boolean gone) {
        noGone = gone;
        // Before onCreate the view is still null, so only the flag is stored.
        if (no != null) {
            no.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleStr = title;
        // initData re-applies every stored field, so the message, button labels and no visibility
        // are refreshed along with the title.
        if (titleTv != null) {
            initData();
        }
    }

    public void setMessage(String message) {
        messageStr = message;
        if (messageTv != null) {
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData and initEvent dereference the views it creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        Context context = getContext();
        // This is 16dp in pixels, e.g. 32 px at density 2.0; the minimum width of 16 times that is
        // 256dp.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(pad * 16);

        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setPadding(pad, pad, pad, 0);
        root.addView(titleTv);

        messageTv = new TextView(context);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setTextSize(15);
        messageTv.setPadding(pad, pad, pad, pad);
        root.addView(messageTv);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        no = new TextView(context);
        yes = new TextView(context);
        // Width 0 with weight 1 makes both buttons split the row equally; when no is gone, yes
        // takes the whole row.
        for (TextView button : new TextView[]{no, yes}) {
            button.setGravity(Gravity.CENTER);
            button.setTextSize(15);
            button.setPadding(0, pad / 2, 0, pad / 2);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        yes.setTextColor(context.getResources().getColor(R.color.appthem));
        root.addView(buttons);
        setContentView(root);
    }

    private void initData() {
        titleTv.setText(titleStr);
        // An empty or null title hides the view instead of leaving a blank padded line.
        titleTv.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        messageTv.setText(messageStr);
        yes.setText(yesStr == null ? "确定" : yesStr);
        no.setText(noStr == null ? "取消" : noStr);
        no.setVisibility(noGone ? View.GONE : View.VISIBLE);
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do not dismiss the dialog here, and without a listener a tap does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
