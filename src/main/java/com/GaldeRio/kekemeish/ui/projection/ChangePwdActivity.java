/*
 * Change-password form: on submit it reads the old, new and confirmed passwords, checks them
 * locally, and sends the old and new ones to PasswrodPresenterCompl.changePassword. Back
 * navigation from the title bar or the system back key goes through goBack, which opens
 * LoginActivity unless BaseApp.isForceExit is set, then finishes.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.presenter.PasswrodPresenterCompl;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;

public class ChangePwdActivity extends BaseActivity<PasswrodPresenterCompl> {
    private EditText et_oldpwd,et_newpwd,et_affirm_newpwd;
    private Button btn_submit;
    private String oldpwd,newpwd,affirmpwd;
    @Override
    public int getLayoutId() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, R.string.txt_changepwd_title, null);
        createPresenter(new PasswrodPresenterCompl(this));
        et_oldpwd=findViewById(R.id.et_oldpwd);
        et_newpwd=findViewById(R.id.et_newpwd);
        et_affirm_newpwd=findViewById(R.id.et_affirm_newpwd);
        btn_submit=findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void goBack() {
        // When isForceExit is true, the screen only finishes and no login screen is started.
        if (!BaseApp.isForceExit) {//强制下线
            startActivity(LoginActivity.class);
        }
        finish();
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {

        super.initStaticData(intent, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                // The texts are copied into fields first because checkTextView reads the fields,
                // not the views.
                oldpwd=et_oldpwd.getText().toString();//得到原始密码
                newpwd=et_newpwd.getText().toString();//得到新密码
                affirmpwd=et_affirm_newpwd.getText().toString();//确认新密码
                if (checkTextView()){
                    mPresenter.changePassword(oldpwd,newpwd);
                }
                break;

        }
    }

    /**
     * 校验提交的数据是否合理
     */
    private boolean checkTextView() {
        boolean b=false;
        if (oldpwd == null || "".equals(oldpwd)) {
            ToastUtils.showShort("请输入原始密码");
        } else if (newpwd == null || "".equals(newpwd)) {
            ToastUtils.showShort("请输入新密码");
        } else if (affirmpwd == null || "".equals(affirmpwd)) {
            ToastUtils.showShort("请再次输入新密码");
        } else if ((oldpwd.length() < 6 || oldpwd.length() > 20) ||(newpwd.length()<6 || newpwd.length()>20 )|| (affirmpwd.length() < 6 || affirmpwd.length() > 20)) {
            ToastUtils.showShort("密码长度必须为6-20位");
        } else if (!affirmpwd.equals(newpwd)) {
            ToastUtils.showShort("您的确认密码与新密码不一致,请重新输入");
        } else if (!NumberUtils.isPassword(newpwd) || !NumberUtils.isPassword(affirmpwd)) {
            ToastUtils.showShort("新密码必须6-20位，由字母，数字和符号两种以上组合");
        }else {
            b=true;
        }
        return b;
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity; goBack may then start LoginActivity
        // and calls finish once more.
        super.onBackPressed();
        goBack();
    }
}
