/*
 * Shows a form for adding a staff member or editing one, with name, phone, gender and rank. At
 * start the presenter fetches the rank list, and upDateUi(AddStaffRankResponseDto) builds picker
 * entries with a custom option at index 0 followed by the rank names. Choosing custom opens a
 * CenterDialog where a rank name is typed and staff_rank becomes "0". In edit mode the intent
 * supplies the staff id and rank id, and getStaffinfo loads the rest into the fields. Completing
 * runs checkContent, then insertstaff or changeStaffInfo; the no-argument upDateUi finishes with
 * result 167.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.AddStaffRankResponseDto;
import com.GaldeRio.kekemeish.bean.response.StaffInfoResponse;
import com.GaldeRio.kekemeish.bean.response.StaffListResponseDto;
import com.GaldeRio.kekemeish.decoupled.StaffManageControl;
import com.GaldeRio.kekemeish.presenter.StaffManagePresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.dialog.MyNumberPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加员工信息
 */
public class AddStaffActivity extends BaseActivity<StaffManagePresenterCompl> implements StaffManageControl.IStaffManageView {
    //输入员工姓名,手机号
    private EditText et_staff_name, et_staff_phone;
    //选择职务,性别
    private LinearLayout ll_staff_rank, ll_staff_gender, ll_complete;
    //显示职务,性别
    private TextView tv_staff_rank, tv_staff_gender, tv_text;
    //职务性别选择器
    private MyNumberPickerDialog rankPicker, sexPicker;
    /**
     * Dialog for typing a custom rank name, with its EditText first in the view list.
     */
    private CenterDialog dialog;
    //选择内容数组
    private String[] sex = new String[]{"女", "男"};
    /**
     * Null until a non-empty rank list arrives; entry 0 is the custom option and entry i+1 is
     * rankList item i.
     */
    private String[] rank;
    //某员工信息保存
    private String name, phone, staff_rank = "", id;
    //性别
    private int gender = 2;
    //职务名字
    private String staffrankname;
    //判断添加员工还是修改员工
    private boolean isadd = true;
    //添加职务list
    private List<AddStaffRankResponseDto.AddStaffRankResponse> rankList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_addstaff;
    }
    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new StaffManagePresenterCompl(this));
        et_staff_name = findViewById(R.id.et_staff_name);
        ll_staff_rank = findViewById(R.id.ll_staff_rank);
        tv_staff_rank = findViewById(R.id.tv_staff_rank);
        ll_staff_gender = findViewById(R.id.ll_staff_gender);
        tv_staff_gender = findViewById(R.id.tv_staff_gender);
        et_staff_phone = findViewById(R.id.et_staff_phone);
        ll_complete = findViewById(R.id.ll_complete);
        tv_text = findViewById(R.id.tv_text);
        ll_staff_rank.setOnClickListener(this);
        ll_staff_gender.setOnClickListener(this);
        ll_complete.setOnClickListener(this);
    }
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Starts empty so that tapping the rank row does nothing until the rank list arrives.
        rankList = new ArrayList<>();
        mPresenter.getStaffRank();
        isadd = intent.getBooleanExtra("isadd", true);
        if (!isadd) {
            // In edit mode the existing rank id comes from the intent, so saving passes the rank
            // check without picking again.
            staff_rank = intent.getStringExtra("staff_rank");
            id = intent.getStringExtra("id");
            setTitleBar(txtTitle, R.string.txt_changeinfo_title, null);
            tv_text.setText(getString(R.string.hint_addstaff_tag) + "，" + "登录密码" + "同之前");
            mPresenter.getStaffinfo(id);
        } else {
            setTitleBar(txtTitle, R.string.txt_title_addstaff, null);
        }
        dialog = new CenterDialog(this, R.layout.dialog_custom_rank, new int[]{R.id.et_rank, R.id.tv_left, R.id.tv_right}, false);
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                EditText et_rank = (EditText) dialog.getViewList().get(0);
                switch (view.getId()) {
                    case R.id.tv_left:
                        // Cancel clears the typed name before closing, so the next opening starts
                        // empty.
                        et_rank.setText("");
                        dialog.dismiss();
                        break;
                    case R.id.tv_right:
                        staffrankname = et_rank.getText().toString();
                        // An empty name shows a message and returns before dismiss, so the dialog
                        // stays open.
                        if ("".equals(staffrankname)) {
                            ToastUtils.showLong("请输入职务");
                            return;
                        }
                        // "0" marks a custom rank; the typed name travels in staffrankname.
                        staff_rank = "0";
                        tv_staff_rank.setText(staffrankname);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, false);
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_staff_rank://选择职务
                if (rankList.size() > 0)
                    showrankPicker();
                break;
            case R.id.ll_staff_gender://选择性别
                showsexPicker();
                break;
            case R.id.ll_complete:
                name = et_staff_name.getText().toString();
                phone = et_staff_phone.getText().toString();
                if (!checkContent())
                    return;
                if (isadd) {
                    mPresenter.insertstaff(name, gender, phone, staff_rank, staffrankname);
                } else {
                    mPresenter.changeStaffInfo(id, name, gender, phone, staff_rank, staffrankname);
                }
                break;
            default:
                break;
        }
    }
    private boolean checkContent() {
        // Name length must be 2 to 15 characters inclusive; for example, a one-character name is
        // rejected.
        if ("".equals(name) || name == null) {
            ToastUtils.showShort("还没填写姓名呢");
            return false;
        } else if (name.length() < 2 || name.length() > 15) {
            ToastUtils.showShort("拜托请填写您的真实姓名啦");
            return false;
        }
        if ("".equals(phone) || phone == null) {
            ToastUtils.showShort("您还没填写手机号哦~");
            return false;
        } else if (!NumberUtils.isPhone(phone)) {
            ToastUtils.showShort("拜托请填写真实手机号啦");
            return false;
        }
        if ("".equals(staff_rank) || staff_rank == null) {
            ToastUtils.showShort("请选择员工职务");
            return false;
        }
        return true;
    }
    //选择职务
    private void showrankPicker() {
        //staff_iscreator 为 1 或 2 时才可选择职务
        if (BaseApp.getInt("staff_iscreator", -1) == 1 || BaseApp.getInt("staff_iscreator", 1) == 2) {
            rankPicker = MyNumberPickerDialog.getInstance(this);
            rankPicker.setOnPickerClickListener(new MyNumberPickerDialog.OnPickerClickListener() {
                @Override
                public void OnPickerView(String content, int newVal) {
                    // newVal indexes the rank array. 0 opens the custom dialog, and for example
                    // newVal 2 selects rankList.get(1), because rank is offset by one.
                    if (newVal == 0) {
                        dialog.show();
                    } else {
                        staff_rank = rankList.get(newVal - 1).getId();
                        staffrankname = rankList.get(newVal - 1).getName();
                        tv_staff_rank.setText(staffrankname);
                    }
                }
            });
            rankPicker.showNumberPicker(rank);
            rankPicker.setRightText("确定");
        }
    }
    //选择性别
    private void showsexPicker() {
        sexPicker = MyNumberPickerDialog.getInstance(this);
        sexPicker.setOnPickerClickListener(new MyNumberPickerDialog.OnPickerClickListener() {
            @Override
            public void OnPickerView(String content, int newVal) {
                if (newVal == 0) {
                    // Index 0 (女) gives gender 2 and any other index (男) gives gender 1, matching
                    // the sex array.
                    gender = 2;
                } else {
                    gender = 1;
                }
                tv_staff_gender.setText(sex[newVal]);
            }
        });
        sexPicker.showNumberPicker(sex);
        sexPicker.setRightText("确定");
    }
    @Override
    public void upDateUi(StaffListResponseDto staffListResponseDto) {

    }
    //获取职务
    @Override
    public void upDateUi(AddStaffRankResponseDto staffRank) {
        // An empty response leaves rankList empty and rank null, so the rank picker never opens.
        if (staffRank.getData().size() > 0) {
            rankList = staffRank.getData();
            rank = new String[rankList.size() + 1];
            rank[0] = "自定义";
            for (int i = 0; i < rankList.size(); i++) {
                rank[i + 1] = rankList.get(i).getName();
            }
        }
    }

    @Override
    public void upDateUi() {
        // Result code 167 is the only success signal returned to the calling screen; no extras are
        // set.
        setResult(167);
        finish();
    }

    @Override
    public void upDateUi(StaffInfoResponse staffResponse) {
        // Only the rank name comes from the loaded info; the rank id stays as given by the intent.
        staffrankname = staffResponse.getData().getStaff_rank();
        et_staff_name.setText(staffResponse.getData().getStaff_name());
        tv_staff_rank.setText(staffResponse.getData().getStaff_rank());
        // Sex 1 shows 男; any other value shows 女 and sets gender to 2.
        if (staffResponse.getData().getStaff_sex() == 1) {
            tv_staff_gender.setText("男");
            gender = 1;
        } else {
            tv_staff_gender.setText("女");
            gender = 2;
        }
        et_staff_phone.setText(staffResponse.getData().getTelephone());
    }
}
