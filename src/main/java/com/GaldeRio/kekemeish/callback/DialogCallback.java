/*
 * Ties a loading dialog to the lifetime of one request. onBefore builds the dialog over the
 * activity and shows it, unless the activity is finishing. onAfter dismisses it after the parent
 * callback has run. The parent JsonCallback does the parsing.
 */
package com.GaldeRio.kekemeish.callback;

import android.app.Activity;

import com.GaldeRio.kekemeish.widget.dialog.LoadingDialog;
import com.lzy.okhttputils.request.BaseRequest;

/**
 * A JsonCallback that shows the loading dialog over the activity while the request runs.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private final Activity activity;
    private LoadingDialog dialog;

    public DialogCallback(Activity activity, Class<T> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // When the activity is finishing, no dialog is made and the field stays null, which the
        // null check in onAfter allows for.
        if (!activity.isFinishing()) {
            dialog = new LoadingDialog();
            dialog.getAlertDialog(activity);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
