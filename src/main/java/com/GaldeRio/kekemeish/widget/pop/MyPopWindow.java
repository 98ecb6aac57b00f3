/*
 * A popup window that inflates a given layout and wires each listed view id inside it, passing its
 * clicks to caller-set listeners. A ListView id gets the adapter and item-click forwarding; any
 * other id gets click forwarding. Only the five-argument constructor builds the window at once;
 * after the other constructors the caller must call iniPopWindow before showing it. While the
 * popup shows, the host activity's window alpha is lowered to 0.5, and every dismissal restores it
 * to 1.
 */
package com.GaldeRio.kekemeish.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class MyPopWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * A value of 0 means unset; iniPopWindow then uses the full display width and WRAP_CONTENT
     * height.
     */
    private int width = 0;
    private int height = 0;
    /**
     * When 0, the default popup animation is kept.
     */
    private int styleId;
    private int layoutResID;
    /**
     * Each id must exist in the inflated layout, because iniPopWindow calls methods on every
     * lookup result.
     */
    private int[] listenedItems;
    private BaseAdapter adapter;
    /**
     * Targets that onItemClick and onClick pass events to; each is read at event time, so it can
     * be set after the window is built.
     */
    private AdapterView.OnItemClickListener listener;
    private View.OnClickListener onClickListener;
    private Activity mContext;
    private View parent;

    /**
     * This constructor only stores its arguments; call iniPopWindow before showing.
     */
    public MyPopWindow(Activity context, int layoutResID, int[] listenedItems, BaseAdapter adapter) {
        super(context);
        this.mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.adapter = adapter;
    }

    /**
     * Builds the content immediately, so no separate iniPopWindow call is needed.
     */
    public MyPopWindow(Activity context, int layoutResID, int[] listenedItems, BaseAdapter adapter, int styleId) {
        super(context);
        this.mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.adapter = adapter;
        this.styleId = styleId;
        iniPopWindow();
    }

    /**
     * The height argument comes before the width argument here and in the next constructor.
     */
    public MyPopWindow(Activity context, int layoutResID, int[] listenedItems, BaseAdapter adapter, int styleId, int height) {
        super(context);
        this.mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.adapter = adapter;
        this.styleId = styleId;
        this.height = height;
    }

    public MyPopWindow(Activity context, int layoutResID, int[] listenedItems, BaseAdapter adapter, int styleId, int height, int width) {
        super(context);
        this.mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.adapter = adapter;
        this.styleId = styleId;
        this.height = height;
        this.width = width;
    }

    /**
     * Inflates the layout, wires the listed views, sizes the window and installs the dismiss and
     * touch handlers; the layout is inflated again on each call.
     */
    public void iniPopWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parent = inflater.inflate(layoutResID, null);

        for (int i = 0; i < listenedItems.length; i++) {
            // ListView ids get the adapter and route item taps to onItemClick; every other id
            // routes clicks to onClick.
            if (parent.findViewById(listenedItems[i]) instanceof ListView) {
                ((ListView) parent.findViewById(listenedItems[i])).setAdapter(adapter);
                ((ListView) parent.findViewById(listenedItems[i])).setOnItemClickListener(this);
            } else {
                parent.findViewById(listenedItems[i]).setOnClickListener(this);
            }

        }

        // 设置PopupWindow的View
        this.setContentView(parent);
        // 设置PopupWindow弹出窗体的宽
        int w = mContext.getWindowManager().getDefaultDisplay().getWidth();
        int h = mContext.getWindowManager().getDefaultDisplay().getHeight() / 2;

        // For example, a width of 0 on a 1080-pixel-wide display gives a popup 1080 pixels wide.
        if (width != 0) {
            this.setWidth(width);
        } else {
            this.setWidth(w);
        }
        if (height != 0) {
            this.setHeight(height);
        } else {
            this.setHeight(LayoutParams.WRAP_CONTENT);
        }
        // Focus lets the popup take key events such as back, and outside touches dismiss it.
        this.setFocusable(true);

        this.setOutsideTouchable(true);
        // The activity is dimmed when the window is built, and again by showPopupWindow on each showing.
        this.setBackgroundAlpha(0.5f);

        // 实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The animation style is applied only when one was given.
        if (styleId != 0) {
            this.setAnimationStyle(styleId);
        }
        // Pushes the size and flag changes to a window that may already be showing.
        this.update();
        // Every dismiss path, including outside touches and back, restores full activity alpha
        // here.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
        // A touch that reaches the root view itself dismisses the popup; returning false leaves
        // the event unconsumed.
        parent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyPopWindow.this.dismiss();
                return false;
            }
        });

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the activity window's alpha (0.5 dims, 1 restores) and adds the dim-behind flag on
     * every call.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Acts as a toggle; the x offset is the anchor's layout-param width, so a 200-pixel anchor
     * shifts the popup 200 right, while MATCH_PARENT gives -1.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.setBackgroundAlpha(0.5f);
            this.showAsDropDown(parent, parent.getLayoutParams().width, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Passes clicks from the wired non-list views to the listener set through setOnClickListener.
     */
    @Override
    public void onClick(View v) {
        onClickListener.onClick(v);
    }

    /**
     * 设置点击事件监听器
     *
     * @param onClickListener
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Passes list item taps to the listener set through setOnItemClickListener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemClick(parent, view, position, id);
    }

}
