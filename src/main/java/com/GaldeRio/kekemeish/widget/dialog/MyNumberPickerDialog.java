/*
 * Shows a full-width picker dialog at the bottom of the screen, built on a NumberPickerView with
 * cancel and complete buttons, and passes the chosen text and value to an OnPickerClickListener.
 * getInstance creates a dialog and records it in a static field. showNumberPicker toggles the
 * recorded dialog: it shows it (optionally loading new values) when hidden and dismisses it when
 * showing. The picker, title and button fields are set in onCreate, so they exist only after the
 * dialog has been shown once. onValueChange keeps currentContent and newVal in step with
 * scrolling, while the complete button reads the picker directly.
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
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.PrintLog;

public class MyNumberPickerDialog extends Dialog implements NumberPickerView.OnValueChangeListener,View.OnClickListener,NumberPickerView.OnScrollListener {

    /**
     * getInstance stores the newest instance here. It is cleared when that dialog leaves the
     * window, after which showNumberPicker falls back to this instance.
     */
    private static MyNumberPickerDialog mNumberPicker;
    private NumberPickerView mNumberPickerView;
    private Button btn_canncel;
    private Button btn_complete;
    private TextView tv_dialog_title;
    private Context mContext;
    /**
     * Last value reported by onValueChange; stays 0 until the user first scrolls.
     */
    private int newVal=0;
    /**
     * Null until the first onValueChange call.
     */
    private String currentContent;
    private OnPickerClickListener listener;

    public interface OnPickerClickListener {
        /**
         *
         * @param currentContent 内容
         * @param newVal 位置
         */
        void OnPickerView(String currentContent, int newVal);
    }
    public MyNumberPickerDialog(Context mContext) {
        super(mContext,R.style.dialog);
        this.mContext=mContext;
    }

    public static MyNumberPickerDialog getInstance(Context mContext){
        mNumberPicker = new MyNumberPickerDialog(mContext);
        return mNumberPicker;
    }

    public void showNumberPicker(String[] strValues){
        // When nothing is recorded, this instance becomes the target. Every step below acts on
        // mNumberPicker, which can be a newer instance than this one if getInstance was called
        // again.
        if (mNumberPicker == null) mNumberPicker = this;
        // Calling this again while the dialog is visible dismisses it without loading the values.
        if (mNumberPicker.isShowing()){
            mNumberPicker.dismiss();
        }else {
            mNumberPicker.setCancelable(true);
            mNumberPicker.setCanceledOnTouchOutside(true);
            // show() has to come first, because onCreate runs on the first show and creates
            // mNumberPickerView, which initData needs.
            mNumberPicker.show();
            Window window = mNumberPicker.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //设置大小
            WindowManager m = window.getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            // Matches the dialog width to the display width in pixels so the bottom sheet spans
            // the screen.
            p.width = d.getWidth(); //宽度设置为屏幕
            window.setAttributes(p);
            initData(strValues);
        }
    }

    /**
     * Same toggle as above, but the picker keeps whatever values it already holds.
     */
    public void showNumberPicker(){
        if (mNumberPicker == null) mNumberPicker = this;
        if (mNumberPicker.isShowing()){
            mNumberPicker.dismiss();
        }else {
            mNumberPicker.setCancelable(true);
            mNumberPicker.setCanceledOnTouchOutside(true);
            mNumberPicker.show();
            Window window = mNumberPicker.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //设置大小
            WindowManager m = window.getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.width = d.getWidth(); //宽度设置为屏幕
            window.setAttributes(p);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the static field only if it still points at this dialog, so an older instance
        // detaching does not drop a newer one made by getInstance.
        if (mNumberPicker == this) mNumberPicker = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number_picker);
        mNumberPickerView = findViewById(R.id.number_picker);
        btn_canncel = findViewById(R.id.btn_canncel);
        btn_complete = findViewById(R.id.btn_complete);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);

        mNumberPickerView.setOnScrollListener(this);
        mNumberPickerView.setOnValueChangedListener(this);
        mNumberPickerView.setDividerColor(R.color.divder_line_color_eaea);
        btn_canncel.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        // Without wrapping, scrolling stops at the first and last entries.
        mNumberPickerView.setWrapSelectorWheel(false);
        mNumberPickerView.computeScroll();
    }

    /**
     * 初始化数据
     * @param strValues
     */
    public void initData(String[] strValues){
        mNumberPickerView.refreshByNewDisplayedValues(strValues);//刷新数据
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        String[] content = picker.getDisplayedValues();
        // Displayed values are indexed from 0 while picker values start at the min value. For
        // example, min 1 and newVal 3 read content[2].
        currentContent=content[newVal-picker.getMinValue()];
        this.newVal=newVal;
    }

    /**
     * 点击确定返回数据
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.btn_complete:
                // Reads content and value from the picker rather than the cached fields, so a
                // selection is reported even when no scroll happened. A listener must be set
                // before the user taps complete.
                listener.OnPickerView(mNumberPickerView.getContentByCurrValue(),mNumberPickerView.getValue());
                dismiss();
                break;
            case R.id.btn_canncel:
                dismiss();
                break;
        }
    }

    public void setOnPickerClickListener(OnPickerClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
        PrintLog.e("onScrollStateChange : "+scrollState);
    }


    public String getCurrentContent() {
        return currentContent;
    }

    /**
     * Needs onCreate to have run, since btn_complete is found there; the same holds for
     * setDialogTitle.
     */
    public void setRightText(String text){
        btn_complete.setText(text);
    }

    public void setDialogTitle(String title){
        tv_dialog_title.setText(title);
    }
}
