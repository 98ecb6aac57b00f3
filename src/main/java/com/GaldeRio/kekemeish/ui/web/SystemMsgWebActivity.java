/*
 * Shows a web page from the "url" extra, with a share button in the title bar, and lets the page
 * pick images for upload. Page script pushes share fields through the postParmesAd bridge, and the
 * share button later copies them into ShareDialog. The page can also close the screen through
 * backListAd. File picking has two paths: onShowFileChooser keeps a multi-URI callback under
 * REQUEST_SELECT_FILE, and the openFileChooser variants keep a single-URI callback under
 * FILECHOOSER_RESULTCODE. onActivityResult hands the picked result to the callback matching the
 * device API level.
 */
package com.GaldeRio.kekemeish.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class SystemMsgWebActivity extends BaseActivity {

    /**
     * Request code for the API 21+ chooser. onActivityResult matches it only on API 21 and above.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code for the single-URI chooser. It is matched only below API 21.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    private WebView webview;
    private String url;
    private String share_url, imgurl, shareTitle, content;
    private ShareDialog dialog;
    /**
     * Pending single-URI callback, held from openFileChooser until onActivityResult answers it and
     * then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser. It is non-null only while a chooser is
     * open.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "详情", new TitleBar.ImageAction(R.drawable.icon_share) {
            @Override
            public void performAction(View view) {
                // These fields stay null until the page calls AndroidpostParmesAd. The dialog gets
                // whatever values were set last.
                dialog.setShareUrl(share_url);
                dialog.setImageUrl(imgurl);
                dialog.setTextContent(content);
                dialog.setShareTitle(shareTitle);
                dialog.show();
            }
        });
        webview = findViewById(R.id.webview);
        // The dialog is created after the action is registered, but the action runs only on a tap,
        // so the dialog exists by then.
        dialog = new ShareDialog(this);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        // The "url" extra must be present because the bundle is read without checks.
        url = bundle.getString("url");

        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        setting.setDomStorageEnabled(true);
        // Page script calls postParmesAd.AndroidpostParmesAd(...) to set share data and
        // backListAd.AndroidbackListAd() to close the screen.
        webview.addJavascriptInterface(new JsToJava(), "postParmesAd");
        webview.addJavascriptInterface(new JsToJava1(), "backListAd");
        webview.loadUrl(url);
        showLoadingDialog();
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismiss();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            // Each openFileChooser variant stores the single-URI callback and opens a chooser
            // limited to images with FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                SystemMsgWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            // For Android 5.0+
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(
                    WebView mWebView,
                    ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier unanswered callback gets null first, so the page is not left waiting
                // before the new callback replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds the picker intent from the accept types the page requested.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // With no app to handle the intent, the callback is dropped and false tells
                    // WebView that no chooser was shown.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @SuppressWarnings("unused")
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                SystemMsgWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatch depends on the SDK level. On API 21+ only REQUEST_SELECT_FILE is handled and
        // other codes are ignored. Below 21 only FILECHOOSER_RESULTCODE is handled, and any other
        // code shows the failure toast.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult turns the result code and intent into a Uri array, or null on
                // cancel. Clearing the field lets the next chooser start fresh.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) {
                    return;
                }
                Uri result = null;
                // A cancelled pick, or an OK result with no intent, delivers null to the page.
                if (resultCode != RESULT_OK) {
                    result = null;
                } else {
                    result = intent == null ? null : intent.getData();
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Maps the arguments title, desc, imgUrl and linksrc onto shareTitle, content, imgurl and
     * share_url for the share button.
     */
    private class JsToJava {
        //JS调用android的方法,供js调用
        @JavascriptInterface
        public void AndroidpostParmesAd(String title, String desc, String imgUrl, String linksrc) {
            share_url = linksrc;
            imgurl = imgUrl;
            shareTitle = title;
            content = desc;
        }
    }

    private class JsToJava1 {
        //JS调用android的方法,供js调用
        @JavascriptInterface
        public void AndroidbackListAd() {
            // Lets the page close this screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears child views and then destroys the WebView during teardown.
        if (this.webview != null) {
            this.webview.removeAllViews();
            this.webview.destroy();
        }
    }
}
