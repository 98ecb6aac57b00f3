/*
 * Collects an Alipay account holder name, an account and a six-cell grid password, and submits
 * them through the presenter. The complete button is enabled only when the name and account are
 * non-empty and the grid holds at least six characters. The two text fields check this through
 * TextWatcher, and the grid checks it through its own listener, because the grid does not report
 * through TextWatcher. At start the presenter fetches a stored name, and updateUi puts it into the
 * name field; an extra "tag" of 1 makes that field read-only.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.AlipayAccountResponseDto;
import com.GaldeRio.kekemeish.decoupled.AlipayAccountControl;
import com.GaldeRio.kekemeish.presenter.AlipayAccountPresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;

public class SettingAlipayAccountActivity extends BaseActivity<AlipayAccountPresenterCompl>
        implements TextWatcher, AlipayAccountControl.IAlipayAccountView {

    private EditText et_name;
    private ImageView img_hint;
    private EditText et_account;
    private GridPasswordView pswView;
    private Button btn_complete;
    /**
     * Mirror of the grid password; it starts empty so that the length check in afterTextChanged
     * works before any digit is typed.
     */
    private String pwd = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_alipayaccount;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AlipayAccountPresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_alipayaccount, null);
        et_name = findViewById(R.id.et_name);
        img_hint = findViewById(R.id.img_hint);
        et_account = findViewById(R.id.et_account);
        pswView = findViewById(R.id.pswView);
        btn_complete = findViewById(R.id.btn_complete);
        img_hint.setOnClickListener(this);
        btn_complete.setOnClickListener(this);

        et_name.addTextChangedListener(this);
        et_account.addTextChangedListener(this);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                pwd = psw;
                // Applies the same enable rule as afterTextChanged, but uses the new grid text
                // directly.
                if (et_name.getText().toString().equals("")) {
                    btn_complete.setEnabled(false);
                } else if (et_account.getText().toString().equals("")) {
                    btn_complete.setEnabled(false);
                } else {
                    if (psw.length() < 6) {
                        btn_complete.setEnabled(false);
                    }else{
                        btn_complete.setEnabled(true);
                    }
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // pwd also follows every change through onTextChanged, so afterTextChanged
                // always sees the grid's current value.
                pwd = psw;
            }
        });
    }
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // With tag 1 the name can only come from the fetched value, so the field is disabled and
        // greyed.
        if (intent.hasExtra("tag") && intent.getIntExtra("tag", 0) == 1) {
            et_name.setEnabled(false);
            et_name.setTextColor(getResources().getColor(R.color.text_color_999999));
        }
        mPresenter.getAlipayName();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_complete:
                String name = et_name.getText().toString();
                String account = et_account.getText().toString();
                // Sends pwd, which holds the grid's current text.
                mPresenter.settingAlipayAccount(name, account, pwd);
                break;
            case R.id.img_hint:
                // Shows a centered notice about which Alipay account may be bound.
                ToastUtils.showCenter(this, "为保证账户资金安全，只能绑定法人本人的支付宝账号");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after either text field changes; the button is enabled only when both fields are
        // non-empty and pwd has six or more characters.
        if (et_name.getText().toString().equals("")) {
            btn_complete.setEnabled(false);
        } else if (et_account.getText().toString().equals("")) {
            btn_complete.setEnabled(false);
        } else if (pwd.length() < 6) {
            btn_complete.setEnabled(false);
        } else {
            btn_complete.setEnabled(true);
        }
    }

    @Override
    public void updateUi(AlipayAccountResponseDto alipayAccountResponseDto) {
        // Fills the name only when the response has data and a non-null zfb_name, so a missing
        // name leaves the field as typed.
        if (alipayAccountResponseDto.getData() != null) {
            if (alipayAccountResponseDto.getData().getZfb_name() != null) {
                et_name.setText(alipayAccountResponseDto.getData().getZfb_name());
            }
        }
    }
}
