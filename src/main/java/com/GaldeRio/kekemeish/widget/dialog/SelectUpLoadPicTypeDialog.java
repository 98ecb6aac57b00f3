package com.GaldeRio.kekemeish.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;

/**
 * Asks where a picture to upload comes from: the gallery or the camera (dialog_upload_img
 * layout). The choice goes to the {@link OnSelectPicDialogListener} and closes the dialog.
 * The caller places the window (at the bottom, full width) after show().
 */
public class SelectUpLoadPicTypeDialog extends Dialog implements View.OnClickListener {

    private OnSelectPicDialogListener listener;

    public SelectUpLoadPicTypeDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_img);
        TextView tvGallery = findViewById(R.id.tv_gallery);
        TextView tvCamera = findViewById(R.id.tv_camera);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvGallery.setText("从图库中选择");
        tvCamera.setText("拍照");
        tvCancel.setText("取消");
        tvGallery.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setOnDialogDismissListener(OnSelectPicDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_gallery) {
            listener.startLocalGallery();
        } else if (v.getId() == R.id.tv_camera) {
            listener.startTakePic();
        }
    }

    public interface OnSelectPicDialogListener {
        void startLocalGallery();

        void startTakePic();
    }
}
