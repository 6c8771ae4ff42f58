/*
 * Shows the agent agreement page in a WebView with JavaScript on and caching off, and keeps every
 * link the page follows inside the same view. initview configures the WebView from the layout,
 * installs the client and then calls loadUrl. onDestroy clears the view's history and cache,
 * destroys it and drops the reference.
 */
package com.zenbelix.app.pregnantinfant.Ui.MineManage;

import android.support.annotation.NonNull;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbelix.app.pregnantinfant.Base.BaseActivity;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;

/**
 * 代理商协议
 */

public class CityAgentActivityTypeWeb extends BaseActivity {

    private WebView detailWeb;

    @Override
    protected BasePresenter createP() {
        return null;
    }

    @Override
    protected void initview() {
        detailWeb = (WebView) findViewById(R.id.myWebView);
        WebSettings mWebSettings = detailWeb.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDefaultFontSize(15);
        mWebSettings.setUseWideViewPort(true);//关键点
        mWebSettings.setLoadWithOverviewMode(true);//关键点
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebSettings.setDefaultTextEncodingName("utf-8");
        //设置 缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptEnabled(true);
        if (detailWeb != null) {
            detailWeb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL in this view and returning true keeps link navigation on
                    // this screen instead of passing it to another app.
                    view.loadUrl(url);                            //在当前的webview中跳转到新的url
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {//页面加载结束
                }

            });
            loadUrl("http://ht.agent-docs.example/Electronic.html");
        }
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected String settitle() {
        return "代理商协议";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_personal_cityagent_typewb;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History and cache are cleared before destroy, and the field is nulled afterwards so the
        // destroyed view is not reached again.
        detailWeb.clearHistory();
        detailWeb.clearCache(true);
        detailWeb.clearView();
        detailWeb.destroy();
        detailWeb = null;
    }

    /**
     * 加载Url
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (detailWeb != null) {
            // Calls reload straight after loadUrl, so the page is requested again; nothing happens
            // once the view has been released.
            detailWeb.loadUrl(url);
            detailWeb.reload();

        }
    }
}
