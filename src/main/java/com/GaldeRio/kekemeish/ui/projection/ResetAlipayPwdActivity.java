/*
 * Screen for setting a new withdrawal password. A GridPasswordView enables the complete button
 * once it holds six or more characters. A click then sends the password captured at input
 * completion to AlipayAccountPresenterCompl.editAlipayPwd.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.presenter.AlipayAccountPresenterCompl;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 修改提现支付宝密码
 */
public class ResetAlipayPwdActivity extends BaseActivity<AlipayAccountPresenterCompl> {
    private GridPasswordView pswView;
    private Button btn_complete;
    /**
     * Set only by onInputFinish. It starts empty and keeps the last completed entry even if cells
     * are later erased.
     */
    private String pwd = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_alipaypwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AlipayAccountPresenterCompl(this));
        setTitleBar(txtTitle, "修改提现信息", null);
        pswView = findViewById(R.id.pswView);
        btn_complete = findViewById(R.id.btn_complete);
        btn_complete.setOnClickListener(this);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Recomputed on every change, so erasing a single cell disables the button again.
                if (psw.length() < 6) {
                    btn_complete.setEnabled(false);
                } else
                    btn_complete.setEnabled(true);
            }

            @Override
            public void onInputFinish(String psw) {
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
            case R.id.btn_complete://完成
                // Sends pwd as cached, without re-reading the grid or checking its length here.
                mPresenter.editAlipayPwd(pwd);
                break;
        }
    }
}
