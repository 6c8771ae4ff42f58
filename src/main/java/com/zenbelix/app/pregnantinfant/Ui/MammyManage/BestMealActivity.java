/*
 * Shows a vertical list of fifteen blank rows, each opening VideoPlayActivity when tapped. It also
 * sends one request to UrlManage.kitchen_preferred through the presenter. In initview, the list is
 * filled with placeholders before the adapter is built, so the row count is 15 from the start.
 * Both presenter callbacks are empty, so neither a response body nor a failure changes what is on
 * screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoPlayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.List;

//美餐厨房优选美餐
public class BestMealActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private List<String> stringList = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyRecycleAdapter<String> myRecycleAdapter;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {

        // Fifteen empty strings serve as row placeholders. initData binds nothing from them, so
        // only their count matters.
        for (int i = 0; i < 15; i++) {
            stringList.add("");
        }

        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<String>(context,stringList,R.layout.ry_ac_kitchen_yxmc_item,false) {
            @Override
            protected void initData(MyViewHolder holder, int position) {
            }

            @Override
            protected void setPositionClick(int position) {
                // Every row opens the same screen with no extras, whatever its position.
                startActivity(new Intent(BestMealActivity.this.context, VideoPlayActivity.class));
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(myRecycleAdapter);

        // Request type 1 is sent, but requestCurrencyView ignores both the type and the body.
        getP().request(1, UrlManage.kitchen_preferred);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "优选美餐";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int type, String body) {

    }

    @Override
    public void requestCurrencyViewFailed() {

    }
}
