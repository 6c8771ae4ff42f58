/*
 * Lists the hot auctions. initview shows the loading dialog, binds an adapter over stringList and
 * posts request type 1 to saleshop_repaizhong with no parameters. requestCurrencyView replaces the
 * list from the reply's repai array and dismisses the dialog. Tapping a row opens SaleShopActivity
 * for that auction's id.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage;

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
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean.SaleRpzBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖 热拍中
 */

public class SaleFragmentOne extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private MyRecycleAdapter<SaleRpzBean.RepaiBean> myRecycleAdapter;
    /**
     * Backing list read by the adapter's callbacks by position; each reply refills this same
     * instance.
     */
    private List<SaleRpzBean.RepaiBean> stringList = new ArrayList<>();
    private RecyclerView recyclerView;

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
        // The dialog stays up until requestCurrencyView or requestCurrencyViewFailed dismisses it.
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<SaleRpzBean.RepaiBean>
                (context, stringList, R.layout.ry_ac_sale_one_item, false) {
            @Override
            protected void setPositionClick(int position) {

                SaleRpzBean.RepaiBean repaiBean = stringList.get(position);
                // The numeric au_id is turned into a string for the SALESHOPID extra that
                // SaleShopActivity reads.
                String id = repaiBean.getAu_id() + "";

                Intent intent = new Intent(context, SaleShopActivity.class);
                intent.putExtra("SALESHOPID", id);
                startActivity(intent);

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {

                SaleRpzBean.RepaiBean repaiBean = stringList.get(position);
                holder.setImagePicasso(R.id.uw_item_iv, context, repaiBean.getAu_img());
                holder.setText(R.id.cookery_list_name, "【热拍】" + repaiBean.getAu_title());
                // String concatenation turns the numeric view and bid counts into text for
                // setText.
                holder.setText(R.id.bidding_people, repaiBean.getAu_liulan() + "");
                holder.setText(R.id.bidding_address, repaiBean.getPaimai() + "");

            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        // This is the only request this fragment sends, so every reply is parsed as the hot list.
        getP().request(1, UrlManage.saleshop_repaizhong);
    }

    @Override
    public void requestCurrencyView(int type, String body) {

        // The type argument is ignored, since only type 1 is ever requested.
        SaleRpzBean saleRpzBean = new Gson().fromJson(body, SaleRpzBean.class);

        // Clears before adding, so a reload replaces the rows instead of appending duplicates.
        stringList.clear();
        for (SaleRpzBean.RepaiBean repaiBean : saleRpzBean.getRepai()) {
            stringList.add(repaiBean);
        }

        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // On failure the list keeps its earlier rows and the user sees the generic failure toast.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }


}
