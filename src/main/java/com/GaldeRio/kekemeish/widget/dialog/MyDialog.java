/*
 * The Builder collects the title's visibility, the message text, colour and gravity, and the text
 * and listener of each of two buttons. create() inflates dialog_hint_view, applies those settings
 * to its views and sets it as the content of a new dialog in the dialog style. A button whose text
 * was never set is hidden, and a button with text but no listener only dismisses the dialog.
 * create() can run more than once and builds a fresh dialog from the same settings each time.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;

/**
 * Message dialog with a title, a message and a cancel and a confirm button (dialog_hint_view
 * layout), put together with its {@link Builder}.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        /**
         * Zero means no colour was chosen, so create() keeps the layout's own text colour.
         */
        private int messageColorRes;
        /**
         * -1 means no gravity was chosen, so create() keeps the layout's own gravity for the
         * message.
         */
        private int messageGravity = -1;
        private int titleVisibility = View.VISIBLE;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleVisibility(int visibility) {
            this.titleVisibility = visibility;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * @param colorRes a colour resource id
         */
        public Builder setMessageTextColor(int colorRes) {
            this.messageColorRes = colorRes;
            return this;
        }

        public Builder setMessageGrivaty(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MyDialog create() {
            final MyDialog dialog = new MyDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_hint_view, null);
            // Only the title's visibility is set here; its text comes from the layout.
            layout.findViewById(R.id.dialog_title).setVisibility(titleVisibility);
            TextView messageView = layout.findViewById(R.id.dialog_message);
            messageView.setText(message);
            if (messageColorRes != 0) {
                messageView.setTextColor(ContextCompat.getColor(context, messageColorRes));
            }
            if (messageGravity != -1) {
                messageView.setGravity(messageGravity);
            }
            // The positive and negative constants are passed on to the listener as its "which"
            // argument, so one listener can serve both buttons.
            bindButton((TextView) layout.findViewById(R.id.positive_Button), positiveText, positiveListener,
                    dialog, DialogInterface.BUTTON_POSITIVE);
            bindButton((TextView) layout.findViewById(R.id.cancel_Button), negativeText, negativeListener,
                    dialog, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Hides the button when its text is null. Otherwise a click hands the dialog and "which"
         * to the listener; the dialog is not dismissed in that case, so a listener that wants it
         * closed must dismiss it itself.
         */
        private void bindButton(TextView button, String text, final DialogInterface.OnClickListener listener,
                                final MyDialog dialog, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
