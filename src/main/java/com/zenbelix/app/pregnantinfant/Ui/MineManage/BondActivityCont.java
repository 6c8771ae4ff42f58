/*
 * Confirms payment of an auction item's deposit. It shows the amount passed in, lets the user pick
 * a delivery address and requires an agreement checkbox before sending request type 1. The amount
 * and item id arrive as the BAOZHENGJIN and SALESHOPID extras, and the address id is set only when
 * SelectReceivingActivity returns under request code 400. A code 200 reply sends a local broadcast
 * and closes the screen, while a reply whose message says the deposit is insufficient opens
 * WalletActivity instead.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.View.SelectReceivingActivity;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BondActivityCont extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * addressid stays null until an address is returned from the picker, so a submit before
     * choosing one puts a null s_id into the UtilsManage.isNull check.
     */
    private String bondprice,saleshopid,addressid;
    private TextView bond_tv,sale_bzj,sale_bzjsm,address_name,address_phone,address_content;
    private CheckBox jpxy_cb;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        initRight();
        bondprice = getIntent().getStringExtra("BAOZHENGJIN");
        saleshopid = getIntent().getStringExtra("SALESHOPID");
        sale_bzj = (TextView) findViewById(R.id.sale_bzj);
        sale_bzjsm = (TextView) findViewById(R.id.sale_bzjsm);
        bond_tv = (TextView) findViewById(R.id.bond_tv);
        address_name = (TextView) findViewById(R.id.address_name);
        address_phone = (TextView) findViewById(R.id.address_phone);
        address_content = (TextView) findViewById(R.id.address_content);
        jpxy_cb = (CheckBox) findViewById(R.id.jpxy_cb);

        sale_bzj.setText(bondprice);
        sale_bzjsm.setText("该拍品需要缴纳保证金"+bondprice);
        SpannableString spannableString = new SpannableString("建议使用微信、支付宝进行支付");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.appthem));
        // Characters 4 to 9 of the hint, the two payment names and the mark between them, take the
        // theme color. INCLUSIVE_EXCLUSIVE widens the span only for text inserted at its start.
        spannableString.setSpan(colorSpan, 4, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bond_tv.setText(spannableString);

        findViewById(R.id.address_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(context, SelectReceivingActivity.class),400);
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("s_id", addressid);
                hashMap.put("au_id", saleshopid);
                // The agreement box is checked after the field check, so the missing-field toast
                // wins when both apply.
                if (UtilsManage.isNull(hashMap)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    if (jpxy_cb.isChecked()){
                        // The loading dialog is shown only once both checks pass, and either
                        // response callback dismisses it.
                        LoadDialog.show(context);
                        getP().request(1,UrlManage.personal_bond_sub,hashMap);
                    }else{
                        showToast("请先勾选协议");
                    }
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
        return "保证金";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.fr_personal_bond_cont;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String message = jsonObject.getString("message");
            // The message is shown before branching, so it appears on success, in the insufficient
            // case and on any other failure.
            showToast(message);
            if (jsonObject.getInt("code") == 200) {
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // with that manager in this process get this action.
                Intent intent = new Intent("android.intent.action.MEDICAL_BROADCAST");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            }else if (message.equals("保证金不足")){
                startActivity(new Intent(context,WalletActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    private void initRight() {
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("规则");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BondContActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent with a FIXINFO bundle overwrites the
        // chosen address and its three labels.
        if (requestCode == 400 && data != null) {
            Bundle bundle = data.getBundleExtra("FIXINFO");
            addressid = bundle.getString("ADDRESSID");
            address_name.setText(bundle.getString("ADDRESSNAME"));
            address_phone.setText(bundle.getString("ADDRESSPHONE"));
            address_content.setText(bundle.getString("ADDRESSCONTENT"));
        }
    }
}
