/*
 * Shows the detail of one hotel listing, whose id arrives in the JIUDIANID extra, and offers to
 * call its contact phone. initview binds the views, shows the loading dialog and posts hs_id to
 * the job/findHotelDataByUID path under UrlManage.APP_URL. requestCurrencyView fills the views
 * from the first returned entry and keeps the phone number in a field. The call button reads that
 * field, so calling only works once the reply has arrived. callPhone asks for the CALL_PHONE
 * permission when needed, and onRequestPermissionsResult re-enters callPhone after a grant, which
 * then opens a confirm dialog before dialing.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.MineManage.Bean.JiuDianBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class SecondhandActivityContFd extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private TextView recruit_jiudian;
    private TextView recruit_phone;
    private TextView recruit_people;
    private TextView recruit_address;
    private TextView recruit_content;
    private ImageView recruit_content_iv;
    /**
     * Set only when the reply has an entry and null before that; the call button and the
     * permission callback treat an empty value as having no number.
     */
    private String phone;

    @Override
    public void requestCurrencyView(int id, String body) {
        // Every reply is parsed the same way without checking id, since this screen only sends
        // request 1.
        JiuDianBean jiuDianBean = new Gson().fromJson(body, JiuDianBean.class);
        // An empty list leaves the views blank and shows a toast instead.
        if (jiuDianBean.getFindHotelData().size() > 0) {
            JiuDianBean.FindHotelDataBean findHotelDataBean = jiuDianBean.getFindHotelData().get(0);
            phone = findHotelDataBean.getHa_phone();
            recruit_jiudian.setText(findHotelDataBean.getHo_name());
            recruit_phone.setText(phone);
            String ha_hotel_level = findHotelDataBean.getHa_hotel_level();
            // The star-rating suffix is added only when the level lacks it, so "5" becomes "5星级"
            // while "5星级" is shown unchanged.
            if (ha_hotel_level.indexOf("星级") == -1) {
                recruit_people.setText(ha_hotel_level + "星级");
            } else {
                recruit_people.setText(ha_hotel_level);
            }

            recruit_address.setText(findHotelDataBean.getHa_hotel_address());
            recruit_content.setText(findHotelDataBean.getHa_conditions());
            String ha_hotel_img = findHotelDataBean.getHa_hotel_img();
            // A null or empty image URL skips loading and leaves the ImageView as the layout set
            // it.
            if (!TextUtils.isEmpty(ha_hotel_img)) {
                Picasso.with(context).load(ha_hotel_img).into(recruit_content_iv);
            }
        } else {
            showToast("未获取到酒店详情");
        }

        // Dismissed on both the filled path and the empty path.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
        // A failed load closes the screen, because there is no detail to show.
        finish();
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        recruit_jiudian = (TextView) findViewById(R.id.recruit_jiudian);
        recruit_phone = (TextView) findViewById(R.id.recruit_phone);
        recruit_people = (TextView) findViewById(R.id.recruit_people);
        recruit_address = (TextView) findViewById(R.id.recruit_address);
        recruit_content = (TextView) findViewById(R.id.recruit_content);

        recruit_content_iv = (ImageView) findViewById(R.id.recruit_content_iv);

        String jiudianid = getIntent().getStringExtra("JIUDIANID");

        HashMap<String, String> hashMap = new HashMap<>();
        // If the JIUDIANID extra is missing, hs_id is stored as null, which HashMap allows.
        hashMap.put("hs_id", jiudianid);

        getP().request(1, UrlManage.APP_URL + "job/findHotelDataByUID", hashMap);

        findViewById(R.id.recruit_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // phone is empty before the reply arrives or when the server gave no number, and
                // in that case the toast replaces the call.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    callPhone();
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
        return "酒店详情";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_secondhand_cont_fd;
    }

    /**
     * Requests CALL_PHONE with request code 0 when it is not granted yet, then returns; the answer
     * comes back in onRequestPermissionsResult. When the permission is granted, it shows a confirm
     * dialog whose yes button starts ACTION_CALL with a tel: URI built from phone, so 123 becomes
     * tel:123.
     */
    public void callPhone() {
        //动态权限判断
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    0);
        } else {
            MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("是否拨打联系电话");
            myDialog.setMessage(phone);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                // Lint's permission warning is suppressed because this branch runs only after
                // checkSelfPermission reported CALL_PHONE as granted.
                @SuppressLint("MissingPermission")
                @Override
                public void onYesClick() {
                    //抛出intent，启动拨打界面的意图
                    startActivity(new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + phone)));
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
        // 0 matches the request code used in callPhone. A denial or a cancelled request does
        // nothing. On a grant, phone is checked again and callPhone is re-entered, which now goes
        // straight to the confirm dialog.
        if (requestCode == 0) {
            // 如果请求被取消，grantResults数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //申请成功，进行调用
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    callPhone();
                }
            }
        }
        // Passed on to the base class for every request code, after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
