/*
 * Shows a vertical feed of items, each with a video image, a name and four counters, loaded from
 * UrlManage.kitchen_originality, and opens VideoContentActivity for a tapped item. initview shows
 * the loading dialog, builds the adapter on stringListMs and sends request 1. requestCurrencyView
 * fills that list from FindAllCuisine and dismisses the dialog. A failed request, unlike on the
 * neighbouring list screens, closes this screen after the error toast.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.OriginalityBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

public class OriginalityActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    /**
     * Backing list held by myRecycleAdapter; cleared and refilled in place so the adapter always
     * reads this same object.
     */
    private List<OriginalityBean.FindAllCuisineBean> stringListMs = new ArrayList<>();

    private MyRecycleAdapter<OriginalityBean.FindAllCuisineBean> myRecycleAdapter;

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<OriginalityBean.FindAllCuisineBean>(context, stringListMs, R.layout.ry_ac_kitchen_cy_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Reads the tapped item's integer cu_id and sends it as the MENUID extra in string
                // form, so an id of 57 travels as "57".
                OriginalityBean.FindAllCuisineBean findCuisineDianDianBean = stringListMs.get(position);
                int cuId = findCuisineDianDianBean.getCu_id();
                Intent intent = new Intent(context, VideoContentActivity.class);
                intent.putExtra("MENUID", String.valueOf(cuId));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                OriginalityBean.FindAllCuisineBean findCuisineDianDianBean = stringListMs.get(position);
                // Row image comes from the item's video image value, loaded through Picasso.
                holder.setImagePicasso(R.id.cy_item_iv, context, findCuisineDianDianBean.getCu_video_img());
                holder.setText(R.id.cy_item_title, findCuisineDianDianBean.getCu_name());
                // The four counters (fabulous, comment, browse and reward sums) are turned into
                // text with String.valueOf before binding, so a count of 0 shows as "0".
                holder.setText(R.id.cy_item_zan, String.valueOf(findCuisineDianDianBean.getFabulousum()));
                holder.setText(R.id.cy_item_pl, String.valueOf(findCuisineDianDianBean.getCommentsum()));
                holder.setText(R.id.cy_item_ll, String.valueOf(findCuisineDianDianBean.getBrowsesum()));
                holder.setText(R.id.cy_item_ds, String.valueOf(findCuisineDianDianBean.getRewardsum()));
            }
        };
        // Vertical list with a white divider decoration between rows; fixed size is off because
        // the row count changes with each reply.
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        getP().request(1, UrlManage.kitchen_originality);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "点点创意";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int what, String result) {
        // Parses the reply as OriginalityBean, clears the list and copies each FindAllCuisine
        // entry in, so a repeated reply replaces the feed rather than extending it.
        OriginalityBean originalityBean = new Gson().fromJson(result, OriginalityBean.class);
        stringListMs.clear();
        for (OriginalityBean.FindAllCuisineBean findAllCuisineBean : originalityBean.getFindAllCuisine()) {
            stringListMs.add(findAllCuisineBean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
        // finish closes the activity, so after a failed load the user returns to the previous
        // screen instead of staying on an empty list.
        finish();
    }

}
