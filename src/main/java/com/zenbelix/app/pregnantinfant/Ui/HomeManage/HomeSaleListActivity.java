/*
 * Shows a vertical list of auctions in preview for the current user and opens the auction shop for
 * a tapped row. initview attaches an adapter over stringList and then sends request 1 with the
 * user id. requestCurrencyView replaces the list's contents from the yuzhan array and refreshes
 * the list. Failure only closes the loading dialog and shows a toast.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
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
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean.SaleYzzBean;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.SaleShopActivity;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//拍卖列表
public class HomeSaleListActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    @Override
    public void requestCurrencyView(int type, String body) {
        SaleYzzBean saleYzzBean = new Gson().fromJson(body, SaleYzzBean.class);
        // The list is cleared in place because the adapter built in initview holds this same list
        // object.
        stringList.clear();
        for (SaleYzzBean.YuzhanBean yuzhanBean : saleYzzBean.getYuzhan()) {
            stringList.add(yuzhanBean);
        }

        // One full refresh after the loop, then the dialog opened in initview is closed.
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // The failure path must also close the dialog, or it would stay on screen.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    private RecyclerView recyclerView;
    private MyRecycleAdapter<SaleYzzBean.YuzhanBean> myRecycleAdapter;
    /**
     * Created when the field is initialized so the adapter gets a non-null list before any reply
     * arrives.
     */
    private List<SaleYzzBean.YuzhanBean> stringList = new ArrayList<>();

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "更多拍卖列表";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    protected void initview() {
        // Opened before the request; each of the two callbacks closes it.
        LoadDialog.show(context);
        recyclerView = findViewById(R.id.myRecyclerView);

        myRecycleAdapter = new MyRecycleAdapter<SaleYzzBean.YuzhanBean>(context, stringList, R.layout.ry_ac_home_sale_item, false) {

            @Override
            protected void setPositionClick(int position) {
                SaleYzzBean.YuzhanBean repaiBean = stringList.get(position);
                // The id is turned into a string by concatenation, so au_id 7 becomes "7".
                String id = repaiBean.getAu_id() + "";

                Intent intent = new Intent(context, SaleShopActivity.class);
                intent.putExtra("SALESHOPID", id);
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                SaleYzzBean.YuzhanBean yuzhanBean = stringList.get(position);
                holder.setImagePicasso(R.id.uw_item_iv, context, yuzhanBean.getAu_img());
                // The start time is appended as returned, after the 预展中 label, with no formatting.
                holder.setText(R.id.yunzhan1, "预展中 | " + yuzhanBean.getAu_start_time());
                // The title is shown after a bracketed 预展中 prefix.
                holder.setText(R.id.cookery_list_name, "【预展中】" + yuzhanBean.getAu_title());
            }
        };

        // A vertical linear list, unlike the two-column grids used by the other list screens here.
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));

        recyclerView.setHasFixedSize(false);
        //屏蔽触感感应
        recyclerView.setHapticFeedbackEnabled(false);

        // Attached before the request is sent, so the reply always has an adapter to notify.
        recyclerView.setAdapter(myRecycleAdapter);

        HashMap<String, String> maps = new HashMap<>();
        // The stored user id is sent as u_id with the request below.
        maps.put("u_id", storeDataUtils.getUserId());
        // Uses request code 1, the only one this screen sends, so the callback does not branch on
        // type.
        getP().request(1, UrlManage.saleshop_yuzhanzhong, maps);
    }
}
