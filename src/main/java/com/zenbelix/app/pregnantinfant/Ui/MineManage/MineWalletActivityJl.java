/*
 * Shows a wallet history list built from the reply one wallet tab already fetched, so initview
 * itself sends no request. It takes the raw body from the intent, parses it with Gson into
 * MineWalletBean, and copies its findWeekIntegral entries into stringList. The anonymous
 * MyRecycleAdapter then binds each entry to one row. settitle reads the screen title from a second
 * extra, and the CurrencyView callbacks only show a failure toast.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.MineWalletBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

public class MineWalletActivityJl extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<MineWalletBean.FindWeekIntegralBean> myRecycleAdapter;
    /**
     * Backing list handed to the adapter and read again by initData by position. It is filled
     * before the adapter is built, so the first layout already sees every row.
     */
    private List<MineWalletBean.FindWeekIntegralBean> stringList = new ArrayList<>();
    private String wallethistory;

    @Override
    public void requestCurrencyView(int path, String body) {

    }

    @Override
    public void requestCurrencyViewFailed() {
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Shown and dismissed within the same initview call, because the parsing below runs in
        // place with no network wait.
        LoadDialog.show(context);
        // The extra is the raw response body kept by whichever wallet tab opened this screen
        // (paths "0", "1" or "2"). Its findWeekIntegral array becomes the rows. It is null when
        // the tab was tapped before its response arrived, and the list stays empty.
        String walletbody=getIntent().getStringExtra("WALLETBODY");
        // Gson returns null for a null string, which is the case the check below catches.
        MineWalletBean mineWalletBean = new Gson().fromJson(walletbody, MineWalletBean.class);
        if (mineWalletBean != null) {
            for (MineWalletBean.FindWeekIntegralBean bean : mineWalletBean.getFindWeekIntegral()) {
                stringList.add(bean);
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        // The adapter only binds text; rows do nothing when tapped, so setPositionClick is empty.
        myRecycleAdapter = new MyRecycleAdapter<MineWalletBean.FindWeekIntegralBean>(context, stringList, R.layout.ry_ac_mine_wallet_item,false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(@NonNull MyViewHolder holder, int position) {
                MineWalletBean.FindWeekIntegralBean findWeekIntegralBean = stringList.get(position);
                holder.setText(R.id.mine_wallet_type, findWeekIntegralBean.getType1());
                holder.setText(R.id.mine_wallet_time, findWeekIntegralBean.getBi_time());
                // Only the balance field gets a label prefix; the other four fields are shown as
                // the bean gives them.
                holder.setText(R.id.mine_wallet_yue,"余额："+findWeekIntegralBean.getBi_yue());
                holder.setText(R.id.mine_wallet_cont, findWeekIntegralBean.getType2());
                holder.setText(R.id.mine_wallet_num, findWeekIntegralBean.getBi_thing());

            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, OrientationHelper.VERTICAL, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        LoadDialog.dismiss(context);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        // The value is also kept in wallethistory. It is null when the opener sent no
        // WALLETHISTORY extra.
        wallethistory=getIntent().getStringExtra("WALLETHISTORY");
        return wallethistory;
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }
}
