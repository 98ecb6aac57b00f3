/*
 * Shows an HTML introduction for the tool named by the "title" extra. The presenter fetches the
 * content by name and passes it back through sellInfo, which loads it into the WebView. Tapping
 * the header image switches between this tool's introduction and a fixed system introduction, and
 * swaps the WebView's corner background and the header image to match. A text row dials a fixed
 * service number.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ToolsIntroduceResponse;
import com.GaldeRio.kekemeish.decoupled.ToolsIntroduceContacts;
import com.GaldeRio.kekemeish.presenter.ToolsIntroducePresenter;
import com.GaldeRio.kekemeish.utils.NumberUtils;

public class ToolsIntroduceActivity extends BaseActivity<ToolsIntroducePresenter> implements ToolsIntroduceContacts.IToolsIntroduceView {
    private ImageView iv_title;
    private WebView webview;
    private TextView tv_callphone;

    /**
     * False while the tool's own introduction is shown, and true while the system introduction is
     * shown.
     */
    private boolean isClick;
    /**
     * Kept so that toggling back can ask for the tool's introduction again.
     */
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_toolsintroduce;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new ToolsIntroducePresenter(this));

        iv_title = findViewById(R.id.iv_title);
        webview = findViewById(R.id.webview);
        tv_callphone = findViewById(R.id.tv_callphone);
        iv_title.setOnClickListener(this);
        tv_callphone.setOnClickListener(this);

        webview.setBackgroundResource(R.drawable.radius_righttop20dp_bg_ffffff);
        webview.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Expects non-null extras, since getExtras() is used with no check.
        title = intent.getExtras().getString("title");
        // The request starts before the WebView is set up, and its result arrives later through
        // sellInfo.
        mPresenter.sellInfo(title);
        setTitleBar(txtTitle, title + "介绍", null);

        WebSettings webSettings = webview.getSettings();
        webSettings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Returning true keeps every link tap inside the page from navigating.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return true;
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_title:
                // Each tap switches the content and flips isClick, so the taps alternate between
                // the two introductions.
                if (!isClick) {
                    mPresenter.sellInfo("系统介绍");
                    isClick = true;
                    webview.setBackgroundResource(R.drawable.radius_lefttop20dp_bg_ffffff);
                    webview.setBackgroundColor(Color.TRANSPARENT);
                    iv_title.setBackground(getResources().getDrawable(R.drawable.icon_tools_title1));
                } else {
                    mPresenter.sellInfo(title);
                    isClick = false;
                    webview.setBackgroundResource(R.drawable.radius_righttop20dp_bg_ffffff);
                    webview.setBackgroundColor(Color.TRANSPARENT);
                    iv_title.setBackground(getResources().getDrawable(R.drawable.icon_tools_title));
                }

                break;

            case R.id.tv_callphone:
                // Dials a fixed service number through NumberUtils.
                NumberUtils.callPhone(this, "400-123-4567");
                break;
        }
    }


    @Override
    public void sellInfo(ToolsIntroduceResponse data) {
        // A null response is ignored. Otherwise the HTML is loaded with no base URL and treated as
        // UTF-8.
        if (data != null)
            webview.loadDataWithBaseURL(null, data.data.content, "text/html", "UTF-8", null);
    }
}
