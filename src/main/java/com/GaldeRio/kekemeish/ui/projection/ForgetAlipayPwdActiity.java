/*
 * Collects a phone number and an SMS code to recover the withdrawal password, and hands both to
 * AlipayAccountPresenterCompl. Two text watchers switch the buttons on and off as the fields
 * change. The phone watcher copies the number into phone only at exactly 11 characters, and
 * onClick reads that copy rather than the field. So at 12 or more characters next can stay enabled
 * while phone still holds the last 11-character value. Get-code starts a countdown on its button,
 * next sends phone, code and num for checking, and onDestroy cancels the countdown.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.presenter.AlipayAccountPresenterCompl;
import com.GaldeRio.kekemeish.utils.MyTimer;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class ForgetAlipayPwdActiity extends BaseActivity<AlipayAccountPresenterCompl> {

    private Button btn_getcode;
    private EditText et_phone;
    private EditText et_code;
    private Button btn_next;
    /**
     * Written only by the phone watcher, and only when the field holds exactly 11 characters; it
     * stays empty until then.
     */
    private String phone = "";
    private String code = "";
    /**
     * Stays empty unless something else in this class sets it.
     */
    private String num = "";
    /**
     * Created in initStaticData, so it is null if the activity is destroyed before that runs;
     * onDestroy checks for that.
     */
    private MyTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_alipaypwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here, before any click listener can reach mPresenter in
        // onClick.
        createPresenter(new AlipayAccountPresenterCompl(this));
        setTitleBar(txtTitle, "找回提现密码", null);
        et_phone = findViewById(R.id.et_phone);
        btn_getcode = findViewById(R.id.btn_getcode);
        et_code = findViewById(R.id.et_code);
        btn_next = findViewById(R.id.btn_next);
        btn_getcode.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // With 11 characters, get-code is enabled and takes the theme color. With 10 or 12
                // it is disabled and phone keeps its previous value.
                if (s.length() == 11) {
                    phone = s.toString();
                    btn_getcode.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
                    btn_getcode.setEnabled(true);
                } else {
                    btn_getcode.setTextColor(getResources().getColor(R.color.txt_black_333333));
                    btn_getcode.setEnabled(false);
                }

                // Next needs 11 or more characters plus a non-empty code field.
                if (s.length() < 11) {
                    btn_next.setEnabled(false);
                } else {
                    if (et_code.getText().toString().equals("")) {
                        btn_next.setEnabled(false);
                    } else {
                        btn_next.setEnabled(true);
                    }
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the phone field's current length, so a previously accepted number no
                // longer counts once the field is shortened.
                if (et_phone.getText().length() < 11) {
                    btn_next.setEnabled(false);
                } else if (et_code.getText().toString().equals("")) {
                    btn_next.setEnabled(false);
                } else {
                    btn_next.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Uses btn_getcode, so initStaticView must already have assigned it. The timer is given
        // 60000 and 1000 and bound to that button.
        timer = new MyTimer(this, 60000L, 1000L, btn_getcode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btn_getcode:

                // Checks the stored copy, not the live field. On success the code request and the
                // countdown start together, without waiting for the request's result.
                if (NumberUtils.isPhone(phone)) {
                    mPresenter.getCode(phone, 3);
                    timer.start();
                } else {
                    ToastUtils.showLong("请输入正确手机号");
                }

                break;

            case R.id.btn_next:
                // The code is read at click time, while the phone comes from the watcher's copy.
                code = et_code.getText().toString();
                // num is passed exactly as the field holds it.
                mPresenter.msgNumVerify(phone, code, num);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps the countdown from outliving the screen's views.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
