/*
 * Shows a two-column-style grid of fifteen placeholder cells, titled from the "FOODLISTTITLE"
 * intent extra. Binding does nothing, and tapping any cell opens VideoPlayActivity with no extras.
 * No presenter is created and no request is made, so the cells stay as inflated.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoPlayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 食材大全列表
 */

public class DaquanTabulationActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<String> myRecycleAdapter;
    private List<String> stringList = new ArrayList<>();

    @Override
    protected BasePresenter createP() {
        // With no presenter, this screen must not call getP().
        return null;
    }

    @Override
    protected void initview() {
        // Filled before the adapter is built, so the adapter starts out with fifteen entries; the
        // empty strings are never read.
        for (int i = 0; i < 15; i++) {
            stringList.add("");
        }
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringList, R.layout.ry_ac_kitchen_sclb_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Every cell opens the same screen with no extras, whatever its position.
                startActivity(new Intent(context, VideoPlayActivity.class));
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
            }
        };
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, true));
        // Passes 2, 12 and white, the same values the other grid screens use with a two-span grid,
        // so keep the 2 in step with the 2 passed to gridLayoutManager.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setAdapter(myRecycleAdapter);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        // Read from the intent on each call; if the caller sets no "FOODLISTTITLE" extra,
        // getStringExtra returns null.
        return getIntent().getStringExtra("FOODLISTTITLE");
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }
}
