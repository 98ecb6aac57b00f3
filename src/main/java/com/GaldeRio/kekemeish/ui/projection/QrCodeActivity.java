/*
 * Shows a store's QR code card and lets the user switch it between the store code and a second
 * code shown on the same card, with a layout chosen by an edition number kept in app preferences.
 * initStaticView binds views and creates the presenter, initStaticData asks the presenter for the
 * code data and builds the dialogs, and the presenter answers through updateUi, which stores the
 * two code file names that onClick later displays. Save and share both draw layout_qrcode into a
 * bitmap file through saveFile. A separate photo flow runs from the iv_upimg tap through the
 * bottom dialog and ImgUpLoadUtils to onActivityResult and then to the iv_submit upload,
 * coordinated by the isUp and isGallery flags.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.StoreQrCodeResponseDto;
import com.GaldeRio.kekemeish.decoupled.StoreQrCodeControl;
import com.GaldeRio.kekemeish.global.AppString;
import com.GaldeRio.kekemeish.global.Splabel;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.HelpPresenterCompl;
import com.GaldeRio.kekemeish.presenter.StoreQrCodePresenterCompl;
import com.GaldeRio.kekemeish.utils.BitmapUtils;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ImgUpLoadUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.ShareDialog;
import com.GaldeRio.kekemeish.widget.view.RoundImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Views register this activity as their click listener, so every tap in the screen arrives in
 * onClick, while the bottom picker dialog reports to OnCenterItemClick.
 */
public class QrCodeActivity extends BaseActivity<StoreQrCodePresenterCompl> implements StoreQrCodeControl.IStoreQrCodeView, CenterDialog.OnCenterItemClickListener {

    //二维码
    private ImageView iv_qrcode;
    /**
     * Tapping it opens the picker dialog only while isUp is true, and it previews the chosen
     * gallery image or camera photo.
     */
    private RoundImageView iv_upimg;
    //头像
    private ImageView iv_photo;
    //名称
    private TextView tv_name;
    //店铺地址
    private TextView tv_address;
    //店铺头像
    private ImageView user_photo;
    //名称
    private TextView user_name;
    //店铺地址
    private TextView user_address;
    //小程序二维码
    private TextView tv_xcx_qrcode;
    //小程序到期时间
    private TextView tv_xcx_time;
    //小程序二维码背景
    private LinearLayout layout_xcx_qrcode;
    //是否有效时间
    private LinearLayout layout_xcx_time;
    //二维码背景
    private ImageView iv_qrcode_header;
    //长期有效
    private ImageView iv_xcxlong;
    //二维码
    private RelativeLayout layout_qrcode;
    //基础版展示
    private ScrollView scroll_view;
    //button底部条
    private RelativeLayout layout_button;
    //店铺二维码
    private Button btn_store_qrcode;
    //保存
    private ImageView iv_save;
    //分享
    private ImageView iv_share;
    //选择底部框
    private CenterDialog centerDialog;
    /**
     * Created once in initStaticData and reused for every share; saveFile gives it the path of the
     * newest screenshot before showing it.
     */
    private ShareDialog dialog;

    //上传图片
    private ImageView iv_close;
    /**
     * Sends the selected photo through the presenter, using the gallery file or the camera output
     * depending on isGallery.
     */
    private ImageView iv_submit;

    /**
     * Screenshot written by the latest saveFile call; its path feeds both the share dialog and the
     * media scan broadcast.
     */
    private File file;
    /**
     * Gallery pick resolved to a file path; stays null when the path cannot be resolved, and
     * iv_close resets it.
     */
    private File upLoadFile;
    //底部type
    private String[] dialogItems = {"\u4ece\u56fe\u5e93\u4e2d\u9009\u62e9", "\u62cd\u7167", "\u53d6\u6d88"};
    //是否显示上传
    private boolean isUp = true;
    //是否是上传本地下得到的图片
    private boolean isGallery = true;
    /**
     * Set only by a camera result, so a non-null value means a photo was taken; iv_close clears
     * it.
     */
    private Uri uri = null;
    private HelpPresenterCompl iHelpPresenter;
    /**
     * Launches the gallery or camera and keeps the camera output path (getFilePath) and the files
     * sent on upload (getFiles).
     */
    private ImgUpLoadUtils imageUtils;

    /**
     * Full image address of the store code, built only when the response carries a code.
     */
    private String imgUrl;
    /**
     * Raw file names from the response, stored even when null and appended to the image base path
     * when a tab is shown.
     */
    private String storeQrcode;
    private String xcxQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Registers the presenter that MyQrCode and upLoadImg are later called on.
        createPresenter(new StoreQrCodePresenterCompl(this));
        setTitleBar(txtTitle, "店铺二维码" , null);

        //店铺二维码
        user_photo = findViewById(R.id.user_photo);
        user_name = findViewById(R.id.user_name);
        user_address = findViewById(R.id.user_address);
        iv_qrcode=findViewById(R.id.iv_qrcode);
        iv_save=findViewById(R.id.iv_save);
        iv_share=findViewById(R.id.iv_share);
        layout_button=findViewById(R.id.layout_button);
        layout_qrcode=findViewById(R.id.layout_qrcode);
        btn_store_qrcode=findViewById(R.id.btn_store_qrcode);
        tv_xcx_qrcode=findViewById(R.id.tv_xcx_qrcode);
        tv_xcx_time=findViewById(R.id.tv_xcx_time);
        layout_xcx_qrcode=findViewById(R.id.layout_xcx_qrcode);
        scroll_view=findViewById(R.id.scroll_view);
        layout_xcx_time=findViewById(R.id.layout_xcx_time);

        iv_close=findViewById(R.id.iv_close);
        iv_upimg=findViewById(R.id.iv_upimg);
        iv_submit=findViewById(R.id.iv_submit);
        iv_qrcode_header = findViewById(R.id.image111);

        iv_photo=findViewById(R.id.iv_photo);
        tv_name=findViewById(R.id.tv_name);
        tv_address=findViewById(R.id.tv_address);

        // All seven clickable views share this activity as listener and are told apart by id in
        // onClick.
        iv_save.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        btn_store_qrcode.setOnClickListener(this);
        layout_xcx_qrcode.setOnClickListener(this);
        iv_upimg.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_submit.setOnClickListener(this);

       //默认选中店铺二维码
        btn_store_qrcode.setSelected(true);
        iv_xcxlong = findViewById(R.id.iv_xcxlong);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        //生成二维码
        mPresenter.MyQrCode();

        // The second constructor argument is passed as given; the dialog later only needs an image
        // path before show().
        dialog = new ShareDialog(this,2);
        imageUtils = new ImgUpLoadUtils();
        iHelpPresenter = new HelpPresenterCompl(this);
        // The upload helper gets its own help presenter so it can report through it independently
        // of mPresenter.
        imageUtils.setIHelperPresenterCompl(iHelpPresenter);
        //底部弹出框
        centerDialog = new CenterDialog(this, R.layout.dialog_upload_img,
                new int[]{R.id.tv_gallery, R.id.tv_camera, R.id.tv_cancel}, Gravity.BOTTOM, dialogItems);
        // Item taps from the bottom dialog go to OnCenterItemClick.
        centerDialog.setOnCenterItemClickListener(this);

        // Only edition 3 shows a validity indicator; a missing edition reads as 1 and hides both.
        // With edition 3, a non-zero end time and SURPLUS_DAY 30, 30 <= 90 so the date row shows
        // "有效期至" plus the end time as yyyy.MM.dd; with SURPLUS_DAY 120 neither view is touched and
        // both keep their layout state. updateUi and the store-code tab hide this row again.
        if(BaseApp.getInt(Splabel.VERSION,1) == 3){
            //判断版本时间是否是终身
            if(BaseApp.getlong(Splabel.VERSION_ENDTIME,1) == 0){//终身
                layout_xcx_time.setVisibility(View.GONE);
                iv_xcxlong.setVisibility(View.VISIBLE);
            }else{//判断剩余天数
                if(BaseApp.getInt(Splabel.SURPLUS_DAY,1) <= 90){//小于三个月
                    iv_xcxlong.setVisibility(View.GONE);//终身
                    layout_xcx_time.setVisibility(View.VISIBLE);
                    tv_xcx_time.setText("有效期至"+ DateUtils.longToString(BaseApp.getlong(Splabel.VERSION_ENDTIME,0) ,"yyyy.MM.dd"));
                }
            }
        }else{
            layout_xcx_time.setVisibility(View.GONE);
            iv_xcxlong.setVisibility(View.GONE);
        }
 }

    /**
     * Presenter callback with the code data; nothing changes when data is null, and each text is
     * replaced only when its value is non-null, so earlier text stays otherwise.
     */
    @Override
    public void updateUi(StoreQrCodeResponseDto storeQrCodeResponseDto) {
        if(storeQrCodeResponseDto.getData()!=null)
        {
            if(storeQrCodeResponseDto.getData().getStore_name()!=null)
            {
                user_name.setText(storeQrCodeResponseDto.getData().getStore_name());
                tv_name.setText(storeQrCodeResponseDto.getData().getStore_name());
            }
            // A real image name such as "abc.jpg" is loaded from the store image path into both
            // avatars; null, empty or "photo/default.jpg" falls back to the default store picture
            // instead.
            if(storeQrCodeResponseDto.getData().getImg()!=null && storeQrCodeResponseDto.getData().getImg().length()> 0 && !storeQrCodeResponseDto.getData().getImg().equals("photo/default.jpg"))
            {
                GlideImageLoader.roundImage(this, user_photo,"http://www.images.example/images/store/"+storeQrCodeResponseDto.getData().getImg() , R.drawable.bg_default_headphoto,10);
                GlideImageLoader.getInstance().setImageVatar(this,iv_photo,"http://www.images.example/images/store/"+storeQrCodeResponseDto.getData().getImg());
            }else{
                GlideImageLoader.roundImage(this, user_photo,"http://www.images.example/images/store/photo/default_store.jpg", R.drawable.bg_default_headphoto,10);
                GlideImageLoader.getInstance().setImageVatar(this,iv_photo,"http://www.images.example/images/store/photo/default_store.jpg");
            }
            if(storeQrCodeResponseDto.getData().getStore_address()!=null)
            {
                user_address.setText(storeQrCodeResponseDto.getData().getStore_address());
                tv_address.setText(storeQrCodeResponseDto.getData().getStore_address());
            }
            if(storeQrCodeResponseDto.getData().getQrcode()!=null)
            {
                imgUrl = "http://www.images.example/images/store/"+storeQrCodeResponseDto.getData().getQrcode();
            }


            // Saved after the null check above, so these may hold null, which then ends up
            // appended to the display path.
            storeQrcode = storeQrCodeResponseDto.getData().getQrcode();
            xcxQrcode = storeQrCodeResponseDto.getData().getXcxcode();

            // Edition 1 shows the scroll view and hides layout_qrcode; every other edition,
            // including a missing value read as 1 only when stored as 1, shows layout_qrcode.
            if(BaseApp.getInt(Splabel.VERSION,1) == 1){//判断是否是基础版 无小程序
                scroll_view.setVisibility(View.VISIBLE);
                layout_qrcode.setVisibility(View.GONE);
            }else {
                scroll_view.setVisibility(View.GONE);
                layout_qrcode.setVisibility(View.VISIBLE);
            }

            // Puts the card into the store-code look, matching what the store-code tab does in
            // onClick.
            layout_xcx_time.setVisibility(View.GONE);
            iv_qrcode_header.setBackground(getResources().getDrawable(R.drawable.bg_appqrcode_open));
            layout_xcx_qrcode.setBackgroundColor(getResources().getColor(R.color.color_fca693));

            //设置展示二维码
            GlideImageLoader.getInstance().onDisplayImage(this,iv_qrcode,"http://www.images.example/images/store/"+storeQrcode,R.drawable.ic_appraise_default);

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // Share passes 2 and save passes 1; saveFile treats anything other than 1 as share.
            case R.id.iv_share:
                saveFile(2);
                break;
            case R.id.iv_save:
                saveFile(1);
                break;
            // Reselects the store tab and restores its layout, header and background, the same
            // steps updateUi performs.
            case R.id.btn_store_qrcode:

                btn_store_qrcode.setSelected(true);
                if(BaseApp.getInt(Splabel.VERSION,1) == 1){//判断是否是基础版 无小程序
                    scroll_view.setVisibility(View.VISIBLE);
                    layout_qrcode.setVisibility(View.GONE);
                }else {
                    scroll_view.setVisibility(View.GONE);
                    layout_qrcode.setVisibility(View.VISIBLE);
                }

                layout_xcx_time.setVisibility(View.GONE);
                iv_qrcode_header.setBackground(getResources().getDrawable(R.drawable.bg_appqrcode_open));
                layout_xcx_qrcode.setBackgroundColor(getResources().getColor(R.color.color_fca693));

                //设置展示二维码
                GlideImageLoader.getInstance().onDisplayImage(this,iv_qrcode,"http://www.images.example/images/store/"+storeQrcode,R.drawable.ic_appraise_default);
                break;
            // Switches the card to the second code. The visibility rule differs from the store
            // tab: only edition 3 keeps layout_qrcode here, so edition 2 shows layout_qrcode on
            // the store tab but the scroll view on this one. The validity row is left as it is.
            case R.id.layout_xcx_qrcode:
                btn_store_qrcode.setSelected(false);

                iv_qrcode_header.setBackground(getResources().getDrawable(R.drawable.bg_xcxqrcode_open));
                layout_xcx_qrcode.setBackgroundColor(getResources().getColor(R.color.color_c32e37));

                //设置展示小程序
                GlideImageLoader.getInstance().onDisplayImage(this,iv_qrcode,"http://www.images.example/images/store/"+xcxQrcode,R.drawable.ic_appraise_default);
                if(BaseApp.getInt(Splabel.VERSION,1) == 3){//判断是否是小程序版
                    scroll_view.setVisibility(View.GONE);
                    layout_qrcode.setVisibility(View.VISIBLE);
                }else{
                    scroll_view.setVisibility(View.VISIBLE);
                    layout_qrcode.setVisibility(View.GONE);
                }
                break;

            // Once a photo has been picked, isUp is false and further taps do nothing until
            // iv_close resets it.
            case R.id.iv_upimg:
                if (isUp) {
                    centerDialog.show();
                }
                break;
            // Clears both possible sources, the gallery file and the camera uri, so a later submit
            // shows the toast until a new photo is chosen.
            case R.id.iv_close:
                isUp = true;
                iv_upimg.setImageURI(null);
                upLoadFile = null;
                uri = null;
                ((View) iv_close.getParent()).setVisibility(View.GONE);
                break;
            // isGallery reflects the most recent successful result. A gallery pick needs
            // upLoadFile resolved; a camera photo is checked through uri but uploads
            // imageUtils.getFiles().
            case R.id.iv_submit:
                if (isGallery) {
                    if (upLoadFile != null) {
                        mPresenter.upLoadImg(upLoadFile);
                    } else {
                        ToastUtils.showLong("请先上传申请资料照片");
                    }
                } else {
                    if (uri != null) {
                        mPresenter.upLoadImg(imageUtils.getFiles());
                    } else {
                        ToastUtils.showLong("请先上传申请资料照片");
                    }
                }
                break;
        }
    }

    /**
     * Only RESULT_OK results act; isUp is cleared and the close row shown before the request code
     * is checked, so any successful result locks the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            isUp = false;
            ((View) iv_close.getParent()).setVisibility(View.VISIBLE);
            switch (requestCode) {
                // The preview uses the returned uri directly, while the upload needs a file path
                // read from the MediaStore DATA column; a null cursor, a missing column or an
                // empty cursor leaves upLoadFile null.
                case MSG.PHOTO_REQUEST_GALLERY:
                    isGallery = true;
                    //相册
                    iv_upimg.setImageURI(data.getData());
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //获取游标
                    Cursor actualimagecursor = managedQuery(data.getData(), proj, null, null, null);
                    String img_path = null;
                    if (actualimagecursor != null) {
                        //获取系统知道的列名
                        int actual_image_column_index = actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        //移动至列首
                        if (actual_image_column_index >= 0 && actualimagecursor.moveToFirst()) {
                            //获取图片路径
                            img_path = actualimagecursor.getString(actual_image_column_index);
                        }
                    }
                    upLoadFile = img_path != null ? new File(img_path) : null;
                    break;
                // The camera writes to imageUtils.getFilePath(); on API 24 and later that file is
                // wrapped as a content uri through FileProvider with the given authority, and on
                // earlier versions as a plain file uri, and either one is shown in the preview.
                case MSG.PHOTO_REQUEST_TAKEPHOTO:
                    isGallery = false;
                    //相机
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(BaseApp.getContextObject(), "com.GaldeRio.kekemeish.fileprovider", new File(imageUtils.getFilePath()));
                    } else {
                        uri = Uri.fromFile(new File(imageUtils.getFilePath()));
                    }
                    iv_upimg.setImageURI(uri);
                    break;
            }
        }
    }

    /**
     * 保存截图
     *
     * @param type 1保存 2分享
     */
    private void saveFile(int type) {
        //隐藏不需要截图的控件
        int timeVisibility = layout_xcx_time.getVisibility();
        // The time row's visibility is read first so it can be put back exactly, while the button
        // bar is always restored to visible; both are hidden only while layout_qrcode is drawn to
        // a bitmap.
        layout_button.setVisibility(View.GONE);
        layout_xcx_time.setVisibility(View.GONE);


        //保存文件
        file = BitmapUtils.saveFile(Util.loadBitmapFromView(layout_qrcode), AppString.IMAGEPATH, getPhotoFileName());

        //显示隐藏的控件
        layout_button.setVisibility(View.VISIBLE);
        layout_xcx_time.setVisibility(timeVisibility);



        // Saving only confirms with a toast; sharing hands the new file's path to the share
        // dialog. Both cases then ask the media scanner to index the file.
        if (type == 1) {

            ToastUtils.showLong("保存成功");
        } else {
            dialog.setImagePath(file.getPath());
            dialog.show();
        }
        //通知图库更新
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /*生成系统当前时间为文件名，防止重名覆盖*/
    @SuppressLint("SimpleDateFormat")
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted literal gives names such as Qr_ followed by an eight-digit date, an
        // underscore and a six-digit time, with ".jpg" appended below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'Qr'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Gallery and camera choices hand this activity to the upload helper, which starts the
     * matching picker.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.cancel_Button:
                finish();
                break;
            case R.id.tv_gallery:
                imageUtils.fecthFromGallery(this);
                break;
            case R.id.tv_camera:
                imageUtils.openCamera(this);
                break;
        }
    }
}
