/*
 * Shows the posts of users the current user follows, and lets the user unfollow an author or like
 * a post from the list. requestGzList sends request type 1, and requestCurrencyView replaces
 * dataBeanArrayList with the result and refreshes the adapter. The unfollow button sends type 2
 * and the like icon sends type 3; when either returns code 200, the list is requested again. After
 * each list load, a local broadcast on INTENT_BROADCAST goes out, and the receiver registered in
 * initview answers it with another load. isFromDt stops that reply from broadcasting again, so the
 * chain ends after one round.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.DynamicListBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentGz extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    /**
     * The same action string is used both to send the broadcast in requestCurrencyView and to
     * filter the receiver registered in initview.
     */
    public static final String INTENT_BROADCAST = "android.intent.action.MEDICAL_BROADCAST";
    private RecyclerView recyclerView;
    private MyRecycleAdapter<DynamicListBean.DataBean> myRecycleAdapter;
    //数据源
    private List<DynamicListBean.DataBean> dataBeanArrayList = new ArrayList<>();
    /**
     * Set only by the receiver, so the next type-1 response knows it was caused by a broadcast and
     * skips sending one; that response then clears it.
     */
    private boolean isFromDt;
    /**
     * Kept as a field so that onDestroyView unregisters the same instance that initview
     * registered.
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
        // Stays up until requestCurrencyView or requestCurrencyViewFailed dismisses it.
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        // The adapter reads dataBeanArrayList directly, so clearing and refilling that list and
        // then calling notifyDataSetChanged is enough to redraw the rows.
        myRecycleAdapter = new MyRecycleAdapter<DynamicListBean.DataBean>(context, dataBeanArrayList, R.layout.ry_ac_home_gzlist_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Tapping a row opens the post, passing its c_id as a string under "DYNAMICID".
                DynamicListBean.DataBean dataBean = dataBeanArrayList.get(position);
                int cu_id = dataBean.getC_id();
                Intent intent = new Intent(context, DynamicContActivity.class);
                intent.putExtra("DYNAMICID", String.valueOf(cu_id));
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder holder, int position) {
                final DynamicListBean.DataBean dataBean = dataBeanArrayList.get(position);
                holder.setImagePicasso(R.id.home_gzlist_head, context, dataBean.getHead_img());
                // The author's head opens the followed person's page.
                holder.setOnClickListener(R.id.home_gzlist_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ChefContActivity.class);
                        intent.putExtra("PEOPLEID", dataBean.getU_id() + "");
                        startActivity(intent);
                    }
                });
                holder.setText(R.id.home_gzlist_name, dataBean.getNickname());
                holder.setText(R.id.home_gzlist_time, dataBean.getC_time());
                holder.setText(R.id.home_gzlist_content, dataBean.getC_content());
                // A dz_state of 0 shows the open icon and keeps it tappable; any other value
                // disables the icon so the post cannot be liked again from this row.
                if (dataBean.getDz_state() == 0) {
                    holder.setVieweEnabled(R.id.home_gzlist_zaniv, true);
                    holder.setImageResource(R.id.home_gzlist_zaniv, R.mipmap.iv_dz_n);
                } else {
                    holder.setVieweEnabled(R.id.home_gzlist_zaniv, false);
                    holder.setImageResource(R.id.home_gzlist_zaniv, R.mipmap.iv_dz_y);
                }
                holder.setText(R.id.home_gzlist_zan, "" + dataBean.getDz_num());
                holder.setText(R.id.home_gzlist_pl, "" + dataBean.getPl_num());
                // Every row gets the same cancel label; a tap unfollows the post's author
                // (is_u_id) for the current user through request type 2.
                holder.setText(R.id.btn_gz_add, "取消");
                holder.setOnClickListener(R.id.btn_gz_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadDialog.show(context);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("u_id", storeDataUtils.getUserId());
                        params.put("is_u_id", dataBean.getU_id() + "");
                        getP().request(2, UrlManage.gz_cancel, params);

                    }
                });
                holder.setOnClickListener(R.id.home_gzlist_zaniv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadDialog.show(context);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("u_id", storeDataUtils.getUserId());
                        params.put("c_id", String.valueOf(dataBean.getC_id()));
                        // The like request passes the user and the post id. On code 200 the whole
                        // list reloads, so the new dz_state and dz_num come from the server rather
                        // than being changed here.
                        getP().request(3, UrlManage.APP_URL + "homepage/insertcircle_praise", params);
                    }
                });
                // Each row holds its own inner RecyclerView for the post's pictures.
                RecyclerView myRecyclerView = (RecyclerView) holder.getView(R.id.myRecyclerView);
                final ArrayList<HashMap<String, String>> stringArrayList = new ArrayList<>();
                String c_img = dataBean.getC_img();
                int cu_id = dataBean.getC_id();
                String[] split;
                // c_img is a comma-separated list of image addresses: "a.jpg,b.jpg" gives two
                // entries, each tagged with the post id. A value of "," splits into an empty
                // array, because trailing empty strings are dropped, so the inner adapter gets an
                // empty list.
                if (!TextUtils.isEmpty(c_img)) {
                    split = c_img.split(",");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            HashMap<String, String> stringHashMap = new HashMap<>();
                            stringHashMap.put("cu_id", String.valueOf(cu_id));
                            stringHashMap.put("cu_image", split[i]);
                            stringArrayList.add(stringHashMap);
                        }
                    }
                    // A fresh inner adapter is built on every bind. It captures this row's
                    // stringArrayList, so a reused row never shows another post's images.
                    MyRecycleAdapter<HashMap<String, String>> myRecycleAdapter = new MyRecycleAdapter<HashMap<String, String>>(context, stringArrayList, R.layout.ry_ac_home_gzlist_item_item, false) {
                        @Override
                        protected void setPositionClick(int position) {
                            // Tapping any picture opens the same post as tapping the row, since
                            // every entry carries that post's id.
                            HashMap<String, String> stringHashMap = stringArrayList.get(position);
                            Intent intent = new Intent(context, DynamicContActivity.class);
                            intent.putExtra("DYNAMICID", stringHashMap.get("cu_id"));
                            startActivity(intent);
                        }

                        @Override
                        protected void initData(MyViewHolder holder, int position) {
                            HashMap<String, String> stringHashMap = stringArrayList.get(position);
                            holder.setImagePicasso(R.id.home_gzlist_item_iv, context, stringHashMap.get("cu_image"));
                        }
                    };
                    // The pictures are laid out in a grid three columns wide.
                    myRecyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, false));
                    myRecyclerView.setHasFixedSize(true);
                    myRecyclerView.setHapticFeedbackEnabled(true);
                    myRecyclerView.setAdapter(myRecycleAdapter);
                } else {
                    // A reused row must not keep the last post's pictures.
                    myRecyclerView.setAdapter(null);
                }
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, OrientationHelper.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);
        // The first load is sent before the receiver exists, so its own broadcast is the first one
        // the receiver can hear.
        requestGzList();
        //注册事件更新广播
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(INTENT_BROADCAST);
        bordcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isFromDt = true;
                requestGzList();
            }
        };
        broadcastManager.registerReceiver(bordcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initview; without it, a destroyed view would keep reloading
        // on every broadcast.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bordcastReceiver);
    }

    /**
     * The result arrives as type 1 in requestCurrencyView; every caller (first load, receiver,
     * successful unfollow or like) goes through here.
     */
    private void requestGzList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("u_id", storeDataUtils.getUserId());
        getP().request(1, UrlManage.home_dynaic_gz, params);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        JSONObject jsonObject;
        // The type is the number passed to getP().request, which tells a list load (1), an
        // unfollow (2) and a like (3) apart.
        switch (type) {
            case 1:
                DynamicListBean dynamicListBean = new Gson().fromJson(body, DynamicListBean.class);
                dataBeanArrayList.clear();
                for (DynamicListBean.DataBean bean : dynamicListBean.getData()) {
                    dataBeanArrayList.add(bean);
                }
                myRecycleAdapter.notifyDataSetChanged();
                // Only a load not caused by the receiver broadcasts. Worked order: a first load
                // broadcasts, the receiver sets isFromDt and reloads, and that second response
                // skips the broadcast and resets the flag.
                if (!isFromDt) {
                    //发送本地广播
                    Intent broadcast = new Intent(INTENT_BROADCAST);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
                }
                isFromDt=false;
                break;
            case 2://取消关注
                try {
                    jsonObject = new JSONObject(body);
                    // The server's message is shown whatever the code; only code 200 triggers a
                    // reload.
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        requestGzList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3://点赞
                try {
                    jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        requestGzList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after every type, including numbers not handled above, so each shown dialog is
        // closed once its response is handled.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        // A failed request of any type closes the dialog and shows the generic failure text.
        showToast(getString(R.string.message_failed));
    }
}
