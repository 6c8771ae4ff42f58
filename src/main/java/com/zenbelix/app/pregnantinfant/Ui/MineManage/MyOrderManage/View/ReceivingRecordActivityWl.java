/*
 * Shows the tracking history for a shipment. The header takes an item count from the "WULIUNUM"
 * extra and an image URL from "WULIUIMA". initview sends the tracking number from "WULIUHAO" as
 * request type 1. When the reply's ret is 200, each trace that has a description is added to the
 * list, the last row is highlighted, and a four-line summary is written with the status, carrier,
 * number and phone.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.View;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.MyOrderManage.Model.ReceivingRecordWlBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceivingRecordActivityWl extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private MyRecycleAdapter<ReceivingRecordWlBean.DataBean.TracesBean> myRecycleAdapter;
    /**
     * Row binding reads this field directly. The response handler adds to this list and then
     * notifies the adapter.
     */
    private List<ReceivingRecordWlBean.DataBean.TracesBean> tracesBeans = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView receiving_content;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        String wuliunum=getIntent().getStringExtra("WULIUNUM");
        String wuliuima=getIntent().getStringExtra("WULIUIMA");

        ImageView wuliu_image=(ImageView)findViewById(R.id.wuliu_image);
        TextView wuliu_num=(TextView)findViewById(R.id.wuliu_num);

        // The count is shown as text with a suffix appended.
        wuliu_num.setText(wuliunum+"件物品");
        // The placeholder image is shown until the loaded image arrives.
        Picasso.with(context).load(wuliuima).placeholder(R.mipmap.iv_placeholder_shop).into(wuliu_image);
        receiving_content = (TextView) findViewById(R.id.receiving_content);
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ReceivingRecordWlBean.DataBean.TracesBean>(context, tracesBeans, R.layout.ry_ac_receivingrecord_wl_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }


            @Override
            protected void initData(MyViewHolder holder, final int position) {

                ReceivingRecordWlBean.DataBean.TracesBean resultBean = tracesBeans.get(position);//获取当前所在条目的bean

                holder.setText(R.id.wuliu_title,resultBean.getDesc());
                holder.setText(R.id.wuliu_time,resultBean.getTime());


                // Only the row at the last position, for example position 3 of 4 traces, gets the
                // theme colour; the highlight depends on the order in which the server returns
                // traces.
                int lastIndex=tracesBeans.size()-1;

                if(position==lastIndex){
                    holder.setTextColor(R.id.wuliu_title,getResources().getColor(R.color.appthem));
                }else {
                    // Row views are reused, so every other row must set the normal colour
                    // explicitly, or a reused view would keep the highlight.
                    holder.setTextColor(R.id.wuliu_title,getResources().getColor(R.color.tv_blacks));

                }

            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setAdapter(myRecycleAdapter);

        HashMap<String,String> json=new HashMap<>();
        // The tracking number comes from "WULIUHAO", a different extra from the count in
        // "WULIUNUM".
        json.put("no",getIntent().getStringExtra("WULIUHAO"));
        getP().request(1,UrlManage.personal_myorder_wuliu,json);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "物流消息";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.activity_receivingrecord_wl;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        Gson gson = new Gson();
        ReceivingRecordWlBean receivingRecordWlBean = gson.fromJson(body, ReceivingRecordWlBean.class);
        // Any ret other than 200 leaves the list and summary unchanged, but the loading dialog
        // still closes below.
        if(receivingRecordWlBean.getRet()==200){
            for (ReceivingRecordWlBean.DataBean.TracesBean bean : receivingRecordWlBean.getData().getTraces()) {
                // Traces without a description are dropped, so they are not counted when the
                // status is chosen.
                if(bean.getDesc()!=null){
                    tracesBeans.add(bean);
                }
            }
            myRecycleAdapter.notifyDataSetChanged();

            String typeYs;
            // The status is based on how many traces were kept after filtering: if every
            // description was null, the count is 0 and the "未发货" label is chosen.
            if(tracesBeans.size()>0){
                typeYs="运输中";
            }else{
                typeYs="未发货";
            }
            ReceivingRecordWlBean.DataBean dataBean=receivingRecordWlBean.getData();
            // The summary's four lines are joined with newline characters and shown in one
            // TextView.
            String content="物流状态   "+typeYs+"\n承运公司   "+dataBean.getCom()+"\n运单编号   "+dataBean.getNumber()+"\n官方电话："+dataBean.getTel();
            receiving_content.setText(content);
        }

        // The dialog closes after every reply whether or not ret was 200.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // A failed request leaves the list and the summary as they were, and shows the generic
        // failure toast.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
