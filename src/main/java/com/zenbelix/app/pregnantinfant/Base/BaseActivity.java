/*
 * Builds every screen inside one root LinearLayout: the title bar from ac_base comes first, then
 * the subclass layout is appended below it and stretched to fill the rest. onCreate sets the
 * shared context and StoreDataUtils first. It then calls the subclass hooks in a fixed order:
 * settitle, hidetitle, setxmlview, createP, initview. initview runs only after the content view is
 * set and any presenter is attached, so it can look up views and use getP().
 */
package com.zenbelix.app.pregnantinfant.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

/**
 * Base of the app's screens: a title bar (back button and the text of settitle(), left out when
 * hidetitle() is true) above the layout of setxmlview(), and the presenter of createP() attached
 * to this screen.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {

    protected Context context;

    protected StoreDataUtils storeDataUtils;

    private P p;

    private View rootview;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        storeDataUtils = new StoreDataUtils(this);
        // Inflated without a parent, so the whole tree can be handed to setContentView as the
        // content view.
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ac_base, null);
        View title = root.findViewById(R.id.base_title);
        // settitle() runs even when the bar is hidden: screens read their extras there
        String titleText = settitle();
        if (hidetitle()) {
            title.setVisibility(View.GONE);
        } else {
            ((TextView) root.findViewById(R.id.base_title_tv)).setText(titleText);
            root.findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Attaching to root appends the subclass layout after the children ac_base already holds.
        LayoutInflater.from(this).inflate(setxmlview(), root, true);
        // Zero size with weight 1 makes this second child take whatever space the other children
        // leave along the layout's orientation, so the title bar keeps its own size.
        root.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        rootview = root;
        setContentView(root);
        // createP() may return null, as HomeActivity does; getP() then stays null and nothing is
        // attached.
        p = createP();
        if (p != null) {
            p.attach(this);
        }
        initview();
    }

    public P getP() {
        return p;
    }

    public View getrootview() {
        return rootview;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected abstract P createP();

    protected abstract void initview();

    protected abstract boolean hidetitle();

    protected abstract String settitle();

    @NonNull
    public abstract int setxmlview();
}
