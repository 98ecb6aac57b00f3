// Plain stand-in for the Gensee live/VOD SDK (not served here): the chat input field, a plain EditText.
package com.gensee.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat input. Emoticons are inserted as their text codes; the rich text is the HTML form
 * of the typed text.
 */
public class ChatEditText extends EditText {

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The typed text. */
    public String getChatText() {
        return getText().toString();
    }

    /** The typed text as HTML, as MyTextViewEx.setRichText shows it. */
    public String getRichText() {
        return TextUtils.htmlEncode(getText().toString());
    }

    /** Inserts an emoticon code at the cursor. */
    public void insertAvatar(String avatar, int resId) {
        int at = Math.max(getSelectionStart(), 0);
        getText().insert(at, avatar);
    }
}
