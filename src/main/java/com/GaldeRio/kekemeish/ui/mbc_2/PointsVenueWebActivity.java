/*
 * Shows a web page from the "url" extra in a WebView, with a share action in the title bar. Page
 * script reaches two bridge objects: toshareAd supplies the share URL and the page title, and
 * toDetailsAd opens a goods detail screen. The share button then fills ShareDialog, choosing a
 * title by which keyword the share URL contains.
 */
package com.GaldeRio.kekemeish.ui.mbc_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

public class PointsVenueWebActivity extends BaseActivity {

    private WebView webview;
    private String location_href;
    private ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    private String shareUrl;

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Share does nothing until shareDialog is created at the end of initStaticData. shareUrl
        // stays null until the page calls the bridge, and setShareContent treats null as empty.
        setTitleBar(txtTitle,"",new TitleBar.ImageAction(R.drawable.ic_white_share) {
            @Override
            public void performAction(View view) {
                if (shareDialog!=null)
                {
                    shareDialog.setImageUrl("http://img.mall.example/img/6921572586152_.pic_hd.jpg");
                    shareDialog.setShareUrl(shareUrl);
                    setShareContent(shareUrl,shareDialog);
                    shareDialog.show();
                }
                //分享
            }
        });
        txtTitle.setTitleColor(getResources().getColor(R.color.white));
        txtTitle.setLeftImageResource(R.drawable.icon_right_white);
        txtTitle.setBackgroundColor(getResources().getColor(R.color.color_cb1a18));

        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.getExtras() != null) {
            location_href = intent.getExtras().getString("url");
        }

        initSetting();
        // The second arguments are the global object names page script calls, for example
        // toshareAd.AndroidtoshareAd(url, title).
        webview.addJavascriptInterface(new WebViewNative(this), "toshareAd");
        webview.addJavascriptInterface(new WebViewNativeDetail(this), "toDetailsAd");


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

        });
        webview.loadUrl(location_href);
        shareDialog = new ShareDialog(this);

    }

    private void initSetting() {
        WebSettings setting = webview.getSettings();
        setting.setDomStorageEnabled(true);
        //将图片调整到适合webview的大小
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        webview.setWebChromeClient(new WebChromeClient());
        // Sets the encoding used for pages that do not declare their own charset.
        setting.setDefaultTextEncodingName("GBK");

    }

    public class WebViewNative {
        Context mContext;

        /**
         * 实例化接口
         */
        WebViewNative(Context c) {
            mContext = c;
        }

        /**
         * 从webview获取分享内容
         *
         * @param shareUrl
         * @param navtitle
         */
        @JavascriptInterface
        public void AndroidtoshareAd(final String shareUrl, String navtitle) {
            // Bridge methods run on a WebView background thread, so the title change goes through
            // the handler, which runs on the main thread because it is built during activity
            // construction.
            PointsVenueWebActivity.this.shareUrl = shareUrl;
            Message msg = new Message();
            msg.obj = navtitle;
            handler.sendMessage(msg);
        }
    }


    public class WebViewNativeDetail {
        Context mContext;

        /**
         * 实例化接口
         */
        WebViewNativeDetail(Context c) {
            mContext = c;
        }

        /**
         * 从webview获取详情ID
         *
         * @param goodsid
         * @param sources
         */
        @JavascriptInterface
        public void AndroidtoDetailsAd(String goodsid, String sources) {
            Bundle mBundle = new Bundle();
            mBundle.putString("goods_id", goodsid);
            // sources must be a decimal integer string, since Integer.valueOf throws
            // NumberFormatException for anything else, including null.
            mBundle.putInt("sources", Integer.valueOf(sources));
            startActivity(MbcGoodsDetailActivity.class, mBundle);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            txtTitle.setTitle(msg.obj.toString());

        }
    };

    /**
     * Only the first matching keyword sets a title: a URL containing "seckillfield" gets the
     * second title, and with no match the dialog keeps its earlier title. The text content is
     * always set, and reassigning the parameter leaves the shareUrl field untouched.
     */
    private void setShareContent(String shareUrl,ShareDialog dialog)
    {
        shareUrl = shareUrl == null ? "" : shareUrl;
        if (shareUrl.contains("buygifts")) {
            dialog.setShareTitle("【11.11狂欢购】厂家直销，美业精品，限时赠送\u00a0");
        }
        else if (shareUrl.contains("seckillfield")) {
            dialog.setShareTitle("【11.11狂欢购】厂家直销，美业爆品，特价秒杀");
        }
        else if (shareUrl.contains("giftpackage")) {
            dialog.setShareTitle("【11.11狂欢购】厂家直销，拓客礼包，完美搭配");
        }


        dialog.setTextContent("0加盟费，0库存，线上美博城天天爆款，款款衷情");
    }
}
