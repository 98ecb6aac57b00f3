/*
 * Builds a small rounded dark panel that holds a spinner and a text line, wraps it in an
 * AlertDialog and keeps that dialog in one field for the other calls. getAlertDialog must run
 * first: until then show() and dismiss() do nothing and isShowing() returns false. Each
 * getAlertDialog call builds a new dialog and replaces the field, so the other calls then act only
 * on the newest one.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" box shown while a request runs. getAlertDialog builds and shows it; show(),
 * dismiss() and isShowing() then act on that dialog.
 */
public class LoadingDialog {

    private AlertDialog dialog;

    /**
     * Builds the dialog (a spinner over "加载中...") and shows it.
     */
    public AlertDialog getAlertDialog(Context context) {
        // Density turns the dp sizes below into pixels; for example, 24 dp at density 2.0 gives 48
        // px of side padding.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding((int) (24 * dp), (int) (20 * dp), (int) (24 * dp), (int) (16 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * dp);
        background.setColor(Color.parseColor("#cc000000"));
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setPadding(0, (int) (10 * dp), 0, 0);
        content.addView(message);

        dialog = new AlertDialog.Builder(context).setView(content).create();
        dialog.setCanceledOnTouchOutside(false);
        // Clearing the window background leaves only the rounded panel visible; the window is
        // fixed at 140 dp wide and takes the height of its content. The null check skips this when
        // the dialog has no window.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) (140 * dp), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Checking isShowing makes repeated calls, or calls made before the dialog is built, do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
