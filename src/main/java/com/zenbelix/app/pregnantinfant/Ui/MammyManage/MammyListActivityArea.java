/*
 * Shows one shop's detail screen, using the shop id from the MAMMYID extra. Setup wires two lists
 * (shop photos and up to three nearby places) and sends one detail request with that id and the
 * user's stored location and id. The reply fills the header views, refills both lists in place,
 * and caches the name, coordinates and phone number for later taps. The favourite control sends an
 * add (code 2) or a removal (code 3), and each reply swaps the icon and isCollect. The phone
 * button checks CALL_PHONE before a confirm dialog dials, the address opens a map app, and tapping
 * a nearby place opens another instance of this screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.MammyCircleContBean;
import com.zenbelix.app.pregnantinfant.Utils.JumpMapAppUtils;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.ShareDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MammyListActivityArea extends BaseActivity<CurrencyPresenter> implements CurrencyView {


    /**
     * Header views filled from the detail reply's data block: photo, name, address, main business,
     * and a percentage line.
     */
    private TextView area_title;
    private TextView area_cont;
    private TextView area_type;
    private ImageView area_iv;
    private TextView area_num;
    /**
     * Adapter over fujinBeanList; it reads that same list object, so updates clear and refill the
     * list and then notify, rather than replacing it.
     */
    private MyRecycleAdapter<MammyCircleContBean.FujinBean> myRecycleAdapter;

    /**
     * Latitude, longitude, name and phone cached from the last detail reply; they stay null until
     * it arrives, and the map and phone taps read them.
     */
    private String ad_wei;
    private String ad_jing;
    private String sh_name;
    private String ad_phone;
    private RecyclerView recyclerView;
    private List<MammyCircleContBean.FujinBean> fujinBeanList = new ArrayList<>();

    /**
     * Photo URLs split from sh_photo1, shown by myRecycleAdapterXq and refilled in place the same
     * way.
     */
    private List<String> stringArrayList = new ArrayList<>();
    private MyRecycleAdapter<String> myRecycleAdapterXq;
    private RecyclerView recyclerViewXq;
    private ImageView mammy_sc_iv;
    /**
     * 是否能收藏
     */
    private boolean isCollect = false;

    /**
     * Handles responses by request code: 1 is the detail load, 2 is the favourite add, 3 is the
     * favourite removal. The loading dialog is dismissed after every branch, including a detail
     * without data and an add or removal whose message fails to parse.
     */
    @Override
    public void requestCurrencyView(int where, String data) {
        switch (where) {
            case 1:
                MammyCircleContBean mammyCircleContBean = new Gson().fromJson(data, MammyCircleContBean.class);
                // A removed shop comes back without data: that fails like a failed request.
                if (mammyCircleContBean == null || mammyCircleContBean.getData() == null || mammyCircleContBean.getFujin() == null) {
                    requestCurrencyViewFailed();
                    break;
                }
                MammyCircleContBean.DataBean dataBean = mammyCircleContBean.getData();
                Picasso.with(context).load(dataBean.getSh_photo()).placeholder(R.mipmap.iv_placeholder_shop).into(area_iv);
                area_title.setText(dataBean.getSh_name());
                area_cont.setText(dataBean.getDizhi());
                area_type.setText(dataBean.getAd_zhuying());
                ad_phone = dataBean.getAd_phone();
                // Random figure in 80..98: nextInt(98) gives 0..97, % 19 maps that to 0..18, and
                // adding 80 shifts it; e.g. 57 % 19 = 0 gives 80, and 94 % 19 = 18 gives 98. A new
                // value is drawn on every detail load.
                int start = 80;
                int end = 98;
                int s = start + (new Random().nextInt(end) % (end - start + 1));
                area_num.setText(s + "%的人还去了附近的地方");


                String sh_photo1 = dataBean.getSh_photo1();


                // The photo list is cleared and refreshed only when sh_photo1 has text; an empty
                // value leaves whatever the list held before.
                if (!TextUtils.isEmpty(sh_photo1)) {
                    stringArrayList.clear();
                    // With commas, pieces are added last to first and the loop stops before index
                    // 0, so "a,b,c" lists c then b; without a comma the whole value is the single
                    // entry.
                    if (sh_photo1.indexOf(",") != -1) {
                        String[] split = sh_photo1.split(",");
                        for (int i = split.length - 1; i > 0; i--) {
                            stringArrayList.add(split[i]);

                        }
                    } else {
                        stringArrayList.add(sh_photo1);
                    }
                    myRecycleAdapterXq.notifyDataSetChanged();
                }


                // Keeps at most the first three nearby entries in reply order; the loop still
                // walks the rest but adds nothing.
                fujinBeanList.clear();
                for (MammyCircleContBean.FujinBean fujinBean : mammyCircleContBean.getFujin()) {
                    if (fujinBeanList.size() < 3) {
                        fujinBeanList.add(fujinBean);
                    }

                }
                // The nearby section is hidden when no entry came back.
                if (fujinBeanList.size() == 0) {

                    people_gonum.setVisibility(View.GONE);
                } else {

                    people_gonum.setVisibility(View.VISIBLE);
                }

                myRecycleAdapter.notifyDataSetChanged();
                ad_jing = dataBean.getAd_jing();
                ad_wei = dataBean.getAd_wei();
                sh_name = dataBean.getSh_name();
                // State 0 shows the iv_mmq_sc icon and sets isCollect, so the next tap sends an
                // add; any other state shows iv_mmq_sc_y, so the next tap sends a removal.
                if (mammyCircleContBean.getState() == 0) {
                    mammy_sc_iv.setImageDrawable(getResources().getDrawable(R.mipmap.iv_mmq_sc));
                    isCollect = true;
                } else {

                    mammy_sc_iv.setImageDrawable(getResources().getDrawable(R.mipmap.iv_mmq_sc_y));
                    isCollect = false;
                }

                break;
            // After an add, shows the server message and switches to iv_mmq_sc_y so the next tap
            // removes. If the body is not JSON or lacks message, getString throws before the icon
            // and flag change, so both stay as they were.
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    showToast(jsonObject.getString("message"));
                    mammy_sc_iv.setImageDrawable(getResources().getDrawable(R.mipmap.iv_mmq_sc_y));
                    isCollect = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A removal reply mirrors case 2: it sets the iv_mmq_sc icon and isCollect true, so
            // the next tap adds again.
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    showToast(jsonObject.getString("message"));
                    mammy_sc_iv.setImageDrawable(getResources().getDrawable(R.mipmap.iv_mmq_sc));
                    isCollect = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Closes the loading dialog and shows the shared failure text; also reached from case 1
        // when data or fujin is missing.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {

        // Stays up until the detail reply or the failure callback dismisses it.
        LoadDialog.show(context);

        /**
         * 返回
         */
        findViewById(R.id.iv_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        area_iv = (ImageView) findViewById(R.id.area_iv);
        area_title = (TextView) findViewById(R.id.area_title);
        area_cont = (TextView) findViewById(R.id.area_cont);
        area_type = (TextView) findViewById(R.id.area_type);
        area_num = (TextView) findViewById(R.id.area_num);
        // Views and both adapters are set up before the detail request below, because its reply
        // writes into them.
        people_gonum = (LinearLayout) findViewById(R.id.people_gonum);
        recyclerViewXq = (RecyclerView) findViewById(R.id.myRecyclerView1);
        // Photo rows only load the URL at their position; taps on them do nothing.
        myRecycleAdapterXq = new MyRecycleAdapter<String>(context, stringArrayList, R.layout.ry_ac_mammy_areaxq_item, false) {
            @Override
            protected void setPositionClick(int position) {

            }

            @Override
            protected void initData(MyViewHolder myViewHolder, int position) {

                myViewHolder.setImagePicasso(R.id.area_item_iv, context, stringArrayList.get(position));

            }
        };
        recyclerViewXq.setLayoutManager(UtilsManage.linearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerViewXq.setHasFixedSize(true);
        recyclerViewXq.setHapticFeedbackEnabled(true);
        recyclerViewXq.setAdapter(myRecycleAdapterXq);


        recyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        myRecycleAdapter = new MyRecycleAdapter<MammyCircleContBean.FujinBean>(context, fujinBeanList, R.layout.ry_ac_mammy_area_item, false) {
            @Override
            protected void setPositionClick(int position) {
                // Opens another instance of this screen for the tapped place, passing its id as a
                // string under MAMMYID, the same extra read below.
                MammyCircleContBean.FujinBean fujinBean = fujinBeanList.get(position);
                Intent intent = new Intent(context, MammyListActivityArea.class);
                intent.putExtra("MAMMYID", fujinBean.getSh_id() + "");
                startActivity(intent);
            }

            @Override
            protected void initData(MyViewHolder myViewHolder, int position) {

                MammyCircleContBean.FujinBean fujinBean = fujinBeanList.get(position);
                myViewHolder.setImagePicasso(R.id.area_item_iv, context, fujinBean.getSh_photo());
                myViewHolder.setText(R.id.area_item_name, fujinBean.getSh_name());
                myViewHolder.setText(R.id.area_item_juli, fujinBean.getDizhi());
                myViewHolder.setText(R.id.area_item_zy, fujinBean.getAd_zhuying());
                // The type label removes every 亲子 from the main-business text and pads the result
                // with three spaces on each side.
                myViewHolder.setText(R.id.area_item_type, "   " + fujinBean.getAd_zhuying().replaceAll("亲子", "") + "   ");
            }
        };
        recyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setHapticFeedbackEnabled(true);
        recyclerView.setAdapter(myRecycleAdapter);


        // Read once from the launching intent; final so the favourite listener below can send the
        // same id.
        final String mammyid = getIntent().getStringExtra("MAMMYID");
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Detail request: shop id, the user's stored latitude and longitude under ad_wei and
        // ad_jing, and the user id; the reply comes back as code 1.
        stringStringHashMap.put("sh_id", mammyid);
        stringStringHashMap.put("ad_wei", storeDataUtils.getUserLatitude());
        stringStringHashMap.put("ad_jing", storeDataUtils.getUserLongitude());
        stringStringHashMap.put("u_id", storeDataUtils.getUserId());

        getP().request(1, UrlManage.mammycircle_cont, stringStringHashMap);


        findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no cached phone, e.g. before the reply arrives or when the shop has none,
                // only a toast is shown.
                if (TextUtils.isEmpty(ad_phone)) {
                    showToast("商家暂时未上传电话");
                } else
                    callPhone();
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(MammyListActivityArea.this);
                shareDialog.showdialog();
            }
        });


        /**
         * 收藏点击事件
         */

        mammy_sc_iv = (ImageView) findViewById(R.id.mammy_sc_iv);
        findViewById(R.id.mammy_sc_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // isCollect true sends code 2 to collect_add, and false sends code 3 to
                // collect_delecte; the reply or failure callback closes the dialog.
                LoadDialog.show(context);
                if (isCollect) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("u_id", storeDataUtils.getUserId());
                    stringStringHashMap.put("sh_id", mammyid);
                    getP().request(2, UrlManage.collect_add, stringStringHashMap);
                } else {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("u_id", storeDataUtils.getUserId());
                    stringStringHashMap.put("sh_id", mammyid);
                    getP().request(3, UrlManage.collect_delecte, stringStringHashMap);
                }
            }
        });


        // One helper for the screen, captured by the address listener.
        final JumpMapAppUtils jumpMapAppUtils = new JumpMapAppUtils(this);

        area_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigates using the name and coordinates from the last detail reply.
                jumpMapAppUtils.setUpGaodeAppByMine(sh_name, ad_wei, ad_jing);


            }
        });


    }


    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_mammy_area;
    }

    /**
     * Container for the nearby section, shown only when fujinBeanList is non-empty after a detail
     * load.
     */
    private LinearLayout people_gonum;

    /**
     * 动态权获取
     */
    public void callPhone() {

        // Without CALL_PHONE, asks for it with request code 0 and returns;
        // onRequestPermissionsResult calls this again once it is granted. With the permission, a
        // confirm dialog shows the number, and Yes starts ACTION_CALL, which dials directly
        // instead of opening the dialer.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {


            final MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("是否拨打联系电话");
            myDialog.setMessage(ad_phone);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onYesClick() {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ad_phone)));
                    myDialog.dismiss();
                }
            });
            myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    myDialog.dismiss();
                }
            });
            myDialog.show();


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 is handled here. An empty result array, as when the prompt is
        // interrupted, counts as a denial and shows a toast.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                showToast("未获取到权限");
            }
        }
        // Always forwards the result to the superclass, after handling code 0.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
