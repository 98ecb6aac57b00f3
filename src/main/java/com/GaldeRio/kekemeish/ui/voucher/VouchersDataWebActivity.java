/*
 * Shows the store's voucher statistics page in a WebView, passing the store and staff ids from the
 * base activity and the current time in its query. Links on the same host as that page open inside
 * the WebView and change the title, while other links go to an outside app. Back, from either the
 * title bar or the system button, first walks back through the WebView's history and restores the
 * title. Two JavaScript bridges let the page open a customer screen or an order screen.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;

public class VouchersDataWebActivity extends BaseActivity {

    /**
     * Ends with "?", so the query is appended straight after it.
     */
    private static final String PAGE_URL = "http://web.coupon-app.example/kkmnew/application/h5/dragonBoat/cashCoupon/cashcoupon.html?";

    private WebView webview;
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle,"代金券数据",null);
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back inside the WebView restores the first title, because a same-host link
                // switched it.
                if (webview != null && webview.canGoBack()) {
                    txtTitle.setTitle("代金券数据");
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        WebSettings setting=webview.getSettings();
        setting.setUseWideViewPort(true);// (自适应屏幕大小)
        setting.setLoadWithOverviewMode(true);// (自适应屏幕大小)
        setting.setJavaScriptEnabled(true); //支持js
        // Sets only the default text encoding; a charset the page declares itself still applies.
        setting.setDefaultTextEncodingName("GBK");
        webview.loadUrl(PAGE_URL
                + "store_id="+ getStore_id()+"&staff_id="+ getStaff_id()
                +"&v="+System.currentTimeMillis());
        //JS调用android的方法
        webview.addJavascriptInterface(new JsToJava(), "toCustomerAd");
        webview.addJavascriptInterface(new JsToJava1(), "tocouponOrderAd");

        // onPageFinished dismisses the dialog, and it runs for every page, including same-host
        // links.
        showLoadingDialog();

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any other host, and any scheme but http or https, goes to an outside app; with
                // no app to handle it the error is printed and the link is dropped. Returning true
                // stops the WebView from loading it too.
                if (!isPageHost(url)) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                txtTitle.setTitle("数据详情");

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismiss();
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * True only for http or https URLs whose host matches PAGE_URL's host, ignoring case.
     */
    private boolean isPageHost(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && Uri.parse(PAGE_URL).getHost().equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            txtTitle.setTitle("代金券数据");
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * 跳详情
     */
    private class JsToJava {

        @JavascriptInterface
        public void AndroidtoCustomerAd(String ctm_id) {
            Bundle bundle=new Bundle();
            bundle.putInt("custom_id",Integer.parseInt(ctm_id));
            startActivity(CustomInfoActivity.class,bundle);

        }
    }
    /**
     * 跳详情
     */
    private class JsToJava1 {

        @JavascriptInterface
        public void AndroidcouponOrderAd(String ordids) {
            Bundle bundle=new Bundle();
            bundle.putString("ordids",ordids);
            startActivity(VouchersOrderActivity.class,bundle);

        }
    }
}
