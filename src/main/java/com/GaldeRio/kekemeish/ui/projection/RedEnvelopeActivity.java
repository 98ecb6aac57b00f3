/*
 * Form for sending a red envelope: a total amount, a count and a start time chosen in a
 * DateTimerDialog. Two text watchers keep the send button enabled only while both the amount and
 * the count are filled in. The amount watcher also rewrites the amount text into a tidy decimal
 * and echoes it on the button. Pressing send checks the limits in a fixed order and, if all pass,
 * hands the raw strings to the presenter.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.RedEnvelopGetListBean;
import com.GaldeRio.kekemeish.bean.RedEnvelopResponse;
import com.GaldeRio.kekemeish.decoupled.RedEnvelopeContacts;
import com.GaldeRio.kekemeish.presenter.RedEnveLopePresenterCompl;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.DateTimerDialog;

/**
 * 功能：发红包
 */
public class RedEnvelopeActivity extends BaseActivity<RedEnveLopePresenterCompl> implements RedEnvelopeContacts.IRedEnveLopeView, TextWatcher, DateTimerDialog.DialogListener {
    private EditText et_all_moeny, et_red_envelop_count;
    private TextView tv_start_timer;
    private DateTimerDialog timerDialog;
    /**
     * Snapshots of the inputs taken on send; startTime is set only by the dialog callback and
     * stays null until a time is picked.
     */
    private String redCcount, redMoeny, startTime;
    private Button btn_send_envelop;


    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        setTitleBar(txtTitle, "发红包", null);
        createPresenter(new RedEnveLopePresenterCompl(this));

        et_all_moeny = findViewById(R.id.et_all_moeny);
        et_red_envelop_count = findViewById(R.id.et_red_envelop_count);
        btn_send_envelop = findViewById(R.id.btn_send_envelop);
        tv_start_timer = findViewById(R.id.tv_start_timer);
        btn_send_envelop.setOnClickListener(this);
        tv_start_timer.setOnClickListener(this);
        et_red_envelop_count.addTextChangedListener(this);

        // Digits and a decimal point only, capped at 10 characters.
        et_all_moeny.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_all_moeny.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        et_all_moeny.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留两位
                if (s.toString().contains(".")) {
                    // Cuts anything past two decimal places, so "1.234" becomes "1.23". setText
                    // re-enters this watcher with text that is already trimmed.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_all_moeny.setText(s);
                        et_all_moeny.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_all_moeny.setText(s);
                    et_all_moeny.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero followed by a digit collapses to "0", so "05" becomes "0".
                    // The nested watcher call made by setText updates the button, which is why
                    // this path returns early.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_all_moeny.setText(s.subSequence(0, 1));
                        et_all_moeny.setSelection(1);
                        return;
                    }
                }
                checkPrint();
                // Echoes the current amount on the send button, for example "12.5元，确认发出去".
                btn_send_envelop.setText(et_all_moeny.getText().toString() + "元，确认发出去");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        timerDialog = new DateTimerDialog(this);
        timerDialog.setDialogListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (btn_send_envelop.getId() == view.getId()) {
            redMoeny = et_all_moeny.getText().toString();/*红包总金额*/
            redCcount = et_red_envelop_count.getText().toString();/*红包个数*/
            if (checkContent()) {
                mPresenter.sendRedEnveLop(redMoeny, redCcount, startTime, null);
            }
        } else if (tv_start_timer.getId() == view.getId()) {/*时间选择*/
            timerDialog.show();
        }
    }

    /*检查输入内容*/
    private boolean checkContent() {
        boolean isSend = false;
        // Checks run in order and stop at the first failure, each showing its own toast.
        if ("".equals(et_all_moeny.getText().toString())) {
            ToastUtils.showShort("请输入总金额");
        } else if ("".equals(et_red_envelop_count.getText().toString()) || "0".equals(et_red_envelop_count.getText().toString())) {
            ToastUtils.showShort("请输入红包个数");
        } else if (startTime == null) {
            ToastUtils.showShort("请选择开始时间");
        } else if (Math.round(Double.valueOf(et_all_moeny.getText().toString()) * 100) < Double.valueOf(redCcount)) {
            ToastUtils.showShort("单个红包金额不能低于0.01元，请重新填写金额");
        } else if (Double.valueOf(redCcount) > 100) {
            ToastUtils.showShort("一次最多发送100个红包");
        } else if ((Double.valueOf(redMoeny) / Double.valueOf(redCcount)) > 200) {
            ToastUtils.showShort("单个红包金额不可超过200元");
        } else {
            isSend = true;
        }
        return isSend;
    }

    @Override
    public void updateUI(RedEnvelopResponse response) {
    }

    @Override
    public void updateUI(RedEnvelopGetListBean response) {
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count field also re-evaluates whether send is enabled.
        checkPrint();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void checkPrint() {
        // Enables send when both text fields are non-empty; the start time is only checked later,
        // in checkContent.
        if (!"".equals(et_all_moeny.getText().toString()) && !"".equals(et_red_envelop_count.getText().toString())) {
            btn_send_envelop.setEnabled(true);
        } else {
            btn_send_envelop.setEnabled(false);
        }
    }

    /*选中的时间返回*/
    @Override
    public void onViewChangeData(String timer) {
        // The picked string is sent to the presenter unchanged as the start time.
        startTime = timer;
        tv_start_timer.setText(timer);
    }
}
