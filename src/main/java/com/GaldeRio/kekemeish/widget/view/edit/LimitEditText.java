package com.GaldeRio.kekemeish.widget.view.edit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * EditText for names: it takes only Chinese characters, letters, digits, spaces and the
 * middle dot, so emoji and other symbols cannot be typed in. The layout's own filters (such as
 * maxLength) stay in force.
 */
public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new NameFilter();
        setFilters(filters);
    }

    private static class NameFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c) || c == ' ' || c == '·') {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            return changed ? kept.toString() : null;
        }
    }
}
