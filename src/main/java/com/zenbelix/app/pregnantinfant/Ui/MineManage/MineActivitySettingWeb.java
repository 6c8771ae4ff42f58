/*
 * Displays a web page inside a WebView, under a title passed in by the caller, with no presenter.
 * initview shows the loading dialog before initWebViews configures the view and starts the load.
 * The WebViewClient's onPageFinished dismisses that dialog, so it stays up until the first page
 * completes. onDestroy tears the WebView down and nulls the field, which turns later loadUrl calls
 * into no-ops.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;

public class MineActivitySettingWeb extends BaseActivity{

    private WebView detailWeb;
    private String settingweb;

    @Override
    protected BasePresenter createP() {
        return null;
    }

    @Override
    protected void initview() {
        LoadDialog.show(context);
        initWebViews();
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        // The title comes from the SETTINGWEB intent extra and is also kept in settingweb; a
        // missing extra gives a null title.
        settingweb=getIntent().getStringExtra("SETTINGWEB");
        return settingweb;
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.fr_personal_setting_web;
    }

    private void initWebViews() {

        detailWeb = (WebView) findViewById(R.id.myWebView);

        WebSettings mWebSettings = detailWeb.getSettings();
        //加载进来设置视图宽充满父控件，否则不填充屏幕
        mWebSettings.setUseWideViewPort(true);
        //以概览模式加载页面
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setDefaultFontSize(15);
        mWebSettings.setUseWideViewPort(true);// 支持使用view port的meta 默认为false
        mWebSettings.setLoadWithOverviewMode(true);// 设置是否用概览模式加载页面。默认情况下是false
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE sends every load to the network, so the page is never served from the
        // WebView cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptEnabled(true);

        if(detailWeb!=null){
            detailWeb.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    LoadDialog.dismiss(context);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded in this same WebView and true is returned, so
                    // navigation stays inside the activity instead of going to an external
                    // browser.
                    view.loadUrl(url);
                    return true;
                }
            });
            loadUrl("http://app.example/App/about.html");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        detailWeb.clearHistory();
        detailWeb.clearCache(true);
        detailWeb.clearView();
        detailWeb.destroy();
        // After this, the null check in loadUrl makes any later call do nothing.
        detailWeb = null;
    }
    public void loadUrl(String url) {
        if (detailWeb != null) {
            detailWeb.loadUrl(url);
            detailWeb.reload();
        }
    }
}
