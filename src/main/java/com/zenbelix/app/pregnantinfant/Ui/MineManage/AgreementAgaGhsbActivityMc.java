/*
 * Lists main goods categories fetched from the server and returns the one the user taps to the
 * caller. initview sets up a RecyclerView over stringListMs and sends request 1.
 * requestCurrencyView parses the JSON with Gson into ZhuGongHwBean, replaces the list contents and
 * refreshes the adapter. A tap puts the item's mc_dalei text into a bundle and finishes with
 * result code 27.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.ZhuGongHwBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.List;

public class AgreementAgaGhsbActivityMc extends BaseActivity<CurrencyPresenter> implements CurrencyView {


    /**
     * The adapter is built over this same list object, so it has to be cleared and refilled in
     * place rather than replaced.
     */
    private List<ZhuGongHwBean.FindMaterialBean> stringListMs = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyRecycleAdapter<ZhuGongHwBean.FindMaterialBean> myRecycleAdapter;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ZhuGongHwBean.FindMaterialBean>(context, stringListMs, R.layout.ry_ac_home_addmc_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Reads from the list the adapter was built on, so position indexes the same rows
                // that initData shows.
                ZhuGongHwBean.FindMaterialBean mcsBean = stringListMs.get(position);

                Bundle bundler = new Bundle();
                bundler.putString("GHSNAME", mcsBean.getMc_dalei());
                Intent intent = new Intent();
                intent.putExtra("FIXINFO", bundler);
                // Result code 27 is not RESULT_OK; the caller matches the reply on request code
                // 200 instead.
                setResult(27, intent);
                finish();
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                holder.setText(R.id.name, stringListMs.get(position).getMc_dalei());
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
        //设置是否反馈
        recyclerView.setHapticFeedbackEnabled(false);
        //设置适配器
        recyclerView.setAdapter(myRecycleAdapter);
        // Sent without parameters; the loading dialog opened at the start of initview is closed by
        // either callback.
        getP().request(1, UrlManage.personal_certification_ghsxqms);

    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "查询主供货物";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int index, String body) {
        Gson gson = new Gson();
        //这里得到了responseBody 的字符串信息，
        ZhuGongHwBean zhuGongHwBean = gson.fromJson(body, ZhuGongHwBean.class);
        // Clearing first means a repeated response replaces the list instead of appending to it.
        stringListMs.clear();
        for (ZhuGongHwBean.FindMaterialBean findMaterial : zhuGongHwBean.getFindMaterial()) {
            stringListMs.add(findMaterial);
        }
        // Tells the adapter its shared list changed so every row is rebound.
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // On request failure, closes the loading dialog and leaves the list as it was.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
