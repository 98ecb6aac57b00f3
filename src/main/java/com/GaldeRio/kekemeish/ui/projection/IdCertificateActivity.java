/*
 * Collects three ID-card photos (front, back, and holding the card) and returns their local file
 * paths to the caller. On start it restores each slot from an AddStoreRequestDto passed in the
 * extras, preferring a cached local file over a remote image name. Tapping an image records its
 * slot in picTag and opens a picker dialog, whose callbacks start the gallery or camera through
 * imageUtils. onActivityResult hands the chosen picture to setPhotoImageOrTag, which shows it,
 * saves a compressed copy and stores that path. The complete button returns the three paths only
 * once all of them are set.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ImgUpLoadUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.SelectUpLoadPicTypeDialog;

/**
 * 上传证件信息
 */

public class IdCertificateActivity extends BaseActivity implements
        SelectUpLoadPicTypeDialog.OnSelectPicDialogListener {
    private Button btn_complete;

    private ImageView img_id_card_front;
    private ImageView img_id_card_back;
    private ImageView img_id_card_hand;
    private TextView tv_text;

    /**
     * Slot being edited: 1 front, 2 back, 3 handheld. It is set in onClick before the dialog opens
     * and read when the picture result arrives, so a result always lands in the last tapped slot.
     */
    private int picTag;

    private SelectUpLoadPicTypeDialog selectUpLoadDialog;
    private ImgUpLoadUtils imageUtils;

    private AddStoreRequestDto addRequest;

    /**
     * Local file paths for the three slots; null means the slot is not yet filled. A slot restored
     * only from a remote image name keeps null here, so isCheckCard still asks for a new picture
     * in that slot.
     */
    private String id_card_front, id_card_back, id_card_hand;

    private int tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_certificate;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        setTitleBar(txtTitle, R.string.txt_upload_id_card, null);

        // The front image uses the bg_id_card_front id, and onClick must switch on that same id.
        img_id_card_front = findViewById(R.id.bg_id_card_front);
        img_id_card_back = findViewById(R.id.img_id_card_back);
        img_id_card_hand = findViewById(R.id.img_id_card_hand);

        btn_complete = findViewById(R.id.btn_complete);

        tv_text = findViewById(R.id.tv_text);

        // Html.fromHtml renders the bracketed hint in the theme pink after the plain label.
        tv_text.setText(Html.fromHtml("上传证件" + "<font color='#fe357b'>" + "(身份证文字、头像清晰无遮挡)" + "</font>"));

        btn_complete.setOnClickListener(this);

        img_id_card_front.setOnClickListener(this);
        img_id_card_back.setOnClickListener(this);
        img_id_card_hand.setOnClickListener(this);
    }

    /**
     * 选择图片
     */
    public void showUpLoadPicDialog() {
        // A new dialog is built on every call, with this activity as its listener, so the gallery
        // or camera choice comes back through startLocalGallery or startTakePic.
        selectUpLoadDialog = new SelectUpLoadPicTypeDialog(this);
        selectUpLoadDialog.setOnDialogDismissListener(this);
        if (selectUpLoadDialog.isShowing()) {
            selectUpLoadDialog.dismiss();
        } else {
            selectUpLoadDialog.show();
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // imageUtils is created here because the picker callbacks, onActivityResult and onDestroy
        // all use it.
        imageUtils = new ImgUpLoadUtils();
        if (intent.getExtras() != null) {
            addRequest = (AddStoreRequestDto) intent.getExtras().getSerializable("addRequest");
        }

        // With no extras, addRequest stays null and all three slots start empty.
        if (addRequest != null) {
            // An existing cached file wins: it is shown at 854x480 and its absolute path fills the
            // slot, so a resumed form counts as complete without re-picking.
            if (addRequest.getIdcardFile1() != null && addRequest.getIdcardFile1().exists()) { // 缓存文件存在
                GlideImageLoader.getInstance().disPlayImageFile(this, addRequest.getIdcardFile1(), img_id_card_front, 854, 480);
                id_card_front = addRequest.getIdcardFile1().getAbsolutePath();
            } else {
                // Without a cached file, the stored image name is appended to the upload base URL
                // and only displayed; the slot path stays null.
                if (addRequest.getIdcard1() != null) {
                    GlideImageLoader.getInstance().onDisplayImage(this, img_id_card_front, "http://images.example/images/upload/" + addRequest.getIdcard1());
                }
            }

            if (addRequest.getIdcardFile2() != null && addRequest.getIdcardFile2().exists()) { // 缓存文件存在
                GlideImageLoader.getInstance().disPlayImageFile(this, addRequest.getIdcardFile2(), img_id_card_back, 854, 480);
                id_card_back = addRequest.getIdcardFile2().getAbsolutePath();
            } else {
                if (addRequest.getIdcard2() != null) {
                    GlideImageLoader.getInstance().onDisplayImage(this, img_id_card_back, "http://images.example/images/upload/" + addRequest.getIdcard2());
                }
            }

            if (addRequest.getIdcardFile3() != null && addRequest.getIdcardFile3().exists()) { // 缓存文件存在
                GlideImageLoader.getInstance().disPlayImageFile(this, addRequest.getIdcardFile3(), img_id_card_hand, 854, 480);
                id_card_hand = addRequest.getIdcardFile3().getAbsolutePath();
            } else {
                if (addRequest.getIdcard3() != null) {
                    GlideImageLoader.getInstance().onDisplayImage(this, img_id_card_hand, "http://images.example/images/upload/" + addRequest.getIdcard3());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectUpLoadDialog = null;
        imageUtils.recycleBitmap();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_complete: // 完成
                // Result code 201 carries the paths under the keys id_card_front, id_card_back and
                // id_card_hand.
                if (isCheckCard()) {
                    Intent intent = new Intent();
                    intent.putExtra("id_card_front", id_card_front);
                    intent.putExtra("id_card_back", id_card_back);
                    intent.putExtra("id_card_hand", id_card_hand);
                    setResult(201, intent);
                    finish();
                }
                break;
            case R.id.bg_id_card_front: // 正面
                picTag = 1;
                showUpLoadPicDialog();
                break;
            case R.id.img_id_card_back: // 反面
                picTag = 2;
                showUpLoadPicDialog();
                break;
            case R.id.img_id_card_hand: // 手持
                picTag = 3;
                showUpLoadPicDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled pick leaves the slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MSG.PHOTO_REQUEST_GALLERY: // 相册选择
                    // The gallery path is resolved from the returned intent. The camera case
                    // passes null because the photo is read from imageUtils.getFilePath() instead.
                    String picPath = imageUtils.getPicPath(this, data);
                    setPhotoImageOrTag(picPath);
                    break;
                case MSG.PHOTO_REQUEST_TAKEPHOTO: // 拍照
                    setPhotoImageOrTag(null);
                    break;
            }
        }
    }

    /**
     * 给imageView 设置图片
     */
    private void setPhotoImageOrTag(String picPath) {
        // Each branch displays the picture, then stores the path that SaveBitmap returns after
        // getimage loads the picture, with picTag passed in. It then clears the dto's remote name
        // for that slot. When picTag is 0 because no image was tapped, nothing happens.
        if (picTag == 1) { // 身份证正面
            if (picPath != null) {
                GlideImageLoader.getInstance().disPlayImageFile(this, imageUtils.getUpLoadFile(picPath), img_id_card_front);
                id_card_front = BitmapUtils.SaveBitmap(BitmapUtils.getimage(picPath), picTag);
            } else {
                GlideImageLoader.getInstance().disPlayImageFile(this, imageUtils.getPicToFile(imageUtils.getFilePath()), img_id_card_front);
                id_card_front = BitmapUtils.SaveBitmap(BitmapUtils.getimage(imageUtils.getFilePath()), picTag);
            }
            if (addRequest != null) {
                addRequest.setIdcard1(null);
            }
        } else if (picTag == 2) { // 身份证反面
            if (picPath != null) {
                GlideImageLoader.getInstance().disPlayImageFile(this, imageUtils.getUpLoadFile(picPath), img_id_card_back);
                id_card_back = BitmapUtils.SaveBitmap(BitmapUtils.getimage(picPath), picTag);
            } else {
                GlideImageLoader.getInstance().disPlayImageFile(this, imageUtils.getPicToFile(imageUtils.getFilePath()), img_id_card_back);
                id_card_back = BitmapUtils.SaveBitmap(BitmapUtils.getimage(imageUtils.getFilePath()), picTag);
            }
            if (addRequest != null) {
                addRequest.setIdcard2(null);
            }
        } else if (picTag == 3) { // 手持身份证
            if (picPath != null) {
                GlideImageLoader.getInstance().disPlayImageFile(this, imageUtils.getUpLoadFile(picPath), img_id_card_hand);
                id_card_hand = BitmapUtils.SaveBitmap(BitmapUtils.getimage(picPath), picTag);
            } else {
                GlideImageLoader.getInstance().disPlayImageFile(this, imageUtils.getPicToFile(imageUtils.getFilePath()), img_id_card_hand);
                id_card_hand = BitmapUtils.SaveBitmap(BitmapUtils.getimage(imageUtils.getFilePath()), picTag);
            }
            if (addRequest != null) {
                addRequest.setIdcard3(null);
            }
        }
    }

    @Override
    public void startLocalGallery() {
        // Dialog callback for the gallery choice, which hands the request to imageUtils with this
        // activity.
        imageUtils.fecthFromGallery(this);
    }

    @Override
    public void startTakePic() {
        // Dialog callback for the camera choice. The shot is later read back from
        // imageUtils.getFilePath().
        imageUtils.openCamera(this);
    }

    /**
     * 判断身份证图片是否都上传
     */
    public boolean isCheckCard() {

        // The slots are checked in the order front, back, handheld, and only the first missing one
        // is reported.
        if (id_card_front == null) {
            ToastUtils.showLong("请上传身份证正面！");
            return false;
        } else if (id_card_back == null) {
            ToastUtils.showLong("请上传身份证反面！");
            return false;
        } else if (id_card_hand == null) {
            ToastUtils.showLong("请上传手持身份证！");
            return false;
        }
        return true;
    }
}
