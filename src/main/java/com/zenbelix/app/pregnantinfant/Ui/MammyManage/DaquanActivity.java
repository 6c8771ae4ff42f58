/*
 * Builds a tabbed pager of ingredient categories. onCreate sets the layout, wires the back icon to
 * finish, sets the title and then posts to UrlManage.personal_certification_ghsxqms with OkGo. On
 * success the JSON is parsed into ZhuGongHwBean, and each category name (mc_dalei) becomes a tab
 * title with its own DaquanListFragment carrying that name under "SSHICAI". The fragments and
 * titles go into a TabVpAdapter shared by the ViewPager and the SlidingTabLayout. Because this
 * extends FragmentActivity directly, the back button and title are wired by hand here.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.ZhuGongHwBean;
import com.zenbelix.app.pregnantinfant.Utils.MyViewPager;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 食材大全
 */

public class DaquanActivity extends FragmentActivity {
    private MyViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ArrayList<Fragment> fragmentList;
    private String[] tabSting;
    /**
     * Category names in response order; index i here matches tabSting[i] and fragmentList[i].
     */
    private ArrayList<String> stringListMs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fr_kitchen_hotlist);

        stringListMs = new ArrayList<>();
        fragmentList = new ArrayList<>();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("食材大全");
        viewPager = (MyViewPager) findViewById(R.id.myViewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.mSlidingTabLayout);

        OkGo.post(UrlManage.personal_certification_ghsxqms)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ZhuGongHwBean zhuGongHwBean = new Gson().fromJson(response.body(), ZhuGongHwBean.class);
                        // Clearing first keeps the names limited to the current response.
                        stringListMs.clear();
                        for (ZhuGongHwBean.FindMaterialBean findMaterialBean : zhuGongHwBean.getFindMaterial()) {
                            stringListMs.add(findMaterialBean.getMc_dalei());
                        }
                        // Copies the names into an array of the same size; three categories give
                        // three tab titles in the same order.
                        tabSting = new String[stringListMs.size()];
                        for (int i = 0; i < stringListMs.size(); i++) {
                            tabSting[i] = stringListMs.get(i);
                        }
                        // One fragment per title at the same index, so tab i shows the fragment
                        // for category i.
                        for (int i = 0; i < tabSting.length; i++) {
                            Bundle bundle = new Bundle();
                            bundle.putString("SSHICAI", stringListMs.get(i));
                            DaquanListFragment daquanListFragment = new DaquanListFragment();
                            daquanListFragment.setArguments(bundle);
                            fragmentList.add(daquanListFragment);
                        }
                        // Uses the child fragment manager of this activity, so the pager's
                        // fragments live with this screen.
                        TabVpAdapter tabVpAdapter = new TabVpAdapter(getSupportFragmentManager(), fragmentList, tabSting);
                        viewPager.setAdapter(tabVpAdapter);
                        // Must follow setAdapter, because the tab strip builds its tabs from the
                        // pager's adapter and titles.
                        tabLayout.setViewPager(viewPager);
                    }
                });
    }
}
