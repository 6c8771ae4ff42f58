/*
 * Searches by name in one of two modes and shows the results in a fragment chosen by the mode. The
 * two mode labels set path to "1" or "0" and highlight the tapped label. The search button sends
 * request 1 with name and path unless UtilsManage.isNull rejects the map. requestCurrencyView
 * passes the raw body to SeachFragmentOne when path is "1" and to SeachFragmentTwo otherwise. It
 * adds the fragment on the first reply and replaces it after that, tracked by isFrist. The mode is
 * read when the reply arrives, not when the request was sent.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.HashMap;

public class HomeSeachActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    private TextView search_dp, search_sp, search_edit, search_btn;
    /**
     * Defaults to "1", the same value the search_dp label sets.
     */
    private String path = "1";
    /**
     * Stays true until the first successful reply and decides between add and replace.
     */
    private boolean isFrist = true;

    @Override
    protected boolean hidetitle() {
        // Returning true hides the shared title bar; the address_ly view serves as the way out
        // instead.
        return true;
    }

    @Override
    protected String settitle() {
        return "搜索";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_home_seach;
    }

    @Override
    protected void initview() {

        findViewById(R.id.address_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_dp = findViewById(R.id.search_dp);
        search_sp = findViewById(R.id.search_sp);
        search_edit = findViewById(R.id.search_edit);
        search_btn = findViewById(R.id.search_btn);

        search_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" selects SeachFragmentOne when the next reply arrives.
                path = "1";
                setTextColor(search_dp);
            }
        });

        search_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" selects SeachFragmentTwo when the next reply arrives.
                path = "0";
                setTextColor(search_sp);
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> requsetData = new HashMap<>();
                // The text is read at tap time, so each search uses what is currently typed.
                requsetData.put("name", search_edit.getText().toString());
                requsetData.put("path", path);
                if (UtilsManage.isNull(requsetData)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    // The dialog opens only when a request is actually sent, so the dismiss in
                    // either callback pairs with it.
                    LoadDialog.show(context);
                    getP().request(1, UrlManage.home_search, requsetData);
                }
            }
        });
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        // Both fragments get the same bundle with the raw body under DATA, but only the one
        // matching path is committed.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", body);

        SeachFragmentOne one = new SeachFragmentOne();
        one.setArguments(bundle);

        SeachFragmentTwo two = new SeachFragmentTwo();
        two.setArguments(bundle);

        // The first reply adds a fragment to the empty container, and later replies replace it so
        // results don't stack. For example, a first search with path "1" adds one tagged "1", and
        // a later search with "0" replaces it with two tagged "0".
        if (isFrist) {
            if (path.equals("1")) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.myfragment, one, "1");
                fragmentTransaction.commit();
            } else {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.myfragment, two, "0");
                fragmentTransaction.commit();
            }
        } else {
            if (path.equals("1")) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.myfragment, one, "1");
                fragmentTransaction.commit();
            } else {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.myfragment, two, "0");
                fragmentTransaction.commit();
            }
        }
        // Cleared after the commit, so only the first successful reply adds a fragment; a failed
        // request leaves it true.
        isFrist = false;
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    private void setTextColor(TextView textView) {
        // Both labels are reset to black before the tapped one is highlighted, so only one label
        // is ever highlighted.
        search_dp.setTextColor(getResources().getColor(R.color.tv_black));
        search_sp.setTextColor(getResources().getColor(R.color.tv_black));
        textView.setTextColor(getResources().getColor(R.color.appthem));
    }
}
