/*
 * Shows the dishes fetched from the server in a two-column grid. initview builds the adapter over
 * an empty list, sets a grid layout with a matching divider decoration and asks the presenter for
 * UrlManage.kitchen_cookerylist with request code 1. requestCurrencyView parses the reply into
 * CookeryListBean, replaces the list's contents with the findAllCuisine entries, refreshes the
 * adapter and closes the loading dialog. On failure it closes the dialog, shows a toast and
 * finishes. Each cell shows the video image, the chef's head image, the dish name and a rating,
 * and a tap opens VideoContentActivity for that dish.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.CookeryListBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 厨艺精选列表
 */

public class CookeryListActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<CookeryListBean.FindAllCuisineBean> myRecycleAdapter;
    /**
     * Backs the adapter; requestCurrencyView refills it, and the bind and click hooks read from it
     * by position.
     */
    private List<CookeryListBean.FindAllCuisineBean> stringListMs = new ArrayList<>();

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<CookeryListBean.FindAllCuisineBean>(
                context, stringListMs, R.layout.ry_ac_cookery_list_item, false) {
            @Override
            protected void setPositionClick(int position) {
                CookeryListBean.FindAllCuisineBean findAllCuisineBean = stringListMs.get(position);
                // The dish id is an int; String.valueOf turns 37 into "37", so
                // VideoContentActivity receives "MENUID" as a string extra.
                int menu_id = findAllCuisineBean.getCu_id();
                Intent intent = new Intent(context, VideoContentActivity.class);
                intent.putExtra("MENUID", String.valueOf(menu_id));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                CookeryListBean.FindAllCuisineBean findAllCuisineBean = stringListMs.get(position);
                // Two images per cell: the dish's video cover goes to cookery_list_iv and the
                // chef's head image goes to cookery_list_hd.
                holder.setImagePicasso(R.id.cookery_list_iv, context, findAllCuisineBean.getCu_video_img());
                holder.setImagePicasso(R.id.cookery_list_hd, context, findAllCuisineBean.getHead_img());
                holder.setText(R.id.cookery_list_name, findAllCuisineBean.getCu_name());
                ScaleRatingBar scaleRatingBar_list = (ScaleRatingBar) holder.getView(R.id.cookery_list_sb);
                // The average is passed straight to setRating with no conversion, unlike
                // ChefsListActivity, which turns it into an int first.
                scaleRatingBar_list.setRating(findAllCuisineBean.getAverage());
            }
        };

        // Span count 2 gives two columns; vertical scrolling is forced on and horizontal scrolling
        // keeps the default.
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
        // The 2 matches the grid's span count above, so keep the two in step if the number of
        // columns changes.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        // The request is sent only after the adapter is attached, so the reply always finds a list
        // and an adapter ready to refresh.
        getP().request(1, UrlManage.kitchen_cookerylist);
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
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int requestCode, String object) {
        CookeryListBean cookeryListBean = new Gson().fromJson(object, CookeryListBean.class);
        // Clearing first means a repeated reply replaces the rows instead of duplicating them.
        stringListMs.clear();
        for (CookeryListBean.FindAllCuisineBean findAllCuisineBean : cookeryListBean.getFindAllCuisine()) {
            stringListMs.add(findAllCuisineBean);
        }
        // Called once after the whole list is refilled, so the grid redraws a single time per
        // reply.
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
        // Closes the screen after the toast, so a failed load never leaves an empty grid on
        // display.
        finish();
    }
}
