/*
 * Shows the screen after a live stream has ended. Its only action is a share button that opens a
 * ShareDialog. It hides the title bar, and its presenter callbacks do nothing because it sends no
 * requests.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.ShareDialog;

public class LiveEndActiviy extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // The dialog is built once here, and every click on the share button reuses the same
        // instance.
        ShareDialog shareDialog=new ShareDialog(this);
        findViewById(R.id.live_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.showdialog();
            }
        });
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return "直播结束";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_live_end;
    }

    /**
     * Both callbacks are left empty because this screen never calls getP().request.
     */
    @Override
    public void requestCurrencyView(int id, String result) {

    }

    @Override
    public void requestCurrencyViewFailed() {

    }
}
