/*
 * Builds a titled screen with a tabbed pager of four category pages, each a MammyFragmentList that
 * receives its category through the SSHICAI argument. Tab titles and arguments come from the same
 * list, so tab i always shows the fragment whose category matches its title. initview sends no
 * request of its own.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;

import java.util.ArrayList;

/**
 * 功    能：妈咪圈
 */

public class MammyFragment extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private ViewPager viewPager;
    private ArrayList<String> stringListMs;
    private ArrayList<Fragment> fragmentList;
    private SlidingTabLayout tabLayout;
    private String[] tabSting;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.fr_mammy;
    }

    @Override
    protected void initview() {
        ((TextView) findviewById(R.id.top_title)).setText("妈咪圈");

        stringListMs = new ArrayList<>();
        fragmentList = new ArrayList<>();
        viewPager = (ViewPager) findviewById(R.id.myViewPager);
        tabLayout = (SlidingTabLayout) findviewById(R.id.mSlidingTabLayout);

        // Each string is both a tab title and the category value its page sends to the server as
        // ad_zhuying.
        stringListMs.add("亲子购物");
        stringListMs.add("亲子摄影");
        stringListMs.add("亲子乐园");
        stringListMs.add("亲子游泳");

        // Copies the category list into the array form the adapter takes for its page titles.
        tabSting = new String[stringListMs.size()];
        for (int i = 0; i < stringListMs.size(); i++) {
            tabSting[i] = stringListMs.get(i);
        }

        for (int i = 0; i < tabSting.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("SSHICAI", stringListMs.get(i));

            MammyFragmentList mammyFragmentList = new MammyFragmentList();
            mammyFragmentList.setArguments(bundle);
            fragmentList.add(mammyFragmentList);
        }

        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        TabVpAdapter tabVpAdapter = new TabVpAdapter(getChildFragmentManager(), fragmentList, tabSting);
        viewPager.setAdapter(tabVpAdapter);
        tabLayout.setViewPager(viewPager);

        //Viewpager预加载全部页面
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Only dismisses the loading dialog; the body is not read.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        LoadDialog.dismiss(context);

    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);

        showToast(getString(R.string.message_failed));
    }
}
