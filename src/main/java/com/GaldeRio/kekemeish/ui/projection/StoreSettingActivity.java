/*
 * Shows and edits a store's operating settings: logo, introduction, business hours, name,
 * location, address, phone and an entry for uploading ID documents. Views are bound in
 * initStaticView, and initStaticData asks the presenter for store info, which comes back in
 * upDateUi to fill the screen and the shared fields introduce, busstarttime and busendtime. Clicks
 * open the picture-source dialog, the introduction editor, the time picker, the help center or the
 * ID upload page. Their results return through onActivityResult, and the picker's result returns
 * through getContent. A logo goes from gallery or camera to startPhotoZoom, then comes back as
 * PHOTO_REQUEST_CUT and is uploaded with the staff and store ids.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.StoreInfoResponseDto;
import com.GaldeRio.kekemeish.decoupled.StoreSettingControl;
import com.GaldeRio.kekemeish.global.ContactsUrl;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.HelpPresenterCompl;
import com.GaldeRio.kekemeish.presenter.StoreSettingPresenterCompl;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ImgUpLoadUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.DatePickerDialog;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.util.ArrayList;

/**
 * 经营设置界面
 */
public class StoreSettingActivity extends BaseActivity<StoreSettingPresenterCompl> implements StoreSettingControl.IStoreSettingView,
        CenterDialog.OnCenterItemClickListener, DatePickerDialog.DialogInterface {
    private LinearLayout ll_store_logo, ll_introduce, ll_time, ll_callphone,layout_idinfo;
    private ImageView iv_logo;
    private TextView tv_gosetting, tv_introduce, tv_time, tv_store_name, tv_store_location, tv_store_address, tv_store_phone;
    /**
     * Hours are kept as "HH:mm" text because onClick splits them on ":" and parses the hour part.
     * upDateUi overwrites them only with non-null server values.
     */
    private String busstarttime = "09:00", busendtime = "21:00";
    private CenterDialog centerDialog;
    /**
     * Labels for the picture dialog, matched by position with the three view ids passed on the
     * dialog's construction.
     */
    private String[] str = {"从图库中选择", "拍照", "取消"};
    private ArrayList<Integer> isCheckList;
    private DatePickerDialog mTimerPicker;
    private ImgUpLoadUtils imageUtils;
    private HelpPresenterCompl iHelpPresenter;
    private String introduce;
    /**
     * week is sent with every hours upload in getContent and is never reassigned here, so each
     * upload sends all seven days.
     */
    private String week = "1,2,3,4,5,6,7", allContent, bussiTimerInfo = "09:00-21:00", weeks = "周一至周日", numberWeeks = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_setting;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new StoreSettingPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_storesetting_title, null);   //设置标题
        ll_store_logo = findViewById(R.id.ll_store_logo);
        iv_logo = findViewById(R.id.iv_logo);
        tv_gosetting = findViewById(R.id.tv_gosetting);
        ll_introduce = findViewById(R.id.ll_introduce);
        tv_introduce = findViewById(R.id.tv_introduce);
        ll_time = findViewById(R.id.ll_time);
        tv_time = findViewById(R.id.tv_time);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_store_location = findViewById(R.id.tv_store_location);
        tv_store_address = findViewById(R.id.tv_store_address);
        tv_store_phone = findViewById(R.id.tv_store_phone);
        ll_callphone = findViewById(R.id.ll_callphone);
        layout_idinfo = findViewById(R.id.layout_idinfo);
        ll_store_logo.setOnClickListener(this);
        ll_introduce.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_callphone.setOnClickListener(this);
        layout_idinfo.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        //请求接口
        mPresenter.getStoreInfo();
        mTimerPicker = new DatePickerDialog(this);
        mTimerPicker.setDialogListener(this);
        imageUtils = new ImgUpLoadUtils();
        iHelpPresenter = new HelpPresenterCompl(this);
        // The image helper is wired to the help presenter here, before any dialog click can start
        // an image flow that reaches getPicToView.
        imageUtils.setIHelperPresenterCompl(iHelpPresenter);
        centerDialog = new CenterDialog(this, R.layout.dialog_upload_img, new int[]{R.id.tv_gallery, R.id.tv_camera, R.id.tv_cancel}, Gravity.BOTTOM, str);
        centerDialog.setOnCenterItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_store_logo://上传门店logo
                centerDialog.show();
                break;
            case R.id.ll_introduce://门店介绍
                // An empty or null introduction opens the editor with no extras; otherwise the
                // current text is passed under "introduce". Both use request code 320, and the
                // edited text comes back with result code 303.
                if (introduce == null || "".equals(introduce)) {
                    startActivityForResult(StoreIntroduceActivity.class, 320);
                } else {
                    bundle = new Bundle();
                    bundle.putString("introduce", introduce);
                    startActivityForResult(StoreIntroduceActivity.class, bundle, 320);
                }

                break;
            case R.id.ll_time:// 营业时间
                // The first argument of setValueDate selects a picker column: 1 start hour, 2
                // start minute, 3 end hour, 4 end minute. For example, "09:30" sets column 1 to 9
                // and column 2 to "30". A non-numeric hour makes Integer.valueOf throw.
                mTimerPicker.showTimerPickerDialog(2);
                mTimerPicker.setValueDate(1, Integer.valueOf(busstarttime.split(":")[0]), "");
                mTimerPicker.setValueDate(2, 0, busstarttime.split(":")[1]);

                // An end hour of "24" is shown as 0 in column 3 instead of being parsed.
                if (busendtime.split(":")[0].equals("24")) {
                    mTimerPicker.setValueDate(3, 0, "");
                } else {
                    mTimerPicker.setValueDate(3, Integer.valueOf(busendtime.split(":")[0]), "");
                }

                mTimerPicker.setValueDate(4, 0, busendtime.split(":")[1]);
                break;
            case R.id.ll_callphone:// 帮助中心
               startActivity(HelperCenterActivity.class);
                break;
            case R.id.layout_idinfo:// 上传证件信息
                // The ID page reports back with result code MSG.UPLOADING_IDINFO, which makes
                // onActivityResult reload the store info.
                startActivityForResult(UploadingIDinfoWebActivity.class,200);
                break;
        }
    }

    /**
     * 处理回传值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode first, so 303 is handled whatever the requestCode. data is
        // dereferenced here and must not be null.
        if (resultCode == 303) {
            introduce = data.getStringExtra("introduce");
            // Only the shortened form from subString with limit 10 is displayed. The full text
            // stays in introduce for the next editor launch.
            tv_introduce.setText(NumberUtils.subString(10, introduce));
        } else if (resultCode == RESULT_OK) {
            // The params are built on every RESULT_OK, but only the crop branch uses them. Each id
            // falls back to -1 when it is not stored.
            HttpParams params = new HttpParams();
            params.put("staff_id", BaseApp.getInt("staff_id", -1));
            params.put("store_id", BaseApp.getInt("store_id", -1));
            switch (requestCode) { // 图片缩放－大小控制
                case MSG.PHOTO_REQUEST_GALLERY: // 调用Gallery返回的
                    // Crops to 750 by 450. The cropped result returns here with PHOTO_REQUEST_CUT.
                    imageUtils.startPhotoZoom(data.getData(), this, 750, 450);
                    break;
                case MSG.PHOTO_REQUEST_TAKEPHOTO: // 调用相机返回的
                    Uri cameraUri;
                    // From API 24 a content URI from the FileProvider authority is used for the
                    // camera file, while older versions use a plain file URI. Both point at the
                    // path imageUtils reports.
                    if (Build.VERSION.SDK_INT >= 24) {
                        cameraUri = FileProvider.getUriForFile(BaseApp.getContextObject(), "com.GaldeRio.kekemeish.fileprovider", new File(imageUtils.getFilePath()));
                    } else {
                        cameraUri = Uri.fromFile(new File(imageUtils.getFilePath()));
                    }
                    imageUtils.startPhotoZoom(cameraUri, this, 750, 450);
                    break;
                case MSG.PHOTO_REQUEST_CUT://获取裁剪后图片成功回调
                    // Uploads the cropped file at getFilePath to the logo endpoint under the form
                    // field "img", with iv_logo as the target view.
                    imageUtils.getPicToView(this, iv_logo, imageUtils.getFilePath(), ContactsUrl.CHANGE_STORE_LOGO_PIC, params, "img");
                    break;
            }
        } else if(resultCode == MSG.UPLOADING_IDINFO){
            mPresenter.getStoreInfo();
        }
    }

    /**
     * 更新UI
     */
    @Override
    public void upDateUi(StoreInfoResponseDto storeInfoResponseDto) {
        // A missing response or payload leaves every view and field unchanged.
        if (storeInfoResponseDto == null || storeInfoResponseDto.getData() == null) {
            return;
        }
        // Any non-empty image value hides the "go set" prompt. The value "photo/default.jpg" is
        // swapped for a fixed default store image, and any other value is appended to the image
        // base path.
        if (storeInfoResponseDto.getData().getImg() != null && !storeInfoResponseDto.getData().getImg().equals("")) {
            tv_gosetting.setVisibility(View.GONE);
            if (storeInfoResponseDto.getData().getImg().length() > 0 && !storeInfoResponseDto.getData().getImg().equals("photo/default.jpg")) {
                GlideImageLoader.getInstance().setImageVatar(this, iv_logo, "http://img.store-cdn.example/images/store/" + storeInfoResponseDto.getData().getImg());
            } else {
                GlideImageLoader.getInstance().setImageVatar(this, iv_logo, "http://img.store-cdn.example/images/store/photo/default_store.jpg");
            }
        } else {
            tv_gosetting.setVisibility(View.VISIBLE);
        }

        // introduce may become null here. The label then keeps its old text, and the next click
        // opens the editor without extras.
        introduce = storeInfoResponseDto.getData().getIntroduce();
        if (introduce != null) {
            tv_introduce.setText(NumberUtils.subString(10, introduce));
        }
        if (storeInfoResponseDto.getData().getBusstarttime() != null) {
            busstarttime = storeInfoResponseDto.getData().getBusstarttime();
        }
        if (storeInfoResponseDto.getData().getBusendtime() != null) {
            busendtime = storeInfoResponseDto.getData().getBusendtime();
        }
        // "00:00" to "00:00" is displayed as open all day. The same check is repeated in
        // getContent.
        if (busstarttime.equals("00:00") && busendtime.equals("00:00")) {
            tv_time.setText("全天24小时");
        } else {
            tv_time.setText(busstarttime + "-" + busendtime);
        }

        if(storeInfoResponseDto.getData().getStore_name()!=null){
            tv_store_name.setText(NumberUtils.subString(10,storeInfoResponseDto.getData().getStore_name()));
        }
        // Province, city and area are joined without separators, each passed through
        // checkContentNull.
        tv_store_location.setText(NumberUtils.checkContentNull(storeInfoResponseDto.getData().getProv_name())+NumberUtils.checkContentNull(storeInfoResponseDto.getData().getCity_name())+NumberUtils.checkContentNull(storeInfoResponseDto.getData().getArea_name()));
        tv_store_address.setText(NumberUtils.checkContentNull(storeInfoResponseDto.getData().getStore_address()));
        tv_store_phone.setText(NumberUtils.checkContentNull(storeInfoResponseDto.getData().getStore_phone()));

        // Only a fullinfo value of 1 shows the ID-upload entry; any other value hides it.
        if(storeInfoResponseDto.getData().getFullinfo()==1){//是否补充完整营业执照信息
            layout_idinfo.setVisibility(View.VISIBLE);
        }else{
            layout_idinfo.setVisibility(View.GONE);
        }

    }

    /**
     * The no-argument variant required by the view interface does nothing here.
     */
    @Override
    public void upDateUi() {

    }

    /**
     * 弹出框的点击事件回调
     *
     * @param centerDialog 当前dialog
     * @param view         当前View
     */
    @Override
    public void OnCenterItemClick(CenterDialog centerDialog, View view) {
        // The gallery and camera paths both return through onActivityResult with their
        // PHOTO_REQUEST codes.
        switch (view.getId()) {
            case R.id.cancel_Button://取消
                finish();
                break;
            case R.id.tv_gallery://从相册中选择
                imageUtils.fecthFromGallery(this);
                break;
            case R.id.tv_camera://拍照选择
                imageUtils.openCamera(this);
                break;
        }
    }

    /**
     * 回传营业时间
     */
    @Override
    public void getContent(String dateTimer) {
        // Expects "start-end", for example "08:00-22:00", which gives time[0] "08:00" and time[1]
        // "22:00". Input without a "-" throws ArrayIndexOutOfBoundsException on time[1].
        String[] time = dateTimer.split("-");
        busstarttime = time[0];
        busendtime = time[1];
        // The upload is sent before the label changes, and the label is updated without waiting
        // for the server's reply.
        mPresenter.uploadStoreTime(week, time[0], time[1]);
        if (time[0].equals("00:00") && time[1].equals("00:00")) {
            tv_time.setText("全天24小时");
        } else {
            tv_time.setText(dateTimer);
        }

    }
}
