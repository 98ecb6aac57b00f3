/*
 * Activates an account from a phone number, an SMS code and a new password. The get-code button
 * validates the phone and asks the presenter to send a type 401 code. The presenter answers
 * through updateUI(), which starts a 60-second countdown on that button. The submit button runs
 * checkNull, and only if every check passes does it call activeAccount with the phone, code and
 * password. The submit button's enabled state is recomputed only when the agreement checkbox
 * changes, and onDestroy cancels any countdown that is still running.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.decoupled.CancellationContacts;
import com.GaldeRio.kekemeish.presenter.CancellationPresenter;
import com.GaldeRio.kekemeish.ui.web.WebActivity;
import com.GaldeRio.kekemeish.utils.MyTimer;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.edit.CleanableEditText;

/**
 * <p>账号激活<p>
 */

public class ActivationActivity extends BaseActivity<CancellationPresenter> implements CancellationContacts.ICancellationView {
    private CleanableEditText et_phone;
    private EditText et_code, et_password, et_password_already;
    /**
     * Stays null until updateUI() runs after a code request, which is why onDestroy checks it
     * before cancelling.
     */
    private MyTimer timer;
    private Button btn_getcode, btn_submit;
    private CheckBox check_treaty;
    private TextView tv_treaty, tv_privacy;
    @Override
    public int getLayoutId() {
        return R.layout.activity_activation;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CancellationPresenter(this));
        setTitleBar(txtTitle, "账户激活", null);
        et_phone = findViewById(R.id.cleanableEditText);
        et_code = findViewById(R.id.et_code);
        btn_getcode = findViewById(R.id.btn_getcode);
        et_password = findViewById(R.id.et_password);
        et_password_already = findViewById(R.id.et_password_already);
        btn_submit = findViewById(R.id.btn_submit);
        check_treaty = findViewById(R.id.check_treaty);
        tv_treaty = findViewById(R.id.tv_treaty);
        tv_privacy = findViewById(R.id.tv_privacy);

        tv_treaty.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        // Enables submit only when the trimmed phone has at least 11 characters, the trimmed
        // password has at least 6 and the box is checked. For example, an 11-digit phone, the
        // password "abc123" and a checked box enable it, and unchecking the box disables it again.
        // Typing in the fields does not trigger this check.
        check_treaty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (et_phone.getText().toString().trim().length() >= 11 && et_password.getText().toString().trim().length() >= 6 && check_treaty.isChecked()) {
                    btn_submit.setEnabled(true);
                } else {
                    btn_submit.setEnabled(false);
                }
            }
        });
        btn_getcode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);


    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

    }

    @Override
    public void updateUI() {
        // A total of 60000 ms with 1000 ms ticks gives a countdown of 60 steps shown on
        // btn_getcode.
        timer = new MyTimer(this, 60000, 1000, btn_getcode);
        timer.start();
    }

    @Override
    public void cancellation() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_getcode:
                checkPhone();
                break;
            case R.id.btn_submit:

                // checkNull shows its own toast for the first failed check, so no message is
                // needed here when it returns false.
                if (checkNull()) {
                    // The untrimmed field text is passed on exactly as typed.
                    mPresenter.activeAccount(et_phone.getText().toString(), et_code.getText().toString(), et_password.getText().toString());
                }

                break;
            case R.id.tv_treaty:
                // Switch cases share one scope, so the tv_privacy case can use this variable, but
                // it must assign a fresh Bundle because this initializer runs only in this case.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.vendor.example/kkmnew/public/index/index/protocol");
                bundle.putString("title","克克美商家入驻协议");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.tv_privacy:
                bundle = new Bundle();
                bundle.putString("url", "http://web.merchant.example/shopnew/application/h5/yinsi/protocol.html");
                bundle.putString("title", "隐私政策");
                startActivity(WebActivity.class, bundle);
                break;
        }
    }

    /**
     * 校验手机号码合法性
     */
    private void checkPhone() {
        // Empty input gets a prompt; any other input must pass NumberUtils.isPhone before a code
        // is requested.
        if (!"".equals(et_phone.getText().toString()) && et_phone.getText().toString() != null) {
            if (!NumberUtils.isPhone(et_phone.getText().toString())) {
                ToastUtils.showLong("手机号格式不正确");
            } else {
                // 发送验证码，类型401
                mPresenter.sendlogoutCode(et_phone.getText().toString(), 401);
            }
        } else {
            ToastUtils.showLong("请输入手机号");
        }
    }

    /**
     * 判空检验是否满足激活条件
     */
    private boolean checkNull() {
        // The checks run in order and only the first failure gets a toast: phone, code, password
        // length of 6 to 20, confirmation present, confirmation length of 6 to 20, equal entries,
        // NumberUtils.isPassword, then the agreement box. For example, "abc12345" typed in both
        // fields with the box unchecked gives the agreement toast and returns false.
        if ("".equals(et_phone.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
        } else if ("".equals(et_code.getText().toString())) {
            ToastUtils.showShort("请输入验证码");
        } else if ("".equals(et_password.getText().toString())) {
            ToastUtils.showShort("请输入密码");
        } else if (!(et_password.getText().toString().length() >= 6 && et_password.getText().toString().length() <= 20)) {
            ToastUtils.showShort("密码长度为6到20位");
        } else if ("".equals(et_password_already.getText().toString())) {
            ToastUtils.showShort("请输入再次输入密码");
        } else if (et_password_already.getText().toString().length() >= 6 && et_password_already.getText().toString().length() <= 20) {
            if (!et_password_already.getText().toString().equals(et_password.getText().toString())) {
                ToastUtils.showShort("两次密码输入不一致，请重新输入");
            } else if (NumberUtils.isPassword(et_password_already.getText().toString())) {
                if (!check_treaty.isChecked()){
                    ToastUtils.showShort("您需要同意克克美商家入驻协议方可激活");
                }else {
                    if (NumberUtils.isPassword(et_password.getText().toString())) {
                        // Reached only when every earlier check has passed; this is the only path
                        // that returns true.
                        return true;
                    } else {
                        ToastUtils.showShort("新密码必须6-20位，由字母，数字和符号两种以上组合");
                    }
                }
            } else {
                ToastUtils.showShort("新密码必须6-20位，由字母，数字和符号两种以上组合");
            }
        } else {
            ToastUtils.showShort("密码长度为6到20位");
        }
        // Every failed branch above ends here after its toast.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating the button after the activity is destroyed;
        // timer is null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
