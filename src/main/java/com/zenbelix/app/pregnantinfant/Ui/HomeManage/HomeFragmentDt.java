/*
 * Shows a feed of posts and lets the user follow authors, like posts and open a post's detail
 * screen. The list comes from presenter request type 1 and is rendered by an outer adapter, with a
 * nested three-column picture grid in each row. Follow and unfollow (type 2) and like (type 3) go
 * through the same presenter, and their responses come back in requestCurrencyView. A successful
 * follow or like sends the local INTENT_BROADCAST action, which this fragment's own receiver turns
 * into a full reload. Pull-to-refresh also reloads, and the result from the detail screen updates
 * one row's comment count in place.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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

/**
 * 主页关注的动态列表
 */
public class HomeFragmentDt extends BaseFragment<CurrencyPresenter> implements CurrencyView, View.OnClickListener {
    /**
     * The same action string is used both to send and to receive, through LocalBroadcastManager,
     * so it only reaches receivers inside this app process.
     */
    public static final String INTENT_BROADCAST = "android.intent.action.MEDICAL_BROADCAST";

    private RecyclerView recyclerView;
    /**
     * The outer adapter, the click handlers, requestCurrencyView and onActivityResult all share
     * this list. Each type 1 response clears and refills it, so a row position only stays valid
     * until the next reload.
     */
    private List<DynamicListBean.DataBean> dataBeanArrayList = new ArrayList<>();
    private MyRecycleAdapter<DynamicListBean.DataBean> myRecycleAdapter;
    /**
     * Nothing shown here changes this value, so every list request asks for page 1.
     */
    private int pageNum = 1;
    private SwipeRefreshLayout srl_view;
    private BroadcastReceiver bordcastReceiver;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.fr_home_dt;
    }

    @Override
    protected void initview() {
        // The dialog opened here is closed by requestCurrencyView or requestCurrencyViewFailed
        // once the first request answers.
        LoadDialog.show(context);
        recyclerView = (RecyclerView) findviewById(R.id.myRecyclerView);
        srl_view = (SwipeRefreshLayout) findviewById(R.id.srl_view);


        myRecycleAdapter = new MyRecycleAdapter<DynamicListBean.DataBean>(context, dataBeanArrayList, R.layout.ry_ac_home_gzlist_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // The position indexes dataBeanArrayList directly, so the list must hold the same
                // rows the adapter is showing.
                DynamicListBean.DataBean dataBean = dataBeanArrayList.get(position);
                int cu_id = dataBean.getC_id();
                Intent intent = new Intent(context, DynamicContActivity.class);
                // The post id travels as a string, and the row position goes with it so the
                // returned result can target this row.
                intent.putExtra("DYNAMICID", String.valueOf(cu_id));
                intent.putExtra("clickPositon", position);
                // requestCode is the field set to 100, and onActivityResult checks for that same
                // value.
                startActivityForResult(intent, requestCode);
            }

            @Override
            protected void initData(final MyViewHolder holder, final int position) {
                final DynamicListBean.DataBean dataBean = dataBeanArrayList.get(position);
                holder.setImagePicasso(R.id.home_gzlist_head, context, dataBean.getHead_img());
                holder.setText(R.id.home_gzlist_name, dataBean.getNickname());
                holder.setText(R.id.home_gzlist_time, dataBean.getC_time());
                holder.setText(R.id.home_gzlist_content, dataBean.getC_content());

                //判断是否已经关注了.
                if (dataBean.getGz_state() == 0) {
                    // The button stays enabled in both states so one tap can toggle: gz_state 1
                    // sends a cancel, and any other value sends an add.
                    holder.setText(R.id.btn_gz_add, "+关注");
                    holder.setVieweEnabled(R.id.btn_gz_add, true);
                } else {
                    holder.setText(R.id.btn_gz_add, "已关注");
                    holder.setVieweEnabled(R.id.btn_gz_add, true);
                }


                //判断是否点过赞
                if (dataBean.getDz_state() == 0) {
                    // A liked post has its icon disabled, so the like request below can only be
                    // sent from a row that has not been liked yet.
                    holder.setVieweEnabled(R.id.home_gzlist_zaniv, true);
                    holder.setImageResource(R.id.home_gzlist_zaniv, R.mipmap.iv_dz_n);
                } else {
                    holder.setVieweEnabled(R.id.home_gzlist_zaniv, false);
                    holder.setImageResource(R.id.home_gzlist_zaniv, R.mipmap.iv_dz_y);
                }

                // Concatenating with an empty string turns the number into text, so a count of 5
                // is shown as "5".
                holder.setText(R.id.home_gzlist_zan, "" + dataBean.getDz_num());
                holder.setText(R.id.home_gzlist_pl, "" + dataBean.getPl_num());
                holder.setOnClickListener(R.id.btn_gz_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delPosition = position;
                        LoadDialog.show(context);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("u_id", storeDataUtils.getUserId());
                        hashMap.put("is_u_id", String.valueOf(dataBean.getU_id()));
                        if (dataBean.getGz_state() == 1) {
                            // Both follow and unfollow use type 2, so requestCurrencyView handles
                            // them the same way and only the response's message and code differ.
                            getP().request(2, UrlManage.gz_cancel, hashMap);
                        } else {
                            getP().request(2, UrlManage.gz_add, hashMap);
                        }
                    }
                });
                holder.setOnClickListener(R.id.home_gzlist_zaniv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadDialog.show(context);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("u_id", storeDataUtils.getUserId());
                        hashMap.put("c_id", String.valueOf(dataBean.getC_id()));
                        // This endpoint is built from APP_URL plus a path, not taken from a
                        // ready-made UrlManage constant.
                        getP().request(3, UrlManage.APP_URL + "homepage/insertcircle_praise", hashMap);
                    }
                });


                RecyclerView myRecyclerView = (RecyclerView) holder.getView(R.id.myRecyclerView);
                int cu_id = dataBean.getC_id();
                // Both lists are filled in step from the same split, so grid index i and preview
                // index i always point to the same picture.
                final ArrayList<HashMap<String, String>> hashMaps = new ArrayList<>();
                final List<LocalMedia> imagesList = new ArrayList<>();

                String c_img = dataBean.getC_img();
                if (!TextUtils.isEmpty(c_img)) {
                    // c_img holds comma-separated paths, so "a.jpg,b.jpg" gives two thumbnails. A
                    // string of only commas splits into an empty array, and the nested grid then
                    // gets an empty adapter.
                    String[] split = c_img.split(",");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            HashMap<String, String> stringHashMap = new HashMap<>();
                            stringHashMap.put("cu_id", String.valueOf(cu_id));
                            stringHashMap.put("cu_image", split[i]);
                            hashMaps.add(stringHashMap);

                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(split[i]);
                            imagesList.add(localMedia);
                        }
                    }

                    //点击图片放大--start
                    MyRecycleAdapter<HashMap<String, String>> myRecycleAdapter = new MyRecycleAdapter<HashMap<String, String>>(context, hashMaps, R.layout.ry_ac_home_gzlist_item_item, false) {
                        @Override
                        protected void setPositionClick(int position) {
                            // Preview opens at the tapped index over imagesList, which holds the
                            // same paths as hashMaps.
                            PictureSelector.create(getActivity()).themeStyle(R.style.picture_default_style).openExternalPreview(position, imagesList);
                        }

                        @Override
                        protected void initData(MyViewHolder holder, int position) {
                            HashMap<String, String> stringHashMap = hashMaps.get(position);
                            holder.setImagePicasso(R.id.home_gzlist_item_iv, context, stringHashMap.get("cu_image"));
                        }
                    };
                    // The thumbnails are laid out in a three-column grid.
                    myRecyclerView.setLayoutManager(UtilsManage.gridLayoutManager(context, 3, false));
                    myRecyclerView.setHasFixedSize(true);
                    myRecyclerView.setHapticFeedbackEnabled(true);
                    myRecyclerView.setAdapter(myRecycleAdapter);
                    //点击查看图片--end
                } else {
                    // A reused row must not keep the last post's pictures.
                    myRecyclerView.setAdapter(null);
                }

            }
        };


        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, 0, 12, Color.WHITE));
        recyclerView.setHasFixedSize(false);
        recyclerView.setHapticFeedbackEnabled(false);
        recyclerView.setAdapter(myRecycleAdapter);

        // This is the first load. Later loads come from the broadcast receiver, from
        // pull-to-refresh and from a successful like.
        requestData();
        findviewById(R.id.home_dt_add).setOnClickListener(this);
        //接收自定义广播的管理者对象
        LocalBroadcastManager broadcastManager =
                LocalBroadcastManager.getInstance(getActivity());
        //创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter();
        //给intentFilter添加action项
        intentFilter.addAction(INTENT_BROADCAST);

        //创建接收自定义广播的广播接收者对象
        bordcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //接收到广播之后，这里的方法就会被调用了
                requestData();
            }
        };
        // Every broadcast with INTENT_BROADCAST reloads the full list through requestData, until
        // onDestroyView unregisters the receiver.
        broadcastManager.registerReceiver(bordcastReceiver, intentFilter);


        //下拉刷新
        srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This removes the exact receiver instance registered in initview. Without it, broadcasts
        // would keep calling requestData after the view is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bordcastReceiver);
    }

    private void requestData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        hashMap.put("page", String.valueOf(pageNum));
        // With pageNum fixed at 1, this single request fetches up to 3000 posts at once.
        hashMap.put("limit", "3000");
        getP().request(1, UrlManage.home_dynaic_dt, hashMap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_dt_add:
                startActivity(new Intent(context, DynamicSubmitActivity.class));
                break;
        }
    }


    @Override
    public void requestCurrencyView(int type, String body) {
        // The type values match the first argument of getP().request: 1 loads the list, 2 follows
        // or unfollows, and 3 likes.
        switch (type) {
            case 1:
                // The refresh spinner stops whatever started the load: first load, broadcast or
                // pull.
                srl_view.setRefreshing(false);
                DynamicListBean dynamicListBean = new Gson().fromJson(body, DynamicListBean.class);
                // Clearing before refilling replaces the rows instead of appending to them, so
                // repeated reloads never duplicate posts.
                dataBeanArrayList.clear();
                for (DynamicListBean.DataBean bean : dynamicListBean.getData()) {
                    dataBeanArrayList.add(bean);
                }
                myRecycleAdapter.notifyDataSetChanged();
                LoadDialog.dismiss(context);
                // Returning here skips the shared dismiss at the end, because the dialog was
                // already dismissed just above.
                return;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    // The server message is shown as a toast on every response, but only code 200
                    // sends the broadcast. The broadcast reaches this fragment's receiver, which
                    // reloads the list, so every post by that author shows the new follow state.
                    if (jsonObject.getInt("code") == 200) {
                        //发送自定义广播
                        Intent intent = new Intent(INTENT_BROADCAST);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        // requestData reloads this list. The broadcast then lets every receiver of
                        // INTENT_BROADCAST react as well, and that includes this fragment.
                        requestData();
                        //发送自定义广播
                        Intent intent = new Intent(INTENT_BROADCAST);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }

        // This dismiss covers types 2 and 3, including the path where parsing the JSON threw and
        // was caught.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // The dialog is closed on failure too, so a failed request does not leave the loading
        // indicator on screen.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }


    /**
     * This code marks results that come back from DynamicContActivity, which setPositionClick
     * starts.
     */
    private int requestCode = 100;
    private int delPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                // A default of -1 stands for a missing extra, and the row is updated only when
                // both extras are present. For example, arraySize 4 with clickPosition 2 sets row
                // 2's pl_num to 4 and redraws the list.
                int size = data.getIntExtra("arraySize", -1);
                int clickPosition = data.getIntExtra("clickPosition", -1);
                if (size != -1) {
                    if (clickPosition != -1) {
                        dataBeanArrayList.get(clickPosition).setPl_num(size);
                        myRecycleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


}
