/*
 * Centred dialog around an AmountView. It applies the min/max limits from the limits constructor
 * and, on confirm, parses the view's current text as an int for OnValueChangelistener before
 * dismissing. Cancel dismisses without reporting a value, and both buttons then call
 * Util.showSoftInput. The setters forward straight to amountView, which exists only after
 * onCreate, so they need the dialog shown first.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.Util;
import com.GaldeRio.kekemeish.widget.view.AmountView;

/**
 * 金额输入dialog
 */
public class ChangePayCountDialog extends Dialog implements View.OnClickListener, AmountView.OnChangeListener {

    private Button positive_Button;
    private Button cancel_Button;
    private LinearLayout content;
    private OnValueChangelistener listener;
    private Context mContext;
    private AmountView amountView;
    /**
     * Applied to amountView in onCreate. To change limits, call setMinValue or setMaxValue after the dialog is shown.
     */
    private int minValue;
    private int maxValue;
    /**
     * Set only by the limits constructor. The plain constructor leaves the AmountView's own limits
     * as they are.
     */
    private boolean hasLimits;

    public ChangePayCountDialog(Context context, int minValue, int maxValue) {
        super(context, R.style.inputdialog);
        this.mContext = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.hasLimits = true;
    }

    public ChangePayCountDialog(Context context) {
        super(context, R.style.inputdialog);
        this.mContext = context;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_change_pay_count);
        // mContext must be an Activity. The window is full width and half the screen height.
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 定义宽度
        lp.height = display.getHeight() / 2;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false); // 外部点击消失，不可用
        amountView = findViewById(R.id.amountView);
        if (hasLimits) {
            amountView.setMinValue(minValue);
            amountView.setMaxValue(maxValue);
        }
        cancel_Button = findViewById(R.id.cancel_Button);
        positive_Button = findViewById(R.id.positive_Button);
        content = findViewById(R.id.content);

        cancel_Button.setOnClickListener(this);
        positive_Button.setOnClickListener(this);
        amountView.setOnChangeListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_Button:
                dialogDismiss();
                Util.showSoftInput(mContext);
                break;
            case R.id.positive_Button:
                // An empty value does nothing and the dialog stays open. Otherwise the text must
                // parse as an int, so "12" gives 12, and the listener must already be set.
                if (!"".equals(amountView.getCurrentValue())) {
                    listener.onValueChange(view, Integer.valueOf(amountView.getCurrentValue()));
                    dialogDismiss();
                    Util.showSoftInput(mContext);
                }
                break;
        }

    }

    public void setMinValue(int minValue) {
        amountView.setMinValue(minValue);
    }

    public void setMaxValue(int maxValue) {
        amountView.setMaxValue(maxValue);
    }

    /**
     * Forwards the text as-is, so confirm later needs it to parse as an int.
     */
    public void setCurrentValue(String currentValue) {
        amountView.setCurrentValue(currentValue);
    }

    /**
     * The size is given in pixels and passed to the AmountView.
     */
    public void setAmountTextSize(float sizePx) {
        amountView.setTextSize(sizePx);
    }

    @Override
    public void onChanged(View view, int value) {
        // Changes stay in the dialog: the listener hears only the value confirmed, and cancel
        // drops them.
    }

    /**
     * 数值变化回调
     */
    public interface OnValueChangelistener {
        void onValueChange(View view, int value);
    }

    public void setOnChangeValueListener(OnValueChangelistener listener) {
        this.listener = listener;
    }

    /**
     * Returns the AmountView's EditText, which exists only after the dialog has been created.
     */
    public EditText getamountEt() {
        return amountView.getAmountEt();
    }

    /**
     * Thin wrappers kept alongside dialogDismiss for the callers' use.
     */
    public void showDialog() {
        show();
    }

    public void dialogDismiss() {
        dismiss();
    }
}
