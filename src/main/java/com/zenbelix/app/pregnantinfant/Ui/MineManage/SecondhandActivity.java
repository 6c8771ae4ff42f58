/*
 * Two-tab screen: a ViewPager holds SecondhandFragmentOne and SecondhandFragmentTwo through
 * TabVpAdapter, labelled from tabSting, and a SlidingTabLayout is bound to that pager. A presenter
 * is created, but initview sends no request of its own. Both callbacks dismiss the loading dialog,
 * and a failure also closes the activity.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;

import java.util.ArrayList;

public class SecondhandActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private ArrayList<Fragment> fragmentList;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Labels by index: entry i names fragment i in fragmentList, so both must keep the same order
     * and length.
     */
    private String[] tabSting = {"二手交易", "饭店转让"};

    @Override
    public void requestCurrencyView(int path, String body) {
        LoadDialog.dismiss(context);

    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(this.getString(R.string.message_failed));
        // Closes this screen right after the failure toast.
        finish();

    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        viewPager = (ViewPager) findViewById(R.id.myViewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.mSlidingTabLayout);
        fragmentList = new ArrayList<>();
        fragmentList.add(new SecondhandFragmentOne());
        fragmentList.add(new SecondhandFragmentTwo());
        TabVpAdapter tabVpAdapter = new TabVpAdapter(getSupportFragmentManager(), fragmentList, tabSting);
        viewPager.setAdapter(tabVpAdapter);
        // Must follow setAdapter, since the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }


    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "二手交易";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_secondhand;
    }
}
