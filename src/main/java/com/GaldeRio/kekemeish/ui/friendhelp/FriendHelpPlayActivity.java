/*
 * Shows a promotional poster whose QR code comes from the server as a Base64 string, and lets the
 * user save, share or call from it. At setup the activity creates its presenter and asks it for
 * the QR code. The reply comes back through updateUi(String), which decodes the string into a
 * Bitmap for iv_qrcode. The save and share buttons both render relative_layout to an image file
 * and then differ only in the follow-up. The phone row dials a fixed number, and the remaining
 * view callbacks have empty bodies.
 */
package com.GaldeRio.kekemeish.ui.friendhelp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.ProjectDetailsResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountContentResponseDto;
import com.GaldeRio.kekemeish.bean.response.ShareDiscountResponseDto;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FriendHelpPlayActivity extends BaseActivity<FriendHelpPresenterCompl> implements FriendHelpControl.IShareDiscountView {

    private RelativeLayout relative_layout;
    private LinearLayout layout_hint;
    private ImageView iv_qrcode;
    private LinearLayout layout_phone;
    private ImageView iv_save, iv_share;
    private ShareDialog dialog;
    private File file;
    private Bitmap bitmap;
    @Override
    public int getLayoutId() {
        return R.layout.activity_friendhelp_play;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Sets mPresenter, which initStaticData then uses to request the QR code.
        createPresenter(new FriendHelpPresenterCompl(this));
        setTitleBar(txtTitle, "宣传海报", null);
        relative_layout = findViewById(R.id.relative_layout);
        layout_hint = findViewById(R.id.layout_hint);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        layout_phone = findViewById(R.id.layout_phone);
        iv_save = findViewById(R.id.iv_save);
        iv_share = findViewById(R.id.iv_share);
        // The activity is the listener for all three views, and onClick picks the action by view
        // id.
        layout_phone.setOnClickListener(this);
        iv_save.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // One dialog is built here and reused for every share tap, and saveFile only swaps its
        // image path.
        dialog = new ShareDialog(this, 2);
        // Asynchronous: the decoded image appears later via updateUi(String), not when this
        // returns.
        mPresenter.motherDayQrCode();
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first for every click, before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_phone:
                NumberUtils.callPhone(this, "400-555-0100");
                break;
            case R.id.iv_save:
                saveFile(1);
                break;
            case R.id.iv_share:
                saveFile(2);
                break;
            default:
                break;
        }
    }
    /**
     * A toast of 1 shows a saved toast; any other value passes the new file to the share dialog.
     */
    private void saveFile(int toast) {
        // The hint is hidden only while relative_layout is drawn to a bitmap, so it is left out of
        // the saved image and then shown again.
        layout_hint.setVisibility(View.GONE);
        // The name changes once per second, so two taps within the same second ask for the same
        // file name.
        file = BitmapUtils.saveFile(Util.loadBitmapFromView(relative_layout), AppString.IMAGEPATH, getPhotoFileName());
        layout_hint.setVisibility(View.VISIBLE);
        if (toast==1){
            ToastUtils.showLong("保存成功");
        }else {
            // The dialog gets the path of the file just written, so a share always uses the
            // current poster.
            dialog.setImagePath(file.getPath());
            dialog.show();
        }
        // 通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));
    }
    /**
     * 使用当前系统时间作为图片的名称
     */
    public String getPhotoFileName() {
        // The quoted 'Qr' is literal, so the name is Qr, an underscore, eight date digits, an
        // underscore, six time digits, then .jpg, in the default locale and time zone.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat("'Qr'_yyyyMMdd_HHmmss");
        return dataFormat.format(date) + ".jpg";
    }
    @Override
    public void updateUI(ShareDiscountResponseDto ShareDiscountResponse) {

    }




    @Override
    public void updateUI(ProjectDetailsResponseDto projectDetailsResponseDto) {

    }

    @Override
    public void updateUI(ShareDiscountContentResponseDto shareDiscountContentResponseDto) {

    }

    @Override
    public void updataUi(ShareDiscountResponseDto discountResponse) {

    }

    @Override
    public void updateUi(String baseImg) {
        // A null string leaves the previous image in place.
        if (null!=baseImg){
            byte[] bitmapArray = Base64.decode(baseImg, Base64.DEFAULT);
            // BitmapFactory returns null for bytes that are not an image, which leaves the
            // ImageView blank; the result is also kept in the bitmap field.
            bitmap= BitmapFactory.decodeByteArray(bitmapArray,0,bitmapArray.length);
            iv_qrcode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void restarError(FriendHelpBaseResponse baseResponse) {

    }

}
