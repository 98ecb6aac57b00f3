/*
 * Shows an event page in a WebView and exposes two JavaScript bridges. These let the page open the
 * share dialog or save the event image to the device. num is chosen once and used in the page
 * address, the share image and the saved image, so all three refer to the same picture. Bridge
 * methods only post a message to handler, and handler does the UI work.
 */
package com.GaldeRio.kekemeish.ui.projection;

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
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

/**
 * 活动页面界面
 */

public class EventPageActivity extends BaseActivity {
    private WebView webView;
    private int num;
    private ShareDialog shareDialog;
    /**
     * Created while the activity is constructed, so it handles messages on the main thread.
     * Message 1 shows the share dialog and message 2 saves the image for the current store and
     * num.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shareDialog.show();
                    break;
                case 2:
                    GlideImageLoader.getInstance().saveImageFile(EventPageActivity.this, "http://img.example/images/sv300/whiteday/"+getStore_id()+"-" + num + ".png", num);
                    break;
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "活动", null);
        webView = findViewById(R.id.webview);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // num is picked once per activity instance, and every image address below reuses it.
        num = NumberUtils.getRandomInt(4)+1;
        initSetting();
        shareDialog=new ShareDialog(this,2);
        shareDialog.setImageUrl("http://img.example/images/sv300/whiteday/"+getStore_id()+"-"+num+".png");
    }

    private void initSetting() {
        WebSettings setting = webView.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        webView.loadUrl("http://app.example/app/public/v325/h5/whiteday/store_id/" + getStore_id() + "/num_id/" + num);
        // The page reaches these objects by the names "shareouta" and "savelocalhosta". It can
        // then call the annotated methods, such as shareouta.Androidshareouta().
        webView.addJavascriptInterface(new JsToEvent(), "shareouta");
        webView.addJavascriptInterface(new JsToSaveFile(), "savelocalhosta");
        showLoadingDialog();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this same WebView instead of another app. Returning true
                // tells the WebView the load was already handled.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView!=null){
            // Child views are removed from the WebView before it is destroyed.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public class JsToEvent {

        @JavascriptInterface
        public void Androidshareouta() {
            handler.sendEmptyMessage(1);
        }
    }
    public class JsToSaveFile  {
        @JavascriptInterface
        public void Androidsavelocalhosta() {
            handler.sendEmptyMessage(2);
        }
    }


}
