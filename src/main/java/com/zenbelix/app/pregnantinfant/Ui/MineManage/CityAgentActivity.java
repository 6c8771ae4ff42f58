/*
 * Shows the city-agent agreement page in a WebView and lets the user continue to
 * CityAgentActivityOne only after ticking the agreement checkbox, finishing this screen on the
 * way. A loading dialog opened in initview closes when the page finishes loading. The presenter
 * callbacks also close it and re-enable the next button, though this class sends no presenter
 * request itself. onDestroy tears the WebView down and nulls the field, which loadUrl checks
 * before use.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.content.Intent;
import android.support.annotation.NonNull;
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

/**
 * 同城经纪人加盟
 */
public class CityAgentActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private TextView next;
    private CheckBox rzxy_cb;
    private WebView detailWeb;
    @Override
    public void requestCurrencyView(int method, String str) {
        next.setEnabled(true);
        LoadDialog.dismiss(context);
    }

    @Override
    public void requestCurrencyViewFailed() {
        next.setEnabled(true);
        LoadDialog.dismiss(context);
        showToast(getString(R.string.message_failed));
    }

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        rzxy_cb = (CheckBox) findViewById(R.id.rzxy_cb);
        next = (TextView) findViewById(R.id.next);
        initWebViews();
        next.setOnClickListener(OnClickListener);
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    protected String settitle() {
        return null;
    }

    @Override
    public
    @NonNull
    int setxmlview() {
        return R.layout.ac_personal_cityagent;
    }

    /**
     * JavaScript is enabled and caching is turned off so the page is fetched fresh each time, and
     * the single-column layout with wide viewport and overview mode fits the page to the screen
     * width.
     */
    private void initWebViews() {
        detailWeb = (WebView) findViewById(R.id.myWebView);
        // 获得WebSettings对象
        WebSettings mWebSettings = detailWeb.getSettings();

        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript

        mWebSettings.setUseWideViewPort(true);

        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setDefaultFontSize(15);

        mWebSettings.setUseWideViewPort(true);

        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebSettings.setDefaultTextEncodingName("utf-8");

        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式

        mWebSettings.setJavaScriptEnabled(true);

        if (detailWeb != null) {
            // Returning true after loading the link in this same view keeps navigation inside the
            // WebView.
            detailWeb.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Closes the dialog opened in initview; this runs on every finished page,
                    // including links followed later.
                    LoadDialog.dismiss(context);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            loadUrl("http://app.example/APP/Appadmission.html");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears history and cache, then destroys the view; nulling the field afterwards turns
        // later loadUrl calls into no-ops.
        detailWeb.clearHistory();
        detailWeb.clearCache(true);
        detailWeb.clearView();
        detailWeb.destroy();
        detailWeb = null;
    }

    /**
     * Loads the given address and then issues a reload on the same view; does nothing while
     * detailWeb is null.
     */
    public void loadUrl(String url) {
        if (detailWeb != null) {
            detailWeb.loadUrl(url);
            detailWeb.reload();
        }
    }

    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The checkbox is the only condition for moving on; without it the user just gets a
            // toast.
            if (rzxy_cb.isChecked()) {
                startActivity(new Intent(context, CityAgentActivityOne.class));
                finish();
            }else {
                showToast("请先勾选协议");
            }
        }
    };
}
