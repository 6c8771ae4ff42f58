/*
 * Shows a two-column grid of goods for one of three categories, named by the HOMETYPE extra.
 * settitle stores the name, and initview maps it to a path code of "0", "1" or "2" and sends
 * request type 1. The threegoods in the response replace the list. Tapping an item opens
 * ShopContentActivity for that goods id. The search bar and the cart area open HomeSeachActivity
 * and ShopCartActivity.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.ShopContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.ThreeGoodsBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeListActivityShhh extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private RecyclerView recyclerView;
    private MyRecycleAdapter<ThreeGoodsBean.ThreegoodsBean> myRecycleAdapter;
    private List<ThreeGoodsBean.ThreegoodsBean> threegoodsBeans = new ArrayList<>();
    /**
     * The category code sent to the server, chosen from hometype in initview.
     */
    private String path;
    /**
     * Set only in settitle, so initview depends on settitle having run first.
     */
    private String hometype;

    @Override
    public void requestCurrencyView(int type, String body) {
        // The response is parsed as a goods list whatever its type; only type 1 is ever sent from
        // here.
        ThreeGoodsBean threeGoodsBean = new Gson().fromJson(body, ThreeGoodsBean.class);
        threegoodsBeans.clear();
        for (ThreeGoodsBean.ThreegoodsBean bean : threeGoodsBean.getThreegoods()) {
            threegoodsBeans.add(bean);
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
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ThreeGoodsBean.ThreegoodsBean>(context, threegoodsBeans, R.layout.ry_ac_home_fx_shhh_item,false) {
            @Override
            protected void setPositionClick(final int position) {
                Intent intent = new Intent(context, ShopContentActivity.class);
                // The goods id goes as a string under "SHOPCONTID".
                intent.putExtra("SHOPCONTID",String.valueOf(threegoodsBeans.get(position).getG_id()));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, final int position) {
                final ThreeGoodsBean.ThreegoodsBean bean = threegoodsBeans.get(position);
                holder.setImagePicasso(R.id.shhh_iv, context, bean.getG_img());
                holder.setText(R.id.shhh_title, bean.getG_title());
                holder.setText(R.id.shhh_type, bean.getG_brand());
                // The price is prefixed with the currency sign and a space; a price of 39.9 reads
                // "￥ 39.9".
                holder.setText(R.id.shhh_price, "￥ " + bean.getG_price());
                // The purchase count is followed by a fixed suffix; a count of 12 reads "12人付款".
                holder.setText(R.id.shhh_num, (bean.getGoumai()) + "人付款");
            }
        };
        // Two columns, with the divider below set up for the same column count.
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2,true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        LinearLayout classify_search = (LinearLayout) findViewById(R.id.classify_search);
        // The search bar is made visible on this screen, and tapping it opens the search screen.
        classify_search.setVisibility(View.VISIBLE);
        LinearLayout ll_buy = (LinearLayout) findViewById(R.id.ll_buy);
        classify_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HomeSeachActivity.class));
            }
        });
        ll_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ShopCartActivity.class));
            }
        });
        // "婴儿套装" maps to "0", "婴儿满月礼" to "1" and "母婴护品" to "2". Any other name leaves path null,
        // and the request is sent with a null value.
        if (hometype.equals("婴儿套装")) {
            path = "0";
        } else if (hometype.equals("婴儿满月礼")) {
            path = "1";
        } else if (hometype.equals("母婴护品")) {
            path = "2";
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("path", path);
        getP().request(1, UrlManage.home_recommend_shhh, hashMap);
    }

    @Override
    protected boolean hidetitle() {
        // Returns true here, where the shop-list screen returns false.
        return true;
    }

    @Override
    protected String settitle() {
        // The extra serves both as the title and as the key for the path mapping in initview.
        hometype = getIntent().getStringExtra("HOMETYPE");
        return hometype;
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }
}
