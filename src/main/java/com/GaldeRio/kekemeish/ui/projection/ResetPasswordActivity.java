/*
 * Screen for choosing a new login password for the phone number passed in by the caller. Typing
 * enables the complete button at six characters. Clicking it re-reads the field, runs checkContent
 * and, only if that passes, calls PasswrodPresenterCompl.resetPwd with the phone number,
 * business_num and the new password. An eye icon switches the field between two input types, and a
 * contact row opens the dialer.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.presenter.PasswrodPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.edit.ClearEditText;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity<PasswrodPresenterCompl> implements TextWatcher {
    private ClearEditText et_newpwd;

    private Button btn_complete;

    private String newpwd;

    /**
     * Replaced in initStaticData by the telephone extra, which is null when the caller does not
     * supply it.
     */
    private String telephone = "";

    private LinearLayout ll_contactservice;

    private String business_num;

    /**
     * Records which of the two input types is active; it is true before the first tap.
     */
    private boolean isClick = true;
    private ImageView img_eyes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new PasswrodPresenterCompl(this));
        et_newpwd = findViewById(R.id.et_newpwd);
        btn_complete = findViewById(R.id.btn_complete);
        ll_contactservice = findViewById(R.id.ll_contactservice);
        img_eyes = findViewById(R.id.img_eyes);
        img_eyes.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        ll_contactservice.setOnClickListener(this);
        et_newpwd.addTextChangedListener(this);
        setTitleBar(txtTitle, R.string.txt_resetpwd, null);
    }
    /**
     * Resolves a string resource id against this activity's resources.
     */
    public String getStringData(int id){
        return getResources().getString(id);
    }
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        telephone = intent.getStringExtra("telephone");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_contactservice://联系客服
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_complete://完成
                newpwd = et_newpwd.getText().toString();
                if (checkContent()) {
                    mPresenter.resetPwd(telephone, business_num, newpwd);
                }
                break;
            case R.id.img_eyes:
                // Each tap flips isClick and changes the input type and the icon together, so the
                // icon always matches the current state.
                if (isClick) {
                    isClick = false;
                    et_newpwd.setInputType(129);
                    img_eyes.setImageResource(R.drawable.close_eyes);
                } else {
                    isClick = true;
                    et_newpwd.setInputType(144);
                    img_eyes.setImageResource(R.drawable.icon_et_show);
                }
                // Puts the cursor after the last character once the input type has been switched.
                et_newpwd.setSelection(et_newpwd.getText().length());
                break;

        }
    }


    private boolean checkContent() {
        // Checks run in order and stop at the first failure, each showing its own toast: empty or
        // null first, then a length outside 6 to 20 (5 or 21 characters fail), then the
        // NumberUtils.isPassword rule.
        if ("".equals(newpwd) || newpwd == null) {
            ToastUtils.showShort("请输入新密码");
            return false;
        } else if (newpwd.length() < 6 || newpwd.length() > 20) {
            ToastUtils.showShort("请输入6-20位的新密码");
            return false;
        } else if (!NumberUtils.isPassword(newpwd)) {
            ToastUtils.showShort("请将密码设置为6-20位,并且由字母、数字和符号两种以上组合,不能与旧密码相同");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is only a length gate; the fuller rules wait for checkContent at click time. An
        // 8-letter password can therefore enable the button and still be rejected.
        if ("".equals(et_newpwd.getText().toString()) || et_newpwd.getText().toString().length() < 6) {
            btn_complete.setEnabled(false);
        } else
            btn_complete.setEnabled(true);
    }


}
