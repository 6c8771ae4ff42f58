/*
 * Lists second-hand items in a two-column grid and opens SecondhandActivityCont for a tapped item.
 * initview builds an adapter over the shared stringList, sets the grid layout and the divider,
 * then requests the list once. requestCurrencyView replaces the list contents with the reply and
 * notifies the adapter. The adapter and the click handler both read stringList by position, so the
 * list should only change together with a notifyDataSetChanged call.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.OldGoodsBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.ArrayList;
import java.util.List;

public class SecondhandFragmentOne extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    private RecyclerView recyclerView;
    private MyRecycleAdapter<OldGoodsBean.FindUWuDataListBean> myRecycleAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<OldGoodsBean.FindUWuDataListBean> stringList = new ArrayList<>();

    @Override
    public void requestCurrencyView(int id, String body) {
        OldGoodsBean oldGoodsBean = new Gson().fromJson(body, OldGoodsBean.class);
        // Clearing first makes each reply replace the shown items instead of appending to them.
        stringList.clear();
        for (OldGoodsBean.FindUWuDataListBean bean : oldGoodsBean.getFindUWuDataList()) {
            stringList.add(bean);
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // Unlike the detail screens, a failure keeps the fragment open, and the items shown before
        // stay in place.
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
        myRecycleAdapter = new MyRecycleAdapter<OldGoodsBean.FindUWuDataListBean>(context, stringList, R.layout.ry_ac_personal_second_one_item, false) {
            @Override
            protected void setPositionClick(int position) {
                OldGoodsBean.FindUWuDataListBean findUWuDataListBean = stringList.get(position);
                Intent intent = new Intent(context, SecondhandActivityCont.class);
                // The id is joined to an empty string so it travels as a String, which
                // SecondhandActivityCont reads back with getStringExtra.
                intent.putExtra("SECONDSHOPID", "" + findUWuDataListBean.getUw_id());
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                OldGoodsBean.FindUWuDataListBean findUWuDataListBean = stringList.get(position);
                holder.setImagePicasso(R.id.uw_item_iv, context, findUWuDataListBean.getUw_img());
                holder.setText(R.id.uw_item_name, findUWuDataListBean.getUw_title());
                holder.setText(R.id.uw_item_money, "¥ " + findUWuDataListBean.getUw_price());
                holder.setText(R.id.uw_item_jl, findUWuDataListBean.getUw_add());
            }
        };
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, true));
        // Spacing of 12 in white, with a span of 2 to match the two-column grid set just above.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setAdapter(myRecycleAdapter);
        // Sent without parameters after the adapter is attached, so the reply has somewhere to
        // land in requestCurrencyView.
        getP().request(1, UrlManage.personal_secondhand);
    }
}
