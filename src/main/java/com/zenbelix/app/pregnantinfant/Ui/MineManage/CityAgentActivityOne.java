/*
 * Collects name, phone, ID number and address for a city-agent application and submits them,
 * together with the user id, through the presenter. The next button builds the request map and
 * sends it only if UtilsManage.isNull does not flag it, showing the loading dialog first. A code
 * 200 reply opens CityAgentActivityType and finishes this screen, and any other code shows the
 * server message. Every reply path and the failure callback close the dialog.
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
 * 同城经纪人  认证信息
 */
public class CityAgentActivityOne extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private TextView cityagent_name;
    private TextView cityagent_phone;
    private TextView cityagent_iccard;
    private TextView cityagent_add;

    @Override
    public void requestCurrencyView(int method, String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getInt("code") == 200) {
                Intent intent = new Intent(context, CityAgentActivityType.class);
                startActivity(intent);
                // Finishing removes the form from the back stack, so going back from the next
                // screen does not return here.
                finish();
            } else {
                showToast(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try block so the dialog closes on success, on a server error code, and
        // on a reply that cannot be parsed.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        cityagent_name = (TextView) findViewById(R.id.cityagent_name);
        cityagent_phone = (TextView) findViewById(R.id.cityagent_phone);
        cityagent_iccard = (TextView) findViewById(R.id.cityagent_iccard);
        cityagent_add = (TextView) findViewById(R.id.cityagent_add);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u_id", storeDataUtils.getUserId());
                hashMap.put("pd_name", cityagent_name.getText().toString());
                hashMap.put("pd_phone", cityagent_phone.getText().toString());
                hashMap.put("pd_id_number", cityagent_iccard.getText().toString());
                hashMap.put("pd_add", cityagent_add.getText().toString());
                // Validation is left to UtilsManage.isNull over the whole map; the fields are not
                // checked one by one here.
                if (UtilsManage.isNull(hashMap)) {
                    showToast(getString(R.string.message_isnull));
                } else {
                    LoadDialog.show(context);
                    getP().request(1, UrlManage.personal_jingjixx, hashMap);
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
        return "填写基础信息";
    }

    @Override
    public
    @NonNull
    int setxmlview() {
        return R.layout.ac_personal_cityagent_one;
    }
}
