/*
 * Static rules page for the auction deposit that only sets its title and layout; it makes no
 * requests, so both response callbacks are empty.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;

public class BondContActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    /**
     * No views are looked up or wired here; everything shown comes from the layout resource.
     */
    @Override
    protected void initview() {
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "拍卖会员保证金规则";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_personal_bond_cont;
    }

    @Override
    public void requestCurrencyView(int type, String body) {
    }

    @Override
    public void requestCurrencyViewFailed() {
    }
}
