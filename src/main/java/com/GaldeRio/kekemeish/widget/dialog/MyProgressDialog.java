/*
 * Holds one shared MyProgressDialog that builds and shows an AlertDialog around the inflated
 * update_progress layout, which contains a title and a NumberProgressBar. getAlertDialog must be
 * called before any setter, since it creates the bar the setters drive. Each call replaces the
 * builder, dialog and bar fields with fresh ones.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.interfaces.OnProgressBarListener;
import com.GaldeRio.kekemeish.widget.view.NumberProgressBar;

public class MyProgressDialog {
    private static MyProgressDialog progressDialog;
    private NumberProgressBar progressBar;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private TextView dialog_title;

    private MyProgressDialog() {
    }

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static MyProgressDialog getInstance() {
        if (null == progressDialog)
            progressDialog = new MyProgressDialog();
        return progressDialog;
    }

    public AlertDialog getAlertDialog(Context context, OnProgressBarListener onProgressBarListener, int title) {
        builder = new AlertDialog.Builder(context);
        View myView = LayoutInflater.from(context).inflate(R.layout.update_progress, null, false);
        dialog_title = myView.findViewById(R.id.dialog_title);
        progressBar = myView.findViewById(R.id.progressBar);
        progressBar.setOnProgressBarListener(onProgressBarListener);
        // title is a string resource id, so the int overload of setText looks up the text.
        dialog_title.setText(title);
        builder.setView(myView);
        dialog = builder.create();
        // Taps outside the dialog do not close it while the progress runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    //设置进度条的最大值
    public void setProgressBarMax(int max) {
        progressBar.setMax(max);
    }

    //设置进度条的当前值
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    //设置进度条的已经完成多少
    public void setincrementProgress(int by) {
        // Adds by to the bar's current progress instead of setting an absolute value.
        progressBar.incrementProgressBy(by);
    }
}
