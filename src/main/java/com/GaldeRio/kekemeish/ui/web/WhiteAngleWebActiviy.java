/*
 * Shows a store poster page in a WebView and lets the user save the whole rendered page as a JPEG
 * or share a link. init enables whole-document drawing on API 21+, which capturePicture in
 * saveFile relies on to render parts of the page that are off screen. Navigation changes the
 * screen's chrome: URLs with "itemcnt" are not loaded, and URLs with "yqshuoming" hide the
 * save/share bar and retitle the screen. goBackSetTitle is shared by the title bar's back button
 * and the system back key. It restores the poster title and bar when stepping back, or finishes
 * when there is no history.
 */
package com.GaldeRio.kekemeish.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WhiteAngleWebActiviy extends BaseActivity {
    private WebView webview;
    private TextView tv_save, tv_share;
    private ShareDialog shareDialog;
    private LinearLayout layout_bottom;
    private File file;

    @Override
    public int getLayoutId() {
        return R.layout.activity_whiteangle_web;
    }

    @Override
    protected void init() {
        super.init();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            WebView.enableSlowWholeDocumentDraw();
        }
    }
    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "活动海报", null);
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackSetTitle();
            }
        });
        layout_bottom=findViewById(R.id.layout_bottom);
        webview = findViewById(R.id.webview);
        tv_save = findViewById(R.id.tv_save);
        tv_share = findViewById(R.id.tv_share);
        tv_save.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        shareDialog = new ShareDialog(this);

        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("GBK");
        // Poster URL is the WHITEANGLR_H5 base plus the store id, type 2 and ctm_id 0.
        webview.loadUrl(ContactsUrl.WHITEANGLR_H5 + "store_id/" + getStore_id() + "/type/2/ctm_id/0");
        showLoadingDialog();
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing "itemcnt" is swallowed, because true is returned without
                // loading it. Any other URL loads in place and clears the title actions. A
                // "yqshuoming" URL also hides the bottom bar and sets the details title.
                if(!url.contains("itemcnt")){
                    view.loadUrl(url);
                    txtTitle.removeAllActions();
                    if(url.contains("yqshuoming")){
                        layout_bottom.setVisibility(View.GONE);
                        txtTitle.setTitle("活动详情");
                        }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismiss();
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_save://保存至本地
                saveFile();
                break;
            case R.id.tv_share:
                shareDialog.setImageUrl("http://www.imghost.example/images/shopimg/default/yiqingshare.png");
                shareDialog.setShareTitle("速抢50元代金券，还可再享满200减100！同时再获赠护肤好礼！");
                shareDialog.setTextContent("战胜疫情，爱在行动！王牌项目低至64元，还有礼品赠送！");
                // Shared link uses the same base and store id as the loaded page but leaves out
                // the ctm_id segment.
                shareDialog.setShareUrl(ContactsUrl.WHITEANGLR_H5 + "store_id/" + getStore_id() + "/type/2");
                shareDialog.show();
                break;
        }
    }

    private void saveFile() {
        // The bitmap is sized to the full picture at 4 bytes per pixel. For example, a 1080×5000
        // page needs about 21.6 MB.
        Picture picture = webview.capturePicture();// 获得webview长图
        Bitmap b = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        picture.draw(c);

        try {
            file = new File(AppString.IMAGEPATH + getPhotoFileName());
            // Creates any missing folders under AppString.IMAGEPATH before the stream opens.
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            if (fos != null) {
                // Writes JPEG at quality 90. The scanner broadcast after the write lets gallery
                // apps index the new file.
                b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();
                ToastUtils.showLong("保存成功");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            }
        } catch (Exception e) {
            System.out.println("—–error–" + e);
            ToastUtils.showLong("保存失败");
        }
    }

    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'angle' is literal text, so names look like angle_yyyyMMdd_HHmmss.jpg in
        // local time. Two saves in the same second share a name, and FileOutputStream replaces the
        // earlier file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'angle'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webview != null) {
            this.webview.removeAllViews();
            this.webview.destroy();
        }
    }

    /**
     * System back follows the same path as the title bar's back button.
     */
    @Override
    public void onBackPressed() {
        goBackSetTitle();
    }

    private void goBackSetTitle() {
        // Any step back resets the title, the actions and the bottom bar to the poster state. With
        // no history the screen closes.
        if (webview != null && webview.canGoBack()) {//判断webview是否可以后退
            txtTitle.removeAllActions();
            layout_bottom.setVisibility(View.VISIBLE);
            txtTitle.setTitle("活动海报");
            webview.goBack();
        } else {
            finish();
        }
    }
}
