/*
 * Shows the user's two certification statuses and links each unfinished one to its own screen.
 * Each time the screen comes to the front, onResume shows a loading dialog and asks the server for
 * the current status. requestCurrencyView reads the "smrz" and "sjrz" flags from the
 * "findcertification" object: 0 turns the matching text into a link, and any other value marks it
 * done and disables it. When both are nonzero, the header text changes too.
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {


    private TextView mine_rz_tv;
    private TextView certification_sj;
    private TextView certification_sf;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        mine_rz_tv = (TextView) findViewById(R.id.mine_rz_tv);
        certification_sj = (TextView) findViewById(R.id.certification_sj);
        certification_sf = (TextView) findViewById(R.id.certification_sf);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "实名认证";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_certification;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sits in onResume rather than initview, so coming back from CertificationSfActivity or
        // CertificationSjActivity fetches the status again and updates the labels.
        LoadDialog.show(context);
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("u_id",storeDataUtils.getUserId());
        getP().request(1, UrlManage.personal_certification,hashMap);
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        try {
            // A reply without a "findcertification" object throws JSONException, which is caught
            // below, so the labels keep their previous state.
            JSONObject findcertification = new JSONObject(body).getJSONObject("findcertification");
            // Example: smrz 0 and sjrz 1 makes only the identity label clickable, and the header
            // stays unchanged because the later check needs both to be nonzero.
            if (findcertification.getInt("smrz")==0){
                certification_sf.setText("去完成");
                certification_sf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context,CertificationSfActivity.class));
                    }
                });
            }else {
                certification_sf.setText("已认证");
                // A listener set by an earlier reply stays attached, but a disabled view does not
                // deliver clicks, so a finished step cannot be reopened.
                certification_sf.setEnabled(false);
            }
            if (findcertification.getInt("sjrz")==0){
                certification_sj.setText("去完成");
                certification_sj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context,CertificationSjActivity.class));
                    }
                });
            }else {
                certification_sj.setText("已认证");
                certification_sj.setEnabled(false);
            }
            // Both flags are read again here instead of being kept in variables; the header only
            // changes when both steps are done.
            if (findcertification.getInt("smrz")!=0&&findcertification.getInt("sjrz")!=0){
                mine_rz_tv.setText("您已完成实名认证~");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the loading dialog closes even when parsing fails.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

}
