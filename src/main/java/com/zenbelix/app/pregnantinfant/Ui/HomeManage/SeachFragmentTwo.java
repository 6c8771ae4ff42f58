/*
 * Shows the goods from a search result, passed as JSON in the "DATA" argument, in a two-column
 * grid. initview parses the JSON with Gson into the list the adapter reads. Each cell shows the
 * product image, the brand in 【】 brackets before the title, and the price after a "￥ " prefix.
 * Tapping a cell opens ShopContentActivity for that product. No request is made here, so the
 * CurrencyView callbacks only close the loading dialog and report failures.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.ShopContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.SeachTwoBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

public class SeachFragmentTwo extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    private MyRecycleAdapter<SeachTwoBean.List1Bean> myRecycleAdapter;
    /**
     * The adapter reads this same list, so the grid shows exactly what initview copies into it.
     */
    private List<SeachTwoBean.List1Bean> beanArrayList = new ArrayList<>();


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
        // The caller must store the search JSON under "DATA"; each list1 entry becomes one grid
        // cell.
        String data = getArguments().getString("DATA");
        SeachTwoBean seachTwoBean = new Gson().fromJson(data, SeachTwoBean.class);
        // Cleared before filling so that a second initview does not duplicate cells.
        beanArrayList.clear();
        for (SeachTwoBean.List1Bean bean : seachTwoBean.getList1()) {
            beanArrayList.add(bean);
        }
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<SeachTwoBean.List1Bean>(context, beanArrayList, R.layout.ry_ac_home_fx_cnxh_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Taps arrive with the adapter position; the product's numeric g_id is passed as a
                // string under "SHOPCONTID", so 7 is sent as "7".
                SeachTwoBean.List1Bean list1Bean = beanArrayList.get(position);
                int g_id = list1Bean.getG_id();
                Intent intent = new Intent(context, ShopContentActivity.class);
                intent.putExtra("SHOPCONTID", String.valueOf(g_id));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                final SeachTwoBean.List1Bean cainixihuanBean = beanArrayList.get(position);
                holder.setImagePicasso(R.id.home_cnxh_iv, SeachFragmentTwo.this.context, cainixihuanBean.getG_img());
                // A brand "A" and a title "B" render as "【A】B".
                holder.setText(R.id.home_cnxh_tv, "【" + cainixihuanBean.getG_brand() + "】" + cainixihuanBean.getG_title());
                // The price is appended to the prefix as returned by getG_price, with no rounding
                // or formatting applied.
                holder.setText(R.id.home_cnxh_pirc, "￥ " + cainixihuanBean.getG_price());
            }
        };
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        LoadDialog.dismiss(context);
    }

    /**
     * No request originates here, so a response only closes the dialog.
     */
    @Override
    public void requestCurrencyView(int type, String body) {
        LoadDialog.dismiss(context);

    }

    @Override
    public void requestCurrencyViewFailed() {
        // On failure the dialog is closed and the generic message_failed text is shown.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
