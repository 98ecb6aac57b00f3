/*
 * Shows a payment page in a WebView and leaves it once the page reports an outcome. initStaticData
 * reads a serialized pay response from the intent extras, takes its payment URL and order id, sets
 * up the WebView and registers two JavaScript bridges. Both bridges and the title bar's back
 * button end in goActivity, which opens the order detail screen only for the settlement pay tag
 * and then finishes. order_id is shared between the intent data and the bridges, and a bridge may
 * replace it.
 */
package com.GaldeRio.kekemeish.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ABCPayResponse;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.ui.mbc_2.MbcOrderDetailActivity;

public class ABCWebActivity extends BaseActivity {
    private WebView webview;
    private String url;
    /**
     * Order id passed to the detail screen. It starts empty, is set from the pay response, and a
     * bridge callback replaces it only when it holds "0".
     */
    private String order_id = "";
    private ABCPayResponse.ABCPayResponseDto abcPayResponse;
    /**
     * Stays 0 unless the intent carries an "id" extra. It is read only by goActivity.
     */
    private int pay_tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_abcwebview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        txtTitle.setImmersive(true);
        txtTitle.setBackgroundColor(getResources().getColor(R.color.white));
        txtTitle.setTitle("支付订单");
        txtTitle.setLeftTextColor(Color.BLACK);
        txtTitle.setTitleColor(Color.BLACK);
        txtTitle.setDividerColor(getResources().getColor(R.color.bg_gray_dadada));
        txtTitle.setDividerHeight(1);
        txtTitle.setLeftImageResource(R.drawable.btn_back);
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity();
            }
        });
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        // The extras and their "abc_data" entry are dereferenced without checks, so the caller
        // must always supply them.
        abcPayResponse = (ABCPayResponse.ABCPayResponseDto) bundle.getSerializable("abc_data");
        url = abcPayResponse.getPaydata().getPaymentURL();
        order_id = abcPayResponse.getOrder_id();
        if (intent.hasExtra("id")) {
            pay_tag = bundle.getInt("id", 0);
        }

        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        // GBK is used only for pages that do not declare their own encoding.
        setting.setDefaultTextEncodingName("GBK");

        // Page script calls backordera.Androidbackorder(orderid) on success and
        // errorbackordera.Androiderrorbackordera(orderid) on failure.
        webview.addJavascriptInterface(new WebViewNative_Success(this), "backordera");
        webview.addJavascriptInterface(new WebViewNative_Failed(this), "errorbackordera");

        webview.loadUrl(url);
        showLoadingDialog();
        // The dialog shown just above is closed by onPageFinished below, through dismiss.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded in this same WebView. Returning true tells WebView the
                // app handled the URL.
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
     * H5调用natice 成功回调方法
     */
    public class WebViewNative_Success {
        Context mContext;

        public WebViewNative_Success(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void Androidbackorder(String orderid) {
            // The pay response's id is kept unless it is "0". For example, order_id "0" with
            // orderid "123" sends "123" to the detail screen.
            if (order_id.equals("0")) order_id = orderid;
            goActivity();
        }
    }

    /**
     * H5调用natice 失败回调方法
     */
    public class WebViewNative_Failed {
        Context mContext;

        WebViewNative_Failed(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void Androiderrorbackordera(String orderid) {
            // Same id rule as the success bridge. A failed payment therefore reaches the same
            // detail screen when the pay tag matches.
            if (order_id.equals("0")) order_id = orderid;
            goActivity();
        }
    }

    /**
     * Opens MbcOrderDetailActivity with order_id only when pay_tag equals
     * MSG.MBC_ORDER_PAY_SETTLEMENT. For every tag it then finishes this screen.
     */
    private void goActivity() {
        Bundle bundle = new Bundle();
        if (pay_tag == MSG.MBC_ORDER_PAY_SETTLEMENT) {
            bundle.putString("order_id", order_id);
            startActivity(MbcOrderDetailActivity.class, bundle);

        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears child views and then destroys the WebView once the activity is torn down.
        if (this.webview != null) {
            this.webview.removeAllViews();
            this.webview.destroy();
        }
    }

}
