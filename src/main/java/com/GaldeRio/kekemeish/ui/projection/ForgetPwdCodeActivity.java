/*
 * Second step of password recovery: takes the phone number passed by the previous screen, requests
 * an SMS code for it straight away, and shows the number masked. updateUI, the view callback,
 * starts a new countdown on the get-code button each time it is called. The next button sends the
 * typed code to verifyCode. A watcher enables next only at exactly four characters, and a contact
 * link opens the dialer.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.decoupled.PassWordContacts;
import com.GaldeRio.kekemeish.presenter.PasswrodPresenterCompl;
import com.GaldeRio.kekemeish.utils.MyTimer;
import com.GaldeRio.kekemeish.utils.NetWorkUtil;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class ForgetPwdCodeActivity extends BaseActivity<PasswrodPresenterCompl> implements PassWordContacts.IPasswordView {
    private TextView tv_phone;
    private EditText et_code;
    private Button btn_getcode;
    private Button btn_next;
    private TextView tv_contact_service;
    private String phone;
    /**
     * Replaced by a new timer on every updateUI call; onDestroy cancels whichever one is current,
     * and it is null if updateUI never ran.
     */
    private MyTimer myTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd_code;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new PasswrodPresenterCompl(this));
        setTitleBar(txtTitle, "忘记密码", null);
        tv_phone = findViewById(R.id.tv_phone);
        et_code = findViewById(R.id.et_code);
        btn_getcode = findViewById(R.id.btn_getcode);
        btn_next = findViewById(R.id.btn_next);
        tv_contact_service = findViewById(R.id.tv_contact_service);
        // The get-code listener is always attached. A toast warns if the network is down when the
        // view is built.
        btn_getcode.setOnClickListener(this);
        // The network check runs once while the view is built; the buttons still work afterwards
        // either way.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtils.showLong("无网络连接,请重新设置网络");
        }
        btn_next.setOnClickListener(this);
        tv_contact_service.setOnClickListener(this);

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters enable next; three or five disable it.
                if (s.length() == 4) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The extras must carry a "phone" string. It is used below both for the code request and
        // for the masked label.
        phone = intent.getExtras().getString("phone");
        //获取验证码
        mPresenter.getCode(phone);
        // Replaces characters 3 to 6 with four stars. For an 11-digit number the first three and
        // last four stay visible. Fewer than 7 characters makes substring(7, …) throw.
        tv_phone.setText("请输入" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) + "的短信验证码");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //获取验证码
            case R.id.btn_getcode:
                // Re-requests with the same number; no countdown starts here, only when updateUI
                // is called.
                mPresenter.getCode(phone);
                break;
            //下一步
            case R.id.btn_next:
                String code = et_code.getText().toString();
                // An empty code shows a toast and returns without calling the presenter.
                if ("".equals(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                mPresenter.verifyCode(phone, code);
                break;
            case R.id.tv_contact_service:

                // DIAL opens the dialer with the number filled in but does not place the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void updateUI() {
        // The same 60000 and 1000 as the withdrawal-password screen.
        myTimer = new MyTimer(this, 60000, 1000, btn_getcode);
        myTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (myTimer != null) {
            myTimer.cancel();
        }
        super.onDestroy();
    }
}
