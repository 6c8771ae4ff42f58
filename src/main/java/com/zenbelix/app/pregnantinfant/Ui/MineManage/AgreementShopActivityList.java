/*
 * Shows the shops parsed from a ShopListBean JSON string in the BODY extra, one row per entry of
 * getList1. Each row has its image, sh_name, ad_zhuying text, the first part of sh_time and a
 * renewal label. initview fills stringListMs before initFindViewrecycler wraps that same list in a
 * MyRecycleAdapter. Tapping a row's renewal label stores pay type "4" and opens
 * CurrencyPayActivity with a price chosen by the shop type, along with the shop id.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.CurrencyPayActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.ShopListBean;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AgreementShopActivityList extends BaseActivity<CurrencyPresenter> implements CurrencyView {

//缴费店铺
    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        String body = getIntent().getStringExtra("BODY");
        // Gson maps the BODY extra onto ShopListBean, and each item of getList1 is copied into
        // stringListMs in its order.
        ShopListBean shopListBean = new Gson().fromJson(body, ShopListBean.class);

        for (ShopListBean.List1Bean list1Bean : shopListBean.getList1()) {
            stringListMs.add(list1Bean);
        }
        // Built after the list is filled, so the adapter has every shop when it is set.
        initFindViewrecycler();
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "代理店铺";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
    }

    @Override
    public void requestCurrencyViewFailed() {
    }


    /**
     * Backing list handed to the adapter; initData reads the bean for each position from it.
     */
    private List<ShopListBean.List1Bean> stringListMs = new ArrayList<>();

    /**
     * 简单的recycler实现类似listlist
     */
    private MyRecycleAdapter<ShopListBean.List1Bean> myRecycleAdapter;
    private RecyclerView recyclerView;

    private void initFindViewrecycler() {
        recyclerView = findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ShopListBean.List1Bean>(context, stringListMs, R.layout.ry_ac_cityagent_list_item, false) {
            @Override
            protected void initData(MyViewHolder itemView, final int position) {
                final ShopListBean.List1Bean bean = stringListMs.get(position);
                itemView.setImagePicasso(R.id.collect_item_iv,context,bean.getSh_img());
                itemView.setText(R.id.collect_item_title, bean.getSh_name());

                itemView.setText(R.id.collect_item_content, bean.getAd_zhuying());
                // Shows only the part of sh_time before its first space; a value with no space is
                // shown whole.
                String[] split = bean.getSh_time().split(" ");
                itemView.setText(R.id.collect_item_money, "到期时间: " + split[0]);
                // A daoqi of 0 gives the not-yet-expired label and any other value gives the
                // expired one; both labels offer renewal and both get the same red.
                if (bean.getDaoqi() == 0){
                    itemView.setText(R.id.cityagent_num,"未到期\n续费");
                }else
                    itemView.setText(R.id.cityagent_num,"已到期\n续费");
                itemView.setTextColor(R.id.cityagent_num, getResources().getColor(R.color.tv_red));
                itemView.setOnClickListener(R.id.cityagent_num, new View.OnClickListener() {
                    String shopRzPrice;

                    @Override
                    public void onClick(View v) {
                        // Pay type "4" is saved before the pay screen is started.
                        storeDataUtils.saveOrderPayType("4");
                        // sh_type 1 sets the price "99" and any other type sets "9.9"; the price
                        // goes out as a string.
                        if (bean.getSh_type() == 1) {
                            shopRzPrice = "99";
                        } else
                            shopRzPrice = "9.9";

                        Intent intent = new Intent(context, CurrencyPayActivity.class);
                        intent.putExtra("ORDERPRICE", shopRzPrice);
                        // The empty-string prefix turns the numeric shop id into text for the
                        // extra.
                        intent.putExtra("XUEFEISHOPID", "" + bean.getSh_id());
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected void setPositionClick(int position) {

            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
    }

}
