/*
 * Shows the activity-detail web page in a WebView and connects it to native screens. The page URL
 * carries the store and staff ids, and its host is kept in pageHost. The WebViewClient loads
 * http(s) links on that host inside the WebView and changes the title, and hands any other link to
 * an external ACTION_VIEW intent. Four JavaScript interfaces let the page open the poster screen,
 * a customer profile or the voucher orders, or clear the title-bar actions. Title-bar changes
 * asked for from JavaScript go through mHandler. Back navigation steps through the WebView history
 * first and restores the poster action.
 */
package com.GaldeRio.kekemeish.ui.voucher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class DragonBoatWebActivity extends BaseActivity {

    /**
     * Title-bar action that opens the poster screen; it is added and removed as the user moves
     * between pages.
     */
    private TitleBar.TextAction textAction = new TitleBar.TextAction("宣传海报") {
        @Override
        public void performAction(View view) {
            startActivity(DragonBoatPublicityActivity.class);
        }
    };

    private WebView webview;
    /**
     * A value of 1 in the launching intent shows the poster action from the start.
     */
    private int auto_coupon = 2;
    private String pageHost;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "活动详情", null);
        webview = findViewById(R.id.webview);
        // The title bar's left button follows the same rules as onBackPressed.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webview != null && webview.canGoBack()) {
                    // Going back re-adds the poster action whatever auto_coupon was.
                    txtTitle.addAction(textAction, false);
                    txtTitle.setTitle("活动详情");
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getInt returns 0 when the key is missing, and in that case no poster action is shown.
        auto_coupon = intent.getExtras().getInt("auto_coupon");
        if (auto_coupon == 1)
            txtTitle.addAction(textAction, false);
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        String pageUrl = "http://web.example/app/application/h5/dragonBoat/dragonBoatFestival/festivalDetail.html?store_id=" + getStore_id() + "&staff_id=" + getStaff_id() + "&v=" + System.currentTimeMillis();
        // Only the host is kept, and isPageUrl compares links against it.
        pageHost = Uri.parse(pageUrl).getHost();
        webview.loadUrl(pageUrl);
        // The second argument of each call is the name of the global object the page's JavaScript
        // calls.
        webview.addJavascriptInterface(new JsToJava(), "toposterMthd");
        webview.addJavascriptInterface(new JsToJava1(), "toCustomerAd");
        webview.addJavascriptInterface(new JsToJava2(), "tocouponOrderAd");
        webview.addJavascriptInterface(new JsToJava3(), "toclosePosterMthd");
        // The loading dialog is dismissed in onPageFinished.
        showLoadingDialog();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches stops the WebView from handling the link by
                // itself.
                if (!isPageUrl(url)) {
                    openExternally(url);
                    return true;
                }
                view.loadUrl(url);//使用当前的webview处理跳转   
                txtTitle.removeAllActions();
                txtTitle.setTitle("数据详情");
                return true;//true表示此事件在此处被处理，不需要再广播   
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismiss();
                super.onPageFinished(view, url);
            }
        });
    }

    private boolean isPageUrl(String url) {
        if (url == null || pageHost == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && pageHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * If no app can handle the link, the exception is logged and nothing else happens.
     */
    private void openExternally(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            txtTitle.addAction(textAction, false);
            txtTitle.setTitle("活动详情");
            webview.goBack();
        } else {
            finish();
        }
    }

    private class JsToJava {

        @JavascriptInterface
        public void AndroidtoposterMthd() {
            // The title-bar change goes through mHandler because JavaScript interface methods run
            // off the main thread.
            mHandler.sendEmptyMessage(0);
            startActivity(DragonBoatPublicityActivity.class);
        }

    }

    private class JsToJava1 {

        @JavascriptInterface
        public void AndroidtoCustomerAd(String ctm_id) {
            Bundle bundle = new Bundle();
            // Integer.parseInt throws NumberFormatException if the page passes an id that is not
            // numeric.
            bundle.putInt("custom_id", Integer.parseInt(ctm_id));
            startActivity(CustomInfoActivity.class, bundle);
        }

    }

    private class JsToJava2 {

        @JavascriptInterface
        public void AndroidcouponOrderAd(String ordids) {
            Bundle bundle = new Bundle();
            bundle.putString("ordids", ordids);
            startActivity(VouchersOrderActivity.class, bundle);
        }

    }

    private class JsToJava3 {

        @JavascriptInterface
        public void AndroidtoclosePosterMthd() {
            // Message 1 clears every title-bar action.
            mHandler.sendEmptyMessage(1);
        }

    }

    // 在主线程中更新标题栏按钮
    private Handler mHandler = new Handler() {
        // The handler is built while the activity is constructed, so it is bound to the main
        // looper; message 0 leaves just the poster action, and message 1 leaves none.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    txtTitle.removeAllActions();
                    txtTitle.addAction(textAction, false);
                    break;
                case 1:
                    txtTitle.removeAllActions();
                    break;
                default:
                    break;
            }
        }
    };

}
