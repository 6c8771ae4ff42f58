/*
 * Lists hotel sale entries in a single vertical column and opens SecondhandActivityContFd for a
 * tapped entry. initview builds an adapter over stringList, sets a vertical linear layout and a
 * divider, and requests the list once. requestCurrencyView swaps the list contents for the reply
 * and notifies the adapter. Each row binds an image, a title and an address, and has no price,
 * unlike the item grid.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.ErshouFandianBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.List;

public class SecondhandFragmentTwo extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<ErshouFandianBean.FindHotelSellListBean> myRecycleAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<ErshouFandianBean.FindHotelSellListBean> stringList = new ArrayList<>();

    @Override
    public void requestCurrencyView(int id, String body) {
        ErshouFandianBean ershouFandianBean = new Gson().fromJson(body, ErshouFandianBean.class);
        // Clearing first makes each reply replace the shown entries instead of appending to them.
        stringList.clear();
        for (ErshouFandianBean.FindHotelSellListBean bean : ershouFandianBean.getFindHotelSellList()) {
            stringList.add(bean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // A failure keeps the fragment open, and the entries shown before stay in place.
        showToast(getString(R.string.message_failed));
    }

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
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ErshouFandianBean.FindHotelSellListBean>(context, stringList, R.layout.ry_ac_personal_second_two_item, false) {
            @Override
            protected void setPositionClick(int position) {
                ErshouFandianBean.FindHotelSellListBean findHotelSellListBean = stringList.get(position);
                Intent intent = new Intent(context, SecondhandActivityContFd.class);
                // JIUDIANID is the key SecondhandActivityContFd reads, and it forwards the value
                // to the server as hs_id; the empty-string join turns the id into a String.
                intent.putExtra("JIUDIANID", "" + findHotelSellListBean.getHs_id());
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                ErshouFandianBean.FindHotelSellListBean findHotelSellListBean = stringList.get(position);
                holder.setImagePicasso(R.id.uw_item_iv, context, findHotelSellListBean.getHs_img());
                holder.setText(R.id.uw_item_name, findHotelSellListBean.getHs_title());
                holder.setText(R.id.uw_item_jl, findHotelSellListBean.getHs_add());
            }
        };
        // Vertical linear layout with a divider span of 1, so each entry takes the full row width.
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 1, 12, Color.WHITE));
        recyclerView.setAdapter(myRecycleAdapter);
        // Sent without parameters after the adapter is attached, so the reply can fill stringList
        // in requestCurrencyView.
        getP().request(1, UrlManage.personal_secondhand_fd);
    }
}
