/*
 * Shows an activity-details preview as a hosted web page. The activity reads item_id and
 * ushare_price from the launching intent's extras. It loads the page with those values, the stored
 * staff id and a timestamp as query parameters, and keeps every link the user follows inside the
 * same WebView.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;

public class FriendHelpPreviewActivity extends BaseActivity {

    private WebView webview;
    private String item_id;
    private String ushare_price;


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "活动详情", null);
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras both fields stay null, and string concatenation then puts item_id=null
        // and ushare_price=null into the URL.
        if (intent.getExtras() != null) {
            item_id = intent.getExtras().getString("item_id");
            ushare_price=intent.getExtras().getString("ushare_price");
        }
        // The wide viewport plus overview mode scales the page to the screen width, and GBK is
        // used only for pages that declare no charset.
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);// 支持JavaScript脚本
        setting.setDefaultTextEncodingName("GBK");
        // The staff id falls back to 0 when none is stored. Values are joined in without URL
        // encoding, and v=currentTimeMillis makes each load a new URL, so a cached copy is not
        // reused.
        webview.loadUrl("http://web.preview-host.example/kkmnew/application/h5/helper/montherShang/previewDesc.html?staff_id="
                + BaseApp.getInt("staff_id", 0) +"&item_id="+item_id+"&ushare_price="+ushare_price
                + "&v=" + System.currentTimeMillis());
        webview.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         view.loadUrl(url);
                                         return true;
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);
                                     }
                                 }
        );

    }
}
