/*
 * Lists the hot chefs fetched from the server. initview shows a loading dialog, binds the empty
 * list to a vertical adapter and asks the presenter for UrlManage.kitchen_chefshot_list with
 * request code 1. The presenter answers through requestCurrencyView, which parses the JSON with
 * Gson into ChefsHotBean, appends each chef, refreshes the adapter and closes the dialog. On
 * failure the dialog is closed, a toast is shown and the screen finishes. Tapping a row opens
 * ChefsContActivity with that chef's id as a string under "CHSSHIID".
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.ChefsHotBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 美厨热榜
 */

public class ChefsListActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<ChefsHotBean.FindHotChefListBean> myRecycleAdapter;
    /**
     * Source for both binding and clicks, read by position, so any change to it must be followed
     * by notifyDataSetChanged.
     */
    private List<ChefsHotBean.FindHotChefListBean> stringListMs = new ArrayList<>();

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Opened before the request is sent; both presenter callbacks close it.
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<ChefsHotBean.FindHotChefListBean>(context, stringListMs, R.layout.ry_ac_chefs_list_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // The position indexes the same list the adapter binds from, so the tapped row and
                // the chef passed on always match.
                ChefsHotBean.FindHotChefListBean findHotChefListBean = stringListMs.get(position);
                Intent intent = new Intent(context,ChefsContActivity.class);
                // Concatenating with "" turns the numeric id into a String, so the next screen
                // reads it as a string extra.
                intent.putExtra("CHSSHIID",""+findHotChefListBean.getCh_id());
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                ChefsHotBean.FindHotChefListBean findHotChefListBean = stringListMs.get(position);
                holder.setImagePicasso(R.id.chefs_list_iv, context, findHotChefListBean.getHead_img());
                holder.setText(R.id.chefs_list_name, findHotChefListBean.getName());
                // The dish count is turned into text with "" + before it is shown.
                holder.setText(R.id.chefs_list_cps, "" + findHotChefListBean.getCuisinesum());
                holder.setText(R.id.chefs_list_cl, findHotChefListBean.getCc_chuling());
                ScaleRatingBar scaleRatingBar_list = (ScaleRatingBar) holder.getView(R.id.chefs_list_sb);
                // The average is turned into an int, so the rating bar shows whole steps only.
                int averageInt = Integer.valueOf(findHotChefListBean.getAverage());
                scaleRatingBar_list.setRating(averageInt);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        // Request code 1 is sent, but requestCurrencyView does not check the code it gets back.
        getP().request(1, UrlManage.kitchen_chefshot_list);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "美厨热榜";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int requestCode, String object) {
        ChefsHotBean chefsHotBean = new Gson().fromJson(object, ChefsHotBean.class);
        // Chefs are appended to whatever the list already holds, in the order the response gives
        // them; the list starts empty from its field initializer.
        for (ChefsHotBean.FindHotChefListBean findHotChefListBean : chefsHotBean.getFindHotChefList()) {
            stringListMs.add(findHotChefListBean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
        // After a failed load the screen closes instead of leaving an empty list.
        finish();
    }
}
