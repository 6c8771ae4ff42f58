/*
 * A two-column grid of ten placeholder entries. initview fills the list and attaches the adapter,
 * and tapping any cell opens SaleShopActivity. The title bar flag is set to hide, no request is
 * sent to the presenter, and both presenter callbacks are empty, so the grid never changes after
 * it is built.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

public class SaleTwoListActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private MyRecycleAdapter<String> myRecycleAdapter;
    private RecyclerView recyclerView;
    private List<String> stringList = new ArrayList<>();


    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        // Ten identical placeholder strings give the grid ten cells; initData binds nothing, so
        // each cell shows only what its layout shows by default.
        for (int i = 0; i < 10; i++) {
            stringList.add("abc");

        }
        myRecycleAdapter = new MyRecycleAdapter<String>(context, stringList, R.layout.ry_ac_home_fx_cnxh_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // No SALESHOPID extra is added, so SaleShopActivity reads null and sends that as
                // au_id in its request.
                Intent intent = new Intent(context, SaleShopActivity.class);
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
            }
        };
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, false));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setAdapter(myRecycleAdapter);

    }

    @Override
    protected boolean hidetitle() {
        // Returns true here, unlike the detail screens, so the empty title string below is never
        // needed for display.
        return true;
    }

    @Override
    protected String settitle() {
        return "";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_sale_twolist;
    }

    @Override
    public void requestCurrencyView(int type, String result) {
    }

    @Override
    public void requestCurrencyViewFailed() {
    }


}
