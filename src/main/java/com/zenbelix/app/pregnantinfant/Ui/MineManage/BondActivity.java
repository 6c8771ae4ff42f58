/*
 * Deposit screen: shows the user's two deposit amounts and lets them withdraw from or top up the
 * deposit. Request type 1 loads the amounts on start. The two buttons open one shared amount
 * dialog, which sends type 2 for a withdrawal or type 3 for a top-up. requestCurrencyView fills
 * the two fields for type 1; for any other type it shows the server message and, on code 200,
 * reloads type 1 so the amounts reflect the change. A rules item in the title bar opens
 * BondContActivity.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.NoEmojiEditText;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BondActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * bond_ky shows ba_price and bond_kc shows ba_price_del from the type 1 reply.
     */
    private TextView bond_kc,bond_ky;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // Dismissed when the first response comes back, whether it succeeds or fails.
        LoadDialog.show(context);
        initRight();
        bond_ky = (TextView) findViewById(R.id.bond_ky);
        bond_kc = (TextView) findViewById(R.id.bond_kc);

        findViewById(R.id.bond_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "submit" selects the withdrawal texts and request in showDialog; any other
                // string is treated as a top-up.
                showDialog("submit");
            }
        });
        findViewById(R.id.bond_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("pay");
            }
        });

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        getP().request(1, UrlManage.personal_bond, hashMap);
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
        return R.layout.fr_personal_bond;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
        switch (type) {
            case 1:
                try {
                    // Expects the amounts under a baozhengjin object. If that object or either
                    // price is missing, the JSONException is thrown before either setText runs, so
                    // both fields stay unchanged.
                    JSONObject baozhengjin = new JSONObject(body).getJSONObject("baozhengjin");
                    double ba_price = baozhengjin.getDouble("ba_price");
                    double ba_price_del = baozhengjin.getDouble("ba_price_del");
                    // String.valueOf on a double always gives at least one decimal place, e.g. 100
                    // becomes "100.0" and 12.5 stays "12.5".
                    bond_ky.setText(String.valueOf(ba_price));
                    bond_kc.setText(String.valueOf(ba_price_del));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Types 2 and 3 both land here. A successful change starts a fresh type 1
                    // load, whose reply fills the amounts again.
                    if (jsonObject.getInt("code") == 200) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("u_id", storeDataUtils.getUserId());
                        getP().request(1, UrlManage.personal_bond, hashMap);
                    }
                    // The message is shown for any code, after the reload has been started.
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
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

    //弹窗信息
    private void showDialog(final String type) {
        View localView = LayoutInflater.from(context).inflate(R.layout.ac_personal_cz_dialog, null);
        // A fresh view is inflated on each tap, so text typed in an earlier dialog does not carry
        // over.
        final Dialog dialog = UtilsManage.dialog(this, localView, Gravity.CENTER, true);
        TextView wheel_view_tv = (TextView) localView.findViewById(R.id.wheel_view_tv);
        final NoEmojiEditText dialog_edit = (NoEmojiEditText) localView.findViewById(R.id.dialog_edit);
        Button pssj_dialog_submit = (Button) localView.findViewById(R.id.pssj_dialog_submit);
        if (type.equals("submit")) {
            wheel_view_tv.setText("请输入提现金额");
            pssj_dialog_submit.setText("提现");
        } else {
            wheel_view_tv.setText("请输入充值金额");
            pssj_dialog_submit.setText("充值");
        }
        pssj_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string = dialog_edit.getText().toString();
                // Only emptiness is checked, and the text is sent as typed without being parsed as
                // a number. An empty field leaves the dialog open and shows a toast.
                if (!TextUtils.isEmpty(string)) {
                    dialog.dismiss();

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("u_id", storeDataUtils.getUserId());
                    hashMap.put("bzj_price", string);
                    if (type.equals("submit")) {
                        // The request type decides the branch in requestCurrencyView; 2 and 3 both
                        // fall to the default case.
                        getP().request(2, UrlManage.personal_bond_tixi, hashMap);
                    } else {
                        getP().request(3, UrlManage.personal_bond_pay, hashMap);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.message_isnull), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
