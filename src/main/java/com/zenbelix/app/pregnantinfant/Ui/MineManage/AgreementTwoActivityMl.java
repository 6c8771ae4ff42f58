/*
 * Shows a list of main categories fetched from the server and returns the tapped one to the
 * caller. initview shows the loading dialog, binds the adapter to stringListMs and fires request
 * type 1. requestCurrencyView parses the reply with Gson, refills the list and refreshes the
 * adapter. A row tap puts that row's st_xiaolei text under MUSICNAME in a FIXINFO bundle, sets it
 * as the result and finishes.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.ZyTypeMlBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.List;

public class AgreementTwoActivityMl extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    private MyRecycleAdapter<ZyTypeMlBean.ZhuyingBean> myRecycleAdapter;
    /**
     * This is the same list object the adapter is constructed with, so it is cleared and refilled
     * in place rather than reassigned.
     */
    private List<ZyTypeMlBean.ZhuyingBean> stringListMs = new ArrayList<>();

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ZyTypeMlBean.ZhuyingBean>
                (context, stringListMs, R.layout.ry_ac_home_addmc_item, false) {
            @Override
            protected void setPositionClick(int pos) {
                // pos indexes stringListMs, which matches adapter positions because initData reads
                // rows from that same list.
                ZyTypeMlBean.ZhuyingBean bean = stringListMs.get(pos);
                Bundle bundle = new Bundle();
                bundle.putString("MUSICNAME", bean.getSt_xiaolei());
                Intent intent = new Intent();
                intent.putExtra("FIXINFO", bundle);
                // AgreementTwoActivity checks only its request code and that data is present, not
                // this result code.
                setResult(27, intent);
                finish();
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setText(R.id.name, stringListMs.get(position).getSt_xiaolei());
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

        // No parameters are sent. The reply arrives in requestCurrencyView, or
        // requestCurrencyViewFailed dismisses the loading dialog shown above.
        getP().request(1, UrlManage.personal_renzheng_twoml);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "主营类目列表";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        ZyTypeMlBean zyTypeMlBean = null;
        try {
            zyTypeMlBean = new Gson().fromJson(body, ZyTypeMlBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // A body that is not JSON, or an error body without the list, leaves the rows as they are.
        if (zyTypeMlBean == null || zyTypeMlBean.getZhuying() == null) {
            showToast(getString(R.string.message_failed));
        } else {
            // Clearing first means a repeated reply replaces the rows instead of appending
            // duplicates.
            stringListMs.clear();
            for (ZyTypeMlBean.ZhuyingBean bean : zyTypeMlBean.getZhuying()) {
                stringListMs.add(bean);
            }
            myRecycleAdapter.notifyDataSetChanged();
        }
        // The dialog is dismissed on both the parsed path and the failed-parse path.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
