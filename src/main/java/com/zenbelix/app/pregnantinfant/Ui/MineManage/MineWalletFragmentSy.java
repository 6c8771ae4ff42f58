/*
 * First wallet tab: when its view is set up it asks personal_myqb for this user with path "0". It
 * shows the reply's WMoney field in qbye and keeps the whole reply in bodyString. Tapping the
 * history entry opens MineWalletActivityJl with that stored body and a fixed title. The detail
 * screen therefore lists whatever this tab last received.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineWalletFragmentSy extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private TextView qbye;
    /**
     * Stays null until the first reply arrives; opening history before then gives the detail
     * screen an empty list.
     */
    private String bodyString;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.fr_personal_wallet_sy;
    }

    @Override
    protected void initview() {
        qbye = (TextView) findviewById(R.id.qbye);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        hashMap.put("path", "0");
        // Request code 1 is the only one this fragment sends, so requestCurrencyView ignores its
        // path argument.
        getP().request(1, UrlManage.personal_myqb, hashMap);
        findviewById(R.id.wallet_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineWalletActivityJl.class);
                intent.putExtra("WALLETHISTORY", "收入明细");
                intent.putExtra("WALLETBODY", bodyString);
                startActivity(intent);
            }
        });
    }

    @Override
    public void requestCurrencyView(int path, String body) {
        // Stored before parsing, so a body without WMoney still reaches the detail screen.
        bodyString=body;
        try {
            JSONObject jsonObject=new JSONObject(body);
            qbye.setText(jsonObject.getString("WMoney"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached whether or not parsing threw, because the catch only logs.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }
}
