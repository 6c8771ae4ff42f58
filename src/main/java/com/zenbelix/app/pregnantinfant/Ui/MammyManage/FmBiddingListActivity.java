/*
 * Shows a scrolling vertical list of fifteen rows using the ry_ac_newsinfowl_item layout, with no
 * server request and no presenter. The rows are backed by fifteen empty strings. Row binding and
 * click handling do nothing, so each row shows its layout exactly as inflated.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

//竞标列表
public class FmBiddingListActivity extends BaseActivity {

    private List<String> stringListMs = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyRecycleAdapter<String> myRecycleAdapter;

    @Override
    protected String settitle() {
        return "竞标报名列表";
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected void initview() {
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        // This loop fixes the row count at 15; the string values themselves are never read.
        for (int i = 0; i < 15; i++) {
            stringListMs.add("");
        }
        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringListMs, R.layout.ry_ac_newsinfowl_item, false) {

            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling stays on here, unlike the news list on the discovery screen.
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
    }

    @Override
    protected BasePresenter createP() {
        // Returns no presenter; nothing in this screen calls getP, so no request is ever made.
        return null;
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }
}
