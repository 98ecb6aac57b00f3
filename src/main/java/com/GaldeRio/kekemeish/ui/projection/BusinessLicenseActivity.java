/*
 * Lets the user pick or photograph a business licence image, previews it, and hands a compressed
 * copy's path back to the caller. initStaticData reads an AddStoreRequestDto from the launching
 * intent and previews either its local file or its server image name. Tapping the image opens a
 * bottom dialog whose callbacks start the gallery or camera through ImgUpLoadUtils.
 * onActivityResult routes the picture to setPhotoImageOrTag, which saves a compressed copy into
 * business_pic_file and sets the request's licence image name to null. The complete button returns
 * that path, or just finishes if no picture was chosen.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.GaldeRio.kekemeish.widget.dialog.SelectUpLoadPicTypeDialog;

import java.io.File;

public class BusinessLicenseActivity extends BaseActivity implements SelectUpLoadPicTypeDialog.OnSelectPicDialogListener {
    private ImageView img_business_pic;
    private ImgUpLoadUtils imageUtils;
    private AddStoreRequestDto addRequest;
    private Button btn_complete;
    private SelectUpLoadPicTypeDialog upLoadPicDialog;
    /**
     * Path returned by BitmapUtils.SaveBitmap for the latest picture; it stays null until a
     * picture arrives, and while null the complete button finishes without setting a result.
     */
    private String business_pic_file;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_license;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_business_license_attachment, null);
        TextView tv_text_upload = findViewById(R.id.tv_text_upload);
        tv_text_upload.setText(Html.fromHtml("上传证件<font color='#fe357b'>(营业执照清晰图片)</font>"));
        img_business_pic = findViewById(R.id.img_business_pic);
        btn_complete = findViewById(R.id.btn_complete);
        img_business_pic.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        imageUtils = new ImgUpLoadUtils();
        // The launching intent must carry extras, or getExtras() returns null and this throws; the
        // "addRequest" value must also be an AddStoreRequestDto for the cast.
        addRequest = (AddStoreRequestDto) intent.getExtras().getSerializable("addRequest");
        if (addRequest != null) {
            // A local file wins only if it still exists on disk; otherwise the stored image name
            // is appended to a fixed server prefix and loaded remotely.
            if (addRequest.getBus_licence_img_file() != null && addRequest.getBus_licence_img_file().exists()) {
                GlideImageLoader.getInstance().disPlayImageFile(this, addRequest.getBus_licence_img_file(), img_business_pic, 480, 854);
            } else if (addRequest.getBus_licence_img() != null) {
                GlideImageLoader.getInstance().onDisplayImage(this, img_business_pic, "http://img.example/images/store/" + addRequest.getBus_licence_img());
            }
        }
    }


    //显示上传相片弹窗
    public void showUpLoadPicDialog() {
        // A new dialog is built on every call, and this activity is registered as its listener so
        // the dialog can call startLocalGallery or startTakePic.
        upLoadPicDialog = new SelectUpLoadPicTypeDialog(this);
        upLoadPicDialog.setOnDialogDismissListener(this);
        if (upLoadPicDialog.isShowing()) {
            upLoadPicDialog.dismiss();
        } else {
            upLoadPicDialog.setCancelable(true);
            upLoadPicDialog.setCanceledOnTouchOutside(true);
            upLoadPicDialog.show();
            // Window attributes are changed after show(): the dialog sits at the bottom, is nudged
            // by y = -20 and is stretched to the full display width.
            Window window = upLoadPicDialog.getWindow();
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            WindowManager m = window.getWindowManager();
            Display dispalyer = m.getDefaultDisplay(); //获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes(); //获取对话框当前的参数值
            lp.x = 0;
            lp.y = -20; //新位置Y坐标
            lp.width = dispalyer.getWidth(); //宽度
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_business_pic) {
            showUpLoadPicDialog();
        }else if (view.getId()==R.id.btn_complete){
            if (business_pic_file!=null){
                Intent intent=new Intent();
                intent.putExtra("business_pic_file",business_pic_file);
                // The caller reads the saved path under the key "business_pic_file" together with
                // result code 301.
                setResult(301,intent);
                finish();
            }else finish();
        }
    }

    // 回调处理结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, are ignored, so the previous
        // preview and path stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 本地相册
                case MSG.PHOTO_REQUEST_GALLERY:
                    String picPath = imageUtils.getPicPath(this, data);
                    setPhotoImageOrTag(picPath);
                    break;
                // 拍摄
                case MSG.PHOTO_REQUEST_TAKEPHOTO:
                    // The camera result passes null because the photo is read from
                    // imageUtils.getFilePath() instead of from the returned intent.
                    setPhotoImageOrTag(null);
                    break;
            }
        }
    }

    /**
     * A null picPath means a camera capture, so the file path comes from imageUtils; in both cases
     * the image is shown, then compressed with getimage and SaveBitmap, and the returned path is
     * kept.
     */
    public void setPhotoImageOrTag(String picPath) {
        imageUtils.setPicToView(this, img_business_pic, picPath);
        if (picPath != null) {
            File file = new File(picPath);
            Uri uri = Uri.fromFile(file);
            img_business_pic.setImageURI(uri);
            business_pic_file = BitmapUtils.SaveBitmap(BitmapUtils.getimage(picPath), 0);
        } else {
            File file = new File(imageUtils.getFilePath());
            Uri uri = Uri.fromFile(file);
            img_business_pic.setImageURI(uri);
            business_pic_file = BitmapUtils.SaveBitmap(BitmapUtils.getimage(imageUtils.getFilePath()), 0);
        }
        // Requires addRequest to be non-null; clearing the name makes the new local picture
        // replace the server image.
        addRequest.setBus_licence_img(null);
    }

    @Override
    public void startLocalGallery() {
        imageUtils.fecthFromGallery(this);
    }

    @Override
    public void startTakePic() {
        imageUtils.openCamera(this);
    }
}
