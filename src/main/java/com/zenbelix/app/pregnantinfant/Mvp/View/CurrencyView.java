/*
 * View callbacks that receive a request's type code and response body, or a failure.
 */
package com.zenbelix.app.pregnantinfant.Mvp.View;

import com.zenbelix.app.pregnantinfant.Base.BaseView;

public interface CurrencyView extends BaseView {
    void requestCurrencyView(int type, String body);

    void requestCurrencyViewFailed();
}
