/*
 * Lists the user's chat conversations. Setup builds a list whose adapter reads the shared
 * stringListMs. Each onResume asks the server for the user's chat list again, so returning from a
 * chat reloads it. The reply replaces the list contents in place and refreshes the adapter, and
 * tapping a row opens ServicerTalkActivity for that row's user.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.NewsInfoBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsInfoTzActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {


    private List<NewsInfoBean.InformationBean> stringListMs = new ArrayList<>();
    private MyRecycleAdapter<NewsInfoBean.InformationBean> myRecycleAdapter;
    private RecyclerView recyclerView;

    @Override
    public void requestCurrencyView(int where, String data) {

        // Each reply is read as a NewsInfoBean, and its information entries become the rows.
        NewsInfoBean newsInfoBean = new Gson().fromJson(data, NewsInfoBean.class);
        // Cleared before refilling, so rows from an earlier load never remain next to the new
        // ones.
        stringListMs.clear();
        for (NewsInfoBean.InformationBean informationBean : newsInfoBean.getInformation()) {
            stringListMs.add(informationBean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);


    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {


        // The dialog is shown only here, while onResume sends a request on every resume; later
        // reloads run without it, though each reply still calls dismiss.
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<NewsInfoBean.InformationBean>(context, stringListMs, R.layout.ry_ac_chushi_item, false) {
            @Override
            protected void setPositionClick(int position) {

                // Passes the row's display name and its user id, converted with String.valueOf, as
                // the TALKNAME and TALKISID extras.
                NewsInfoBean.InformationBean informationBean = stringListMs.get(position);
                Intent intent = new Intent(context, ServicerTalkActivity.class);
                intent.putExtra("TALKNAME", informationBean.getU_name());
                intent.putExtra("TALKISID", String.valueOf(informationBean.getUser_id()));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder myViewHolder, int position) {
                // Each row shows the avatar, name, details text and time of its entry.
                NewsInfoBean.InformationBean informationBean = stringListMs.get(position);

                myViewHolder.setImagePicasso(R.id.chhushi_iv, context, informationBean.getU_head());
                myViewHolder.setText(R.id.chhushi_tv, informationBean.getU_name());
                myViewHolder.setText(R.id.chhushi_xq, informationBean.getCh_details());
                myViewHolder.setText(R.id.chhushi_time, informationBean.getCh_time());


            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, RecyclerView.VERTICAL, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after initview has built the adapter, so the reply always has a list and adapter to
        // fill.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("user_id", storeDataUtils.getUserId());
        // The address is built from APP_URL plus the chat-list path, and the reply arrives as code
        // 1.
        getP().request(1, UrlManage.APP_URL + "user/findmychatlist", stringStringHashMap);


    }

    @Override
    protected boolean hidetitle() {
        // false keeps the shared title bar visible, showing the title below.
        return false;
    }

    @Override
    protected String settitle() {
        return "通知消息";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }
}
