/*
 * Shows one chef's details and a horizontal strip of their dishes, using the chef id from the
 * CHSSHIID intent extra. initview shows a loading dialog, wires the views and clicks, and builds
 * the adapter over stringListJx. It then posts ch_id to UrlManage.kitchen_chefshot_cont, and the
 * presenter answers through requestCurrencyView or requestCurrencyViewFailed, both of which
 * dismiss the dialog. On success, the body is parsed with Gson, stringListJx is refilled in place,
 * and the header is filled from the first detail record, including the phone number in telphone.
 * Booking goes through callPhone, which first asks for CALL_PHONE and runs again from
 * onRequestPermissionsResult once it is granted.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity.VideoContentActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.ChefsHotContBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.Recycler.DividerGridItemDecoration;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//厨师详情
public class ChefsContActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private ImageView chefs_cont_iv;
    private ImageView chefs_cont_vip;
    private TextView chefs_cont_name;
    private TextView chefs_cont_address;
    private TextView chefs_cont_pingfen;
    private ScaleRatingBar chefs_cont_cyph_sb;
    private ScaleRatingBar chefs_cont_cbjy_sb;
    private ScaleRatingBar chefs_cont_rqrd_sb;
    private MyRecycleAdapter<ChefsHotContBean.FindAllCuisineBean> myRecycleAdapter;
    /**
     * The adapter is built with this list, and its initData and setPositionClick read it by
     * position. That is why responses clear and refill it in place instead of assigning a new
     * list.
     */
    private List<ChefsHotContBean.FindAllCuisineBean> stringListJx = new ArrayList<>();
    private RecyclerView myRecyclerView;
    private ImageView chefs_cont_ryzs;
    /**
     * Null until a successful response sets it from the first detail record. callPhone's confirm
     * button reads it to build the tel: URI.
     */
    private String telphone;
    private TextView chefs_cont_szjd;
    private TextView chefs_cont_chuling;
    private TextView chefs_cont_grjl;
    /**
     * Chef id from the launching intent. It is sent as the ch_id request parameter and passed
     * unchanged to ChefsConteCpMoreActivity.
     */
    private String chsshiid;

    @Override
    public void requestCurrencyView(int type, String body) {
        //厨师详情
        ChefsHotContBean chefsHotContBean = new Gson().fromJson(body, ChefsHotContBean.class);

        // Clearing first means a repeated response replaces the strip's items instead of appending
        // to them.
        stringListJx.clear();
        List<ChefsHotContBean.FindAllCuisineBean> findAllCuisine = chefsHotContBean.getFindAllCuisine();
        // The loop expects a non-null list. An empty list simply leaves the strip empty.
        for (ChefsHotContBean.FindAllCuisineBean findAllCuisineBean : findAllCuisine) {
            stringListJx.add(findAllCuisineBean);
        }
        // Items may have been both removed and added, so the whole strip is refreshed rather than
        // single positions.
        myRecycleAdapter.notifyDataSetChanged();

        //填充参数
        List<ChefsHotContBean.ChefDataDitilsBean> chefDataDitils = chefsHotContBean.getChefDataDitils();
        // Only the first detail record is used. An empty list leaves the header views, rating bars
        // and telphone unchanged.
        if (chefDataDitils.size()>0){
            ChefsHotContBean.ChefDataDitilsBean chefDataDitilsBean = chefDataDitils.get(0);

            Picasso.with(context).load(chefDataDitilsBean.getHead_img())
                    .placeholder(R.mipmap.iv_placeholder_shop)
                    .into(chefs_cont_iv);

            Picasso.with(context).load(chefDataDitilsBean.getCc_ryzs())
                    .placeholder(R.mipmap.iv_placeholder_shop)
                    .into(chefs_cont_ryzs);

            chefs_cont_name.setText(chefDataDitilsBean.getName());
            chefs_cont_address.setText(chefDataDitilsBean.getHa_hotel_address());
            // Appending an empty string turns the value into text; for example, a value of 4 shows
            // as "4".
            chefs_cont_pingfen.setText(chefDataDitilsBean.getArysum()+"");
            chefs_cont_szjd.setText(chefDataDitilsBean.getCc_hotel_name());
            chefs_cont_chuling.setText(chefDataDitilsBean.getCc_chuling());
            chefs_cont_grjl.setText(chefDataDitilsBean.getCc_experience());
            telphone = chefDataDitilsBean.getPhone();

            // average goes through Float.valueOf before setting its bar, while the other two bars
            // get browsesum and fabulousum directly.
            chefs_cont_cyph_sb.setRating(Float.valueOf(chefDataDitilsBean.getAverage()));
            chefs_cont_cbjy_sb.setRating(chefDataDitilsBean.getBrowsesum());
            chefs_cont_rqrd_sb.setRating(chefDataDitilsBean.getFabulousum());
        }


        // Closes the dialog opened in initview once the views are filled.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // On failure, the dialog is closed, the failure message is shown and the screen finishes,
        // since there is no chef to display.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
        finish();
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Shown before any other setup. Only the two presenter callbacks close it.
        LoadDialog.show(context);

        // getStringExtra returns null when the extra is missing. That value then goes into both
        // the request map and the more-dishes intent.
        chsshiid = getIntent().getStringExtra("CHSSHIID");
        chefs_cont_iv = (ImageView) findViewById(R.id.chefs_cont_iv);
        chefs_cont_vip = (ImageView) findViewById(R.id.chefs_cont_vip);
        chefs_cont_name = (TextView) findViewById(R.id.chefs_cont_name);
        chefs_cont_address = (TextView) findViewById(R.id.chefs_cont_address);
        chefs_cont_pingfen = (TextView) findViewById(R.id.chefs_cont_pingfen);
        chefs_cont_cyph_sb = (ScaleRatingBar) findViewById(R.id.chefs_cont_cyph_sb);
        chefs_cont_cbjy_sb = (ScaleRatingBar) findViewById(R.id.chefs_cont_cbjy_sb);
        chefs_cont_rqrd_sb = (ScaleRatingBar) findViewById(R.id.chefs_cont_rqrd_sb);
        TextView chefs_cont_cpzs_more = (TextView) findViewById(R.id.chefs_cont_cpzs_more);
        myRecyclerView = (RecyclerView) findViewById(R.id.myRecyclerView);
        chefs_cont_ryzs = (ImageView) findViewById(R.id.chefs_cont_ryzs);
        chefs_cont_szjd = (TextView) findViewById(R.id.chefs_cont_szjd);
        chefs_cont_chuling = (TextView) findViewById(R.id.chefs_cont_chuling);
        chefs_cont_grjl = (TextView) findViewById(R.id.chefs_cont_grjl);

        ImageView iv_video_back = (ImageView) findViewById(R.id.iv_video_back);
        TextView chefs_cont_submit = (TextView) findViewById(R.id.chefs_cont_submit);

        chefs_cont_cpzs_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ChefsConteCpMoreActivity.class);
                intent.putExtra("CHSSHIID",chsshiid);
                startActivity(intent);
            }
        });

        iv_video_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen; hidetitle returns true here, so this is the screen's own back
                // control.
                finish();
            }
        });

        chefs_cont_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                ChefsContActivity.this.callPhone();
            }
        });

        //精选
        myRecycleAdapter = new MyRecycleAdapter<ChefsHotContBean.FindAllCuisineBean>(context, stringListJx, R.layout.ry_ac_kitchen_jx_item, false) {
            @Override
            protected void initData(MyViewHolder holder, int position) {
                ChefsHotContBean.FindAllCuisineBean findCuisineJingXuanBean = stringListJx.get(position);
                // Each cell binds only the dish's video image, loaded through the holder's Picasso
                // helper.
                holder.setImagePicasso(R.id.jx_item_iv, ChefsContActivity.this.context,findCuisineJingXuanBean.getCu_video_img());
            }

            @Override
            protected void setPositionClick(int position) {

                ChefsHotContBean.FindAllCuisineBean findCuisineJingXuanBean = stringListJx.get(position);

                // cu_id is an int, but VideoContentActivity receives it as a String extra under
                // MENUID; for example, 37 becomes "37".
                int cu_id = findCuisineJingXuanBean.getCu_id();

                Intent intent = new Intent(ChefsContActivity.this.context, VideoContentActivity.class);
                intent.putExtra("MENUID", String.valueOf(cu_id));
                startActivity(intent);
            }
        };
        // The dish strip scrolls horizontally, unlike the vertical list in BestMealActivity.
        myRecyclerView.setLayoutManager(UtilsManage.linearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        myRecyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 12, Color.WHITE));
        myRecyclerView.setAdapter(myRecycleAdapter);

        //请求网络
        HashMap<String, String> hashMap = new HashMap<>();
        // The chef id goes under the key ch_id. Request type 1 is sent, but requestCurrencyView
        // does not check it.
        hashMap.put("ch_id", chsshiid);

        getP().request(1, UrlManage.kitchen_chefshot_cont,hashMap);
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "厨师详情";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_kitchen_chefs_cont;
    }

    //***************************************打电话*******************************

    public void callPhone() {
        //判断是否获取相关权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            //若不具有权限,显示权限申请对话框
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {
            // This branch runs only when CALL_PHONE is already granted. Otherwise
            // requestPermissions is called with request code 0, and no dialog appears until
            // onRequestPermissionsResult calls back in.
            MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("预约厨师");
            myDialog.setMessage("是否拨打联系电话预约厨师");
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                // The lint check is suppressed because callPhone checks the permission before
                // building this dialog.
                @SuppressLint("MissingPermission")
                @Override
                public void onYesClick() {
                    //拨打电话
                    startActivity(new
                            Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telphone)));
                    // ACTION_CALL places the call directly, so this dialog is the user's only
                    // confirmation step. The number dialled is whatever telphone held from the
                    // last successful response.
                    myDialog.dismiss();
                }
            });
            myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // Cancel only closes the dialog; no call is made.
                    myDialog.dismiss();
                }
            });
            myDialog.show();
        }
    }

    /**
     * 处理拨打电话权限申请的结果
     *
     * @param requestCode  请求码
     * @param permissions  申请的权限
     * @param grantResults 获取权限结果码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 0 matches the request made in callPhone. Calling callPhone again rechecks the
        // permission and, now granted, shows the dialog. If the permission is denied or the result
        // array is empty, nothing further happens.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //若授权了则执行打电话方法
            callPhone();
        }
        // The result is forwarded to the superclass after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
