/*
 * A full-width dialog anchored to the bottom of the screen that offers a short list of tappable
 * text options and a cancel row. onCreate inflates the layout, sizes the window to the display
 * width and sends every row's click to one handler. showDialog and show(int) then relabel the rows
 * and decide which ones are visible. Any tap, cancel included, goes to the registered listener and
 * closes the dialog, so callers must set the listener before showing it.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;

public class ProjectTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity, because onCreate casts it to reach the window manager; any other
     * Context throws ClassCastException on first show.
     */
    private Context context;
    private TextView tv_recommend;
    private TextView tv_newproject;
    private TextView tv_sale;
    private TextView tv_text4;
    private TextView tv_text5;
    private TextView tv_cancel;

    /**
     * Receives every row click; while it is null, taps neither report anything nor close the
     * dialog.
     */
    private OnItemClickListener listener;


    public ProjectTypeDialog(Context context) {
        super(context, R.style.my_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.dialog_bottom);

        // The width comes from the default display so the sheet spans the whole screen, and the
        // height wraps the content.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        tv_recommend = findViewById(R.id.tv_text1);
        tv_newproject = findViewById(R.id.tv_text2);
        tv_sale = findViewById(R.id.tv_text3);
        tv_text4 = findViewById(R.id.tv_text4);
        tv_text5 = findViewById(R.id.tv_text5);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_recommend.setOnClickListener(this);
        tv_newproject.setOnClickListener(this);
        tv_sale.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_text4.setOnClickListener(this);
        tv_text5.setOnClickListener(this);
    }

    /***
     * 显示全部五个分类选项
     */
    public void showDialog() {
        // show() comes first because the first call runs onCreate, which looks up the rows, so
        // setting text before it would hit null fields. This variant makes all five rows visible
        // again, undoing any row that show(int) hid.
        this.show();
        tv_text5.setVisibility(View.VISIBLE);
        tv_recommend.setVisibility(View.VISIBLE);
        tv_newproject.setVisibility(View.VISIBLE);
        tv_sale.setVisibility(View.VISIBLE);
        tv_text4.setVisibility(View.VISIBLE);
        tv_text5.setText("热门项目");
        tv_recommend.setText("店内通用");
        tv_newproject.setText("特色项目");
        tv_sale.setText("新项目");
        tv_text4.setText("会员特惠专区");
        tv_cancel.setText("取消");
    }

    /***
     * 显示三个分类选项，type 为 1、2、3 时隐藏对应的一项
     */
    public void show(int type) {
        // Only the first three rows are relabelled, and rows four and five keep their current
        // state. type 0 shows all three, 1 hides the first, 2 the second and 3 the third. Any
        // other value leaves visibility as the last call set it, so show(2) followed by show(7)
        // still hides the second row.
        this.show();
        tv_recommend.setText("特色项目");
        tv_newproject.setText("新项目");
        tv_sale.setText("会员特惠区");
        tv_cancel.setText("取消");
        if (type == 0) {
            tv_recommend.setVisibility(View.VISIBLE);
            tv_newproject.setVisibility(View.VISIBLE);
            tv_sale.setVisibility(View.VISIBLE);
        } else if (type==1) {
            tv_recommend.setVisibility(View.GONE);
            tv_newproject.setVisibility(View.VISIBLE);
            tv_sale.setVisibility(View.VISIBLE);
        } else if (type==2) {
            tv_recommend.setVisibility(View.VISIBLE);
            tv_newproject.setVisibility(View.GONE);
            tv_sale.setVisibility(View.VISIBLE);
        } else if (type==3) {
            tv_recommend.setVisibility(View.VISIBLE);
            tv_newproject.setVisibility(View.VISIBLE);
            tv_sale.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        if (listener != null) {
            // The position is always 0, so the listener must tell rows apart by the view's id.
            listener.onItemClick(view, 0);
            dismiss();
        }

    }

    public void setOnDialogListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
