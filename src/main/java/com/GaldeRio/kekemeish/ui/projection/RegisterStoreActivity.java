/*
 * Lets a user either register a store account or look up the review progress of one, with a
 * two-tab TabLayout that swaps between two panels. The selected tab index is kept in position, and
 * it decides what the shared submit button does and which code button gets the timer in
 * updateUI(). The register path requests a code, validates every field in checkNull, then calls
 * the presenter's validationCode; the updateCode callback opens AddNewStoreActivity with the phone
 * and password saved at submit time. The search path requests a code, then calls
 * searchReviewProgress, and the updateUI(StoreProgressResponse) callback opens
 * SupplyStoreActivity. A back press does nothing, so the title bar "取消" action and the exit dialog
 * are the ways out.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.StoreProgressResponse;
import com.GaldeRio.kekemeish.decoupled.RegisterStoreContacts;
import com.GaldeRio.kekemeish.presenter.RegisterStorePresenter;
import com.GaldeRio.kekemeish.ui.web.WebActivity;
import com.GaldeRio.kekemeish.utils.MyTimer;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.GaldeRio.kekemeish.widget.view.edit.CleanableEditText;

/**
 * 注册商铺
 */

public class RegisterStoreActivity extends BaseActivity<RegisterStorePresenter> implements RegisterStoreContacts.IRegisterStoreView, CenterDialog.OnCenterItemClickListener, TabLayout.OnTabSelectedListener {
    private TabLayout mTablayout;
    private CleanableEditText et_phone;
    private EditText et_code;
    private Button btn_getcode;
    private EditText et_password;
    private EditText et_password_already;
    private Button btn_login;

    private LinearLayout linear_register;
    private LinearLayout linear_progress;
    private CleanableEditText et_search_phone;
    private EditText et_search_code;
    private Button btn_search_code;
    /**
     * Read from the search fields only when the submit button is tapped on the search tab.
     */
    private String search_phone;
    private String search_code;
    private CheckBox checkbox;

    /*传递*/
    private String telephone;
    /**
     * Set together with telephone at submit time and read only later in updateCode, so editing the
     * fields after submitting does not change what is forwarded.
     */
    private String staff_pwd;
    /**
     * Index of the selected tab: 0 for the register panel and 1 for the progress search panel.
     * Written only by onTabSelected.
     */
    private int position = 0;
    private TextView tv_protocol;
    /**
     * Built anew on each click of the left title item.
     */
    private CenterDialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_store;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new RegisterStorePresenter(this));
        setTitleBar(txtTitle, "我要开店", new TitleBar.TextAction("取消") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        txtTitle.setLeftVisible(false);
        mTablayout = findViewById(R.id.mTablayout);
        et_phone = findViewById(R.id.cleanableEditText);
        et_code = findViewById(R.id.et_code);
        btn_getcode = findViewById(R.id.btn_getcode);
        et_password = findViewById(R.id.et_password);
        et_password_already = findViewById(R.id.et_password_already);
        btn_login = findViewById(R.id.btn_login);
        linear_register = findViewById(R.id.linear_register);
        linear_progress = findViewById(R.id.linear_progress);
        et_search_phone = findViewById(R.id.et_search_phone);
        et_search_code = findViewById(R.id.et_search_code);
        btn_search_code = findViewById(R.id.btn_search_code);
        checkbox = findViewById(R.id.checkbox);
        tv_protocol = findViewById(R.id.tv_protocol);


        btn_getcode.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_search_code.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);


        mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        mTablayout.setTabTextColors(getResources().getColor(R.color.gray_color_666666), getResources().getColor(R.color.bg_theme_one_color_fe357b));
        // Added before the tabs, so the first addTab, which selects the first tab in the support
        // TabLayout, already runs onTabSelected and sets position and panel visibility.
        mTablayout.addOnTabSelectedListener(this);
        mTablayout.addTab(mTablayout.newTab().setText("注册店铺账号"));
        mTablayout.addTab(mTablayout.newTab().setText("查询审核进度"));
        // Only changes the hint of the search phone field. It is added after the tabs, so it does
        // not run for the initial selection.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    et_search_phone.setHint("请输入手机号");
                } else {
                    et_search_phone.setHint(getResources().getString(R.string.txt_registerstore_phone_hint));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancel_Button is handled in OnCenterItemClick, where it finishes the
                // activity.
                exitDialog = new CenterDialog(RegisterStoreActivity.this, R.layout.dialog_hint_view, new int[]{R.id.cancel_Button, R.id.positive_Button, R.id.dialog_message}, Gravity.CENTER, new String[]{"残忍退出", "继续填写", "中途退出数据将不做保存哟"});
                exitDialog.setOnCenterItemClickListener(RegisterStoreActivity.this);
                exitDialog.show();
            }
        });
    }

    /**
     * 检查手机号格式
     */
    private void checkPhone() {
        // The empty phone is rejected first, then the NumberUtils.isPhone format check runs. A
        // code is requested only when both pass.
        if ("".equals(et_phone.getText().toString()) || et_phone.getText().toString() == null) {
            ToastUtils.showLong("请输入手机号");
        } else if (!NumberUtils.isPhone(et_phone.getText().toString())) {
            ToastUtils.showLong("手机号格式不正确");
        } else {
            // The second argument is 4 here and 5 for the search code request in onClick.
            mPresenter.sendCode(et_phone.getText().toString(), 4);
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_getcode:
                checkPhone();
                break;
            case R.id.btn_login:
                // Runs on every submit tap, before any check, including taps that end early with a
                // toast.
                Util.disabledView(btn_login);
                // position picks which panel's fields are read, so the same button serves both
                // tabs.
                if (position == 0) {
                    if (checkNull()) {
                        telephone = et_phone.getText().toString();
                        staff_pwd = et_password.getText().toString();
                        // telephone and staff_pwd are stored before the asynchronous call, because
                        // updateCode forwards them once the code is accepted.
                        mPresenter.validationCode(telephone, staff_pwd, et_code.getText().toString());
                    }
                } else {
                    // The search path only checks that both fields are non-empty. Unlike
                    // checkPhone, it applies no phone format check.
                    if ("".equals(et_search_phone.getText().toString())) {
                        ToastUtils.showShort("请输入要查询的手机号");
                        return;
                    }
                    if ("".equals(et_search_code.getText().toString())) {
                        ToastUtils.showShort("请输入验证码");
                        return;
                    }
                    search_phone = et_search_phone.getText().toString();
                    search_code = et_search_code.getText().toString();
                    mPresenter.searchReviewProgress(search_phone, search_code);
                }

                break;
            case R.id.tv_protocol:
                Bundle bundle = new Bundle();
                // The protocol page is opened in WebActivity under the "url" and "title" keys.
                bundle.putString("url", "http://api.shop.example/new/public/index/index/protocol");
                bundle.putString("title", "示例商家入驻协议");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.btn_search_code:
                if ("".equals(et_search_phone.getText().toString())) {
                    ToastUtils.showShort("请输入要查询的手机号");
                    return;
                }
                // Rejects an empty search phone but checks no format, then requests a code with 5
                // instead of 4.
                mPresenter.sendCode(et_search_phone.getText().toString(), 5);
                break;
        }
    }


    /**
     * 空值处理
     */
    private boolean checkNull() {
        // The rules run in a fixed order, and the first failing rule shows its toast and returns
        // false. Empty checks come first, then length, then equality, then NumberUtils.isPassword,
        // and the agreement checkbox comes last.
        if ("".equals(et_phone.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if ("".equals(et_code.getText().toString())) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if ("".equals(et_password.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        // The bounds are inclusive: "abc12" (5 characters) fails, and a 6-character password
        // passes this check.
        if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() > 20) {
            ToastUtils.showShort("密码长度为6到20位");
            return false;
        }

        if ("".equals(et_password_already.getText().toString())) {
            ToastUtils.showShort("请输入再次输入密码");
            return false;
        }

        if (et_password_already.getText().toString().length() < 6 || et_password_already.getText().toString().length() > 20) {
            ToastUtils.showShort("密码长度为6到20位");
            return false;
        }

        // Equality is checked before isPassword, so two different passwords always show the
        // mismatch toast and never the format toast.
        if (!et_password_already.getText().toString().equals(et_password.getText().toString())) {
            ToastUtils.showShort("两次密码输入不一致，请重新输入");
            return false;
        } else {

            if (NumberUtils.isPassword(et_password_already.getText().toString()) && NumberUtils.isPassword(et_password.getText().toString())) {
                // Reached only when both passwords pass isPassword. An unchecked box then blocks
                // the submit even when every field is valid.
                if (!checkbox.isChecked()) {
                    ToastUtils.showShort("您需要同意示例商家入驻协议方可注册");
                    return false;
                }
                return true;
            } else {
                ToastUtils.showShort("新密码必须6-20位，由字母，数字和符号两种以上组合");
                return false;
            }


        }
    }


    /**
     * 重写返回按钮
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Clicks on any other dialog view do nothing here.
        switch (view.getId()) {
            case R.id.cancel_Button://确认退出
                finish();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // position is updated before the panels are swapped, and it is read by the submit handler
        // and by updateUI().
        position = tab.getPosition();
        if (tab.getPosition() == 0) {
            linear_progress.setVisibility(View.GONE);
            linear_register.setVisibility(View.VISIBLE);
        } else {
            linear_progress.setVisibility(View.VISIBLE);
            linear_register.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private MyTimer timer;

    @Override
    public void updateUI() {
        // The button is chosen from position at callback time. A code requested on one tab,
        // followed by a tab switch before the callback arrives, starts the timer on the other
        // tab's button.
        if (position == 0) {
            // MyTimer gets 60000 and 1000 along with the button it drives.
            timer = new MyTimer(this, 60000, 1000, btn_getcode);
        } else if (position == 1) {
            timer = new MyTimer(this, 60000, 1000, btn_search_code);
        }
        timer.start();
    }

    @Override
    public void updateUI(StoreProgressResponse storeProgressResponse) {
        Bundle bundle = new Bundle();
        // A null response still opens SupplyStoreActivity, but with an empty bundle. Otherwise its
        // data is put under "storeResponse".
        if (storeProgressResponse != null) {
            bundle.putSerializable("storeResponse", storeProgressResponse.getData());
        }
        startActivity(SupplyStoreActivity.class, bundle);
    }

    @Override
    public void updateCode() {
        // Passes the telephone and staff_pwd from the last register submit, plus addStoreTag 3
        // merged in through putExtras.
        Intent intent = new Intent(this, AddNewStoreActivity.class);
        intent.putExtra("staff_pwd", staff_pwd);
        intent.putExtra("telephone", telephone);
        Bundle bundle = new Bundle();
        bundle.putInt("addStoreTag", 3);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // timer stays null when no code callback ever arrived, so it is checked before cancel.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
