/*
 * Loads a web page for a friend-help event in a WebView and opens a share dialog when that page
 * asks for it. The intent extras supply item_img and ushare_id, and ushare_id goes into both the
 * page URL and the dialog. The page calls AndroidshareMother_a through the JavaScript bridge,
 * which stores the image it passes in item_img and posts message 1. The handler then fills in the
 * dialog and shows it on the main thread.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;

public class FriendHelpWebActivity extends BaseActivity<FriendHelpPresenterCompl> {


    private WebView webview;
    private FriendHelpShareDialog shareDialog;
    /**
     * Share image: first built from the extra with a fixed prefix, then replaced by whatever image
     * URL the page passes to the bridge.
     */
    private String item_img;
    private String ushare_id;

    private String price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "活动详情", null);
        createPresenter(new FriendHelpPresenterCompl(this));
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras all three fields stay null, so the dialog and the page URL are built with
        // a null ushare_id.
        if (null != intent.getExtras()) {
            price = intent.getExtras().getString("price");
            item_img = "http://img.example/images/kkmimg/" + intent.getExtras().getString("item_img");
            ushare_id = intent.getExtras().getString("ushare_id");
        }
        shareDialog = new FriendHelpShareDialog(this, mPresenter, ushare_id);

        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        // store_id comes from BaseApp with 0 as fallback, ctm_id is fixed at 0, and v is the
        // current time in milliseconds, so each load has a different query string.
        webview.loadUrl("http://h5.example/kkmnew/application/h5/helper/montherShang/montherDesc.html?ushare_id=" + ushare_id + "&store_id=" + BaseApp.getInt("store_id", 0) + "&ctm_id=" + 0
                + "&v=" + System.currentTimeMillis());
        // Page scripts reach the bridge as the global object shareMothers_a; only its
        // @JavascriptInterface method can be called.
        webview.addJavascriptInterface(new JsToJava(), "shareMothers_a");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在WebView中而不是默认浏览器中显示页面
                view.loadUrl(url);//加载新的url
                // Loading the link in this view and returning true keeps navigation inside the
                // WebView instead of handing it to a browser.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    //JS调用java
    private class JsToJava {
        //String参数是js回调脚本中的第一个参数，在js中定义.
        @JavascriptInterface
        public void AndroidshareMother_a(String share_s_img) {
            // WebView calls bridge methods on a background thread, so the dialog work is posted to
            // mHandler rather than done here.
            item_img = share_s_img;
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the activity, the main
     * thread, where the dialog can be shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shareDialog.setImageUrl(item_img);
                    shareDialog.setShareTitle("我要去美容,求好友助力!");
                    // The shared link uses a different page path from the one loaded above and
                    // gets a fresh timestamp each time it is built.
                    shareDialog.setShareUrl("http://h5.example/kkmnew/application/h5/helper/montherDesc/montherDesc.html?ushare_id=" + ushare_id + "&store_id=" + BaseApp.getInt("store_id", 0)
                            + "&ctm_id=" + 0 + "&v=" + System.currentTimeMillis());
                    shareDialog.setShareText("帮好友助力，瓜分百万现金红包！");
                    shareDialog.show();
                    break;
                default:
                    break;
            }
        }
    };
}
