/*
 * Shows a two-column grid of video entries from one list endpoint and opens the viewer for a
 * tapped entry. initview opens the loading dialog, builds an adapter over the shared stringList,
 * attaches it and sends request 1. requestCurrencyView then refills that same list and notifies
 * the adapter. The failure callback only closes the dialog and shows a toast. The top-right icon
 * opens HomeActivityAdd.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.LiveSeeActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.LiveListBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

//更多视频列表
public class HomeLiveListActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    /**
     * Parses the list response and refills the grid. Only request code 1 is sent, so type is not
     * checked.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        // The whole body is parsed in one step, and the dialog opened in initview is closed only
        // after the grid has been refilled.
        LiveListBean liveListBean = new Gson().fromJson(body, LiveListBean.class);
        // The list is cleared and refilled in place rather than reassigned, because the adapter
        // holds this same list object.
        stringList.clear();
        for (LiveListBean.ShipinBean shipinBean : liveListBean.getShipin()) {
            stringList.add(shipinBean);
        }
        // One full refresh after the loop, since any row may have changed.
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // The failure path must also close the dialog opened in initview, or it would stay on
        // screen.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    private RecyclerView recyclerView;
    private MyRecycleAdapter<LiveListBean.ShipinBean> myRecycleAdapter;
    /**
     * Created when the field is initialized so the adapter built in initview gets a non-null list;
     * only requestCurrencyView fills it.
     */
    private List<LiveListBean.ShipinBean> stringList = new ArrayList<>();

    @Override
    protected boolean hidetitle() {
        // Returning false keeps the title bar, which shows the text from settitle.
        return false;
    }

    @Override
    protected String settitle() {
        return "更多视频列表";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    protected void initview() {
        // Opened before the request is sent; each of the two callbacks closes it.
        LoadDialog.show(context);
        recyclerView = findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<LiveListBean.ShipinBean>(context, stringList, R.layout.ry_ac_home_live_item, false) {

            @Override
            protected void setPositionClick(int position) {
                // The position indexes stringList directly, which lines up with the adapter
                // because both use the same list.
                LiveListBean.ShipinBean shipinBean = stringList.get(position);
                int id = shipinBean.getId();

                Intent intent = new Intent(context, LiveSeeActivity.class);
                // The id goes out as a string, so id 15 becomes "15" under LIVEID.
                intent.putExtra("LIVEID", id + "");
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                LiveListBean.ShipinBean shipinBean = stringList.get(position);
                holder.setImagePicasso(R.id.home_liveiv, context, shipinBean.getSh_img());
                holder.setText(R.id.home_livetv, shipinBean.getV_name());
            }
        };

        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 6, Color.WHITE));


        recyclerView.setAdapter(myRecycleAdapter);
        ImageView iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.iv_add_jiahao);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HomeActivityAdd.class));
            }
        });
        // Sent last, after the adapter is attached, so the callback always finds myRecycleAdapter
        // set.
        getP().request(1, UrlManage.home_opeanvd_list);
    }
}
