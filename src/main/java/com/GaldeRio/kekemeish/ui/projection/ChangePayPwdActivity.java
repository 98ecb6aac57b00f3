/*
 * Asks for the current pay password in a PasswordView and, once input is complete, sends it to
 * PasswrodPresenterCompl.chackPaypwd. The pwd field acts as a guard: a check is sent only while
 * pwd is empty, so further finish events do not resend it. showError clears pwd and installs the
 * same listener again, so the user can retry; updateUI does nothing.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.decoupled.PassWordContacts;
import com.GaldeRio.kekemeish.presenter.PasswrodPresenterCompl;
import com.GaldeRio.kekemeish.widget.view.OnPasswordInputFinish;
import com.GaldeRio.kekemeish.widget.view.PasswordView;

public class ChangePayPwdActivity extends BaseActivity<PasswrodPresenterCompl> implements PassWordContacts.IPasswordView {
    private PasswordView pwd_view;
    /**
     * Empty means no check is pending; it is set to the entered password as soon as a check is
     * sent.
     */
    private String pwd="";


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_paypwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new PasswrodPresenterCompl(this));
        pwd_view=findViewById(R.id.pwd_view);
        setTitleBar(txtTitle, R.string.txt_change_paypwd, null);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        pwd_view.getNextLayout().setVisibility(View.INVISIBLE);
        pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                if (pwd==null || "".equals(pwd)){
                    pwd_view.getErrorTextView().setVisibility(View.GONE);
                    pwd=pwd_view.getStrPassword();
                    mPresenter.chackPaypwd(pwd);
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Clearing pwd reopens the guard in inputFinish; without it a retry would never reach the
        // presenter.
        pwd="";//密码置空
        pwd_view.getNextLayout().setVisibility(View.INVISIBLE);
        pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                if (pwd==null || "".equals(pwd)){
                    pwd_view.getErrorTextView().setVisibility(View.GONE);
                    pwd=pwd_view.getStrPassword();
                    mPresenter.chackPaypwd(pwd);
                    Log.i("info","<---------1------>");
                }
            }
        });
    }

    @Override
    public void updateUI() {

    }
}
