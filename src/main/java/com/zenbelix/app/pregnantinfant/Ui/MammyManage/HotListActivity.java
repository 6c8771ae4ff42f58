/*
 * Hosts a recipe ranking screen with a back button that closes the activity and a swipeable pager
 * of three tabs (day, week and month), each backed by its own HotListFragment. Each tab title is
 * also passed to its fragment as the HOSTLISTTYPE argument, and the fragment turns that title into
 * the request parameter.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;
import com.zenbelix.app.pregnantinfant.Utils.MyViewPager;

import java.util.ArrayList;

/**
 * 功    能：菜谱排行榜的Activity
 */


public class HotListActivity extends FragmentActivity {
    private SlidingTabLayout tabLayout;
    private MyViewPager viewPager;

    /**
     * Titles for the three tabs, in pager order. HotListFragment compares against these exact
     * strings, so editing one changes which ranking its tab requests.
     */
    private String[] tabSting = {"日榜", "周榜", "月榜"};
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fr_kitchen_hotlist);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (MyViewPager) findViewById(R.id.myViewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.mSlidingTabLayout);
        fragmentList = new ArrayList<>();
        // The bound 3 must equal the length of tabSting, because index i selects both the tab
        // title and the fragment's argument.
        for (int i = 0; i < 3; i++) {
            Bundle bundle = new Bundle();
            HotListFragment hotListFragment = new HotListFragment();
            bundle.putString("HOSTLISTTYPE", tabSting[i]);
            hotListFragment.setArguments(bundle);
            fragmentList.add(hotListFragment);
        }

        TabVpAdapter tabVpAdapter = new TabVpAdapter(getSupportFragmentManager(), fragmentList, tabSting);
        viewPager.setAdapter(tabVpAdapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPager);
    }


}
