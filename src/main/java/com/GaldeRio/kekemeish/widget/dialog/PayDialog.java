/*
 * Slides up a payment dialog where the user picks the ali or wx option and confirms a price,
 * reporting the result through PayDialogListener. Tapping an option row or its checkbox goes
 * through setCheckStyle, which checks one box, clears the other and records paytag. The pay button
 * calls OnPayClick only once paytag has moved off 4. The cancel icon opens a CenterDialog
 * confirmation, whose positive button closes both dialogs and calls OnDialogClick. The back key is
 * swallowed. show(price) and showMbc set the price after showing, and showMbc can grey out and
 * disable the wx option.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.NumberUtils;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.utils.Util;

public class PayDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private LinearLayout ll_pay_ali;
    private LinearLayout linear_pay_wx;
    private CheckBox checkbox_ali;
    private CheckBox checkbox_wx;
    /**
     * Starts at 0, and no shown code changes it, so OnPayClick receives 0.
     */
    private int payPos = 0;
    private Button btn_nowpay;
    private Context context;
    private ImageView iv_cancel;
    private PayDialogListener listener;
    private TextView tv_price;
    private CenterDialog centerDialog;
    private ImageView iv_wechat;
    private TextView tv_wechat;

    private TextView tv_wechattext;

    public interface PayDialogListener {
        void OnPayClick(int payPos, int paytag, String modelOfPayment);

        void OnDialogClick(View view);
    }

    // 4 表示尚未选择支付方式
    private Integer paytag = 4;

    public PayDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public PayDialog(Context context, int tag, String userPhone) {
        super(context, R.style.dialog);
        this.context = context;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_pay_1);
        // context must be an Activity for this cast to succeed.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        //初始化
        setCanceledOnTouchOutside(false);
        btn_nowpay = findViewById(R.id.btn_nowpay);
        iv_cancel = findViewById(R.id.iv_cancel);
        checkbox_ali = findViewById(R.id.checkbox_ali);
        checkbox_wx = findViewById(R.id.checkbox_wx);
        ll_pay_ali = findViewById(R.id.ll_pay_ali);

        iv_wechat = findViewById(R.id.iv_wechat);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_wechattext = findViewById(R.id.tv_wechattext);
        linear_pay_wx = findViewById(R.id.linear_pay_wx);
        tv_price = findViewById(R.id.tv_price);

        btn_nowpay.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        ll_pay_ali.setOnClickListener(this);
        linear_pay_wx.setOnClickListener(this);

        // Check changes only enable the pay button. The click listeners added next drive which
        // option is selected.
        checkbox_ali.setOnCheckedChangeListener(this);
        checkbox_wx.setOnCheckedChangeListener(this);
        checkbox_ali.setOnClickListener(this);
        checkbox_wx.setOnClickListener(this);
        // The confirmation dialog is built once per onCreate and reused by every cancel tap.
        centerDialog = new CenterDialog(context, R.layout.dialog_custom_, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button}, Gravity.CENTER, new String[]{"确定要放弃支付？", "继续支付", "去意已决"});
        centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel_Button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_Button:
                        dialog.dismiss();
                        dismiss();
                        // Runs after both dialogs are dismissed. A listener must be set by then.
                        listener.OnDialogClick(view);
                        break;
                }
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for non-repeated back key events stops the dialog's default
                // cancel, so the back key never closes it. Repeated events fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // The guard stops a second tap from showing the confirmation again while it is
                // already open.
                if (!centerDialog.isShowing()) {
                    centerDialog.show();
                    ((Button) centerDialog.getViewList().get(1)).setTextColor(context.getResources().getColor(R.color.txt_black_333333));
                    ((Button) centerDialog.getViewList().get(2)).setTextColor(context.getResources().getColor(R.color.text_color_999999));
                }
                break;
            case R.id.btn_nowpay:
                Util.disabledView(btn_nowpay, 1500);
                if (listener != null) {
                    // A paytag of 4 means no option has been chosen, so only a toast is shown and
                    // the dialog stays open.
                    if (paytag != 4) {
                        listener.OnPayClick(payPos, paytag, null);
                        dismiss();
                    } else {
                        ToastUtils.showShort("请选择支付方式");
                    }
                } else {
                    // Thrown when the pay button is tapped before setOnPayClickListener.
                    throw new IllegalArgumentException("请先设置payDialog的监听");
                }
                break;
            case R.id.ll_pay_ali:
            case R.id.checkbox_ali:
                setCheckStyle(true, 1);
                break;
            case R.id.linear_pay_wx:
                // showMbc can disable the wx checkbox, which then gets no clicks itself, so only
                // the row tap needs this check.
                if (checkbox_wx.isEnabled()) {
                    setCheckStyle(true, 2);
                }
                break;
            case R.id.checkbox_wx:
                setCheckStyle(true, 2);
                break;
        }

    }

    /**
     * The paytag parameter hides the field until the last line. For example, (true, 1) checks ali,
     * clears wx and stores 1; (true, 3) clears both. Values other than 1, 2 and 3 change no box
     * but are still stored.
     */
    private void setCheckStyle(boolean isCheck, int paytag) {
        if (paytag == 1) {
            checkbox_ali.setChecked(isCheck);
            checkbox_wx.setChecked(isCheck ? false : true);
        } else if (paytag == 2) {
            checkbox_ali.setChecked(isCheck ? false : true);
            checkbox_wx.setChecked(isCheck);
        } else if (paytag == 3) {
            checkbox_ali.setChecked(!isCheck);
            checkbox_wx.setChecked(isCheck ? false : true);
        }
        this.paytag = paytag;
    }


    public void setOnPayClickListener(PayDialogListener listener) {
        this.listener = listener;
    }

    public void setTv_price(String price) {
        tv_price.setText(price);
    }

    public void show(String price) {
        // show() runs first because tv_price is found in onCreate.
        show();
        setTv_price(price);
    }

    public void showMbc(String price,boolean by_wechat_pay_status) {
        show();
        // When wx payment is not available, the wx checkbox is disabled and its label, hint and
        // icon switch to the greyed-out look.
        if (!by_wechat_pay_status) {
            checkbox_wx.setEnabled(false);
            tv_wechat.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            tv_wechattext.setVisibility(View.VISIBLE);
            iv_wechat.setBackground(context.getResources().getDrawable(R.drawable.ic_wechat_nobuy));
        }
        setTv_price(NumberUtils.resetPrice(price));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only enables the button. Unchecking never disables it again, so it stays enabled once
        // any option has been checked.
        if (isChecked) {
            btn_nowpay.setEnabled(true);
        }
    }
}
