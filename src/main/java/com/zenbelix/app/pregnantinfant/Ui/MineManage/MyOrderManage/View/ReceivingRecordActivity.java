/*
 * Shows a user's orders as five swipeable pages with a sliding tab strip above them. Each page is
 * a separate order-status fragment. The page that opens first comes from the integer extra
 * "ORDERTYPE".
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.TabVpAdapter;

import java.util.ArrayList;

public class ReceivingRecordActivity extends FragmentActivity{

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ArrayList<Fragment> fragmentList;
    /**
     * Titles are matched to pages by index, so this array and the five fragments added below must
     * stay in the same order and have the same count.
     */
    private String[] tabSting=new String[]{"全部","待付款","待发货","待收货","待评价"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivingrecord);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the extra is missing, the value 0 opens the first page. Any other value is a page
        // index: for example, 2 selects ReceivingRecordFragmentDelivery.
        int ordertype=getIntent().getIntExtra("ORDERTYPE",0);

        viewPager=(ViewPager) findViewById(R.id.myViewPager);
        tabLayout=(SlidingTabLayout) findViewById(R.id.mSlidingTabLayout);

        fragmentList = new ArrayList<>();
        fragmentList.add(new ReceivingRecordFragmentAll());
        fragmentList.add(new ReceivingRecordFragmentPayment());
        fragmentList.add(new ReceivingRecordFragmentDelivery());
        fragmentList.add(new ReceivingRecordFragmentReceived());
        fragmentList.add(new ReceivingRecordFragmentComplet());

        TabVpAdapter tabVpAdapter=new TabVpAdapter(getSupportFragmentManager(),fragmentList,tabSting);
        viewPager.setAdapter(tabVpAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager before this call.
        tabLayout.setViewPager(viewPager);
        // This is called after the adapter is set so that the requested index refers to a page
        // that exists.
        viewPager.setCurrentItem(ordertype);
        viewPager.setOffscreenPageLimit(0);

    }
  

}
