/*
 * Lists a shop's goods in a two-column grid inside EnterShopActivity and opens ShopContentActivity
 * for a tapped item. initview builds the adapter over stringList, reads the shop id from the host
 * activity and sends one request with path "1". requestCurrencyView parses the reply with Gson,
 * refills stringList in place and notifies the adapter, so clicks and bindings read the same list
 * the reply fills. Request failures change nothing.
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
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.EnterShopTwoBean;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterShopFragmentTwo extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    private List<EnterShopTwoBean.ShangpinBean> stringList = new ArrayList<>();
    private MyRecycleAdapter<EnterShopTwoBean.ShangpinBean> myRecycleAdapter;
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
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<EnterShopTwoBean.ShangpinBean>(context, stringList, R.layout.ry_ac_home_fx_shhh_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // The position indexes stringList, the list the adapter was built with, so it
                // points at the item that was tapped.
                EnterShopTwoBean.ShangpinBean shangpinBean = stringList.get(position);
                int g_id = shangpinBean.getG_id();
                Intent intent=new Intent(context, ShopContentActivity.class);
                // The goods id travels as a string under SHOPCONTID, so a g_id of 42 is sent as
                // "42".
                intent.putExtra("SHOPCONTID",String.valueOf(g_id));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                EnterShopTwoBean.ShangpinBean shangpinBean = stringList.get(position);
                holder.setImagePicasso(R.id.shhh_iv,context,shangpinBean.getG_img());
                holder.setText(R.id.shhh_title,shangpinBean.getG_title());
                // The brand is wrapped with a space before the closing bracket, so brand B renders
                // as "[B ]".
                holder.setText(R.id.shhh_type,"["+shangpinBean.getG_brand()+" ]");
                holder.setText(R.id.shhh_price,"￥"+shangpinBean.getG_price());
                // The purchase count gets a fixed suffix, so a goumai of 5 shows as "5人付款".
                holder.setText(R.id.shhh_num,shangpinBean.getGoumai()+"人付款");
            }
        };
        recyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 2, false));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setAdapter(myRecycleAdapter);
        // The cast requires the fragment to be attached to EnterShopActivity; any other host
        // throws ClassCastException here.
        String shopId = ((EnterShopActivity)getActivity()).getShopId();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("sh_id", shopId);
        // Only this path value differs from EnterShopFragmentThree's request, which sends "2".
        stringHashMap.put("path", "1");
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        // requestCurrencyView ignores the type 1, since this is the fragment's only request.
        getP().request(1, UrlManage.shop_cont_dp,stringHashMap);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        EnterShopTwoBean enterShopTwoBean = new Gson().fromJson(body, EnterShopTwoBean.class);
        // Clearing first makes a repeated reply replace the items rather than append duplicates;
        // an empty shangpin list leaves the grid empty.
        stringList.clear();
        for (EnterShopTwoBean.ShangpinBean shangpinBean : enterShopTwoBean.getShangpin()) {
            stringList.add(shangpinBean);
        }
        myRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestCurrencyViewFailed() {

    }
}
