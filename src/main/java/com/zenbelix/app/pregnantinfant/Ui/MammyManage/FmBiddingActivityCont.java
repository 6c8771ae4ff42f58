/*
 * Shows one bid's details and lets the current user sign up for it or phone its contact. initview
 * reads BIDDINGID, shows the loading dialog and sends request type 1 with the bid id and user id.
 * The submit button sends type 2 with the same pair. requestCurrencyView switches on that type:
 * type 1 fills the views and sets the button state, and type 2 reads a code and message reply.
 * callPhone dials the number that the type 1 reply stores in b_tel, once the CALL_PHONE permission
 * is granted, which may come through the permission callback.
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
import com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean.BidContBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.MyDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//竞标详情界面
public class FmBiddingActivityCont extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * Bid id from the intent, reused unchanged for both the detail request and the sign-up
     * request.
     */
    private String biddingid;

    private ImageView bidding_iv;
    private TextView bidding_name;
    private TextView bidding_xuqiu;
    private TextView bidding_ysmoney;
    private TextView bidding_caigou;
    private TextView bidding_zliang;
    private TextView bidding_zizhiyao;
    private TextView bidding_people;
    private TextView bidding_phone;
    /**
     * Contact number, null until the type 1 reply arrives; both the label and the call dialog read
     * it.
     */
    private String b_tel;
    /**
     * Kept as a field because both reply types change its text and enabled state.
     */
    private TextView bidding_submit;

    @Override
    protected String settitle() {
        return "竞标详情";
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);

        biddingid = getIntent().getStringExtra("BIDDINGID");

        bidding_iv = (ImageView) findViewById(R.id.bidding_iv);
        bidding_name = (TextView) findViewById(R.id.bidding_name);
        bidding_xuqiu = (TextView) findViewById(R.id.bidding_xuqiu);
        bidding_ysmoney = (TextView) findViewById(R.id.bidding_ysmoney);
        bidding_caigou = (TextView) findViewById(R.id.bidding_caigou);
        bidding_zliang = (TextView) findViewById(R.id.bidding_zliang);
        bidding_zizhiyao = (TextView) findViewById(R.id.bidding_zizhiyao);
        bidding_people = (TextView) findViewById(R.id.bidding_people);
        bidding_phone = (TextView) findViewById(R.id.bidding_phone);
        ImageView bidding_call = (ImageView) findViewById(R.id.bidding_call);
        bidding_submit = (TextView) findViewById(R.id.bidding_submit);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("b_id", biddingid);
        hashMap.put("u_id", storeDataUtils.getUserId());
        // Type 1 routes the reply to the detail branch of requestCurrencyView.
        getP().request(1, UrlManage.kitchen_budlist_cont, hashMap);

        bidding_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });
        bidding_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("b_id", biddingid);
                hashMap.put("u_id", storeDataUtils.getUserId());
                // Type 2 routes the reply to the sign-up branch; the button stays pressable until
                // a count above zero or a code 200 reply disables it.
                getP().request(2, UrlManage.kitchen_budlist_sub, hashMap);
            }
        });
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_kitchen_findmore_bidding;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                Gson gson = new Gson();
                BidContBean bidContBean = gson.fromJson(body, BidContBean.class);

                // A count of 0 leaves the button active with the label 投标 (bid). Any other count
                // labels it 已报名 (signed up) and disables it, so a second sign-up cannot be sent
                // from here.
                if (bidContBean.getGetCount() == 0) {
                    bidding_submit.setText("投标");
                } else {
                    bidding_submit.setText("已报名");
                    bidding_submit.setEnabled(false);
                }

                // A removed bid comes back with no details: that fails like a failed request.
                if (bidContBean.getBidDataDetails().size() == 0) {
                    requestCurrencyViewFailed();
                    break;
                }
                // Only the first entry is shown, and the size check above guarantees that it
                // exists.
                BidContBean.BidDataDetailsBean bidDataDetailsBean = bidContBean.getBidDataDetails().get(0);
                b_tel = bidDataDetailsBean.getB_tel();

                bidding_name.setText(bidDataDetailsBean.getHo_name());
                bidding_xuqiu.setText(bidDataDetailsBean.getB_content());
                bidding_ysmoney.setText(bidDataDetailsBean.getB_money());
                bidding_caigou.setText(bidDataDetailsBean.getB_num());
                // Only the quality standard gets a label prefix; the other fields are shown as
                // received.
                bidding_zliang.setText("质量标准：" + bidDataDetailsBean.getB_zlbz());
                bidding_zizhiyao.setText(bidDataDetailsBean.getB_zzyq());
                bidding_people.setText(bidDataDetailsBean.getB_lxr());
                bidding_phone.setText(b_tel);
                break;
            case 2:
                try {
                    // The reply must be JSON with message and code; the message is shown whatever
                    // the code.
                    JSONObject jsonObject = new JSONObject(body);
                    showToast(jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 200) {
                        bidding_submit.setText("已报名");
                        bidding_submit.setEnabled(false);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged: the button keeps its state and the dialog
                    // is still dismissed below.
                    e.printStackTrace();
                }
                break;
        }
        // Reached by both types; the empty-detail case breaks out before this, and
        // requestCurrencyViewFailed dismisses the dialog instead.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
        // Any failure, including a failed sign-up request, closes the screen.
        finish();
    }

    public void callPhone() {
        // Without the permission, only the request is sent and no dialog appears;
        // onRequestPermissionsResult calls this method again once permission is granted.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 must match the code checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    0);
        } else {
            final MyDialog myDialog = new MyDialog(context);
            myDialog.setTitle("是否拨打联系电话");
            myDialog.setMessage(b_tel);
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onYesClick() {
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why the permission is needed; the lint warning is suppressed because the
                    // check ran before the dialog was built.
                    startActivity(new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + b_tel)));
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
        // the result array is empty when the permission request was cancelled
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
        // The base handling still runs for every request code, whatever the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
