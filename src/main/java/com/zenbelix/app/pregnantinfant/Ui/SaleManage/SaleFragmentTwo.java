/*
 * Lists auctions in preview for the current user and lets them ask for a reminder. Request type 1
 * loads the list with the user id, and each row's state decides whether its reminder button is
 * active. The button opens BondActivityCont when bz_state is 0; otherwise it asks for confirmation
 * and posts request type 2, and a code 200 reply marks that row as reminded. A local broadcast
 * receiver, registered in initview and removed in onDestroyView, reloads the list whenever
 * INTENT_BROADCAST arrives.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.BondActivityCont;
import com.zenbelix.app.pregnantinfant.Ui.SaleManage.Bean.SaleYzzBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预展中
 */

public class SaleFragmentTwo extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    /**
     * Action that the local receiver listens for; any local broadcast with this action reloads the
     * list.
     */
    public static final String INTENT_BROADCAST = "android.intent.action.MEDICAL_BROADCAST";

    private MyRecycleAdapter<SaleYzzBean.YuzhanBean> myRecycleAdapter;
    private List<SaleYzzBean.YuzhanBean> stringList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Kept in a field so onDestroyView can unregister the same receiver instance.
     */
    private BroadcastReceiver bordcastReceiver;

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
        // Dismissed by the type 1 reply or by a failure.
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<SaleYzzBean.YuzhanBean>
                (context, stringList, R.layout.ry_ac_sale_two_item, false) {
            @Override
            protected void setPositionClick(int position) {

                // A tap on the row, as opposed to its reminder button, opens SaleShopActivity for
                // that auction.
                SaleYzzBean.YuzhanBean yuzhanBean = stringList.get(position);

                String id = yuzhanBean.getAu_id() + "";

                Intent intent = new Intent(context, SaleShopActivity.class);
                intent.putExtra("SALESHOPID", id);
                startActivity(intent);

            }

            @Override
            protected void initData(MyViewHolder holder, final int position) {

                final SaleYzzBean.YuzhanBean yuzhanBean = stringList.get(position);
                holder.setImagePicasso(R.id.uw_item_iv, context, yuzhanBean.getAu_img());
                holder.setText(R.id.yunzhan1, "预展中 | " + yuzhanBean.getAu_start_time());
                holder.setText(R.id.cookery_list_name, "【预展中】" + yuzhanBean.getAu_title());
                LinearLayout tjtxly = (LinearLayout) holder.getView(R.id.tjtxly);

                // State 1 means already reminded: the button shows 已提醒, is disabled and gets the
                // gray background.
                if (yuzhanBean.getState() == 1) {
                    holder.setText(R.id.tjtx, "已提醒");
                    holder.setVieweEnabled(R.id.tjtx, false);
                    tjtxly.setBackgroundResource(R.drawable.bg_gray_5);
                } else {
                    holder.setText(R.id.tjtx, "提醒我");
                    // recycled holders may still carry the disabled state
                    holder.setVieweEnabled(R.id.tjtx, true);
                    tjtxly.setBackgroundResource(R.drawable.bg_red_5);
                }

                holder.setOnClickListener(R.id.tjtx, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // bz_state 0 sends the user to BondActivityCont with the auction's
                        // baozheng price and id instead of adding a reminder.
                        if (yuzhanBean.getBz_state() == 0) {

                            Intent intentBond = new Intent(context, BondActivityCont.class);
                            intentBond.putExtra("BAOZHENGJIN", yuzhanBean.getAu_baozheng_price());
                            intentBond.putExtra("SALESHOPID", yuzhanBean.getAu_id() + "");
                            startActivity(intentBond);

                        } else {

                            // The confirmation dialog states that a reminder cannot be cancelled,
                            // so the request is sent only from the yes handler.
                            final MyDialog myDialog = new MyDialog(context);
                            myDialog.setTitle("是否添加提醒");
                            myDialog.setMessage("提醒后无法取消");
                            myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    myDialog.dismiss();
                                }
                            });
                            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    myDialog.dismiss();

                                    // Saves the bound row's position so the type 2 reply knows
                                    // which row to mark.
                                    clickPosition = position;
                                    final SaleYzzBean.YuzhanBean repaiBean = stringList.get(clickPosition);
                                    HashMap<String, String> stringHashMap = new HashMap<>();
                                    stringHashMap.put("u_id", storeDataUtils.getUserId());
                                    stringHashMap.put("au_id", repaiBean.getAu_id() + "");
                                    // Request type 2 carries the user and auction ids; its reply
                                    // is handled in case 2 below.
                                    getP().request(2, UrlManage.saleshop_yuzhan_tx, stringHashMap);
                                }
                            });
                            myDialog.show();
                        }
                    }
                });

            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        // Final so the receiver can reuse it; the user id is read once, when initview runs.
        final HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(1, UrlManage.saleshop_yuzhanzhong, stringHashMap);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(INTENT_BROADCAST);
        bordcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sends the same type 1 request as the first load, so the reply replaces the whole
                // list.
                getP().request(1, UrlManage.saleshop_yuzhanzhong, stringHashMap);
            }
        };
        broadcastManager.registerReceiver(bordcastReceiver, intentFilter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view that initview registered the receiver for is gone; the next one registers again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bordcastReceiver);
    }

    /**
     * Row index of the last confirmed reminder, written in onYesClick and read by the type 2
     * reply.
     */
    private int clickPosition;

    @Override
    public void requestCurrencyView(int type, String body) {

        switch (type) {
            case 1:
                // Gson maps the body onto SaleYzzBean; its yuzhan array refills stringList in
                // place.
                SaleYzzBean saleYzzBean = new Gson().fromJson(body, SaleYzzBean.class);

                stringList.clear();
                for (SaleYzzBean.YuzhanBean yuzhanBean : saleYzzBean.getYuzhan()) {
                    stringList.add(yuzhanBean);
                }

                myRecycleAdapter.notifyDataSetChanged();

                break;

            case 2:
                try {

                    JSONObject jsonObject = new JSONObject(body);
                    // Code 200 says the reminder was added and marks the row as reminded; any
                    // other code shows the server's message.
                    showToast(jsonObject.getInt("code") == 200 ? "添加提醒成功" : jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {

                        // Setting state 1 makes the next bind show that row as reminded without
                        // reloading from the server.
                        stringList.get(clickPosition).setState(1);
                        myRecycleAdapter.setList(stringList);
                        myRecycleAdapter.notifyDataSetChanged();

                    }


                } catch (JSONException e) {
                    // An unparsable body is only printed; the row stays unchanged and the dialog
                    // is still dismissed.
                    e.printStackTrace();
                }
                break;

        }

        // Runs after both request types.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // On failure the current rows stay as they are and the generic failure toast is shown.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));

    }

}
