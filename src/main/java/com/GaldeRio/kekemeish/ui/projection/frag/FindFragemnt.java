/*
 * Shows a web page in a WebView and appends the store and staff values from BaseApp to its URL,
 * while a progress bar follows the loading. The page can call a JavaScript bridge named
 * "articleDetailsMd", which opens an article in SystemMsgWebActivity with store values appended to
 * its URL. The bridge acts only while the WebView's current URL has the same host as
 * ContactsUrl.FIND_H5. The WebViewClient callbacks write currentPageUrl and the bridge reads it,
 * which is why the field is volatile.
 */
package com.GaldeRio.kekemeish.ui.projection.frag;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.ui.web.SystemMsgWebActivity;

public class FindFragemnt extends BaseFragment {
    private WebView webview;
    private ProgressBar progressBar;
    /**
     * Written on the UI thread by the WebViewClient and read in the bridge method, which WebView
     * calls on a thread of its own.
     */
    private volatile String currentPageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        super.initView();
        webview = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        setting.setDomStorageEnabled(true);
        // Stored values that are missing fall back to 0 or to an empty string.
        webview.loadUrl(ContactsUrl.FIND_H5 + "?" +
                 "store_id=" + BaseApp.getInt("store_id", 0) +
                 "&company_name=" + BaseApp.getString("storeName", "") +
                 "&ctm_icon=" + BaseApp.getString("store_photo", "") +
                "&staff_id=" + BaseApp.getInt("staff_id", 0));
        // Page scripts call this bridge as articleDetailsMd.AndroidArticleDetailsMd(url).
        webview.addJavascriptInterface(new JsToJava(), "articleDetailsMd");
        showLoadingDialog();
        // Every navigation is loaded inside this WebView. The start and finish callbacks record
        // the URL that the bridge checks.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                currentPageUrl = url;
                super.onPageFinished(view, url);
            }
        });
        //获取加载进度，
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100% and otherwise shows the current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView together with the fragment.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
    }

    /**
     * Compares hosts without regard to case. A null URL, or a URL without a host, gives false.
     */
    private boolean isFindPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String findHost = Uri.parse(ContactsUrl.FIND_H5).getHost();
        return host != null && findHost != null && host.equalsIgnoreCase(findHost);
    }
    /**
     * JavascriptInterface接口
     */
    private class JsToJava {
        @JavascriptInterface
        public void AndroidArticleDetailsMd(String detaills_url) {
            // Ignores calls made while the WebView shows a page on any other host.
            if (!isFindPage(currentPageUrl)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", detaills_url + "&code_src="+ BaseApp.getString("store_qrcode", "")
                            + "&company_name=" + BaseApp.getString("storeName", "")
                            + "&ctm_icon=" + BaseApp.getString("store_photo", "")
                    + "&staff_id=" + BaseApp.getInt("staff_id", 0));
            startActivity(SystemMsgWebActivity.class, bundle);
        }
    }
}
