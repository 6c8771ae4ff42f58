/*
 * Wallet tab that fetches personal_myqb for this user with path "2" and shows the reply's WMoney
 * balance in qbye. It also passes that balance up to the host activity through CallBackValue. The
 * full reply is kept in bodyString so the history entry can open MineWalletActivityJl with it and
 * a fixed title. A loading dialog covers the request and is closed by both the success and the
 * failure callback.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Activity;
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

public class MineWalletFragmentYe extends BaseFragment<CurrencyPresenter> implements CurrencyView {

    private TextView qbye;
    /**
     * Set in onAttach from the host activity and used once for each successful reply.
     */
    CallBackValue callBackValue;
    private String bodyString;

    /**
     * Callback the host activity implements to receive the balance text.
     */
    public interface CallBackValue {
        public void SendMessageValue(String strValue);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //宿主Activity需实现该接口，否则强转抛出异常
        callBackValue = (CallBackValue) getActivity();
    }
    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected int setview() {
        return R.layout.fr_personal_wallet_ye;
    }

    @Override
    protected void initview() {
        // Shown before the request goes out; both callbacks below dismiss it.
        LoadDialog.show(context);
        qbye = (TextView) findviewById(R.id.qbye);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("u_id", storeDataUtils.getUserId());
        hashMap.put("path", "2");
        getP().request(1, UrlManage.personal_myqb, hashMap);
        findviewById(R.id.wallet_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineWalletActivityJl.class);
                intent.putExtra("WALLETHISTORY", "收支明细");
                intent.putExtra("WALLETBODY", bodyString);
                startActivity(intent);
            }
        });
    }

    @Override
    public void requestCurrencyView(int path, String body) {
// Kept before parsing, so the history screen gets the body even when WMoney is missing.
bodyString=body;
        try {
            JSONObject jsonObject = new JSONObject(body);
            String wMoney = jsonObject.getString("WMoney");
            qbye.setText(wMoney);
            // Runs only when WMoney was read. A JSONException from getString skips both setText
            // and this call, so the host hears nothing for that reply.
            callBackValue.SendMessageValue(wMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block in every case, closing the dialog opened in initview.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));

    }
}
