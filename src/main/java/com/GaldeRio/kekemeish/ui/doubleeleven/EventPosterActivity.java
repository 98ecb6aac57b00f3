/*
 * Shows an event poster screen. On start the presenter is asked for the poster, whose QR image
 * string comes back through posterQRcode and is turned into a bitmap for iv_qrcode. Tapping the
 * share icon renders the poster layout to a bitmap and saves it under a .jpg name. It then opens a
 * share dialog on that file, asks the media scanner to index it, and records the share through the
 * presenter. The other two view callbacks do nothing here.
 */
package com.GaldeRio.kekemeish.ui.doubleeleven;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EventPosterActivity extends BaseActivity<DoubleElevenPresenterCompl> implements DoubleElevenControl.IDoubleElevenView {

    private ImageView iv_qrcode, iv_share;
    private File file;
    private LinearLayout layout_poster;
    private ShareDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_poster;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new DoubleElevenPresenterCompl(this));
        setTitleBar(txtTitle, "活动海报", null);
        layout_poster = findViewById(R.id.layout_poster);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent bundle, Bundle savedInstanceState) {
        super.initStaticData(bundle, savedInstanceState);
        // Created once, so each share tap reuses the same dialog and only changes its image path
        // before showing it.
        dialog = new ShareDialog(this, 2);
        mPresenter.getDoubleElevenPoster();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_share:
                saveFile();
                // The share is recorded as soon as the dialog is opened, whether or not the user
                // goes on to share anything.
                mPresenter.recordDoubleElevenActivity();
                break;
        }

    }


    private void saveFile() {
        // The poster is captured as it currently looks on screen, so the QR code is in the image
        // only after posterQRcode has set it.
        file = BitmapUtils.saveFile(Util.loadBitmapFromView(layout_poster), AppString.IMAGEPATH, getPhotoFileName());
        dialog.setImagePath(file.getPath());
        dialog.show();
        // The scan broadcast for the saved file lets gallery apps list the new poster.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(new File(file.getPath()))));
    }

    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'poster' is literal text, so each name is poster_ followed by the date and
        // the time to the second, then .jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'poster'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    @Override
    public void posterQRcode(String imgUrl) {
        iv_qrcode.setImageBitmap(BitmapUtils.base64inBitmap(imgUrl));
    }

    @Override
    public void updateStoreActivityStatus(int code) {

    }

    @Override
    public void getStoreActivityInfo(DoubleElevenInfo dto) {

    }
}
