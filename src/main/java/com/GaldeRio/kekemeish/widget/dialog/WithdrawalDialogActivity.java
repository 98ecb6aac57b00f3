/*
 * Shows a full-screen withdrawal password prompt with the amount and a clamped fee, then submits
 * the withdrawal through the presenter once the password is fully entered. The presenter then
 * calls either updateUI or showError. updateUI opens the detail screen with the enriched response,
 * saves the returned money value and closes with result 78. showError clears the password for
 * another try. The back key is ignored, so a click on the img_cancel view is the only user exit.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.WithDrawalResponse;
import com.GaldeRio.kekemeish.decoupled.WithdrawalContacts;
import com.GaldeRio.kekemeish.interfaces.OnPasswordInputFinish;
import com.GaldeRio.kekemeish.presenter.WithDrawalPresenterCompl;
import com.GaldeRio.kekemeish.ui.pay.WithDrawalDetailActivity;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.widget.view.WithDrawalPwdView;

public class WithdrawalDialogActivity extends BaseActivity<WithDrawalPresenterCompl>  implements WithdrawalContacts.IWithdrawalView {


    private WithDrawalPwdView withdrawal_pwd_view;
    private int type;
    private String account;
    private String money;
    private String zfb_name;
    private double currentMoney;

    protected void init() {
        super.init();
    }

    public int getLayoutId() {
        return R.layout.activity_withdrawal_dialog;
    }
    @Override
    protected void initStaticView() {
        super.initStaticView();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // The presenter must exist before the input-finish listener can call applyWithDrawal.
        createPresenter(new WithDrawalPresenterCompl(this));
        withdrawal_pwd_view = findViewById(R.id.withdrawal_pwd_view);
        withdrawal_pwd_view.getCancelImageView().setOnClickListener(this);

    }
    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent,savedInstanceState);

        Bundle bundle =   intent.getExtras();
        type =    bundle.getInt("type"); ;

        account=   bundle.getString("account");
        money =    bundle.getString("money");
        zfb_name =    bundle.getString("zfb_name"); ;
        withdrawal_pwd_view.getwithdrawmoney().setText("¥"+money);
        // The fee is 0.5% of the amount via NumberUtils.mul, then clamped to 1..25: 100 gives 0.5,
        // raised to 1; 10000 gives 50, cut to 25. A null or non-numeric money extra throws here.
        currentMoney=  NumberUtils.mul(Double.parseDouble(money),0.005,2, 0).doubleValue();
        if(currentMoney<=1) currentMoney=1; else if(currentMoney>=25) currentMoney=25;
        withdrawal_pwd_view.getfactoragewmoney().setText("已扣除￥"+currentMoney+"手续费");
        withdrawal_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String pwd = withdrawal_pwd_view.getStrPassword();
                mPresenter.applyWithDrawal(type,account,zfb_name,money,pwd);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() ==R.id.img_cancel)
            finish();

    }
    @Override
    public void onBackPressed() {
        // do not back
    }
    @Override
    public void updateUI(WithDrawalResponse withDrawalResponse) {
            if (withDrawalResponse.getData()!=null)
            {
                // Response data is overwritten with the values sent in, so the detail screen shows
                // the entered account, amount, fee and name.
                withDrawalResponse.getData().setAccount(this.account);
                withDrawalResponse.getData().setCurrentMoney(this.money);
                withDrawalResponse.getData().setPoundage(currentMoney);
                withDrawalResponse.getData().setZfb_name(this.zfb_name);
                Bundle bundle = new Bundle();
                bundle.putSerializable("withdrawal", withDrawalResponse);
                startActivity(WithDrawalDetailActivity.class, bundle);
            }
            // Result code 78 is set whether or not data came back.
            setResult(78);
        if (withDrawalResponse.getData()!=null)
            BaseApp.putString("money_count",withDrawalResponse.getData().getMoney());
        finish();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Clearing lets the user retype the password after a failed request.
        withdrawal_pwd_view.clearPassword();
    }

}
