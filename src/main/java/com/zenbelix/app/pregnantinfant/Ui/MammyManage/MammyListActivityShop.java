/*
 * Screen shell that shows the ac_mammy_shop layout with the shared title bar hidden. Its setup
 * adds nothing to the layout and sends no request. Both presenter callbacks only close the loading
 * dialog; the failure one also shows the shared failure text.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Adapter.MyRecycleAdapter;
import com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean.NearbyBean;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;

import java.util.ArrayList;
import java.util.List;

public class MammyListActivityShop extends BaseActivity<CurrencyPresenter> implements CurrencyView {


    private List<NearbyBean.JuliCuiSineBean> juliCuiSineBeans = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyRecycleAdapter<NearbyBean.JuliCuiSineBean> myRecycleAdapter;

    @Override
    public void requestCurrencyView(int where, String data) {

        // Any reply, whatever its code or body, only closes the loading dialog.
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        // Closes the dialog first, then shows the string resource shared with the other screens.
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {

    }

    @Override
    protected boolean hidetitle() {
        // true hides the shared title bar, so the empty title below is not shown.
        return true;
    }

    @Override
    protected String settitle() {
        return "";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_mammy_shop;
    }
}
