/*
 * Sends the signed-in user's feedback text to the server and closes the screen once the server
 * accepts it. The button handler builds a map of user id and text and checks it with
 * UtilsManage.isNull. It then passes the map to CurrencyPresenter as request type 1. The presenter
 * calls back requestCurrencyView with the raw body, or requestCurrencyViewFailed when the request
 * fails.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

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

public class MineActivitySettingYj extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private TextView settingfkCont;
    @Override
    public void requestCurrencyView(int type, String body) {
        try {
            // The body must hold message and code. The message is always shown as a toast first.
            // Only code 200 finishes the activity, so any other code leaves the typed text in
            // place for another try.
            JSONObject jsonObject = new JSONObject(body);
            showToast(jsonObject.getString("message"));
            switch (jsonObject.getInt("code")) {
                case 200:
                    finish();
                    break;
            }
        } catch (JSONException e) {
            // A body that is not valid JSON, or that lacks message or code, is only logged; the
            // loading dialog is still dismissed below.
            e.printStackTrace();
        }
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

        settingfkCont = (TextView) findViewById(R.id.settingfk_cont);
        findViewById(R.id.app_yijian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> hashMap=new HashMap<>();
                hashMap.put("u_id",storeDataUtils.getUserId());
                hashMap.put("mf_details",settingfkCont.getText().toString());
                // When UtilsManage.isNull flags the map, the user gets the empty-input toast and
                // no request is sent.
                if (UtilsManage.isNull(hashMap)){
                    showToast(getString(R.string.message_isnull));
                }else{
                    getP().request(1, UrlManage.APP_URL+"user/yijianfankui",hashMap);
                }            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        // Fixed title text for this screen, returned as an escaped string literal.
        return "\u610f\u89c1\u53cd\u9988";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_gz_setting_fk;
    }
}
