package com.GaldeRio.kekemeish.widget.view.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EditText whose content can be wiped with a clear button at its right end, as
 * {@link ClearEditText}.
 */
public class CleanableEditText extends ClearEditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
