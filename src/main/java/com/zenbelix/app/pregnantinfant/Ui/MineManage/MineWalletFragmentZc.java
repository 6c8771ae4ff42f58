/*
 * Wallet tab that fetches personal_myqb for this user with path "1" and shows the reply's WMoney
 * value in qbye. The whole reply is kept in bodyString and handed to MineWalletActivityJl when the
 * history entry is tapped, together with a fixed title. A loading dialog is shown before the
 * request and dismissed by either callback.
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

public class MineWalletFragmentZc extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private TextView qbye;
    private String bodyString;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.fr_personal_wallet_zc;
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        qbye = (TextView) findviewById(R.id.qbye);
        // Registered before the request is sent. A tap that comes before the reply passes a null
        // body, and the detail list stays empty.
        findviewById(R.id.wallet_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineWalletActivityJl.class);
                intent.putExtra("WALLETHISTORY", "支出明细");
                intent.putExtra("WALLETBODY", bodyString);
                startActivity(intent);

            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        hashMap.put("path", "1");
        // Request code 1 is the only one sent, so the reply callback does not branch on it.
        getP().request(1, UrlManage.personal_myqb, hashMap);
    }

    @Override
    public void requestCurrencyView(int path, String body) {
        // Saved before parsing, so the detail screen gets the raw reply even if WMoney cannot be
        // read.
        bodyString = body;
        try {
            JSONObject jsonObject = new JSONObject(body);
            qbye.setText(jsonObject.getString("WMoney"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after the try block whether or not parsing failed.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));

    }
}
