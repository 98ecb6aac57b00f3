/*
 * Shows and edits a staff profile. The presenter's getMyInfo result fills the form through
 * updateUI(MyInfoResponse). The user changes fields through pickers, a bottom photo dialog, a
 * specialty popup and child screens. The title bar's save action then sends everything to
 * savenameandsex. Specialties are held twice: specialtyList is the working selection, shown in the
 * horizontal list and edited in the popup, while specialtyStrArray holds the committed names that
 * save sends; confirming the popup copies the first into the second, and closing it rebuilds the
 * first from the second. Views are bound in initStaticView, and initStaticData relies on them when
 * it attaches the recyclerview adapter.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.MyInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StaffHobbyResponse;
import com.GaldeRio.kekemeish.decoupled.MyInfoControl;
import com.GaldeRio.kekemeish.global.DataSynEvent;
import com.GaldeRio.kekemeish.interfaces.MSG;
import com.GaldeRio.kekemeish.presenter.HelpPresenterCompl;
import com.GaldeRio.kekemeish.presenter.MyInfoPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.SpecialtyAdapter;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ImgUpLoadUtils;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.MyNumberPickerDialog;
import com.GaldeRio.kekemeish.widget.guide.library.ScreenUtils;
import com.GaldeRio.kekemeish.widget.pop.CommonPopupWindow;
import com.GaldeRio.kekemeish.widget.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：美容师修改资料
 * project name：kekemeish
 */
public class StaffChangeInfoActivity extends BaseActivity<MyInfoPresenterCompl> implements MyInfoControl.MyInfoView, MyNumberPickerDialog.OnPickerClickListener, CommonPopupWindow.ViewInterface {
    private LinearLayout ll_photo, ll_workyear, ll_contactboss, linear_introduce, linear_specialty;
    private ImageView iv_photo, iv_close;
    private EditText et_name, et_native_place;
    private TextView tv_workyear, et_gender, tv_rank, tv_phone, tv_contacts_store, tv_introduce, tv_specialty, tv_text, tv_work_photo;
    private ImgUpLoadUtils imgUpLoadUtils;
    private RecyclerView recyclerview, tag_recyclerview;
    private Button btn_confirm;
    /**
     * introduce keeps the full introduction while the screen shows only a shortened copy; workYear
     * is an index into the work_year array, kept as a string, and stays null if the profile
     * reports -1 and nothing is picked.
     */
    private String introduce, workYear;
    //图片列表
    private ArrayList<MyInfoResponse.Photo> photoList;
    private SpecialtyAdapter adapter, specialtyAdapter;
    /**
     * specialtyList is the current selection, limited to 3 by the popup; specialtyTagList holds
     * every tag offered in the popup and is recreated each time the popup view is built.
     */
    private List<StaffHobbyResponse.Staffhobby> specialtyList, specialtyTagList;
    /**
     * Committed specialty names; this list, not specialtyList, is what save joins and sends.
     */
    private List<String> specialtyStrArray;
    private MyNumberPickerDialog numberPicker;
    private CommonPopupWindow popWindowShow;
    private String[] sex = {"女", "男"};
    /**
     * Gender code sent on save: the sex picker stores 2 for its first entry and 1 for its second,
     * while a loaded profile stores the server value as is.
     */
    private int gender = 0;
    private boolean isBack = false;
    /**
     * deleteImgArray gathers every deleted work-photo id since the last reload; deleteImgArray1
     * holds only the batch returned by the latest photo-screen visit.
     */
    private ArrayList<String> deleteImgArray, deleteImgArray1;

    @Override
    protected void initStaticView() {
        super.initStaticView();

        createPresenter(new MyInfoPresenterCompl(this));

        setTitleBar(txtTitle, R.string.txt_changeinfo_title, new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                // Joins the committed names with commas and no trailing comma, for example [a, b,
                // c] becomes "a,b,c"; an empty list gives "".
                StringBuilder specialties = new StringBuilder();
                for (int i = 0; i < specialtyStrArray.size(); i++) {
                    if ((specialtyStrArray.size() - 1) > i) {
                        specialties.append(specialtyStrArray.get(i)).append(",");
                    } else {
                        specialties.append(specialtyStrArray.get(i));
                    }
                }
                // Deleted photo ids are joined the same way; the null check covers a save tapped
                // before initStaticData creates the list.
                StringBuilder deletedImgIds = new StringBuilder();
                if (deleteImgArray != null) {
                    for (int i = 0; i < deleteImgArray.size(); i++) {
                        if ((deleteImgArray.size() - 1) > i) {
                            deletedImgIds.append(deleteImgArray.get(i)).append(",");
                        } else {
                            deletedImgIds.append(deleteImgArray.get(i));
                        }
                    }
                }
                // Only the native place is checked for emoji; on a match nothing is sent.
                if (Util.isEmoji(et_native_place.getText().toString())) {
                    ToastUtils.showLong("请勿输入表情符号");
                } else {
                    Util.disabledView(view, 2000);
                    // Sends the committed specialties and the current photoList, not the popup's
                    // working selection.
                    mPresenter.savenameandsex(et_name.getText().toString(), gender, et_native_place.getText().toString(), introduce,
                            specialties.toString(), workYear, photoList, deletedImgIds.toString());
                }
            }
        });

        ll_photo = findViewById(R.id.ll_photo);
        iv_photo = findViewById(R.id.iv_photo);
        ll_workyear = findViewById(R.id.ll_workyear);
        tv_workyear = findViewById(R.id.tv_workyear);
        et_name = findViewById(R.id.et_name);
        et_gender = findViewById(R.id.et_gender);
        tv_rank = findViewById(R.id.tv_rank);
        tv_phone = findViewById(R.id.tv_phone);
        tv_text = findViewById(R.id.tv_text);
        tv_contacts_store = findViewById(R.id.tv_contacts_store);
        ll_contactboss = findViewById(R.id.ll_contactboss);
        et_native_place = findViewById(R.id.et_native_place);
        linear_introduce = findViewById(R.id.linear_introduce);
        tv_introduce = findViewById(R.id.tv_introduce);
        linear_specialty = findViewById(R.id.linear_specialty);
        tv_specialty = findViewById(R.id.tv_specialty);
        recyclerview = findViewById(R.id.recyclerview);
        tv_work_photo = findViewById(R.id.tv_work_photo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(StaffChangeInfoActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(layoutManager);


        et_gender.setOnClickListener(this);
        ll_photo.setOnClickListener(this);
        ll_workyear.setOnClickListener(this);
        tv_contacts_store.setOnClickListener(this);
        linear_introduce.setOnClickListener(this);
        linear_specialty.setOnClickListener(this);
        tv_contacts_store.setOnClickListener(this);
        tv_work_photo.setOnClickListener(this);

        // Creators (staff_iscreator == 1) are pointed to customer service and keep name and gender
        // editable; other staff cannot focus name or gender and are pointed to the store manager.
        if (BaseApp.getInt("staff_iscreator", -1) == 1) {//角色区分
            tv_text.setText("如有问题，请");
            tv_contacts_store.setText("联系客服");
        } else {
            et_gender.setEnabled(false);
            tv_contacts_store.setText("联系店长");
            et_name.clearFocus();
            et_gender.clearFocus();
            et_name.setFocusable(false);
            et_gender.setFocusable(false);
        }
        ll_contactboss.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // These lists are filled by updateUI and by the popup, and are read by the save action and
        // the click handlers, so they must exist before any response or tap arrives.
        specialtyList = new ArrayList<>();
        photoList = new ArrayList<>();
        deleteImgArray = new ArrayList<>();
        deleteImgArray1 = new ArrayList<>();
        specialtyStrArray = new ArrayList<>();

        imgUpLoadUtils = new ImgUpLoadUtils();
        HelpPresenterCompl helpPresenterCompl = new HelpPresenterCompl(this);
        imgUpLoadUtils.setIHelperPresenterCompl(helpPresenterCompl);

        // The work-year picker reports to this activity's OnPickerView; the sex picker registers
        // its own listener.
        numberPicker = MyNumberPickerDialog.getInstance(this);
        numberPicker.setOnPickerClickListener(this);//监听处理传递过来的数据

        //获取个人资料
        mPresenter.getMyInfo();
        //专长
        adapter = new SpecialtyAdapter(StaffChangeInfoActivity.this, specialtyList, R.layout.item_choicespecialty);
        recyclerview.setAdapter(adapter);

        // Tapping any chip in the horizontal specialty list opens the same popup as the specialty
        // row.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {//标签
                showDownPop();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_photo://上传头像
                showUploadImgDialog();
                break;
            case R.id.ll_workyear://工作年限
                // The picker shows the work_year strings, and the chosen index comes back through
                // OnPickerView.
                numberPicker.showNumberPicker(getResources().getStringArray(R.array.work_year));
                break;
            case R.id.et_gender://性别
                showsexPicker();
                break;
            case R.id.linear_introduce://个人简介
                // Passes the full text so the child screen starts from it; the reply is matched by
                // result code in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("introduce", introduce);
                startActivityForResult(PersonalIntroduceActivity.class, bundle, 200);
                break;
            case R.id.linear_specialty://擅长项目
                showDownPop();
                break;
            case R.id.tv_work_photo://个人作品
                //传递个人作品照片地址
                if (photoList.size() > 0) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("photoList", photoList);
                    startActivityForResult(StaffPhotoActivity.class, bundle1, 200);
                } else {
                    startActivityForResult(StaffPhotoActivity.class, 200);
                }
                break;
            // The next three cases are views of the upload dialog, so dialog is set whenever they
            // fire.
            case R.id.tv_cancel://取消
                dialog.dismiss();
                break;
            case R.id.tv_gallery://前往相册
                imgUpLoadUtils.fecthFromGallery(this);
                dialog.dismiss();
                break;
            case R.id.tv_camera://前往相机
                imgUpLoadUtils.openCamera(this);
                dialog.dismiss();
                break;
            // Both the row and the link open the same target, chosen by role on every tap rather
            // than once at setup.
            case R.id.ll_contactboss://角色区分 0-联系店长，1-联系客服
            case R.id.tv_contacts_store:
                if (BaseApp.getInt("staff_iscreator", -1) == 1) {
                    startActivity(HelperCenterActivity.class);
                } else {
                    Bundle bundle2 = new Bundle();
                    // A missing creator_id becomes the string "-1".
                    bundle2.putString("staff_id", String.valueOf(BaseApp.getInt("creator_id", -1)));
                    startActivity(StaffDetailActivity.class, bundle2);
                }
                break;
        }
    }

    @Override
    public void updateUI(MyInfoResponse myInfoResponse) {
        if (myInfoResponse != null) {
            MyInfoResponse.MyInfoResponseData data = myInfoResponse.getData();
            //个人头像
            GlideImageLoader.getInstance().setImageVatar(StaffChangeInfoActivity.this, iv_photo, "http://img-host.example/images/photos/" + data.getStaff_photo());
            //工作年限
            String[] work_year = getResources().getStringArray(R.array.work_year);
            // -1 means no work year is set; any other value is used directly as an index into
            // work_year, so it must be in range.
            if (data.getStaff_year() != -1) {
                workYear = String.valueOf(data.getStaff_year());
                tv_workyear.setText(work_year[data.getStaff_year()]);
            } else {
                tv_workyear.setText("未设置");
            }

            //是否可以直接修改姓名和性别
            if (data.getName_status() == 0) {
                et_name.setEnabled(true);
            } else {
                et_name.setCompoundDrawables(null, null, null, null);
                et_name.setEnabled(false);
            }
            if (data.getSex_status() == 0) {
                et_gender.setEnabled(true);
            } else {
                et_gender.setCompoundDrawables(null, null, null, null);
                et_gender.setEnabled(false);
            }


            et_name.setText(data.getStaff_name());

            // Only 1 is shown as male; any other code is shown as female, but the raw code is kept
            // in gender.
            if (data.getStaff_sex() == 1) {
                et_gender.setText("男");
            } else {
                et_gender.setText("女");
            }
            gender = data.getStaff_sex();

            tv_rank.setText(data.getStaff_rank());
            tv_phone.setText(data.getTelephone());
            if (data.getStaff_nativeplace() != null) {
                et_native_place.setText(data.getStaff_nativeplace());
            }
            if (data.getSttaf_intro() != null) {
                introduce = data.getSttaf_intro();
                tv_introduce.setText(NumberUtils.subString(10, introduce));
            }
            // Empty names are skipped, and each kept name is added both as a checked chip and as a
            // committed name. Lists are only appended here, so they must be cleared before a
            // reload.
            if (data.getStaff_hobby() != null && data.getStaff_hobby().size() > 0) {
                tv_specialty.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getStaff_hobby().size(); i++) {
                    if (!"".equals(data.getStaff_hobby().get(i))) {
                        //专长
                        StaffHobbyResponse.Staffhobby staffHobby = new StaffHobbyResponse().new Staffhobby();
                        staffHobby.setName(data.getStaff_hobby().get(i));
                        staffHobby.setIs_check(true);
                        specialtyList.add(staffHobby);
                        specialtyStrArray.add(data.getStaff_hobby().get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                tv_specialty.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }
            // The work-photo link shows the photo count, for example "4" for four photos.
            if (data.getPhoto() != null) {
                tv_work_photo.setText("" + data.getPhoto().size());
                photoList.addAll(data.getPhoto());
            }
        }

    }

    @Override
    public void updateUI() {
        // Clears everything updateUI appends to before reloading, so the reload does not duplicate
        // chips, names or photos and the deleted ids already sent are not sent again.
        specialtyStrArray.clear();
        specialtyList.clear();
        photoList.clear();
        deleteImgArray1.clear();
        deleteImgArray.clear();
        //再次请求更新用户信息
        mPresenter.getMyInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", et_name.getText().toString());
        map.put("workyear", tv_workyear.getText().toString());
        // Posts the entered name and the displayed work-year text, not the index, to other
        // screens.
        EventBus.getDefault().post(new DataSynEvent(map));
        if (isBack) finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies are told apart by result code, since the introduction and photo screens both use
        // request code 200.
        if (resultCode == RESULT_OK) {
            String picPath = null;
            switch (requestCode) {
                case MSG.PHOTO_REQUEST_GALLERY:
                     /*
                     * 数据是使用Intent返回
                     */
                    picPath = imgUpLoadUtils.getPicPath(StaffChangeInfoActivity.this, data);
                    setPhotoImageOrTag(picPath);
                    break;
                case MSG.PHOTO_REQUEST_TAKEPHOTO:
                    // The camera case passes no path and leaves setPicToView to handle a null
                    // path.
                    setPhotoImageOrTag(null);
                    break;
                default:
                    break;
            }
        } else if (resultCode == MSG.PERSONAL_INTRODUCE) {
            // The new introduction replaces the old one and is shown cut with
            // NumberUtils.subString(10, ...).
            introduce = data.getStringExtra("introduce");
            tv_introduce.setText(NumberUtils.subString(10, introduce));
        } else if (resultCode == 201) {
            photoList.clear();
            // The returned list replaces photoList entirely, so photos removed on that screen
            // disappear here too.
            photoList.addAll((ArrayList) data.getSerializableExtra("photoList"));
            deleteImgArray1.clear();
            deleteImgArray1.addAll((ArrayList) data.getSerializableExtra("deleteImgArray"));
            // Deleted ids add up across visits: deleting ids 5 and then 7 on two visits leaves [5,
            // 7] for the next save.
            if (deleteImgArray1.size() > 0) {
                deleteImgArray.addAll(deleteImgArray1);
            }
            tv_work_photo.setText("" + photoList.size());
        }
    }

    private Dialog dialog;
    private TextView tv_gallery, tv_camera, tv_cancel;
    private View view;

    /**
     * description：上传图片dialog
     */
    private void showUploadImgDialog() {
        // A new dialog is built on every call, and its three views are rebound to this activity's
        // onClick.
        dialog = new Dialog(this, R.style.Dialog);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_upload_img, null);
        tv_gallery = view.findViewById(R.id.tv_gallery);
        tv_camera = view.findViewById(R.id.tv_camera);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_gallery.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0, 0 (unspecified) gives the layout's natural height, which becomes the
        // window height; the width fills the screen and y = -20 shifts it from the bottom edge.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void OnPickerView(String content, int newVal) {
        // newVal is the chosen index, for example 3, which is stored as "3"; content is the
        // matching label shown to the user.
        workYear = String.valueOf(newVal);
        tv_workyear.setText(content);
    }

    /**
     * description：用来上传图片
     */
    private void setPhotoImageOrTag(String picPath) {
        imgUpLoadUtils.setPicToView(StaffChangeInfoActivity.this, iv_photo, picPath);
    }

    /**
     * description：性别选择
     */
    private void showsexPicker() {
        MyNumberPickerDialog sexPicker = MyNumberPickerDialog.getInstance(this);
        sexPicker.setOnPickerClickListener(new MyNumberPickerDialog.OnPickerClickListener() {
            @Override
            public void OnPickerView(String content, int newVal) {
                // Maps the index in sex to the saved code: 0 ("女") becomes 2 and 1 ("男") becomes
                // 1.
                if (newVal == 0) {
                    gender = 2;
                } else {
                    gender = 1;
                }
                et_gender.setText(sex[newVal]);
            }
        });
        sexPicker.showNumberPicker(sex);
        sexPicker.setRightText("确定");
    }

    /**
     * description：擅长项目
     */
    public void showDownPop() {
        // A new popup is built only when none exists or the last one is no longer showing, so
        // repeated taps do not stack popups.
        if (popWindowShow == null || !popWindowShow.isShowing()) {
            popWindowShow = new CommonPopupWindow.Builder(StaffChangeInfoActivity.this)
                    .setView(R.layout.pop_staff_bobby)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(StaffChangeInfoActivity.this) / 2)//设置宽高
                    .setAnimationStyle(R.style.dialog_style_pop_pop)
                    .setViewOnclickListener(this)//设置布局监听
                    .setOutsideTouchable(true)//设置外部是否可点击
                    .setBackGroundLevel(0.6f)//设置区域透明度
                    .create();
            popWindowShow.showAtLocation(linear_specialty, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Rebuilds the working selection from the committed names and drops unconfirmed popup edits.
     * Each entry is a new checked object, not one of the tag objects.
     */
    private void restoreSpecialtyList() {
        specialtyList.clear();
        for (String name : specialtyStrArray) {
            StaffHobbyResponse.Staffhobby staffHobby = new StaffHobbyResponse().new Staffhobby();
            staffHobby.setName(name);
            staffHobby.setIs_check(true);
            specialtyList.add(staffHobby);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.pop_staff_bobby) {
            tag_recyclerview = view.findViewById(R.id.tag_recyclerview);
            btn_confirm = view.findViewById(R.id.btn_confirm);
            iv_close = view.findViewById(R.id.iv_close);
            // Builds the popup contents: a 3-column tag grid whose list is filled later by
            // updateUI(StaffHobbyResponse), and a working selection reset to the committed names.
            tag_recyclerview.setLayoutManager(new GridLayoutManager(StaffChangeInfoActivity.this, 3));
            specialtyTagList = new ArrayList<>();
            restoreSpecialtyList();
            specialtyAdapter = new SpecialtyAdapter(StaffChangeInfoActivity.this, specialtyTagList, R.layout.item_specialty);
            tag_recyclerview.setAdapter(specialtyAdapter);
            specialtyAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A checked tag is unchecked and every selection entry with its name is
                    // removed. The name match is needed because restored entries are separate
                    // objects, and the i-- keeps the index on the element that moved into the
                    // removed slot.
                    if (specialtyTagList.get(position).is_check()) {
                        specialtyTagList.get(position).setIs_check(false);
                        if (specialtyList.size() > 0) {
                            for (int i = 0; i < specialtyList.size(); i++) {
                                if (specialtyList.get(i).getName().equals(specialtyTagList.get(position).getName())) {
                                    specialtyList.remove(i);
                                    i--;
                                }
                            }
                        }
                    } else if (specialtyList.size() >= 3) {
                        ToastUtils.showLong("最多选择3项噢");
                    } else {
                        specialtyTagList.get(position).setIs_check(true);
                        specialtyList.add(specialtyTagList.get(position));
                    }
                    specialtyAdapter.notifyDataSetChanged();
                }
            });
            //专长标签
            mPresenter.gethobbyTab();
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popWindowShow.dismiss();
                    // Confirm commits the working selection: names are rebuilt from specialtyList
                    // without empty ones, and the chip list or the placeholder is shown depending
                    // on whether anything is selected.
                    specialtyStrArray.clear();
                    if (specialtyList.size() > 0) {
                        for (int i = 0; i < specialtyList.size(); i++) {
                            if (!"".equals(specialtyList.get(i).getName())) {
                                specialtyList.get(i).setIs_check(true);
                                specialtyStrArray.add(specialtyList.get(i).getName());
                            }
                        }
                        tv_specialty.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        tv_specialty.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Close discards popup edits by restoring the selection from the committed
                    // names.
                    popWindowShow.dismiss();
                    restoreSpecialtyList();
                }
            });
        }
    }

    @Override
    public void updateUI(StaffHobbyResponse staffHobbyResponse) {
        if (staffHobbyResponse.getData() != null) {
            // Marks each offered tag whose name equals a committed name as checked. With committed
            // [x, y] and tags x, z, y, the tags x and y start checked.
            specialtyTagList.addAll(staffHobbyResponse.getData());
            if (specialtyStrArray.size() > 0) {
                for (int i = 0; i < specialtyTagList.size(); i++) {
                    for (int j = 0; j < specialtyStrArray.size(); j++) {
                        if (specialtyTagList.get(i).getName().equals(specialtyStrArray.get(j))) {
                            specialtyTagList.get(i).setIs_check(true);
                        }
                    }
                }
            }
            specialtyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_changeinfo;
    }

}
