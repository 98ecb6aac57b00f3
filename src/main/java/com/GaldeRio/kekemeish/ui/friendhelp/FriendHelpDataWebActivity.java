/*
 * Shows one friend-help activity's data pages in a WebView and links the page's scripts to native
 * screens and dialogs. initStaticData reads the activity id and status, builds the title-bar
 * actions from the creator flag and status, loads the first page with the store and staff ids, and
 * registers four script bridges. Links to other pages on the expected host stay in the WebView and
 * change the title, and goBackSetTitle undoes those title changes on back. Closing or reopening
 * the activity goes through confirmation dialogs to the presenter, and a refused restart comes
 * back through restarError. Share requests from the page reach the UI thread through mHandler.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class FriendHelpDataWebActivity extends BaseActivity<FriendHelpPresenterCompl> implements FriendHelpControl.IShareDiscountView {


    private WebView webview;
    /**
     * Id of the activity shown. It is read from the extras and sent in every page URL and
     * presenter call, and restarError replaces it with the id of the activity that blocks a
     * restart.
     */
    private String ushare_id;
    /**
     * Share link and icon from the page's share call, stored here for the handler to read once its
     * message arrives.
     */
    private String shareurl;
    private String item_pic;
    /**
     * Asks the user to confirm closing the running activity. It is built in initStaticData and
     * read only when the close action is tapped.
     */
    private CenterDialog centerDialog;
    private FriendHelpShareDialog shareDialog;
    /**
     * Asks the user to confirm reopening a closed activity.
     */
    private CenterDialog restarDialog;
    /**
     * Shown when a restart is refused because another activity is running, and offers to open that
     * activity.
     */
    private CenterDialog restarErrorDialog;

    /**
     * The title-bar actions read the dialog fields only when tapped, so the dialogs need to exist
     * by the first tap, not when these fields are set.
     */
    private TitleBar.TextAction closeAction = new TitleBar.TextAction("关闭活动") {
        @Override
        public void performAction(View view) {
            centerDialog.show();
        }
    };

    private TitleBar.TextAction restarAction = new TitleBar.TextAction("重新开启") {
        @Override
        public void performAction(View view) {
            restarDialog.show();
        }
    };

    /**
     * Status 1 is treated as running, which shows the close action, and any other value as closed,
     * which shows the restart action. It stays 2 when no extras arrive and becomes 0 if the extras
     * lack a status key, since Bundle.getInt defaults to 0.
     */
    private int status = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new FriendHelpPresenterCompl(this));
        setTitleBar(txtTitle, "助力活动", null);

        // The title's left button and the system back key both go through goBackSetTitle, so web
        // history is walked back before the screen closes.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackSetTitle();
            }
        });

        webview = findViewById(R.id.webview);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);


        // Without extras, ushare_id stays null and status keeps its default, and the page URL then
        // carries the text null as the id.
        if (intent.getExtras() != null) {
            ushare_id = intent.getExtras().getString("ushare_id");
            status = intent.getExtras().getInt("status");
        }


        // A missing creator flag defaults to 1, so only a stored 0 hides both actions. For
        // example, flag 1 with status 1 shows the close action, and flag 1 with status 0 shows the
        // restart action.
        if (BaseApp.getInt("staff_iscreator", 1) != 0) {
            if (status == 1) {
                txtTitle.addAction(closeAction, false);
            } else {
                txtTitle.addAction(restarAction, false);
            }
        } else {
            txtTitle.removeAllActions();
        }
        shareDialog = new FriendHelpShareDialog(this, mPresenter, ushare_id);


        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page itself and for its calls into the four bridge objects
        // registered below.
        setting.setJavaScriptEnabled(true);
        //设置编码
        setting.setDefaultTextEncodingName("GBK");

        //加载指定网页
        webview.loadUrl("http://web.example/app/application/h5/helper/MerchantMotherDay/index.html?ushare_id=" + ushare_id + "&store_id=" + BaseApp.getInt("store_id", 0)
                + "&ctm_id=0&staff_id=" + BaseApp.getInt("staff_id", 0) + "&v=" + System.currentTimeMillis());
        //暴露接口
        webview.addJavascriptInterface(new JsToJava(), "activityRulesAd");
        // Each bridge object is exposed to page scripts under its own name. Their methods are
        // called on a WebView background thread, not the UI thread.
        webview.addJavascriptInterface(new JsToJava1(), "businessShareAd");
        webview.addJavascriptInterface(new JsToJava2(), "toItemDetailAd");
        webview.addJavascriptInterface(new JsToJava3(), "toCustomerAd");

        // The loading dialog opened here is closed in onPageFinished, which fires for the first
        // page and for each later page loaded in the view.
        showLoadingDialog();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not http or https on the expected host go to whatever app handles
                // them. If no app does, the exception is only printed, and true is returned either
                // way so the WebView never loads them.
                if (!isPageUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Allowed links are loaded into the same view, and the creator actions are cleared
                // because they belong only on the first page.
                view.loadUrl(url);

                txtTitle.removeAllActions();

                // Titles are chosen by substring in this order, so a URL matching several keys
                // gets the first match, and a URL matching none keeps the previous title.
                if (url.contains("allData")) {
                    txtTitle.setTitle("全部数据");
                } else if (url.contains("successfulorder") || url.contains("failedorder") || url.contains("allOder")) {
                    txtTitle.setTitle("活动明细");
                } else if (url.contains("helpList")) {
                    txtTitle.setTitle("助力人");
                } else if (url.contains("activityincome")) {
                    txtTitle.setTitle("活动收入");
                }


                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismiss();
            }
        });

        centerDialog = new CenterDialog(this, R.layout.dialog_custom_, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"取消", "确定", "是否关闭进行中的好友助力项目？"});
        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                // Only the confirm button sends a request; a click on the cancel button does
                // nothing here.
                switch (view.getId()) {
                    case R.id.positive_Button:
                        mPresenter.endushare(ushare_id);
                        break;
                }
            }
        });

        restarDialog = new CenterDialog(this, R.layout.dialog_custom_, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"取消", "是的", "是否重新开启已经关闭的活动？"});
        restarDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.positive_Button:
                        mPresenter.restarFriendHelp(ushare_id);
                        break;
                }
            }
        });


        restarErrorDialog = new CenterDialog(this, R.layout.dialog_custom_, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"取消", "前往查看", "您当前有进行中的活动，无法重新开启，是否查看进行中的活动"});
        restarErrorDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.positive_Button:
                        // The rebuilt actions use the status of 1 set by restarError, so creators
                        // see the close action for the running activity now shown.
                        txtTitle.removeAllActions();
                        if (BaseApp.getInt("staff_iscreator", 1) != 0) {
                            if (status == 1) {
                                txtTitle.addAction(closeAction, false);
                            } else {
                                txtTitle.addAction(restarAction, false);
                            }
                        }
                        // Reloads the first page with the new id. The time value at the end makes
                        // each URL differ from the previous one.
                        webview.loadUrl("http://web.example/app/application/h5/helper/MerchantMotherDay/index.html?ushare_id=" + ushare_id + "&store_id=" + BaseApp.getInt("store_id", 0)
                                + "&ctm_id=0&staff_id=" + BaseApp.getInt("staff_id", 0) + "&v=" + System.currentTimeMillis());
                        break;
                }
            }
        });

    }


    @Override
    public void restarError(FriendHelpBaseResponse baseResponse) {
        // Code 200007 is handled as a refused restart, with the data holding the running
        // activity's id, and the screen switches to that activity. Any other error shows its
        // message and closes the screen.
        if (baseResponse.code == 200007) {
            ushare_id = baseResponse.getData();
            status = 1;
            restarErrorDialog.show();
        } else {
            ToastUtils.showLong(baseResponse.getMsg());
            finish();
        }
    }

    /**
     * Callbacks of the view interface that this screen leaves empty.
     */
    @Override
    public void updataUi(ShareDiscountResponseDto discountResponse) {

    }

    @Override
    public void updateUi(String baseImg) {

    }

    @Override
    public void onBackPressed() {
        goBackSetTitle();
    }

    /**
     * Accepts only http or https URLs whose host matches, comparing both without regard to case. A
     * null URL, or one with no scheme, returns false.
     */
    private boolean isPageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "web.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * The URL read here is still the current page's, so the title the previous page needs is set
     * before going back. Leaving the all-data or all-orders page restores the main title and the
     * creator actions, and leaving a detail page restores the all-data title. With no history, the
     * screen closes.
     */
    private void goBackSetTitle() {
        if (webview != null && webview.canGoBack()) {
            txtTitle.removeAllActions();

            if (webview.getUrl().contains("allData") || webview.getUrl().contains("allOder")) {
                txtTitle.setTitle("助力活动");
                if (BaseApp.getInt("staff_iscreator", 1) != 0) {
                    if (status == 1) {
                        txtTitle.addAction(closeAction, false);
                    } else {
                        txtTitle.addAction(restarAction, false);
                    }
                }
            } else if (webview.getUrl().contains("successfulorder") || webview.getUrl().contains("failedorder") || webview.getUrl().contains("helpList") || webview.getUrl().contains("activityincome")) {
                txtTitle.setTitle("全部数据");
            }
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * The handler is created on the UI thread along with the activity, so messages sent from the
     * bridge thread are handled there. Message 1111 fills the share dialog with the link and icon
     * stored just before the message was sent.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1111:
                    shareDialog.setImageUrl(item_pic);
                    shareDialog.setShareTitle("我要去美容,求好友助力!");
                    shareDialog.setShareUrl(shareurl);
                    shareDialog.setShareText("帮好友助力，瓜分百万现金红包！");
                    shareDialog.show();
                    break;
            }
        }
    };

    @Override
    public void updateUI(ShareDiscountResponseDto ShareDiscountResponse) {

    }

    @Override
    public void updateUI(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }

    @Override
    public void updateUI(ShareDiscountContentResponseDto shareDiscountContentResponseDto) {

    }

    // 供网页JS调用的接口
    private class JsToJava {
        @JavascriptInterface
        public void AndroidactivityRulesAd() {

            startActivity(FriendHelpRulesActivity.class);
        }
    }

    private class JsToJava1 {
        @JavascriptInterface
        public void AndroidbusinessShareAd(String shareUrl, String shareIcon) {

            // Both fields are written before the message is sent, so the handler reads the values
            // from this call.
            shareurl = shareUrl;
            item_pic = shareIcon;
            mHandler.sendEmptyMessage(1111);
        }
    }

    private class JsToJava2 {
        @JavascriptInterface
        public void AndroidtoItemDetailAd() {
            Bundle bundle = new Bundle();
            bundle.putString("ushare_id", ushare_id);
            // Passes the current id, which restarError may have replaced.
            startActivity(FriendHelpWebActivity.class, bundle);
        }
    }

    private class JsToJava3 {
        @JavascriptInterface
        public void AndroidtoCustomerAd(String ctm_id) {
            Bundle bundle = new Bundle();
            // The page must pass a decimal id, because any other text makes Integer.parseInt throw
            // NumberFormatException.
            bundle.putInt("custom_id", Integer.parseInt(ctm_id));
            startActivity(CustomInfoActivity.class, bundle);
        }
    }


}
