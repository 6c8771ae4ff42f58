/*
 * Shows a web page inside the app. The screen title comes from the SETTINGWEB intent extra and the
 * page address from the KITCHENWEB extra. initview shows a loading dialog and sets up the WebView,
 * whose client dismisses the dialog when a page finishes loading and keeps followed links in the
 * same view. No presenter is created for this screen.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage;

import android.support.annotation.NonNull;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;
import com.zenbelix.app.pregnantinfant.Utils.LoadDailog.LoadDialog;

/**
 * 功    能：加载传入链接的Web页面
 */

public class KitchenContWeb extends BaseActivity {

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
        // The value is also kept in settingweb; if the extra is missing, getStringExtra returns
        // null and the title is null.
        settingweb = getIntent().getStringExtra("SETTINGWEB");

        return settingweb;
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.fr_personal_setting_web;
    }

    private void initWebViews() {
        detailWeb = (WebView) findViewById(R.id.myWebView);

        WebSettings mWebSettings = detailWeb.getSettings();

        //自适应屏幕
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // Pages that set no font size of their own render body text at 15.
        mWebSettings.setDefaultFontSize(15);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebSettings.setDefaultTextEncodingName("utf-8");

        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存

        mWebSettings.setJavaScriptEnabled(true);//支持JavaScript

        if (detailWeb != null) {
            detailWeb.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    LoadDialog.dismiss(context);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading every link here keeps navigation inside this activity instead of
                    // handing it to another app.
                    view.loadUrl(url);
                    return true;// 返回的是true的时候，我们必须调用WebView的loadUrl()方法，去加载新的URL。
                }

            });


            // KITCHENWEB carries the URL to show; callers must put it in the intent.
            //加载URL
            loadUrl(getIntent().getStringExtra("KITCHENWEB"));
        }
    }

    @Override
    protected void onDestroy() {
        // History and cache, including disk files, are cleared before destroy. Setting the field
        // to null afterwards makes any later loadUrl call do nothing.
        super.onDestroy();

        detailWeb.clearHistory();
        detailWeb.clearCache(true);
        detailWeb.clearView();
        detailWeb.destroy();
        detailWeb = null;
    }

    /**
     * Loads the given address and then reloads it. It does nothing while the WebView field is
     * null, whether before initWebViews has run or after onDestroy.
     */
    public void loadUrl(String url) {
        if (detailWeb != null) {
            detailWeb.loadUrl(url);
            detailWeb.reload();
        }
    }

}
