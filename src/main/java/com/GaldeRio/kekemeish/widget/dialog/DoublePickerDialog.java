/*
 * A full-width dialog anchored to the bottom of the screen, with two NumberPickerView columns and
 * cancel and complete buttons. showNumberPicker works as a toggle. It either dismisses the dialog
 * or shows it; the first show() runs onCreate, which binds the views, and the call then sizes the
 * window and loads the two value arrays. Complete passes the selected text of both columns to the
 * registered OnPickerClickListener and then dismisses, while cancel only dismisses.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.GaldeRio.kekemeish.R;

public class DoublePickerDialog  extends Dialog implements NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener,View.OnClickListener{
    private NumberPickerView mNumberPickerView, mNumberPickerView_right;
    private Button btn_canncel,btn_complete;
    private OnPickerClickListener listener;
    public DoublePickerDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * A second call while the dialog is visible closes it without reloading values. initData must
     * run after show(), because the picker fields are only assigned in onCreate, which the first
     * show() triggers; calling it earlier would dereference null pickers.
     */
    public void showNumberPicker(String[] strValues,String[] strValues_right) {
        if (isShowing()) {
            dismiss();
        } else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            show();
            final Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager m = window.getWindowManager();
            Display dispalyer = m.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            // Sets the window to the display's full width so the bottom-anchored panel spans the
            // screen edge to edge.
            p.width = dispalyer.getWidth();
            window.setAttributes(p);
            initData(strValues,strValues_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_picker);
        mNumberPickerView = findViewById(R.id.number_picker);
        mNumberPickerView_right = findViewById(R.id.number_picker_1);
        btn_canncel = findViewById(R.id.btn_canncel);
        btn_complete = findViewById(R.id.btn_complete);
        mNumberPickerView.setOnScrollListener(this);
        mNumberPickerView.setOnValueChangedListener(this);
        mNumberPickerView.setDividerColor(R.color.divder_line_color_eaea);
        mNumberPickerView_right.setDividerColor(R.color.divder_line_color_eaea);
        btn_canncel.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {

    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
    }

    /**
     * Each array feeds only its own column (left to the left picker, right to the right), so the
     * two columns are set independently of each other.
     */
    public void initData(String[] strValues,String[] strValues_right) {
        mNumberPickerView.refreshByNewDisplayedValues(strValues);
        mNumberPickerView_right.refreshByNewDisplayedValues(strValues_right);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Reads the currently selected text of each picker and passes it as (left, right). The
            // listener is called without a null check, so it must be set before the user can press
            // complete.
            case R.id.btn_complete:
                listener.OnPickerView(mNumberPickerView.getContentByCurrValue(),
                        mNumberPickerView_right.getContentByCurrValue());
                dismiss();
                break;
            case R.id.btn_canncel:
                dismiss();
                break;

        }
    }
    /**
     * Holds a single callback; a later call replaces the earlier one.
     */
    public void setOnPickerClickListener(OnPickerClickListener listener){
        this.listener = listener;
    }


    public interface OnPickerClickListener {
        void OnPickerView(String leftValue,String rightValue);
    }
}
