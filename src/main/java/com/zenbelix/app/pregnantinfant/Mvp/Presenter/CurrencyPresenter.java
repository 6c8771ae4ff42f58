/*
 * Links a screen to CurrencyModel. Each request overload forwards the URL, and an optional form
 * map, to the model and sends the result back to the attached view. On success the raw body is
 * logged and passed to requestCurrencyView together with the caller's type code, so a screen that
 * sends several requests can tell the replies apart. On error the exception message is logged and
 * requestCurrencyViewFailed is called.
 */
package com.zenbelix.app.pregnantinfant.Mvp.Presenter;

import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.Mvp.Model.CurrencyModel;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;

public class CurrencyPresenter extends BasePresenter<CurrencyView, CurrencyModel> {


    public void request(final int type, String url) {
        getmodle().requestHttpModel(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Log.e("URL", body);
                // type is final so the anonymous callback can capture it and return it unchanged.
                getV().requestCurrencyView(type, body);
            }

            @Override
            public void onError(Response<String> response) {
                // OkGo's default error handling runs before the view is told.
                super.onError(response);
                Log.e("URL", response.getException().getLocalizedMessage());
                getV().requestCurrencyViewFailed();
            }
        });
    }


    public void request(final int type, String url, HashMap<String, String> hashMap) {
        getmodle().requestHttpModel(url, hashMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Log.e("URL", body);
                getV().requestCurrencyView(type, body);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("URL", response.getException().getLocalizedMessage());
                getV().requestCurrencyViewFailed();
            }
        });
    }

}
