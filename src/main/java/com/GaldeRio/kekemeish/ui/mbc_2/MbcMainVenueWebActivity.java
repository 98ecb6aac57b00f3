/*
 * Shows a web page whose address comes from the "url" extra, under a title bar with back and share
 * buttons. JavaScript on the page calls the WebViewNative bridge to open a goods detail screen,
 * open another web screen, or store share data. The share button later hands that stored data to
 * ShareDialog. Both the back button and the system back key step back through WebView history
 * first and only then finish the activity.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.core.OnNotchCallBack;

public class MbcMainVenueWebActivity extends BaseActivity {
    private ImageView img_right_share;
    private TextView tv_left_back;
    private WebView webview;

    private RelativeLayout relative_title;

    private ShareDialog shareDialog;

    private String url;

    private String share_url, image_url, share_title, text_content;

    @Override
    public int getLayoutId() {
        return R.layout.mbc_activity_mainvenue_web;
    }

    protected void initStaticView() {
        super.initStaticView();
        webview = findViewById(R.id.webview);
        relative_title = findViewById(R.id.relative_title);
        tv_left_back = findViewById(R.id.tv_left_back);
        img_right_share = findViewById(R.id.img_right_share);

        // On a notched screen, the title bar is pushed below the cutout by its height.
        NotchFit.fit(MbcMainVenueWebActivity.this, new OnNotchCallBack() {
            @Override
            public void onNotchReady(NotchProperty notchProperty) {
                if (notchProperty.isNotchEnable()) {
                    //拿到刘海的高度，设置自身的margin值就行
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relative_title.getLayoutParams();
                    layoutParams.topMargin = notchProperty.getNotchHeight();
                    relative_title.requestLayout();
                }
            }
        });

        tv_left_back.setOnClickListener(this);
        img_right_share.setOnClickListener(this);
    }

    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
        }
        // Settings, including turning on JavaScript, are applied before the bridges are added and
        // the page is loaded.
        initSetting();

        // The same bridge class is exposed under three JavaScript names, so each name offers all
        // three methods.
        webview.addJavascriptInterface(new WebViewNative(this), "toDetailsAd");
        webview.addJavascriptInterface(new WebViewNative(this), "tobranchAd");
        webview.addJavascriptInterface(new WebViewNative(this), "toshareAd");

        webview.loadUrl(url);

        webview.setWebViewClient(new WebViewClient() {
            // Every link is loaded in this same WebView, and returning true stops the system from
            // handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        shareDialog = new ShareDialog(MbcMainVenueWebActivity.this);

    }


    private void initSetting() {
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);//自适应手机屏幕
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);//允许JS
        setting.setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        // GBK is used only for pages that do not declare their own charset.
        setting.setDefaultTextEncodingName("GBK");//设置字符编码
    }

    public class WebViewNative {
        Context mContext;

        WebViewNative(Context c) {
            mContext = c;
        }

        /**
         * WebView calls bridge methods on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        public void AndroidtoDetailsAd(String goodsid, String sources) {
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", goodsid);
            // sources must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            bundle.putInt("sources", Integer.valueOf(sources));
            startActivity(MbcGoodsDetailActivity.class, bundle);

        }

        @JavascriptInterface
        public void AndroidtobranchAd(String branchurl) {
            Bundle bundle = new Bundle();
            bundle.putString("url", branchurl);
            startActivity(PointsVenueWebActivity.class, bundle);
        }

        @JavascriptInterface
        public void AndroidtoshareAd(String shareurl, String navtitle, String imageurl, String share_title, String text_content) {
            // These values are only stored. They are read when the share button is tapped, and
            // until the page calls this method they stay null.
            share_url = shareurl;
            image_url = imageurl;
            MbcMainVenueWebActivity.this.share_title = share_title;
            MbcMainVenueWebActivity.this.text_content = text_content;


        }

    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_left_back:
                goBack();
                break;
            case R.id.img_right_share:
                shareDialog.setImageUrl(image_url);
                shareDialog.setShareUrl(share_url);
                shareDialog.setShareTitle(share_title);
                shareDialog.setTextContent(text_content);
                shareDialog.show();
                break;
        }

    }

    /**
     * 返回键交给goBack处理
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 返回事件 1.不能返回就注销当前界面 2.能返回就执行返回操作
     */
    private void goBack() {
        // Steps back through page history while there is any, and finishes the activity once there
        // is none.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

}
