/*
 * Screen for changing withdrawal details. The user enters a phone number, requests a verification
 * code, types the code and a payment password in a grid, then sends all three to
 * AlipayAccountPresenterCompl. One TextWatcher shared by both text fields and a listener on the
 * password grid each recompute whether the get-code and next buttons are enabled. The phone field
 * is copied into phone only at exactly 11 characters, and pwd only when the grid reports input
 * finished, so the click handlers send those cached values. When the presenter calls updateUi, a
 * MyTimer bound to the get-code button is started, and onDestroy cancels it.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.AlipayAccountResponseDto;
import com.GaldeRio.kekemeish.decoupled.AlipayAccountControl;
import com.GaldeRio.kekemeish.presenter.AlipayAccountPresenterCompl;
import com.GaldeRio.kekemeish.utils.MyTimer;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 修改提现信息
 */
public class ResetAlipayAccountActivity extends BaseActivity<AlipayAccountPresenterCompl> implements AlipayAccountControl.IAlipayAccountView,
        TextWatcher {
    private EditText et_phone, et_code;
    private Button btn_getcode, btn_next;
    private TextView tv_forget_pwd;
    private GridPasswordView pswView;
    /**
     * Cached inputs that onClick sends. They start empty, so a click before any input sends empty
     * strings rather than null. code is re-read on every next click, while phone and pwd keep
     * their last captured values.
     */
    private String phone = "", code = "", pwd = "";
    /**
     * Null until updateUi runs for the first time; onDestroy relies on that null check.
     */
    private MyTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_alipayaccount;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created before any listener is registered, so every click finds
        // mPresenter set.
        createPresenter(new AlipayAccountPresenterCompl(this));
        setTitleBar(txtTitle, "修改", null);
        et_phone = findViewById(R.id.et_phone);
        btn_getcode = findViewById(R.id.btn_getcode);
        et_code = findViewById(R.id.et_code);
        pswView = findViewById(R.id.pswView);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        btn_next = findViewById(R.id.btn_next);
        btn_getcode.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // Both fields share this activity as their watcher, so afterTextChanged ignores its
        // argument and re-reads both fields.
        et_phone.addTextChangedListener(this);
        et_code.addTextChangedListener(this);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Next is enabled only when the phone is non-empty, the code has at least 4
                // characters and the grid holds at least 6. For example, a filled phone, code
                // "123" and a full grid keep it disabled because the code is short.
                if (et_phone.getText().toString().equals(""))
                    btn_next.setEnabled(false);
                else if (et_code.getText().toString().equals("") || et_code.getText().length() < 4)
                    btn_next.setEnabled(false);
                else if (psw.length() < 6) {
                    btn_next.setEnabled(false);
                } else
                    btn_next.setEnabled(true);

            }

            @Override
            public void onInputFinish(String psw) {
                // Only a completed grid updates pwd, so erasing cells afterwards does not clear
                // the last full entry.
                pwd = psw;
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                startActivity(ForgetAlipayPwdActiity.class);
                break;
            case R.id.btn_getcode://获取验证码
                // Validates the cached phone, which is the value captured when the field last
                // reached 11 characters, not the current field text.
                if (!NumberUtils.isPhone(phone)) {
                    ToastUtils.showLong("请输入正确手机号");
                } else
                    mPresenter.getCode(phone, 2);
                break;
            case R.id.btn_next://下一步
                code = et_code.getText().toString();
                // No local check is made here; the enabled state set by the listeners is the only
                // gate before the request.
                mPresenter.msgVerify(phone, code, pwd);
                break;
        }
    }

    @Override
    public void updateUi(AlipayAccountResponseDto alipayAccountResponseDto) {
        // Each call builds a new timer from 60000, 1000 and the get-code button, replacing the
        // previous reference.
        timer = new MyTimer(ResetAlipayAccountActivity.this, 60000, 1000, btn_getcode);
        timer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Exactly 11 characters enables get-code and refreshes phone. 10 or 12 characters disable
        // it and leave phone unchanged.
        if (et_phone.getText().toString().length() == 11) {
            phone = et_phone.getText().toString();
            btn_getcode.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
            btn_getcode.setEnabled(true);
        } else {
            btn_getcode.setTextColor(getResources().getColor(R.color.txt_black_333333));
            btn_getcode.setEnabled(false);
        }

        // Same rule for next as the grid listener, except that here the phone must have at least
        // 11 characters instead of merely being non-empty.
        if (et_phone.getText().toString().length() < 11) {
            btn_next.setEnabled(false);
        } else if (et_code.getText().length() < 4) {
            btn_next.setEnabled(false);
        } else if ("".equals(pswView.getPassWord()) || pswView.getPassWord().length() < 6) {
            btn_next.setEnabled(false);
        } else {
            btn_next.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // timer is still null if updateUi never ran.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
