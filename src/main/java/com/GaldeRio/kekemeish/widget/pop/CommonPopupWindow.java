package com.GaldeRio.kekemeish.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow put together with its {@link Builder}: the layout, its size and animation, whether a
 * touch outside closes it, and how much the screen behind is dimmed while it shows. The
 * {@link ViewInterface} gets the inflated layout to wire up its views.
 */
public class CommonPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final float mBackGroundLevel;

    private CommonPopupWindow(Builder builder, View contentView) {
        super(contentView, builder.width, builder.height, true);
        mActivity = builder.activity;
        mBackGroundLevel = builder.backGroundLevel;
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(builder.outsideTouchable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(mBackGroundLevel);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(mBackGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    /**
     * Gets the inflated layout of the window, to find its views and set their listeners.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Activity activity;
        private int layoutResId;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private float backGroundLevel = 1f;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Alpha of the screen behind while the window shows: 1 leaves it as it is, 0.5 dims it.
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            View contentView = LayoutInflater.from(activity).inflate(layoutResId, null);
            CommonPopupWindow window = new CommonPopupWindow(this, contentView);
            if (listener != null) {
                listener.getChildView(contentView, layoutResId);
            }
            return window;
        }
    }
}
