/*
 * Shows one recipe ranking as a vertical RecyclerView. initview reads the HOSTLISTTYPE argument,
 * maps it to a state code, builds the adapter over stringList and sends one request through the
 * presenter. The response then arrives in requestCurrencyView, or requestCurrencyViewFailed is
 * called. The adapter and the response handler share stringList, and each successful response
 * replaces its contents.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.HotListBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功    能：热门菜谱
 */

public class HotListFragment extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    private MyRecycleAdapter<HotListBean.VideoClassIficationBean> myRecycleAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place and never reassigned, so the
     * adapter keeps reading the same instance.
     */
    private List<HotListBean.VideoClassIficationBean> stringList = new ArrayList<>();

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    protected void initview() {
        // Needs the HOSTLISTTYPE argument from the host; if no arguments were set, getArguments()
        // returns null.
        String hostlisttype = getArguments().getString("HOSTLISTTYPE");

        // Maps the tab title to the state sent to the server, so 周榜 gives "1". A title that
        // matches none of the three leaves the state empty, and only the day tab shows the loading
        // dialog.
        String typex = "";
        if (hostlisttype.equals("日榜")) {
            LoadDialog.show(context);
            typex = "0";
        } else if (hostlisttype.equals("周榜")) {
            typex = "1";
        } else if (hostlisttype.equals("月榜")) {
            typex = "2";
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("state", typex);

        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<HotListBean.VideoClassIficationBean>(context, stringList, R.layout.ry_ac_kitchen_hotlist_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                HotListBean.VideoClassIficationBean videoClassIficationBean = stringList.get(position);

                holder.setImagePicasso(R.id.hotlist_iv, context, UrlManage.APP_URL);
                holder.setImagePicasso(R.id.hotlist_hd, context, UrlManage.APP_URL);
                // The rank shown is the position plus one, so the first row reads 1.
                holder.setText(R.id.hotlist_lv, String.valueOf(position + 1));
                holder.setText(R.id.hotlist_title, videoClassIficationBean.getVc_name());
                holder.setText(R.id.hotlist_cont, videoClassIficationBean.getVc_son_name());
                holder.setText(R.id.hotlist_name, videoClassIficationBean.getVc_son_name());
                holder.setText(R.id.hotlist_num, videoClassIficationBean.getVc_number());
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setAdapter(myRecycleAdapter);
        // Sent after the adapter is attached, so rows appear as soon as the response fills
        // stringList.
        getP().request(1, UrlManage.kitchen_hotlist, map);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        // Old rows are cleared first, so a repeated response replaces the list instead of adding
        // to it.
        stringList.clear();
        HotListBean hotListBean = new Gson().fromJson(body, HotListBean.class);

        for (HotListBean.VideoClassIficationBean data : hotListBean.getVideoClassIfication()) {
            stringList.add(data);
        }

        // Refreshes the whole list, because any number of rows may have changed. The dialog is
        // dismissed here even for tabs that never showed it.
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {

        // On failure the current rows stay and the user sees a toast.
        showToast(getString(R.string.message_failed));

        LoadDialog.dismiss(context);
    }

}
