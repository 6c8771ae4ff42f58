/*
 * Runs a two-party chat screen: it loads the message history between the signed-in user and the
 * peer id passed as TALKISID, sends new messages, and reloads the history on a timer.
 * requestDataList posts both ids to user/findchatlist and replaces the adapter's list with the
 * reply. requestDataSubmit posts the typed text to user/insertchat and, on a 200 code, reloads and
 * clears the input. The timer and the submit path share timeNum, so a successful send restarts the
 * reload countdown; onDestroy cancels the timer.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.ServicerTalkBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicerTalkActivity extends BaseActivity {

    /**
     * Peer display name from the TALKNAME extra, set only in settitle and used as the screen
     * title.
     */
    private String talkname;
    /**
     * Peer user id from the TALKISID extra, set only in settitle; both requests send it as
     * is_user_id, so they carry it only after settitle has run.
     */
    private String talkisid;
    private MyRecycleAdapter<ServicerTalkBean.InformationBean> myRecycleAdapter;
    private List<ServicerTalkBean.InformationBean> stringListMs = new ArrayList<>();
    /**
     * Created on the activity's thread, so runnables posted from the Timer's background thread run
     * on the main thread where views and the list may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Ticks left until the next automatic reload; set back to 11 when it reaches zero and after a
     * successful send.
     */
    private int timeNum = 11;
    private TextView sale_edit;
    private Timer timer;

    /**
     * No presenter: both requests in this screen go straight through OkGo.
     */
    @Override
    protected BasePresenter createP() {
        return null;
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        RecyclerView recyclerView = findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<ServicerTalkBean.InformationBean>(context, stringListMs, R.layout.ry_ac_friend_talk, false) {
            @Override
            protected void setPositionClick(int position) {
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                // Every row layout holds both a left and a right bubble; the side not used is set
                // GONE so a recycled row never shows stale content from an earlier message.
                ServicerTalkBean.InformationBean informationBean = stringListMs.get(position);
                LinearLayout left = (LinearLayout) holder.getView(R.id.left);
                LinearLayout right = (LinearLayout) holder.getView(R.id.right);
                ImageView ivHade = (ImageView) holder.getView(R.id.sale_enter_head);
                TextView tvName = (TextView) holder.getView(R.id.sale_enter_name);
                TextView sale_enter_price = (TextView) holder.getView(R.id.sale_enter_price);
                ImageView ivHades = (ImageView) holder.getView(R.id.sale_enter_heads);
                TextView tvNames = (TextView) holder.getView(R.id.sale_enter_names);
                TextView sale_enter_prices = (TextView) holder.getView(R.id.sale_enter_prices);
                String userId = storeDataUtils.getUserId();
                String userIds = informationBean.getUser_id();
                // A message whose user id equals the stored user id is drawn on the right; any
                // other sender is drawn on the left.
                if (userId.equals(userIds)) {
                    Picasso.with(context).load(informationBean.getUser_head()).into(ivHades);
                    tvNames.setText(informationBean.getUser_name());
                    sale_enter_prices.setText(informationBean.getCh_details());
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);
                } else {
                    Picasso.with(context).load(informationBean.getUser_head()).into(ivHade);
                    tvName.setText(informationBean.getUser_name());
                    sale_enter_price.setText(informationBean.getCh_details());
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        sale_edit = findViewById(R.id.sale_edit);
        findViewById(R.id.sale_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDataSubmit();
            }
        });
        // Initial load; the loading dialog shown above is dismissed in its success or error
        // callback.
        requestDataList();
        // Counts down every second and reloads the chat list when the counter hits zero
        timer = new Timer();
        // The TimerTask runs on a background thread, so the countdown, the zero check and
        // requestDataList are posted to the main thread through handler. The first run is
        // immediate and the counter starts at 11, so the first reload comes about 10 s after
        // opening and later ones every 11 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        timeNum--;
                        if (timeNum == 0) {
                            timeNum = 11;
                            requestDataList();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        // Reads both extras here, so the title and the peer id used by the requests come from the
        // same intent.
        talkname = getIntent().getStringExtra("TALKNAME");
        talkisid = getIntent().getStringExtra("TALKISID");
        return talkname;
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_servicer_talk;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further timer ticks, so no new reloads are scheduled once the activity
        // is destroyed.
        timer.cancel();
    }

    private void requestDataList() {
        // Fetches the chat history for the user and peer pair; each success clears and refills
        // stringListMs, so every periodic reload replaces the whole history rather than appending
        // to it.
        OkGo.<String>post(UrlManage.APP_URL + "user/findchatlist")
                .params("user_id", storeDataUtils.getUserId())
                .params("is_user_id", talkisid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e("URL", body);
                        // The whole body is parsed as ServicerTalkBean and only its Information
                        // entries are shown.
                        ServicerTalkBean servicerTalkBean = new Gson().fromJson(body, ServicerTalkBean.class);
                        stringListMs.clear();
                        for (ServicerTalkBean.InformationBean informationBean : servicerTalkBean.getInformation()) {
                            stringListMs.add(informationBean);
                        }
                        myRecycleAdapter.notifyDataSetChanged();
                        LoadDialog.dismiss(context);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On error the rows already shown stay as they are; the failure is logged
                        // and the loading dialog dismissed.
                        super.onError(response);
                        Log.e("URL", "onError  ");
                        LoadDialog.dismiss(context);
                    }
                });
    }

    private void requestDataSubmit() {
        String chatDetails = sale_edit.getText().toString();
        // Empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(chatDetails)) {
            showToast("聊天内容为空");
            return;
        }
        OkGo.<String>post(UrlManage.APP_URL + "user/insertchat")
                .params("user_id", storeDataUtils.getUserId())
                .params("is_user_id", talkisid)
                .params("ch_details", chatDetails)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e("URL", body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Only a reply with code 200 reloads the list and clears the input;
                            // any other code leaves the typed text in place, and a body that is
                            // not JSON only prints the stack trace.
                            if (jsonObject.getInt("code") == 200) {
                                // Resetting the countdown puts the timer's next automatic reload a
                                // full 11 ticks after this immediate one.
                                timeNum = 11;
                                requestDataList();
                                sale_edit.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed send is only logged; the text stays in the field and no message
                        // is shown.
                        super.onError(response);
                        Log.e("URL", "onError ");
                    }
                });
    }

}
