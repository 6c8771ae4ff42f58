/*
 * Lists the user's refund and after-sales orders. initview shows a loading dialog and sends
 * request type 1 with the user id. requestCurrencyView parses the reply with Gson into
 * ReceivingRecordModel, refills the shared row list and refreshes the adapter; it or
 * requestCurrencyViewFailed then closes the dialog. Each row's button opens
 * ReceivingRecordActivityThshCont for that order number.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Model.ReceivingRecordModel;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceivingRecordActivityThsh extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private MyRecycleAdapter<ReceivingRecordModel.FindmyorderBean> myRecycleAdapter;
    /**
     * Row binding reads this field directly by position. The response handler therefore refills
     * this same list in place and never assigns a new one.
     */
    private List<ReceivingRecordModel.FindmyorderBean> resultBeanList = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // The dialog stays open until one of the two response callbacks dismisses it.
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ReceivingRecordModel.FindmyorderBean>(context, resultBeanList, R.layout.activity_receiving_record_adapter, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder holder, final int position) {

                // Declared final so that the click listener below can capture the bean for this
                // row.
                final ReceivingRecordModel.FindmyorderBean resultBean = resultBeanList.get(position);//获取当前所在条目的bean

                // The order icon and the goods image both load the same image field.
                holder.setImagePicasso(R.id.order_icon, context, resultBean.getS_xiangqing());
                holder.setText(R.id.order_name, "订单号：" + resultBean.getO_ddh_id());

                //商品相关
                holder.setImagePicasso(R.id.goodImg, context, resultBean.getS_xiangqing());
                holder.setText(R.id.goodName, resultBean.getG_title());
                holder.setText(R.id.goodType, resultBean.getS_xinghao());
                holder.setText(R.id.goodPrice, "￥ " + resultBean.getS_price());
                holder.setText(R.id.shopnumber2, "x " + resultBean.getO_num());

                //总数相关
                holder.setText(R.id.shopnumber, "共" + resultBean.getO_num() + "件商品");
                // The total is unit price times quantity: 3 items at 30 show a total of 90.
                holder.setText(R.id.allmoney, "合计￥" + resultBean.getS_price() * resultBean.getO_num());

                //按钮部分
                holder.setVisibile(R.id.search_wuliu,false);
                holder.setText(R.id.confirm, "查看详情");
                holder.setOnClickListener(R.id.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReceivingRecordActivityThshCont.class);
                        // The detail screen reads the order number under this exact key, so both
                        // sides must use the same key.
                        intent.putExtra("THSHDDH",resultBean.getO_ddh_id());
                        startActivity(intent);
                    }
                });

            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        HashMap<String,String> json=new HashMap<>();
        json.put("u_id",storeDataUtils.getUserId());
        // Only one request type is sent from this screen, so the success handler does not check
        // the type.
        getP().request(1, UrlManage.personal_myorder_thsh,json);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "退款/售后";
    }


    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_only_ly;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        Gson gson = new Gson();
        ReceivingRecordModel receivingRecordModel = gson.fromJson(body, ReceivingRecordModel.class);
        // Clearing first makes a repeated response replace the rows rather than append to them. An
        // empty or missing order list leaves the screen empty.
        resultBeanList.clear();
        // A missing order list is skipped, so the cleared list stays empty instead of causing an
        // iteration over null.
        if (receivingRecordModel.getFindmyorder() != null) {
            for (ReceivingRecordModel.FindmyorderBean bean : receivingRecordModel.getFindmyorder()) {
                resultBeanList.add(bean);
            }
        }
        myRecycleAdapter.notifyDataSetChanged();
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // On failure the list keeps its earlier rows, and the user sees the failure message as a
        // toast.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
