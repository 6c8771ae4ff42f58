/*
 * Switches between five tab fragments in one container. In a single transaction it hides the
 * current fragment and adds or shows the chosen one. It tracks the shown tab in current and
 * recolors the tab labels to match. tabIds, fragments and newTab share the same indexes, so a new
 * tab means extending all three together. The stored-user check in initview runs before any
 * listener or fragment is set up.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.LoginActivity;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.HomeFragment;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.KitchenFragment;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.MammyFragment;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MineFragment;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleFragment;

/**
 * The launcher screen: five tabs at the bottom (home, kitchen circle, kitchen, auctions, me), each
 * showing its fragment above them. A fragment is made the first time its tab is tapped and kept
 * after. With no stored user it opens the login instead, which comes back here after logging in.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private final int[] tabIds = {R.id.home_tab_home, R.id.home_tab_mammy, R.id.home_tab_kitchen,
            R.id.home_tab_sale, R.id.home_tab_mine};

    private final Fragment[] fragments = new Fragment[tabIds.length];

    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected BasePresenter createP() {
        return null;
    }

    @Override
    protected void initview() {
        // finish() follows the login start so back from the login screen does not return here, and
        // the return skips all tab setup.
        if (TextUtils.isEmpty(storeDataUtils.getUserId())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing, so its fragment is not hidden and shown
        // again.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // Example: the screen opens on home (0), then kitchen (2) is tapped; fragments[2] is null,
        // so a KitchenFragment is made and added while home is hidden. Tapping home again only
        // hides 2 and shows 0, and both fragments keep their state.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.home_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Every label is recolored: the chosen one gets appthem and the other four get tv_black.
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(getResources().getColor(
                    i == index ? R.color.appthem : R.color.tv_black));
        }
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new MammyFragment();
            case 2:
                return new KitchenFragment();
            case 3:
                return new SaleFragment();
            default:
                // default also covers index 4, the mine tab.
                return new MineFragment();
        }
    }

    @Override
    protected boolean hidetitle() {
        // Hides BaseActivity's title bar, so the empty string from settitle() is never shown.
        return true;
    }

    @Override
    protected String settitle() {
        return "";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_home;
    }
}
