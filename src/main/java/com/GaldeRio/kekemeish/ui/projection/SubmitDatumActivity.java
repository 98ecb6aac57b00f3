/*
 * Edits the qualification part of a store application held in an AddStoreRequestDto that arrives
 * as the "request" extra: operator name, ID card number, and whether ID card images, a business
 * licence image and a store photo exist. Each image is picked in a separate screen started for a
 * result, and onActivityResult writes the returned file paths back into the same request object.
 * Back navigation hands that request to the caller with result code 300. On submit, checkContent
 * validates, setData copies the fields into the request, and the request's authTag chooses which
 * presenter call sends it; the presenter's success callback shows a confirmation dialog.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.request.AddStoreRequestDto;
import com.GaldeRio.kekemeish.bean.response.ChangeStoreInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.decoupled.StoreListContact;
import com.GaldeRio.kekemeish.global.StackManager;
import com.GaldeRio.kekemeish.presenter.StoreListPresenter;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.edit.LimitEditText;

import java.io.File;

public class SubmitDatumActivity extends BaseActivity<StoreListPresenter> implements TextWatcher, StoreListContact.IStoreListView, RadioGroup.OnCheckedChangeListener, CenterDialog.OnCenterItemClickListener {
    /**
     * Shared request object: every sub-screen receives it as the "addRequest" extra,
     * onActivityResult fills its image fields, and it is the only data returned to the caller on
     * back.
     */
    private AddStoreRequestDto addRequest;
    private Bundle bundle;
    /**
     * Licence-type section, inflated once and then attached to or detached from
     * linear_already_good according to the licence status.
     */
    private View businessView;
    private LinearLayout linear_already_good, linear_store_photo;
    private RadioGroup radio_group;

    private EditText et_card_num;
    private LimitEditText et_operator_name;
    private TextView tv_card_attachment, tv_business_license, tv_store_photo;
    private Button btn_complete;
    // 营业执照类型（文本）
    public String bus_licence_type;
    // 营业执照状态（文本）
    private RadioButton radio_already_good, radio_not_apply;
    private RadioGroup radio_group_status;
    /**
     * One-button dialog shown after a successful submit, while exitDialog is the two-button quit
     * prompt; both send clicks to OnCenterItemClick.
     */
    private CenterDialog centerDialog;
    private CenterDialog exitDialog;
    // 营业执照状态
    private int bus_licence = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_datum;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here, before any click can reach onClick, which uses mPresenter
        // to submit.
        createPresenter(new StoreListPresenter(this));
        setTitleBar(txtTitle, R.string.txt_submit_qualifications, null);
        et_operator_name = findViewById(R.id.et_operator_name);
        et_card_num = findViewById(R.id.et_card_num);
        tv_card_attachment = findViewById(R.id.tv_card_attachment);
        tv_store_photo = findViewById(R.id.tv_store_photo);
        linear_store_photo = findViewById(R.id.linear_store_photo);
        linear_already_good = findViewById(R.id.linear_already_good);
        btn_complete = findViewById(R.id.btn_complete);
        radio_already_good = findViewById(R.id.radio_already_good);
        radio_not_apply = findViewById(R.id.radio_not_apply);
        radio_group_status = findViewById(R.id.radio_group_status);

        //营业执照
        businessView = LayoutInflater.from(this).inflate(R.layout.add_store_business_lince_page, null);
        radio_group = businessView.findViewById(R.id.radio_group);
        tv_business_license = businessView.findViewById(R.id.tv_business_license);
        tv_card_attachment.setOnClickListener(this);
        tv_business_license.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        linear_store_photo.setOnClickListener(this);
        et_operator_name.setLongClickable(false);

        // The operator name, the attachment label and the card number all trigger
        // afterTextChanged, which recomputes the submit button state from the two text fields.
        et_operator_name.addTextChangedListener(this);//操作人
        tv_card_attachment.addTextChangedListener(this);//身份证附件
        et_card_num.addTextChangedListener(this);
        radio_group_status.setOnCheckedChangeListener(this);//营业执照状态
        radio_group.setOnCheckedChangeListener(this);//营业执照类型选择
        // Shows a quit prompt; initStaticData also sets a left-click listener on the same title
        // bar.
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog = new CenterDialog(SubmitDatumActivity.this, R.layout.dialog_hint_view,
                        new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER,
                        new String[]{"残忍退出", "继续填写", "中途退出数据将不做保存哟"});

                exitDialog.setOnCenterItemClickListener(SubmitDatumActivity.this);
                exitDialog.show();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Requires the "request" extra, because a missing bundle or request would throw here. The
        // views used below come from initStaticView, so that method must already have run.
        bundle = intent.getExtras();
        addRequest = (AddStoreRequestDto) bundle.getSerializable("request");
        if (addRequest.getStore_keeper() != null) {
            et_operator_name.setText(addRequest.getStore_keeper());
        }
        if (addRequest.getKeeper_idcard() != null) {
            et_card_num.setText(addRequest.getKeeper_idcard());
        }
        // An image counts as present either as a local file that still exists or as a non-empty
        // stored image value.
        if ((addRequest.getIdcardFile1() != null && addRequest.getIdcardFile1().exists())
                || (addRequest.getIdcard1() != null && !"".equals(addRequest.getIdcard1()))) {
            tv_card_attachment.setText(R.string.txt_text_alearly_upload);
        }
        if ((addRequest.getBus_licence_img_file() != null && addRequest.getBus_licence_img_file().exists())
                || (addRequest.getBus_licence_img() != null && !"".equals(addRequest.getBus_licence_img()))) {
            tv_business_license.setText(R.string.txt_text_alearly_upload);
        }
        if ((addRequest.getStore_img_File() != null && addRequest.getStore_img_File().exists())
                || (addRequest.getStore_img() != null && !"".equals(addRequest.getStore_img()))) {
            tv_store_photo.setText(R.string.txt_text_alearly_upload);
        }
        // The licence section starts attached; the status restored below keeps or removes it.
        linear_already_good.addView(businessView);
        if (addRequest.getBus_licence() == 1) {
            radio_already_good.setChecked(true);
        } else if (addRequest.getBus_licence() == 2) {
            radio_not_apply.setChecked(true);
        }
        //返回键
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text fields reach the request only through setData on submit, so this returns
                // the image files set by onActivityResult but not unsubmitted typing.
                intent.putExtra("request", addRequest);
                setResult(300, intent);
                finish();
            }
        });

        linear_store_photo.setVisibility(View.VISIBLE);
        // Created once and reused by every successful updateUI call.
        centerDialog = new CenterDialog(SubmitDatumActivity.this, R.layout.dialog_one_button, new int[]{R.id.positive_Button}, false);
        centerDialog.setOnCenterItemClickListener(this);

    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Same hand-back as the title bar: result code 300 with the request, without validation
        // and without running setData.
        Intent intent = new Intent();
        intent.putExtra("request", addRequest);
        setResult(300, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Background and enabled state always change together, so a gray button is also a disabled
     * one.
     */
    private void setBackgroundEnable(int resBg, boolean bol) {
        btn_complete.setBackgroundResource(resBg);
        btn_complete.setEnabled(bol);
    }

    /**
     * Enables submit only when both the operator name and the ID card number are non-empty and
     * leaves full validation to checkContent. Example: name "Li" with an empty card number gives
     * the gray, disabled button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //操作人
        if ("".equals(et_operator_name.getText().toString())) {
            setBackgroundEnable(R.drawable.kkb_bg_corner5_cgray, false);
        } else if ("".equals(et_card_num.getText().toString())) {
            // 身份证号码
            setBackgroundEnable(R.drawable.kkb_bg_corner5_cgray, false);
        } else {
            setBackgroundEnable(R.drawable.radius_5dp_color_fe357b, true);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Request codes 400, 300 and 200 are passed here, but onActivityResult tells results apart
        // by the result codes 201, 301 and 303 that the child screens set.
        switch (view.getId()) {
            //门店头像照
            case R.id.linear_store_photo:
                Bundle bundle = new Bundle();
                bundle.putSerializable("addRequest", addRequest);
                startActivityForResult(StorePhotoActivity.class, bundle, 400);
                break;
            //营业执照
            case R.id.tv_business_license:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("addRequest", addRequest);
                startActivityForResult(BusinessLicenseActivity.class, bundle1, 300);
                break;
            //提交
            case R.id.btn_complete:
                if (checkContent()) {
                    Util.disabledView(btn_complete, 2000);
                    // setData must run before the presenter call so the request carries the
                    // current name, card number and licence fields.
                    setData();
                    // authTag 1 calls ReAuditStore, 2 calls saveStore and 3 calls addStore; any
                    // other value sends nothing.
                    if (addRequest.getAuthTag() == 1) {
                        mPresenter.ReAuditStore(addRequest);
                    } else if (addRequest.getAuthTag() == 2) {
                        mPresenter.saveStore(addRequest);
                    } else if (addRequest.getAuthTag() == 3) {
                        mPresenter.addStore(addRequest);
                    }
                }
                break;

            // 身份证附件
            case R.id.tv_card_attachment:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("addRequest", addRequest);
                startActivityForResult(IdCertificateActivity.class, bundle2, 200);
                break;
        }
    }

    /**
     * 设置值
     */
    private void setData() {
        addRequest.setStore_keeper(et_operator_name.getText().toString());
        addRequest.setKeeper_idcard(et_card_num.getText().toString());
        //执照类型
        addRequest.setBus_licence_type(bus_licence_type);
        //执照状态
        addRequest.setBus_licence(bus_licence);
    }

    /**
     * 验证值
     */
    private boolean checkContent() {
        // Checks run in order, and the first failure shows its toast and falls through to return
        // result, which is still false. The name must be 2 to 16 characters long, so "A" (length
        // 1) or a 17-character name fails. Image files are demanded only when authTag is 3.
        boolean result = false;
        if (et_operator_name.getText().toString().length() < 2 || et_operator_name.getText().toString().length() > 16) {
            ToastUtils.showLong(R.string.toast_please_real_name);
        } else if ("".equals(et_card_num.getText().toString())) {
            ToastUtils.showLong("请输入身份证号码");
        } else if (!NumberUtils.isCardID(et_card_num.getText().toString())) {
            ToastUtils.showShort(R.string.toast_id_card_failed);
        } else if (addRequest.getIdcardFile1() == null && addRequest.getIdcardFile2() == null
                && addRequest.getIdcardFile3() == null && addRequest.getAuthTag() == 3) {
            ToastUtils.showShort(R.string.toast_upload_idcard);
        } else if (bus_licence == 0) {
            ToastUtils.showShort("请完善营业执照状态");
        } else if (radio_already_good.isChecked()) {
            if (addRequest.getBus_licence_img_file() == null && addRequest.getAuthTag() == 3) {
                ToastUtils.showShort(R.string.txt_check_submit_bus_licence_img);
            } else if (addRequest.getStore_img_File() == null && addRequest.getAuthTag() == 3) {
                ToastUtils.showShort(R.string.txt_check_submit_store_img);
            } else {
                return true;
            }
        } else if (radio_not_apply.isChecked()) {
            if (addRequest.getStore_img_File() == null && addRequest.getAuthTag() == 3) {
                ToastUtils.showShort(R.string.txt_check_submit_store_img);
            } else {
                return true;
            }
        } else {
            // Neither status button is checked, so nothing further is required.
            return true;
        }
        return result;
    }

    @Override
    public void updateUI(StoreListResponse bodyDtoResponse, int type) {
        // Runs on presenter success. The dialog can't be dismissed by back or by touching outside,
        // and the key listener also consumes the search key, so leaving goes through the dialog's
        // button.
        btn_complete.setEnabled(true);
        centerDialog.setCancelable(false);
        centerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_SEARCH://监听按键
                        return true;
                }
                return false;
            }
        });
        centerDialog.show();
        // Records in app-wide state that a store submission succeeded.
        BaseApp.isCreateStore = true;
    }

    @Override
    public void updateUI() {
    }

    @Override
    public void updateUI(ChangeStoreInfoResponse responseDto) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves the request unchanged, for example when a child screen closes
        // without setting a result.
        if (data != null) {
            // Switches on resultCode, not requestCode. Each branch wraps the returned path strings
            // in File objects and marks the matching label as uploaded.
            switch (resultCode) {
                //身份证
                case 201:
                    addRequest.setIdcardFile1(new File(data.getStringExtra("id_card_front")));
                    addRequest.setIdcardFile2(new File(data.getStringExtra("id_card_back")));
                    addRequest.setIdcardFile3(new File(data.getStringExtra("id_card_hand")));
                    tv_card_attachment.setText(R.string.txt_text_alearly_upload);
                    break;
                //营业执照
                case 301:
                    addRequest.setBus_licence_img_file(new File(data.getStringExtra("business_pic_file")));
                    tv_business_license.setText(R.string.txt_text_alearly_upload);
                    break;
                //门店图片
                case 303:
                    addRequest.setStore_img_File(new File(data.getStringExtra("store_pic_file")));
                    tv_store_photo.setText(R.string.txt_text_alearly_upload);
                    break;
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            //已有好营业执照
            case R.id.radio_already_good:
                // removeAllViews before addView keeps businessView from being added while it still
                // has a parent, which Android rejects with an exception. This happens in
                // initStaticData, where it is already attached.
                linear_already_good.removeAllViews();
                linear_already_good.addView(businessView);
                linear_store_photo.setVisibility(View.VISIBLE);
                bus_licence = 1;
                radio_already_good.setChecked(true);
                break;
            //还未申办营业执照
            case R.id.radio_not_apply:
                // Only the licence section is removed; the store photo row stays visible for both
                // statuses.
                linear_already_good.removeView(businessView);
                linear_store_photo.setVisibility(View.VISIBLE);
                bus_licence = 2;
                radio_not_apply.setChecked(true);
                break;
        }
    }

    /**
     * 对话框的按钮事件回调
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Shared by both dialogs. The cancel button, present only in the quit prompt, closes this
        // screen. Any other button pops the activity stack back to StoreListActivity if it is in
        // the stack, otherwise to LoginActivity.
        switch (view.getId()) {
            //取消按钮点击事件：关闭Activity
            case R.id.cancel_Button:
                finish();
                break;
            //其他按钮：返回门店列表，没有则返回登录界面
            default:
                if (StackManager.getInstance().isExisted(StoreListActivity.class)) {
                    StackManager.getInstance().popTopActivitys(StoreListActivity.class);  //关闭Activity界面
                } else {
                    StackManager.getInstance().popTopActivitys(LoginActivity.class);  //关闭Activity界面
                }
                break;
        }
    }
}
