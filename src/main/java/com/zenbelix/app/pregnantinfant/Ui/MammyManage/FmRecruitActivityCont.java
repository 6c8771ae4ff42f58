/*
 * Shows one job posting and lets a chef apply for it. initview reads the posting id from the
 * RECRUIT extra and sends request type 1 with that id and the stored user id; requestCurrencyView
 * fills the views from the first posting in the reply and sets the apply button from getCount. The
 * apply button sends request type 2, whose JSON code and message decide the button state and the
 * toast. j_tel, set by the type 1 reply, is the number callPhone shows and dials through the
 * permission check, dialog and ACTION_CALL sequence on request code 0.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.JobDateContentBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FmRecruitActivityCont extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    /**
     * Posting id read from the RECRUIT extra and sent as j_id with both request types.
     */
    private String recruit;
    private TextView recruit_jobname;//岗位名称
    private TextView recruit_money;//薪资待遇
    private TextView recruit_yaoqiu;//岗位要求
    private TextView recruit_fuli;//岗位福利
    private TextView recruit_address;//工作地点
    private TextView recruit_jiudian;//酒店名称
    private TextView recruit_phone;//联系电话
    private TextView recruit_people;//酒店星级
    private TextView recruit_content;//酒店介绍
    private ImageView recruit_call;//拨打电话
    private TextView recruit_submit;
    /**
     * Contact number taken from the type 1 reply; it is null until that reply arrives.
     */
    private String j_tel;
    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }
    @Override
    protected void initview() {
        LoadDialog.show(context);
        recruit = getIntent().getStringExtra("RECRUIT");
        recruit_jobname = (TextView)findViewById(R.id.recruit_jobname);
        recruit_money = (TextView)findViewById(R.id.recruit_money);
        recruit_yaoqiu = (TextView)findViewById(R.id.recruit_yaoqiu);
        recruit_fuli = (TextView)findViewById(R.id.recruit_fuli);
        recruit_address = (TextView)findViewById(R.id.recruit_address);
        recruit_jiudian = (TextView)findViewById(R.id.recruit_jiudian);
        recruit_phone = (TextView)findViewById(R.id.recruit_phone);
        recruit_people = (TextView)findViewById(R.id.recruit_people);
        recruit_content = (TextView)findViewById(R.id.recruit_content);
        recruit_call = (ImageView)findViewById(R.id.recruit_call);
        recruit_submit = (TextView)findViewById(R.id.recruit_submit);
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("j_id",recruit);
        hashMap.put("u_id",storeDataUtils.getUserId());
        // Same URL as the list screen, but sent with j_id and u_id; the reply's getCount then
        // decides whether the apply button stays enabled.
        getP().request(1, UrlManage.kitchen_joblist, hashMap);
        recruit_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });
        recruit_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only user type 2 may apply; any other type gets a toast and no request is sent.
                // The request carries the posting id as j_id and the user id as ch_id, and its
                // reply comes back as type 2.
                if(storeDataUtils.getUserType().equals("2")){
                    showToast("申请正在提交...");
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("j_id",recruit);
                    hashMap.put("ch_id",storeDataUtils.getUserId());
                    hashMap.put("c_t_id","");
                    getP().request(2, UrlManage.kitchen_joblist_sub,hashMap);
                }else{
                    showToast("您不是厨师不可执行此操作");
                }
            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "招聘详情";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_kitchen_findmore_recruit;
    }

    @Override
    public void requestCurrencyView(int type, String text) {
        // Type 1 is the detail reply and type 2 the application reply; the loading dialog is
        // dismissed after either one.
        switch (type){
            case 1:
                Gson gson = new Gson();
                JobDateContentBean jobDateContentBean = gson.fromJson(text,JobDateContentBean.class);
                // A getCount of 0 leaves the button as an apply action. Any other value marks it
                // as applied and disables it, so the same user cannot submit again from this
                // screen.
                int getCount = jobDateContentBean.getGetCount();
                JobDateContentBean.FindJobDataBean findJobDataListBean = jobDateContentBean.getFindJobData().get(0);
                j_tel = findJobDataListBean.getJ_tel();
                recruit_jobname.setText(findJobDataListBean.getJ_name());
                recruit_money.setText(findJobDataListBean.getJ_money());
                recruit_yaoqiu.setText(findJobDataListBean.getJ_chuling());
                recruit_fuli.setText(findJobDataListBean.getJ_fuli());
                recruit_address.setText(findJobDataListBean.getHa_hotel_address());
                recruit_jiudian.setText(findJobDataListBean.getHo_name());
                recruit_phone.setText(j_tel);
                // The hotel level is shown with a star-rating suffix appended to it.
                recruit_people.setText(findJobDataListBean.getHa_hotel_level() + "星级");
                recruit_content.setText(findJobDataListBean.getHa_conditions());
                if(getCount==0){
                    recruit_submit.setText("申请岗位");
                }else{
                    recruit_submit.setText("已申请");
                    recruit_submit.setEnabled(false);
                }
                break;
            case 2:
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(text);
                    // Only code 200 disables the button; any other code leaves it active so the
                    // user can try again, and the server's message is shown as a toast in both
                    // cases. A reply that is not valid JSON, or that lacks these keys, is only
                    // logged.
                    if(jsonObject.getInt("code")==200){
                        recruit_submit.setText("已申请");
                        recruit_submit.setEnabled(false);
                    }
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        LoadDialog.dismiss(context);
    }

    /**
     * Any failed request, including a failed application, closes this screen after the toast.
     */
    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
        finish();
    }

    /**
     * 电话拨打
     */
    public void callPhone() {
        //先检查是否已经同意拨打电话权限
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            //还没有同意拨打电话，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        }else{
            //已经同意拨打电话
            final MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("是否拨打联系电话");
            // The dialog shows the number exactly as stored, and the yes button dials that same
            // value.
            myDialog.setMessage(j_tel);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onYesClick() {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + j_tel)));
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

    //处理权限运行回调,授权通过后再次拨打电话
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant re-enters callPhone, which now passes the permission check and opens the dialog;
        // a denial or any other request code is left to the superclass.
        if(requestCode==0&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
            callPhone();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
