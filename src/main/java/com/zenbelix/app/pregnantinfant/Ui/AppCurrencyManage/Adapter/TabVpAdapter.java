package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of a tab strip: one fragment a page, titled by the string at the same index.
 */
public class TabVpAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    private final String[] titles;

    public TabVpAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
