/*
 * Shows a two-column grid of placeholder cells for a chef's dishes. initview fills the list with
 * ten empty strings and binds them to an adapter whose click and bind hooks are empty, so each
 * cell shows the item layout exactly as inflated. No presenter is created and no request is sent,
 * so the grid never changes after setup.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 厨师全部菜品
 */

public class ChefsConteCpMoreActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Built over stringListMs and given the same cookery item layout that CookeryListActivity
     * fills with real data.
     */
    private MyRecycleAdapter<String> myRecycleAdapter;
    private List<String> stringListMs = new ArrayList<>();

    @Override
    protected BasePresenter createP() {
        // Returning null means there is no presenter, so nothing here may call getP().
        return null;
    }

    @Override
    protected void initview() {
        String chssid = getIntent().getStringExtra("CHSSHIID");

        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        // Ten entries give ten cells; the empty strings themselves are never read because initData
        // binds nothing.
        for (int i = 0; i < 10; i++) {
            stringListMs.add("");
        }
        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringListMs, R.layout.ry_ac_cookery_list_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, final int position) {
            }
        };

        // Span count 2 places cells in two columns. Vertical scrolling is forced on and horizontal
        // scrolling is left to the default.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        // The 2 passed here matches the grid's span count, so change both together; 12 and white
        // are passed as given.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "厨艺精选";
    }

    @NonNull
    @Override
    public int setxmlview() {
        // A layout holding only the RecyclerView with id myRecyclerView, which initview looks up.
        return R.layout.ac_recycler_only_ly;
    }
}
