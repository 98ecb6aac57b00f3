/*
 * Shows who received one voucher, in a WebView that loads its page with the store id, staff id,
 * coupon id and a time stamp. The coupon id comes from the launching intent, as sent by the
 * voucher list when a voucher has been received at least once. Links on the page's own host load
 * in place, and others go to an outside app. Two JavaScript bridges open a customer screen or a
 * single order screen from the page.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;

/**
 * 代金券领取详情H5
 */
public class VouchersGetDetailsWebActivity extends BaseActivity {

    private static final String PAGE_URL = "http://web.coupon-app.example/kkmnew/application/h5/dragonBoat/cashCoupon/receiveDetails.html?";

    private WebView webview;
    private String coupon_id;
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle,"领取详情",null);
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() is dereferenced directly, so the launcher must supply a bundle; a missing
        // key puts "null" into the URL.
        coupon_id=intent.getExtras().getString("coupon_id");
        WebSettings setting=webview.getSettings();
        setting.setUseWideViewPort(true);// (自适应屏幕大小)
        setting.setLoadWithOverviewMode(true);// (自适应屏幕大小)
        setting.setJavaScriptEnabled(true); //支持js
        setting.setDefaultTextEncodingName("GBK");
        // Store and staff ids come from BaseApp with 0 as the default when none is cached.
        webview.loadUrl(PAGE_URL
                + "store_id="+ BaseApp.getInt("store_id",0)+"&staff_id="+ BaseApp.getInt("staff_id",0)
                +"&coupon_id="+coupon_id
                +"&v="+System.currentTimeMillis());
        //JS调用android的方法
        webview.addJavascriptInterface(new JsToJava(), "toCustomerAd");
        webview.addJavascriptInterface(new JsToJava1(), "tocouponOrderAd");

        // The dialog shown here is closed in onPageFinished after each page load.
        showLoadingDialog();

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same test as the data screen: only http or https on PAGE_URL's host stays inside
                // the WebView; any other link is sent to an outside app, or dropped after printing
                // the error.
                if (!isPageHost(url)) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);


                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismiss();
            }
        });
    }

    private boolean isPageHost(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && Uri.parse(PAGE_URL).getHost().equalsIgnoreCase(uri.getHost());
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
            bundle.putInt("order_id",Integer.parseInt(ordids));
            startActivity(OrderDetailActivity.class,bundle);

        }
    }
}
