/*
 * Shows a recruitment brochure page in a WebView and offers a share action in the title bar.
 * initStaticData reads the "enrollmentGuide" string and the serializable "joinHands" extra. It
 * uses the webview and txtTitle, so initStaticView must have run before it. The loaded page
 * carries the stored staff_id, while the shared link carries staff_id 0. The WebView is paused and
 * resumed with the activity and destroyed when it ends.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.HomeRefreshDataResponse;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class EnrollmentEntryWebActivity extends BaseActivity {


    private WebView webview;
    private ShareDialog dialog;
    private HomeRefreshDataResponse.JoinHands joinHands;
    private String enrollmentGuide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enrollmententry_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The share dialog is filled at tap time from joinHands, so initStaticData must already
        // have run. The link gets staff_id 0 and a fresh timestamp.
        setTitleBar(false, txtTitle, "", new TitleBar.ImageAction(R.drawable.ic_share_gray) {
            @Override
            public void performAction(View view) {
                dialog.setShareTitle(joinHands.getShareTitle());
                dialog.setTextContent(joinHands.getShareContent());
                dialog.setImageUrl("http://img.example/images/" + joinHands.getShareImg());
                dialog.setShareUrl("http://web.example/app/application/h5/studentBrochure/recruitStudents.html" + "?staff_id=0&enrollmentGuide=" + enrollmentGuide + "&v=" + System.currentTimeMillis());
                dialog.show();
            }
        });
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The intent must carry extras with both keys. A missing joinHands makes the next line
        // throw.
        enrollmentGuide = intent.getExtras().getString("enrollmentGuide");
        joinHands = (HomeRefreshDataResponse.JoinHands) intent.getExtras().getSerializable("joinHands");
        txtTitle.setTitle(joinHands.getWebTitle());
        dialog = new ShareDialog(this, true);

        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        // Lets page media start playing without a user tap; the call is only made on API 17 and
        // above.
        if (Build.VERSION.SDK_INT >= 17) {
            setting.setMediaPlaybackRequiresUserGesture(false);
        }
        // staff_id falls back to 0 when nothing is stored. The v timestamp makes each load's query
        // string different.
        webview.loadUrl("http://web.example/app/application/h5/studentBrochure/recruitStudents.html" + "?staff_id=" + BaseApp.getInt("staff_id", 0) + "&enrollmentGuide=" + enrollmentGuide + "&v=" + System.currentTimeMillis());
        // The loading dialog stays up until onPageFinished calls dismiss().
        showLoadingDialog();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = false;
                if (EnrollmentEntryWebActivity.this == null) return false;
                // Mail, map, phone and SMS links are handed to another app through ACTION_VIEW,
                // and returning true keeps the WebView from loading them. Any other URL returns
                // false, so the WebView loads it itself.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    ret = true;

                }
                return ret;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers stops JavaScript timers for every WebView in the process, not just this one,
        // so onResume must resume them.
        webview.onPause();
        webview.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11) {
            webview.resumeTimers();
            webview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy stops a second destroy call on the same WebView.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
    }
}
