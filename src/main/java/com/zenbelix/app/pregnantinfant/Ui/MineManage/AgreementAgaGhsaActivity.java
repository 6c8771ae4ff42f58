/*
 * Collects a supplier's phone, name, ID card number and delivery address and submits them through
 * CurrencyPresenter. Tapping next puts the four field texts and the stored user id into one
 * parameter map. If UtilsManage.isNull flags that map, a toast is shown. Otherwise the request is
 * sent and the flow moves straight on to AgreementAgaGhsbActivity. The response callbacks only
 * show the server message or a failure toast and close the loading dialog.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供货商提交资质信息
 */
public class AgreementAgaGhsaActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private TextView rz_ghs_phone;
    private TextView rz_ghs_name;
    private TextView rz_ghs_iccard;
    private TextView rz_ghs_add;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        rz_ghs_phone = (TextView) findViewById(R.id.cityagent_phone);
        rz_ghs_name = (TextView) findViewById(R.id.cityagent_name);
        rz_ghs_iccard = (TextView) findViewById(R.id.cityagent_iccard);
        rz_ghs_add = (TextView) findViewById(R.id.cityagent_add);
        // The map keys are the server's field names, and each value is the field text exactly as
        // typed, including empty text.
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<>();
                params.put("u_id", storeDataUtils.getUserId());
                params.put("sa_phone", rz_ghs_phone.getText().toString());
                params.put("sa_name", rz_ghs_name.getText().toString());
                params.put("sa_idcar_number", rz_ghs_iccard.getText().toString());
                params.put("sa_delivery_address", rz_ghs_add.getText().toString());
                if (UtilsManage.isNull(params)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    // The loading dialog is shown before the request; both callbacks close it.
                    LoadDialog.show(context);
                    getP().request(1, UrlManage.personal_certification_ghszz, params);
                    // This screen finishes before any response arrives.
                    startActivity(new Intent(context, AgreementAgaGhsbActivity.class));
                    finish();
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
        return "资质信息";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.fr_personal_aga_ghsa;
    }

    /**
     * Shows the message field of the JSON body. If the body is not valid JSON or has no message,
     * the exception is printed and no toast appears, but the loading dialog is still closed.
     */
    @Override
    public void requestCurrencyView(int index, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            jsonObject.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadDialog.dismiss(context);
    }

    /**
     * On request failure, closes the loading dialog and shows the generic failure text.
     */
    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
