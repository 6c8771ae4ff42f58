/*
 * Hosts the two auction tabs: a ViewPager with SaleFragmentOne and SaleFragmentTwo, linked to a
 * SlidingTabLayout and titled by the strings built in initview. It sends no requests, so its
 * CurrencyView callbacks stay empty.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;

import java.util.ArrayList;

/**
 * 拍卖：热拍中 / 预展中 两个标签页
 */

public class SaleFragment extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabSting;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringListMs;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.fr_sale;
    }

    @Override
    protected void initview() {

        stringListMs = new ArrayList<>();
        fragmentList = new ArrayList<>();

        viewPager = (ViewPager) findviewById(R.id.myViewPager);
        tabLayout = (SlidingTabLayout) findviewById(R.id.mSlidingTabLayout);

        stringListMs.add("热拍中");
        stringListMs.add("预展中");

        // Copies the titles into an array; title i labels fragmentList entry i, so both lists must
        // keep the same order and length.
        tabSting = new String[stringListMs.size()];
        for (int i = 0; i < stringListMs.size(); i++) {
            tabSting[i] = stringListMs.get(i);
        }

        fragmentList.add(new SaleFragmentOne());
        fragmentList.add(new SaleFragmentTwo());


        // The child fragment manager is used because the pages are nested inside this fragment.
        TabVpAdapter tabVpAdapter = new TabVpAdapter(getChildFragmentManager(), fragmentList, tabSting);
        viewPager.setAdapter(tabVpAdapter);
        // setViewPager reads the pager's adapter, so it must come after setAdapter.
        tabLayout.setViewPager(viewPager);

    }

    /**
     * Left empty because this fragment never calls getP().
     */
    @Override
    public void requestCurrencyView(int type, String body) {

    }

    @Override
    public void requestCurrencyViewFailed() {

    }


}
