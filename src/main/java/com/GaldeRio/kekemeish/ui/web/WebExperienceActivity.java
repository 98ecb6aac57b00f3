/*
 * Shows an experience-card web page and opens a share dialog when the page asks. initStaticData
 * reads url, title, tag and an optional ExperienceResponse from the extras. It adds an edit action
 * only when a response was passed and the stored staff_iscreator value is positive, and it picks
 * the ShareDialog variant by store level. The page calls sharea.Androidshare with a card id and
 * image name; the bridge stores them and posts an empty message to handler. The handler fills and
 * shows the dialog only when tag is "2". imgAction opens AddExperienceCardActivity with the same
 * response.
 */
package com.GaldeRio.kekemeish.ui.web;

import android.content.Context;
import android.content.Intent;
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
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.ExperienceResponse;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.ui.projection.AddExperienceCardActivity;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class WebExperienceActivity extends BaseActivity {
    private WebView webview;
    private String title, tag;
    private ShareDialog shareDialog;
    private ExperienceResponse experienceResponse;
    private String experienceId, imgUrl;
    /**
     * Created during activity construction, so it runs on the main thread. Messages from the
     * bridge are handled there, where the dialog can be shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only tag "2" shares. Any other tag ignores the page's request.
            if (tag.equals("2")) {
                shareDialog.setWxShareImgUrl(ContactsUrl.XCX_EXPERCARD_SHAR);
                // Appends the image name supplied by the page to a fixed image path.
                shareDialog.setImageUrl("http://www.imghost.example/images/shopimg/" + imgUrl);
                shareDialog.setWxShareTitle("在吗？新人专享福利，38元起即可享受店内多个热销项目，快来进店体验");
                // Builds the mini-program page path. For example, experienceId "15" ends in
                // "?expercard_id=15&is_share=1".
                shareDialog.setPagePath(AppString.SMALLAPP_EXPERIENCECARD_PAGEPATH + "?expercard_id=" + experienceId + "&is_share=1");
                shareDialog.setShareTitle("HI！我刚购买了张超值美容体验卡，你也来看看");
                shareDialog.setTextContent("一次购买，免费体验多个项目，实惠得不要不要的");
                // Builds the web share link from the store id, the card id and the current staff
                // id as sharer.
                shareDialog.setShareUrl("http://app.shopapp.example/shopnew/public/v325/h5/expercardweb/store_id/" + getStore_id() + "/expercard_id/" + experienceId + "/sharer_id/" + getStaff_id() + "/type/1");
                shareDialog.show();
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
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        final String url = bundle.getString("url");
        title = bundle.getString("title");
        tag = bundle.getString("tag");
        // May be null. A null response hides the edit action, and the edit tap then does nothing.
        experienceResponse = (ExperienceResponse) bundle.getSerializable("experienceResponse");
        setTitleBar(txtTitle, title, null);
        // The default of 0 means a missing staff_iscreator value hides the edit action.
        if (experienceResponse != null && BaseApp.getInt("staff_iscreator", 0) > 0) {
            txtTitle.addAction(imgAction, false);
        } else {
            txtTitle.removeAllActions();
        }
        // Store level defaults to 1. Only level 3 gets the dialog built with 4.
        if (BaseApp.getInt(Splabel.STORE_LEVEL, 1) == 3) {
            shareDialog = new ShareDialog(this, 4);
        } else {
            shareDialog = new ShareDialog(this);
        }
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        webview.addJavascriptInterface(new WebViewNative(this), "sharea");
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

    }

    /**
     * Field initializers run at construction, so this action exists before initStaticData adds it,
     * even though it is declared below.
     */
    TitleBar.ImageAction imgAction = new TitleBar.ImageAction(R.drawable.icon_project_edit) {
        @Override
        public void performAction(View view) {
            if (experienceResponse != null && experienceResponse.getData() != null) {
                Bundle bundle = new Bundle();
                // Passes tag 1 with the response. The tap does nothing when the response or its
                // data is null.
                bundle.putInt("tag", 1);
                bundle.putSerializable("experienceResponse", experienceResponse);
                startActivity(AddExperienceCardActivity.class, bundle);
            }
        }
    };

    /**
     * H5调用native 分享方法
     */
    public class WebViewNative {
        Context mContext;

        WebViewNative(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void Androidshare(String experienceId, String imgUrl) {
            // Written on the bridge's thread and read later by handler on the main thread.
            WebExperienceActivity.this.experienceId = experienceId;
            WebExperienceActivity.this.imgUrl = imgUrl;
            // Hands the share work to the main thread through handler.
            handler.sendEmptyMessage(0);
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
