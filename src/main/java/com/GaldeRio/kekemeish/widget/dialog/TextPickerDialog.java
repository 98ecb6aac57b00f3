/*
 * Bottom sheet wrapping a NumberPickerView that lets the user pick one string from an array.
 * showDialog shows the dialog and then loads the strings. Value changes are mirrored into
 * currentContent. The complete button reads the picker's current text and value, passes them to
 * the OnPickerClickListener, and dismisses.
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
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;

/**
 * 说明：自定义NumberPicker
 */

public class TextPickerDialog extends Dialog implements NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener, View.OnClickListener {
    private Context context;
    private NumberPickerView mNumberPickerView;
    private String currentContent;
    private Button btn_canncel, btn_complete;
    private OnPickerClickListener listener;
    private int newVal = 0;
    private TextView tv_dialog_title;

    public TextPickerDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_number_picker);
        // Width matches the default display while height is left to the layout; the cast needs an
        // Activity context.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        window.setAttributes(p);
        mNumberPickerView = findViewById(R.id.number_picker);
        btn_canncel = findViewById(R.id.btn_canncel);
        btn_complete = findViewById(R.id.btn_complete);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);

        mNumberPickerView.setOnScrollListener(this);
        mNumberPickerView.setOnValueChangedListener(this);
        mNumberPickerView.setDividerColor(R.color.divder_line_color_eaea);
        mNumberPickerView.setWrapSelectorWheel(false);
        mNumberPickerView.computeScroll();

        btn_canncel.setOnClickListener(this);
        btn_complete.setOnClickListener(this);

    }

    public void showDialog(String[] strValues) {
        // show() must come first, because the picker is only found in onCreate, which runs on the
        // first show.
        this.show();
        mNumberPickerView.refreshByNewDisplayedValues(strValues);
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {

    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        String[] content = picker.getDisplayedValues();
        // Picker values start at getMinValue, so subtracting it gives the array index: with min 0
        // and newVal 2 the entry is content[2], and with min 1 and newVal 3 it is also content[2].
        currentContent = content[newVal - picker.getMinValue()];
        this.newVal = newVal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_canncel:
                dismiss();
                break;
            case R.id.btn_complete:
                // Reads straight from the picker rather than from currentContent, so a result is
                // produced even if no value change happened; the listener has to be set before
                // this button is pressed.
                String content = mNumberPickerView.getContentByCurrValue();
                int value = mNumberPickerView.getValue();
                listener.OnPickerView(content,value);
                dismiss();
                break;
        }
    }

    public interface OnPickerClickListener {
        void OnPickerView(String content,int value);
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stays null until the first value change after showing.
     */
    public String getCurrentContent() {
        return currentContent;
    }

    /**
     * This setter and setDialogTitle touch views found in onCreate, so call them after showDialog.
     */
    public void setRightText(String content) {
        btn_complete.setText(content);
    }

    public void setDialogTitle(String title) {
        tv_dialog_title.setText(title);
    }
}
