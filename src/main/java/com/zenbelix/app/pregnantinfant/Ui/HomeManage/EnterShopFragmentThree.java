/*
 * Shows one shop's items in a two-column grid inside EnterShopActivity. initview wires the adapter
 * to stringList and sends one request for the shop with path "2". requestCurrencyView parses the
 * reply with Gson, refills stringList in place and notifies the adapter. Item taps and request
 * failures do nothing.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.EnterShopThreeBean;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterShopFragmentThree extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    /**
     * The list is cleared and refilled rather than replaced, so the instance handed to the adapter
     * in initview stays the one holding the current items.
     */
    private List<EnterShopThreeBean.ShangpinBean> stringList = new ArrayList<>();
    private MyRecycleAdapter<EnterShopThreeBean.ShangpinBean> myRecycleAdapter;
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
        myRecycleAdapter = new MyRecycleAdapter<EnterShopThreeBean.ShangpinBean>(context, stringList, R.layout.ry_ac_home_fx_shhh_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                EnterShopThreeBean.ShangpinBean shangpinBean = stringList.get(position);
                holder.setImagePicasso(R.id.shhh_iv,context,shangpinBean.getAu_img());
                holder.setText(R.id.shhh_title,shangpinBean.getAu_miaoshu());
                // The title is wrapped with a space before the closing bracket, so a title X
                // renders as "[X ]".
                holder.setText(R.id.shhh_type,"["+shangpinBean.getAu_title()+" ]");
                holder.setText(R.id.shhh_price,"￥"+shangpinBean.getAu_qipai_price());
                holder.setText(R.id.shhh_num,shangpinBean.getPaimai());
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
        // Only this path value differs from EnterShopFragmentTwo's request, which sends "1".
        stringHashMap.put("path", "2");
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        // requestCurrencyView ignores the type 1, since this is the fragment's only request.
        getP().request(1, UrlManage.shop_cont_dp,stringHashMap);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        EnterShopThreeBean enterShopThreeBean = new Gson().fromJson(body, EnterShopThreeBean.class);
        // Clearing first makes a repeated reply replace the items instead of appending duplicates;
        // an empty shangpin list leaves the grid empty.
        stringList.clear();
        for (EnterShopThreeBean.ShangpinBean shangpinBean : enterShopThreeBean.getShangpin()) {
            stringList.add(shangpinBean);
        }
        myRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestCurrencyViewFailed() {

    }
}
