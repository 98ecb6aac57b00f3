/*
 * Sets or changes a payment password with a two-entry confirmation on a custom PasswordView. The
 * first finished entry is stored in pwd and the prompt switches to "confirm". The second entry is
 * compared with it: on a match the next button is wired to send pwd through the presenter, and on
 * a mismatch pwd is reset, an error is shown and the next button is hidden and unwired. The stored
 * "isPay" flag chooses between the setting wording (0) and the changing wording (1).
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.presenter.PasswrodPresenterCompl;
import com.GaldeRio.kekemeish.widget.view.OnPasswordInputFinish;
import com.GaldeRio.kekemeish.widget.view.PasswordView;

public class SettingPayPwdActivity extends BaseActivity<PasswrodPresenterCompl> {
    private PasswordView pwd_view;
    private TextView tv_content;
    /**
     * Holds the first entry; empty means the next finished input is treated as a first entry
     * rather than a confirmation.
     */
    private String pwd = "";


    private String oldpwd = "";
    private String zhaohaoRef = "";
    private String nameRef = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_paypwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        tv_content = findViewById(R.id.tv_content);
        pwd_view = findViewById(R.id.pwd_view);
        createPresenter(new PasswrodPresenterCompl(this));
        // isPay 0 means no payment password exists yet, so the title reads "set"; otherwise it
        // reads "change" and the prompt asks for a new password.
        if (BaseApp.getInt("isPay", 0) == 0) {
            setTitleBar(txtTitle, R.string.txt_setting_paypwd, null);
        } else {
            setTitleBar(txtTitle, R.string.txt_change_paypwd, null);
            tv_content.setText("请输入新的支付密码");
        }
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.hasExtra("oldpwd")) {
            oldpwd = intent.getStringExtra("oldpwd");
        }
        if (intent.hasExtra("zhaohaoRef")) {
            zhaohaoRef = intent.getStringExtra("zhaohaoRef");
        }

        if (intent.hasExtra("nameRef")) {
            nameRef = intent.getStringExtra("nameRef");
        }


        // The next button stays hidden until a first entry exists, so nothing can be submitted
        // before the confirmation step.
        pwd_view.getNextLayout().setVisibility(View.INVISIBLE);
        pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // First entry: store it, hide any earlier error, switch the title and prompt to
                // confirmation, and show the next button.
                if (pwd == null || "".equals(pwd)) {
                    pwd_view.getErrorTextView().setVisibility(View.GONE);
                    pwd = pwd_view.getStrPassword();
                    if (BaseApp.getInt("isPay", 0) == 1) {
                        setTitleBar(txtTitle, "请再次确认支付密码", null);
                    } else {
                        tv_content.setText("请确认支付密码");
                        setTitleBar(txtTitle, "确认支付密码", null);
                    }
                    pwd_view.getNextLayout().setVisibility(View.VISIBLE);
                } else {
                    // Matching confirmation only arms the next button; the presenter call happens
                    // when the user taps it.
                    if (pwd.equals(pwd_view.getStrPassword())) {
                        pwd_view.getNextLayout().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.changePaypwd(pwd);
                            }
                        });

                    } else {
                        if (BaseApp.getInt("isPay", 0) == 1) {
                            setTitleBar(txtTitle, "请再次确认支付密码", null);
                        } else {
                            tv_content.setText("请设置支付密码");
                            setTitleBar(txtTitle, "设置支付密码", null);
                        }
                        // Clearing pwd sends the next finished input back to the first-entry
                        // branch, and removing the click listener stops a stale value from being
                        // submitted.
                        pwd = "";
                        pwd_view.getErrorTextView().setVisibility(View.VISIBLE);
                        pwd_view.getNextLayout().setVisibility(View.INVISIBLE);
                        pwd_view.getNextLayout().setOnClickListener(null);
                    }
                }
            }
        });

    }


}
