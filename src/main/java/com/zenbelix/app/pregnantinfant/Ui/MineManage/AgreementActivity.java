/*
 * Shows an agreement page from a bundled HTML asset in a WebView and lets the user go on to
 * AgreementOneActivity only once the agreement checkbox is ticked. A loading dialog opened in
 * initview is closed when the page finishes loading or when a request callback runs. The bottom
 * dialog built in showDialog sends the user id and the typed code through CurrencyPresenter. It
 * disables next until requestCurrencyView or requestCurrencyViewFailed turns it back on. onDestroy
 * tears down the WebView and nulls the field, which loadUrl checks before use.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Mvp.Presenter.CurrencyPresenter;
import com.zenbelix.app.pregnantinfant.Mvp.View.CurrencyView;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;
import com.zenbelix.app.pregnantinfant.Utils.UrlManage;
import com.zenbelix.app.pregnantinfant.Utils.UtilsManage;

import java.util.HashMap;

public class AgreementActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private WebView detailWeb;
    private CheckBox rzxy_cb;
    private TextView next;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        // The loading dialog opened here is closed by onPageFinished or by either request
        // callback.
        LoadDialog.show(context);
        rzxy_cb = findViewById(R.id.rzxy_cb);
        next = findViewById(R.id.next);
        initWebViews();
        // Builds the bottom code dialog; its handler disables next, and the request callbacks
        // enable it again.
        showDialog();
        next.setOnClickListener(OnClickListener);
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return " 入驻协议";
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.fr_personal_rz_xy;
    }


    /**
     * Fits the page to the screen width in a single column, with UTF-8 text, no cache and
     * JavaScript on, then loads the bundled asset.
     */
    private void initWebViews() {
        detailWeb = findViewById(R.id.myWebView);
        WebSettings mWebSettings = detailWeb.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDefaultFontSize(15);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptEnabled(true);
        if (detailWeb != null) {
            // Page completion closes the loading dialog, and every link the page opens is loaded
            // inside this same WebView.
            detailWeb.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    LoadDialog.dismiss(context);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading the URL here tells the WebView the navigation
                    // is already handled, so the link is not passed elsewhere.
                    view.loadUrl(url);
                    return true;
                }
            });


            loadUrl("file:///android_asset/1548212403721.html");
        }
    }


    /**
     * Any response re-enables next and closes the loading dialog; neither index nor the body s is
     * read.
     */
    @Override
    public void requestCurrencyView(int index, String s) {
        next.setEnabled(true);
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        next.setEnabled(true);
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    /**
     * Clears and destroys the WebView after the superclass teardown; nulling the field turns later
     * loadUrl calls into no-ops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        detailWeb.clearHistory();
        detailWeb.clearCache(true);
        detailWeb.clearView();
        detailWeb.destroy();
        detailWeb = null;
    }

    /**
     * Does nothing while detailWeb is null, as it is after onDestroy.
     */
    public void loadUrl(String url) {
        if (detailWeb != null) {
            detailWeb.loadUrl(url);
            detailWeb.reload();
        }
    }

    /**
     * Moves on to AgreementOneActivity and closes this screen only when the agreement box is
     * ticked; otherwise asks the user to tick it first.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (rzxy_cb.isChecked()) {
                startActivity(new Intent(context, AgreementOneActivity.class));
                finish();
            } else {
                showToast("请先勾选协议");
            }
        }
    };

    /**
     * Inflates the certification layout into a bottom-gravity dialog made by UtilsManage.dialog;
     * its cancel button submits the user id and the typed code.
     */
    private void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mine_certification, null);
        final Dialog dialog = UtilsManage.dialog(this, view, Gravity.BOTTOM, true);
        final TextView certification_two = (TextView) view.findViewById(R.id.certification_two);
        view.findViewById(R.id.certification_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<>();
                params.put("u_id", storeDataUtils.getUserId());
                params.put("ag_code", certification_two.getText().toString());
                // If UtilsManage.isNull flags the map, nothing happens and the dialog stays open;
                // otherwise request 1 is sent, next is disabled until a callback, and the dialog
                // closes.
                if (!UtilsManage.isNull(params)) {
                    getP().request(1, UrlManage.personal_renzheng_code, params);
                    next.setEnabled(false);
                    dialog.dismiss();
                }
            }
        });
    }

}
