package com.GaldeRio.kekemeish.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.interfaces.DialogContentListener;
import com.GaldeRio.kekemeish.utils.ToastUtils;

/**
 * Asks for a note (the reason an order is refused) in the dialog_order_note layout. On confirm
 * the typed text goes to the {@link DialogContentListener} (as both arguments) and the dialog
 * closes; an empty note is refused with a toast.
 */
public class NoteDialog extends CenterDialog implements CenterDialog.OnCenterItemClickListener {

    private DialogContentListener listener;

    public NoteDialog(Context context) {
        super(context, R.layout.dialog_order_note, new int[]{R.id.et_note, R.id.btn_complete}, Gravity.CENTER, null);
        // false: the dialog stays open after a click unless this class dismisses it.
        setOnCenterItemClickListener(this, false);
    }

    public void setDialogListener(DialogContentListener listener) {
        this.listener = listener;
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        if (view.getId() == R.id.btn_complete) {
            EditText etNote = (EditText) getViewList().get(0);
            String note = etNote.getText().toString().trim();
            if (note.length() == 0) {
                ToastUtils.showShort("请输入原因");
                return;
            }
            if (listener != null) {
                listener.getViewContent(note, note);
            }
            etNote.setText("");
            dismiss();
        }
    }
}
