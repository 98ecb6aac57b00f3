/*
 * Shows a web form for a store in a WebView, and returns a result to the caller when the page
 * signals completion through a JavaScript bridge. initStaticData sets up the view and exposes this
 * activity to page script. It loads the page for the current store id and installs clients that
 * keep navigation inside the view and send the page's file-upload requests to a system picker. The
 * picked file comes back through onActivityResult, which answers whichever pending callback
 * matches the request code. That is the Uri-array callback on API 21 and above, or the single-Uri
 * callback below it. uploading() is called from page script and closes the activity only while the
 * view is on the store page's host.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.interfaces.MSG;

public class UploadingIDinfoWebActivity extends BaseActivity {

    private WebView webview;
    /**
     * Holds the pending Uri-array callback from onShowFileChooser until onActivityResult answers
     * it, so only one such request is kept at a time.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * The two request codes tell onActivityResult which chooser path produced a result: this one
     * for onShowFileChooser, FILECHOOSER_RESULTCODE for the openFileChooser overloads.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * The store id is appended to this base to form the page address, and its host is also what
     * isStoreInfoPage compares against.
     */
    private static final String STORE_INFO_URL = "http://app.store-portal.example/kkmnew/public/v325/h5/completionStoreInfo/store_id/";

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "上传证件信息", null);
        webview = findViewById(R.id.webview);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        setting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        // Registers the activity under the script name "uploading", so page script can call the
        // @JavascriptInterface method uploading() below.
        webview.addJavascriptInterface(this, "uploading");
        // The store id from getStore_id() is appended as is; for example, an id of 42 loads the
        // base path ending in store_id/42.
        webview.loadUrl(STORE_INFO_URL + getStore_id());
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
                // Closes the loading dialog opened in initStaticData once a page has finished
                // loading.
                dismiss();

            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            // Hidden WebChromeClient callback on older WebView versions, hence no @Override
            protected void openFileChooser(ValueCallback uploadMsg,
                                           String acceptType) {
                // Each openFileChooser overload stores the single-Uri callback and opens an
                // image-only chooser under FILECHOOSER_RESULTCODE; they differ only in the
                // parameters they accept.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                UploadingIDinfoWebActivity.this.startActivityForResult(Intent.createChooser(i,
                        "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                UploadingIDinfoWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                           String acceptType,
                                           String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(
                        Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                UploadingIDinfoWebActivity.this.startActivityForResult(
                        Intent.createChooser(intent, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }


            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                boolean returnValue = true;

                // A callback still pending from an earlier request is answered with null first, so
                // the page is released from that request before the new one replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds the picker intent from the accept types and options the page
                // asked for.
                Intent intent = fileChooserParams.createIntent();

                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // No activity can handle the intent, so the callback is dropped and false is
                    // returned to tell the WebView that no chooser is shown.
                    uploadMessage = null;
                    Toast
                            .makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG)
                            .show();
                    returnValue = false;
                    return returnValue;
                }
                return returnValue;
            }
        });
    }

    /**
     * Pending single-Uri callback for the openFileChooser path; cleared after onActivityResult
     * answers it.
     */
    private ValueCallback<Uri> mUploadMessage;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On API 21 and above, only REQUEST_SELECT_FILE results are handled and any other code is
        // ignored; below 21, any code other than FILECHOOSER_RESULTCODE shows a failure toast.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult gives null for a cancelled pick and the chosen Uris otherwise; the
                // field is then cleared so the next chooser request starts fresh.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) {
                    return;
                }

                Uri result = null;

                // A cancelled pick or a result with no intent delivers null to the callback.
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }

                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Called from page script off the UI thread, so the work is posted to the UI thread, where
     * WebView.getUrl and finish must run.
     */
    @JavascriptInterface
    public void uploading() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only a page on the store page's host can close the activity; a null URL or any
                // other host is ignored.
                if (!isStoreInfoPage(webview.getUrl())) {
                    return;
                }
                setResult(MSG.UPLOADING_IDINFO);
                finish();

            }
        });
    }

    /**
     * Compares hosts case-insensitively, so any path on the same host matches; a null URL or one
     * without a host returns false.
     */
    private boolean isStoreInfoPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(STORE_INFO_URL).getHost());
    }
}
