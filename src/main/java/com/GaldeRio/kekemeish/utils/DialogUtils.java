package com.GaldeRio.kekemeish.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.widget.dialog.CustomProgressDialog;

/**
 * Ready-made dialogs.
 */
public class DialogUtils {

    /**
     * Shows a progress dialog with the message that a touch outside does not close; the caller
     * dismisses it. context must be an activity.
     */
    public static CustomProgressDialog showProgressDialog(Context context, String message) {
        CustomProgressDialog dialog = new CustomProgressDialog((Activity) context, message, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
