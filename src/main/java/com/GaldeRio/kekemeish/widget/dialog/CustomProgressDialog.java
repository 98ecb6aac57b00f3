package com.GaldeRio.kekemeish.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog in the given theme, showing the given message while a task runs.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, String message, int theme) {
        super(context, theme);
        setMessage(message);
    }
}
