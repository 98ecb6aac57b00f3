/*
 * Reusable dialog that shows a caller-given layout and listens for clicks on each view id in
 * listenedItems. Every click goes to OnCenterItemClickListener along with the dialog itself.
 * styleId sets gravity and width, canncelAble sets outside-touch cancelling, and strings
 * optionally sets texts. type and isShow together decide whether a click also dismisses. The
 * listener must be set before any click, and getViewList is filled only once onCreate has run.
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
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 自定义中间dialog,可监听型号和周围dialogitem，可定义布局
 * <p>
 * 点击后如果要消失dialog，要调用相应的dismiss()方法
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int layoutResID;  //布局文件id
    private int[] listenedItems;  //要监听的id
    private OnCenterItemClickListener listener; //按钮监听事件
    private List<View> viewList;  //所有监听事件的集合
    /**
     * Optional texts matched by index to listenedItems. When non-null, it needs an entry for every
     * id, and each of those views must be a TextView.
     */
    private String[] strings;
    /**
     * Passed to the window as gravity, while -1 means centred at 4/5 of the screen width.
     * Constructors that do not take styleId leave it at 0, which is not -1, so those dialogs get
     * gravity 0 and full width.
     */
    private int styleId;//样式
    /**
     * A click dismisses the dialog only when this is 1.
     */
    private int type = 1;//dialog点击后消失与否,默认消失
    private boolean canncelAble = true;//点击外部是否可消失
    /**
     * When false, the dialog stays open after clicks whatever type is.
     */
    private boolean isShow = true;//是否需要点击后立即dismiss

    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        viewList = new ArrayList<>();
    }

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, boolean canncelAble) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.canncelAble = canncelAble;
        viewList = new ArrayList<>();
    }


    public CenterDialog(Context context, int layoutResID, int[] listenedItems, int styleId, String[] strings) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.strings = strings;
        this.listenedItems = listenedItems;
        this.styleId = styleId;
        viewList = new ArrayList<>();
    }

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, int styleId, int type, boolean canncelAble) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.styleId = styleId;
        this.type = type;
        this.canncelAble = canncelAble;
        viewList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (styleId != -1) {
            window.setGravity(styleId);
        } else {
            window.setGravity(Gravity.CENTER);
        }
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(layoutResID);
        // The context must be an Activity. For example, a 1080-pixel-wide display gives 864 when
        // centred.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (styleId == -1) {
            lp.width = display.getWidth() * 4 / 5; //屏幕宽度*4/5 的尺寸
        } else {
            lp.width = display.getWidth(); // 定义宽度
        }
        window.setAttributes(lp);
        setCanceledOnTouchOutside(canncelAble); // 外部点击取消
        // Views are collected in listenedItems order, so getViewList index i matches
        // listenedItems[i].
        for (int i = 0; i < listenedItems.length; i++) {
            viewList.add(findViewById(listenedItems[i]));
            if (strings != null) {
                ((TextView) findViewById(listenedItems[i])).setText(strings[i]);
            }
            findViewById(listenedItems[i]).setOnClickListener(this);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener, boolean isShow) {
        this.listener = listener;
        this.isShow = isShow;
    }

    @Override
    public void onClick(View view) {
        // The listener runs first. The dialog then dismisses only if isShow is true and type is 1;
        // otherwise the listener has to dismiss it.
        listener.OnCenterItemClick(this, view);
        if (isShow && type == 1) {
            dismiss();
        }
    }

    public List<View> getViewList() {
        return viewList;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }
}
