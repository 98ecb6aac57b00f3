/*
 * Lets the user withdraw their balance to an Alipay account. initStaticData asks the presenter for
 * the balance, and updateUI then fills in the balance, the fee hint, the stored account and the
 * real name. Two text watchers share the amount field: the inner one keeps the amount in money
 * format, and the activity's own one enables submit only when both fields have text. A submit tap
 * runs checkData and then opens WithdrawalDialogActivity with request code 200. When the dialog
 * returns result code 78, onActivityResult locks the form and closes the screen after two seconds.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.WithDrawalResponse;
import com.GaldeRio.kekemeish.decoupled.WithdrawalContacts;
import com.GaldeRio.kekemeish.presenter.WithDrawalPresenterCompl;
import com.GaldeRio.kekemeish.ui.web.WebActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.dialog.WithdrawalDialogActivity;

/**
 * Implements TextWatcher so both input fields can share one watcher, whose onTextChanged toggles
 * the submit button.
 */
public class WithdrawalMoneyActivity extends BaseActivity<WithDrawalPresenterCompl> implements WithdrawalContacts.IWithdrawalView, TextWatcher {

    private TextView tv_real_name, tv_all_withdrawal, tv_proceduremoney, tv_current_withdrawal_money;
    private EditText et_print_alipay_account, et_print_money;
    private Button btn_complete_withdrawal;
    /**
     * currentMoney holds the balance as text and stays null until updateUI runs, which is why
     * every amount check tests it for null first; zfb_name is passed on to the confirmation
     * dialog.
     */
    private String zfb_name, currentMoney;
    private ImageView img_hint;
    /**
     * Kept for the "withdraw all" tap, which does nothing while this is null.
     */
    private WithDrawalResponse withDrawalResponse;
    private LinearLayout ll_withdrawal_rules;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_money;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter gets this activity as its view, so it can report back through updateUI.
        WithDrawalPresenterCompl compl = new WithDrawalPresenterCompl(this);
        createPresenter(compl);
        setTitleBar(txtTitle, R.string.txt_me_withdrawal, null);
        tv_real_name = findViewById(R.id.tv_real_name);
        tv_all_withdrawal = findViewById(R.id.tv_all_withdrawal);
        tv_current_withdrawal_money = findViewById(R.id.tv_current_withdrawal_money);
        et_print_alipay_account = findViewById(R.id.et_print_alipay_account);
        et_print_money = findViewById(R.id.et_print_money);
        btn_complete_withdrawal = findViewById(R.id.btn_complete_withdrawal);
        img_hint = findViewById(R.id.img_hint);
        ll_withdrawal_rules=findViewById(R.id.ll_withdrawal_rules);
        tv_proceduremoney = findViewById(R.id.tv_proceduremoney);

        // Both edit fields use this activity's onTextChanged, because a change in either one can
        // change whether submit is allowed.
        btn_complete_withdrawal.setOnClickListener(this);
        tv_all_withdrawal.setOnClickListener(this);
        et_print_alipay_account.addTextChangedListener(this);
        et_print_money.addTextChangedListener(this);
        img_hint.setOnClickListener(this);
        ll_withdrawal_rules.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The balance, fee hint and account fields stay empty until the presenter's answer reaches
        // updateUI.
        mPresenter.getWithDrawData();
        et_print_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Adds a second watcher to the amount field, besides the activity's own, to enforce money
        // format; each setText below fires the watchers again.
        et_print_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals: for "12.345" the point is at index 2 and 6-1-2=3
                    // > 2, so the text is cut to index 5, giving "12.34", and the cursor is moved
                    // to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_print_money.setText(s);
                        et_print_money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor goes after both characters.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_print_money.setText(s);
                    et_print_money.setSelection(2);
                }
                // Stops leading zeros: "05" is reset to "0", while "0.5" is kept because its
                // second character is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_print_money.setText(s.subSequence(0, 1));
                        et_print_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length limit is 11 characters once a point is present and 8 without one; the
                // new filter applies to later input.
                if (s.toString().contains(".")) {
                    et_print_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    //限制输入数字的位数
                    et_print_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
                if (!s.toString().equals("")) {
                    if (currentMoney != null) {
                        // Only warns here; the over-balance case is blocked later in checkData.
                        if (Double.valueOf(s.toString()) > Double.valueOf(currentMoney)) {
                            ToastUtils.showShort("可提现金额不足！");
                        }
                    }
                    // Fee hint threshold: for 100 it shows the 1.2% fee, for 50 the flat 1 yuan
                    // fee. An empty field falls back to the balance.
                    if((Double.parseDouble(s.toString())) >= 84){
                        tv_proceduremoney.setText("需扣除1.2%手续费");
                    }else {
                        tv_proceduremoney.setText("需扣除1元手续费");
                    }
                } else if (currentMoney != null) {
                    if((Double.parseDouble(currentMoney)) >= 84){
                        tv_proceduremoney.setText("需扣除1.2%手续费");
                    }else {
                        tv_proceduremoney.setText("需扣除1元手续费");
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One bundle serves both the submit case and the rules case.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_hint:
                ToastUtils.showCenter(this, "为保证账户资金安全，只能绑定法人本人的支付宝账号");
                break;
            case R.id.tv_all_withdrawal:
                //全部提现
                if (withDrawalResponse == null || withDrawalResponse.getData() == null) {
                    return;
                }
                // A balance of 1 or less, such as "0.80", cannot be withdrawn in full.
                if (Double.valueOf(withDrawalResponse.getData().getMoney()) <= 1) {
                    ToastUtils.showShort("提现金额应大于1元！");
                    return;
                }
                // Setting the text fires the watchers, so the fee hint and the submit button
                // update as if the user had typed it.
                et_print_money.setText(withDrawalResponse.getData().getMoney());
                break;
            case R.id.btn_complete_withdrawal:
                //完成提交
                if (checkData()) {
                    Util.disabledView(btn_complete_withdrawal);
                    // Passes type 1, the account, the amount and the real name to the confirmation
                    // dialog; its answer comes back in onActivityResult.
                    bundle.putInt("type", 1);
                    bundle.putString("account", et_print_alipay_account.getText().toString());
                    bundle.putString("money", et_print_money.getText().toString());
                    bundle.putString("zfb_name", zfb_name);
                    startActivityForResult(WithdrawalDialogActivity.class, bundle, 200);
                }
                break;
            case R.id.ll_withdrawal_rules:
                bundle.putString("url", "http://app.shop-host.example/public/index/index/withdraw");
                bundle.putString("title", "提现规则");
                startActivity(WebActivity.class,bundle);
                break;

            default:
                break;
        }

    }

    /**
     * Runs its checks in order: the account, an exact "0.00" amount, an amount above the balance,
     * and an amount of 1 or less. It returns true only if none of them stop it. With balance
     * "50.00", "60" fails, "1" fails and "1.01" passes.
     */
    private boolean checkData() {
        if (et_print_alipay_account.getText() == null && "".equals(et_print_alipay_account.getText().toString())) {
            ToastUtils.showLong("请输入支付宝账户！");
            return false;
        } else if ("0.00".equals(et_print_money.getText().toString())) {
            ToastUtils.showLong("可提现金额不足！");
            return false;
        } else if (currentMoney != null) {
            if (Double.valueOf(et_print_money.getText().toString()) > Double.valueOf(currentMoney)) {
                ToastUtils.showLong("可提现金额不足！");
                return false;
            }
        }
        if (Double.valueOf(et_print_money.getText().toString()) <= 1) {
            ToastUtils.showLong("提现金额应大于1元！");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. On 78 the inputs are disabled so
        // nothing can be sent twice, and the screen closes after 2000 ms.
        if (resultCode == 78) {
            et_print_money.setEnabled(false);
            tv_all_withdrawal.setEnabled(false);
            btn_complete_withdrawal.setEnabled(false);
            ll_withdrawal_rules.setEnabled(false);
            ToastUtils.showLong("提现申请已提交,请耐心等待");
            // The Handler is created on the main thread, so finish runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WithdrawalMoneyActivity.this.finish();
                }
            }, 2000);
        }
    }

    @Override
    public void updateUI(WithDrawalResponse response) {
        // Keeps the response for "withdraw all". The fee hint is based on the balance because the
        // amount field starts empty. The account and the name are only overwritten when the
        // response has them.
        if (response != null) {
            withDrawalResponse = response;
            if (response.getData() != null) {
                currentMoney = response.getData().getMoney();
                if((Double.parseDouble(currentMoney)) >= 84){
                    tv_proceduremoney.setText("需扣除1.2%手续费");
                }else {
                    tv_proceduremoney.setText("需扣除1元手续费");
                }
                tv_current_withdrawal_money.setText(currentMoney + " 元");
                if (response.getData().getZfb() != null) {
                    et_print_alipay_account.setText(response.getData().getZfb());
                }
                if (response.getData().getZfb_name() != null) {
                    zfb_name = response.getData().getZfb_name();
                    tv_real_name.setText(zfb_name);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled only when both the amount and the account are non-empty.
        if (et_print_money.getText().toString().length() > 0 &&
                et_print_alipay_account.getText().toString().length() > 0) {
            btn_complete_withdrawal.setEnabled(true);

        } else {
            btn_complete_withdrawal.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
