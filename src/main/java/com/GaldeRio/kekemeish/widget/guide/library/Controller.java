package com.GaldeRio.kekemeish.widget.guide.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the pages of a guide one after the other over the activity: each page dims the screen in
 * its background colour, leaves its highlighted views uncovered and lays its layout on top. A tap
 * moves to the next page; after the last one the guide is removed. A guide with a label is shown
 * once (remembered in shared preferences) unless it is set to always show.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final Activity activity;
    private GuideLayout currentLayout;
    private int current;

    public Controller(Builder builder) {
        this.builder = builder;
        this.activity = builder.getActivity();
    }

    public void show() {
        if (builder.getGuidePages().isEmpty() || currentLayout != null) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String label = builder.getLabel();
        if (!builder.isAlwaysShow() && label != null && sp.getBoolean(label, false)) {
            return;
        }
        if (label != null) {
            sp.edit().putBoolean(label, true).apply();
        }
        current = 0;
        showPage();
    }

    /**
     * Takes the guide off the screen.
     */
    public void remove() {
        if (currentLayout != null && currentLayout.getParent() != null) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }

    private void showPage() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        GuideLayout layout = new GuideLayout(activity, builder.getGuidePages().get(current));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                current++;
                if (current < builder.getGuidePages().size()) {
                    showPage();
                }
            }
        });
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout = layout;
    }

    /**
     * The overlay of one page.
     */
    private static class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int[] location = new int[2];
        private final int[] ownLocation = new int[2];
        private final float corner;

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            corner = 4 * getResources().getDisplayMetrics().density;
            if (page.getLayoutResId() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutResId(), this, true);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(page.getBackgroundColor());
            getLocationInWindow(ownLocation);
            for (View view : page.getHighLights()) {
                view.getLocationInWindow(location);
                float left = location[0] - ownLocation[0];
                float top = location[1] - ownLocation[1];
                rect.set(left, top, left + view.getWidth(), top + view.getHeight());
                canvas.drawRoundRect(rect, corner, corner, clearPaint);
            }
            canvas.restoreToCount(saved);
        }
    }
}
