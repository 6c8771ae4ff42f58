/*
 * Lists system messages fetched from user/xiaoxizhongxin in a vertical RecyclerView. initview
 * shows the loading dialog, binds the adapter to stringListMs and sends request 1 without
 * parameters. requestCurrencyView replaces the list contents from the JSON reply and refreshes the
 * adapter; both the success and the failure callback dismiss the loading dialog.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.NewsInfoXtBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoXtActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    /**
     * Backing list held by myRecycleAdapter; it is only cleared and refilled in place, so the
     * adapter's reference stays the list it draws from.
     */
    private List<NewsInfoXtBean.XiaoxiBean> stringListMs = new ArrayList<>();

    private MyRecycleAdapter<NewsInfoXtBean.XiaoxiBean> myRecycleAdapter;

    @Override
    protected void initview() {
        // Shown before the request so it covers the wait; requestCurrencyView and
        // requestCurrencyViewFailed each dismiss it.
        LoadDialog.show(context);
        recyclerView = findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<NewsInfoXtBean.XiaoxiBean>(context, stringListMs, R.layout.ry_ac_newsinfoxt_item, false) {
            // Tapping a message does nothing.
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                // Binds title, image (loaded through Picasso), content text and time string
                // straight from the bean, with no formatting.
                NewsInfoXtBean.XiaoxiBean xiaoxiBean = stringListMs.get(position);
                holder.setText(R.id.bidding_title, xiaoxiBean.getSm_title());
                holder.setImagePicasso(R.id.bidding_image, context, xiaoxiBean.getSm_img());
                holder.setText(R.id.bidding_name, xiaoxiBean.getSm_content());
                holder.setText(R.id.bidding_time, xiaoxiBean.getSm_time());
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        getP().request(1, UrlManage.APP_URL + "user/xiaoxizhongxin");
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "系统消息";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int what, String result) {
        // The reply is parsed as NewsInfoXtBean and each Xiaoxi entry is copied in after clearing,
        // so a second reply replaces earlier rows instead of adding to them.
        NewsInfoXtBean newsInfoXtBean = new Gson().fromJson(result, NewsInfoXtBean.class);
        stringListMs.clear();
        for (NewsInfoXtBean.XiaoxiBean xiaoxiBean : newsInfoXtBean.getXiaoxi()) {
            stringListMs.add(xiaoxiBean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // On failure the list keeps whatever rows it already had; only the dialog is closed and an
        // error toast shown.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
