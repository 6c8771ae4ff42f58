/*
 * Shows one category of places as a three-column grid. initview shows a loading dialog, builds the
 * adapter over stringList and requests the list for the SSHICAI category, sending the user's
 * stored latitude and longitude. requestCurrencyView then fills stringList from the response,
 * while requestCurrencyViewFailed dismisses the dialog and shows a toast. Tapping a cell opens
 * MammyListActivityArea for that item.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.MammyCircleBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功    能：妈咪圈页面分类
 */

public class MammyFragmentList extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    private MyRecycleAdapter<MammyCircleBean.DataBean> myRecycleAdapter;
    /**
     * Backing list shared with the adapter and refilled in place, so the adapter always reads the
     * current rows.
     */
    private List<MammyCircleBean.DataBean> stringList = new ArrayList<>();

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
        LoadDialog.show(context);

        // Set by MammyFragment; it becomes the ad_zhuying request parameter.
        String sshicai = getArguments().getString("SSHICAI");

        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);

        // setPositionClick handles taps, and initData binds each cell's image, name and juli text.
        myRecycleAdapter = new MyRecycleAdapter<MammyCircleBean.DataBean>(context, stringList, R.layout.ry_ac_mammy_list_item, false) {

            @Override
            protected void setPositionClick(int position) {
                MammyCircleBean.DataBean dataBean = stringList.get(position);

                Intent intent = new Intent(context, MammyListActivityArea.class);
                // The id is sent as text under the MAMMYID key.
                intent.putExtra("MAMMYID", dataBean.getSh_id() + "");
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                MammyCircleBean.DataBean dataBean = stringList.get(position);

                holder.setImagePicasso(R.id.daquan_iv, context, dataBean.getSh_img());
                holder.setText(R.id.daquan_title, dataBean.getSh_name());

                holder.setText(R.id.personal_qjd, dataBean.getJuli());
            }
        };
        // Grid of three cells per row.
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ad_zhuying", sshicai);
        // Coordinates are read from storeDataUtils when the request is built: ad_wei carries the
        // latitude and ad_jing the longitude.
        map.put("ad_wei", storeDataUtils.getUserLatitude());
        map.put("ad_jing", storeDataUtils.getUserLongitude());

        getP().request(1, UrlManage.mammycircle_list, map);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        MammyCircleBean mammyCircleBean = new Gson().fromJson(body, MammyCircleBean.class);
        // An empty body or one without data fails like a failed request, and the rows stay.
        if (mammyCircleBean == null || mammyCircleBean.getData() == null) {
            requestCurrencyViewFailed();
            return;
        }
        // A usable response replaces every row, so 12 earlier rows followed by a response of 5
        // leaves 5.
        stringList.clear();

        for (MammyCircleBean.DataBean data : mammyCircleBean.getData()) {
            stringList.add(data);
        }

        myRecycleAdapter.notifyDataSetChanged();

        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {

        // Dismisses the dialog shown in initview. The grid keeps whatever rows it already had.
        LoadDialog.dismiss(context);

        showToast(getString(R.string.message_failed));
    }

}
