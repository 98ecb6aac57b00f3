/*
 * Lets the user pick a storefront photo from the gallery or camera during store setup, and returns
 * its saved path under "store_pic_file" with result 303. It starts from the AddStoreRequestDto
 * passed as "addRequest", showing the request's local image file if one exists, and otherwise its
 * remote image name. A bottom dialog starts the gallery or camera through ImgUpLoadUtils.
 * onActivityResult feeds the result to setPhotoImageOrTag, which displays the photo and saves a
 * compressed copy. Completing without a photo is blocked unless the request's authTag is 1.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ImgUpLoadUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;

public class StorePhotoActivity extends BaseActivity implements CenterDialog.OnCenterItemClickListener {

    private ImageView img_business_pic;
    private ImgUpLoadUtils imageUtils;
    private CenterDialog centerDialog;
    private Button btn_complete;
    private AddStoreRequestDto addRequest;
    /**
     * Stays null until there is a local photo path to return; the complete button checks it.
     */
    private String store_pic_file;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_photo;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_store_photo, null);
        img_business_pic = findViewById(R.id.img_business_pic);
        btn_complete = findViewById(R.id.btn_complete);
        img_business_pic.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        imageUtils = new ImgUpLoadUtils();
        Bundle bundle = intent.getExtras();
        addRequest = (AddStoreRequestDto) bundle.getSerializable("addRequest");

        if (addRequest != null) {
            // A local file that still exists takes precedence and also sets store_pic_file, so
            // pressing complete without changes returns the same path.
            if (addRequest.getStore_img_File()!=null&&addRequest.getStore_img_File().exists()) {
                store_pic_file=addRequest.getStore_img_File().getAbsolutePath();
                GlideImageLoader.getInstance().disPlayImageFile(StorePhotoActivity.this, addRequest.getStore_img_File(), img_business_pic, 854, 480);
            } else if(null!=addRequest.getStore_img()){
                // Only the remote image name is known here, so store_pic_file stays null.
                // Completing without a new photo then depends on authTag.
                GlideImageLoader.getInstance().onDisplayImage(this, img_business_pic,"http://images.example/store/"+addRequest.getStore_img() );
            }
        }

        //初始化弹窗
        centerDialog = new CenterDialog(this, R.layout.dialog_upload_img, new int[]{R.id.tv_gallery, R.id.tv_camera, R.id.tv_cancel},
                Gravity.BOTTOM, new String[]{"从图库中选择", "拍照", "取消"});
        centerDialog.setOnCenterItemClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.img_business_pic){
            centerDialog.show();
        }else if(view.getId() == R.id.btn_complete){
            if (store_pic_file != null) {
                Intent intent = new Intent();
                intent.putExtra("store_pic_file", store_pic_file);
                setResult(303, intent);
                finish();
            }else{
                // With authTag 1, leaving without a photo just finishes, with no result set; any
                // other value keeps the user here with a toast.
                if(addRequest.getAuthTag() != 1){
                    ToastUtils.showLong("请上传门脸照片");
                }else{
                    finish();
                }

            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so any earlier photo and store_pic_file stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picked from gallery
                case MSG.PHOTO_REQUEST_GALLERY:
                    String path = imageUtils.getPicPath(this, data);
                    setPhotoImageOrTag(path);
                    break;

                // taken with camera
                case MSG.PHOTO_REQUEST_TAKEPHOTO:
                    // The camera returns no path through data; null tells setPhotoImageOrTag to
                    // read the capture location from imageUtils.getFilePath().
                    setPhotoImageOrTag(null);
                    break;
            }
        }
    }

    /**
     * Both branches display the image and then store the path returned by BitmapUtils.SaveBitmap
     * for the compressed image, so the caller receives that copy rather than the source file.
     * Clearing store_img afterwards means this request object no longer names the old remote image
     * once a local photo is chosen.
     */
    public void setPhotoImageOrTag(String picPath) {
        imageUtils.setPicToView(this, img_business_pic, picPath, 800, 800);
        if (picPath != null) {
            GlideImageLoader.getInstance().disPlayImageFile(this, imageUtils.getUpLoadFile(picPath), img_business_pic);
            store_pic_file = BitmapUtils.SaveBitmap(BitmapUtils.getimage(picPath), 0);
        } else {
            GlideImageLoader.getInstance().disPlayImageFile(this, imageUtils.getPicToFile(imageUtils.getFilePath()), img_business_pic);
            store_pic_file = BitmapUtils.SaveBitmap(BitmapUtils.getimage(imageUtils.getFilePath()), 0);
        }
        addRequest.setStore_img(null);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // tv_cancel has no branch here, so it starts nothing.
        switch (view.getId()) {
            case R.id.tv_gallery:
                imageUtils.fecthFromGallery(this);
                break;
            case R.id.tv_camera:
                imageUtils.openCamera(this);
                break;
        }
    }
}
