/*
 * A static auction-notes screen opened from the item page. It gives BaseActivity only its layout
 * and title, sets up no views, sends no request, and leaves both presenter callbacks empty, so the
 * page content comes entirely from the ac_sale_shop_cont layout.
 */
package com.zenbelix.app.pregnantinfant.Ui.SaleManage;

import android.support.annotation.NonNull;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;

/**
 * 拍卖说明
 */
public class SaleShopContActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {


    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {

    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "拍卖说明";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_sale_shop_cont;
    }

    @Override
    public void requestCurrencyView(int type, String result) {

    }

    @Override
    public void requestCurrencyViewFailed() {

    }
}
