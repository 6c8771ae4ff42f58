/*
 * Shows one auction's bid feed and lets the user place bids on it. The auction id comes from the
 * SALESHOPID extra, and requestDataList posts request type 1 with it. requestCurrencyView then
 * refills the bid list, stores the start, step and max_parice prices, and puts the last bid in the
 * header. A one-second Timer counts down on the main thread and reloads the list each time the
 * count reaches zero. Both bid buttons go through requestDataPay as request type 2, and a reply
 * with code 200 reloads the list and clears the input.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean.SaleEnterBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍卖进入
 */

public class SaleEnterActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {

    private MyRecycleAdapter<SaleEnterBean.ListBean> myRecycleAdapter;
    /**
     * Backing list that the adapter's initData reads by position; each type 1 reply clears and
     * refills this same instance rather than replacing it.
     */
    private List<SaleEnterBean.ListBean> stringListMs = new ArrayList<>();
    private RecyclerView recyclerView;
    private String saleshopid;

    private Timer timer;
    private TextView sale_timenum;
    private ImageView sale_head, sale_add;
    private TextView sale_name, sale_price, sale_message;
    private Handler handler = new Handler();
    /**
     * Countdown shown in sale_timenum. Each tick decrements before displaying, so starting from 11
     * the screen shows 10 down to 0. The list reloads on the tick that reaches 0, which is about
     * every 11 seconds.
     */
    private int timeNum = 11;

    /**
     * Step, start and max_parice values from the last type 1 reply; onClick adds the step to
     * max_parice, or to the start price while max_parice is 0.
     */
    private double addPrice, qipaiPrice, maxParice;

    private TextView sale_edit;
    private TextView sale_submit;
    /**
     * Price computed by the add button, as sent in requestDataPay.
     */
    private double price;

    private String sysj;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        // Titles longer than 9 characters are cut to their first 8 plus "...", so a 12-character
        // title shows 8 characters and the ellipsis, while a 9-character title passes unchanged.
        String saletv = getIntent().getStringExtra("SALEENTERTV");
        if (saletv.length() > 9) {
            saletv = saletv.substring(0, 8) + "...";
        }
        return saletv;
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_sale_enter;
    }

    @Override
    protected void initview() {
        // Auction id sent as au_id by both the list request and the bid request.
        saleshopid = getIntent().getStringExtra("SALESHOPID");

        //拍卖参数
        String saleenteriv = getIntent().getStringExtra("SALEENTERIV");
        ImageView sale_enter_iv = (ImageView) findViewById(R.id.sale_enter_iv);
        Picasso.with(context).load(saleenteriv).placeholder(R.mipmap.iv_placeholder_shop).into(sale_enter_iv);

        //倒计时
        sale_timenum = (TextView) findViewById(R.id.sale_timenum);
        // Delay 0 and period 1000 ms: the first tick runs at once, so the first value shown is 10.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The decrement, the text update and the reset-and-reload are posted to the main
                // thread through handler, so no tick is lost while the main thread is busy.
                handler.post(new Runnable() {
                    public void run() {
                        timeNum--;
                        sale_timenum.setText(String.valueOf(timeNum));
                        if (timeNum == 0) {
                            // The count is reset before the reload is sent, so the next countdown
                            // starts while the request is still pending.
                            timeNum = 11;
                            requestDataList();
                        }
                    }
                });
            }

        }, 0, 1000);


        //RecycleView
        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<SaleEnterBean.ListBean>
                (context, stringListMs, R.layout.ry_ac_sale_enter_item, false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                // Each row shows one bidder's avatar, nickname and bid as "出价X元".
                SaleEnterBean.ListBean listBean = stringListMs.get(position);
                holder.setImagePicasso(R.id.sale_enter_head, context, listBean.getHead_img());
                holder.setText(R.id.sale_enter_name, listBean.getNickname());
                holder.setText(R.id.sale_enter_price, "出价" + listBean.getAr_price() + "元");
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // The view starts at the end of the list, where the last bid, which is also copied into
        // the header, appears.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        //View
        sale_head = (ImageView) findViewById(R.id.sale_head);
        sale_name = (TextView) findViewById(R.id.sale_name);
        sale_price = (TextView) findViewById(R.id.sale_price);
        sale_message = (TextView) findViewById(R.id.sale_message);
        sale_edit = (TextView) findViewById(R.id.sale_edit);
        sale_add = (ImageView) findViewById(R.id.sale_add);
        sale_submit = (TextView) findViewById(R.id.sale_submit);

        // Both buttons are handled in onClick, switched by view id.
        sale_add.setOnClickListener(this);
        sale_submit.setOnClickListener(this);

        //request
        requestDataList();

    }

    /**
     * Posts request type 1 for the bid list of saleshopid; the reply is handled by case 1 of
     * requestCurrencyView.
     */
    private void requestDataList() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("au_id", saleshopid);
        getP().request(1, UrlManage.saleshop_paylist, stringHashMap);
    }


    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                // Gson maps the reply body onto SaleEnterBean; its list, prices and sysj are read
                // below.
                SaleEnterBean saleEnterBean = new Gson().fromJson(body, SaleEnterBean.class);

                stringListMs.clear();
                for (SaleEnterBean.ListBean listBean : saleEnterBean.getList()) {
                    stringListMs.add(listBean);
                }

                myRecycleAdapter.notifyDataSetChanged();

                // These values feed the add button's price rule in onClick until the next reload.
                addPrice = saleEnterBean.getAu_add_price();
                qipaiPrice = saleEnterBean.getAu_qipai_price();
                maxParice = saleEnterBean.getMax_parice();
                sysj = saleEnterBean.getSysj();

                int size = saleEnterBean.getList().size();
                // With an empty list, the header keeps whatever it showed before.
                if (size > 0) {

                    // The last entry of the list fills the header and the status line.
                    SaleEnterBean.ListBean listBean = stringListMs.get(size - 1);
                    Picasso.with(context).load(listBean.getHead_img()).placeholder(R.mipmap.iv_placeholder_shop).into(sale_head);
                    sale_name.setText(listBean.getNickname());
                    sale_price.setText("出价" + listBean.getAr_price() + "元");
                    sale_message.setText("目前" + listBean.getNickname() + "拍卖出价" + listBean.getAr_price() + "元，倒计时 ");

                }

                break;

            case 2:

                try {

                    JSONObject jsonObject = new JSONObject(body);
                    // Only code 200 reloads the list and clears the typed price; the server's
                    // message is shown as a toast for every code.
                    if (jsonObject.getInt("code") == 200) {
                        requestDataList();
                        sale_edit.setText("");
                    }

                    showToast(jsonObject.getString("message"));

                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed; no toast appears, but the
                    // loading dialog is still dismissed below.
                    e.printStackTrace();
                }
                break;

        }

        // Runs after either request type, including timer-driven reloads that never showed the
        // dialog.
        LoadDialog.dismiss(context);

    }

    @Override
    public void requestCurrencyViewFailed() {
        showToast(getString(R.string.message_failed));
        LoadDialog.dismiss(context);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops further ticks, so no more reloads are scheduled once the activity is destroyed.
        timer.cancel();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sale_add:

                if (maxParice == 0) {
                    // Example: start 100, step 10 and no bids (max_parice 0) gives 110; with
                    // max_parice 150 it gives 160. String.valueOf then sends "110.0".
                    price = qipaiPrice + addPrice;
                } else {
                    price = maxParice + addPrice;
                }

                requestDataPay(String.valueOf(price));

                break;

            case R.id.sale_submit:
                // Sends the typed text as is; an empty field still goes through requestDataPay's
                // isNull check.
                requestDataPay(sale_edit.getText().toString());

                break;

        }
    }

    /**
     * Builds the bid map of user id, auction id and price, then posts it as request type 2; the
     * reply arrives in case 2 of requestCurrencyView.
     */
    private void requestDataPay(String price) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        stringHashMap.put("au_id", saleshopid);
        stringHashMap.put("ar_price", price);

        // When UtilsManage.isNull flags the map, only a toast is shown and no request is sent.
        if (UtilsManage.isNull(stringHashMap)) {
            showToast(getString(R.string.message_isnull));
        } else {
            LoadDialog.show(context);
            getP().request(2, UrlManage.saleshop_pay, stringHashMap);
        }
    }


}
