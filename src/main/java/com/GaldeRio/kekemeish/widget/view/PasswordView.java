/*
 * Collects a six-digit numeric password. A transparent, cursorless EditText lies over a row of six
 * equal boxes, so the keyboard types into the field while the boxes show one dot per digit held. A
 * TextWatcher sends each change to onInputChanged, which trims the text, redraws the dots and, on
 * reaching six digits, sets mFull and calls the listener. mFull carries over to the next change,
 * so a seventh digit replaces the finished entry instead of being dropped. The error line and the
 * next button are built here but are only exposed through getters, for the caller to show, hide or
 * click.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit payment password entry: six boxes show a dot per typed digit (the digits are typed
 * with the number keyboard into a transparent field lying over the boxes). Below are an error
 * line (hidden) and a "next" button. When the sixth digit is typed the {@link OnPasswordInputFinish}
 * listener is told; the next digit typed after that starts a new entry.
 */
public class PasswordView extends LinearLayout {

    private static final int LENGTH = 6;

    private final EditText mInput;
    private final TextView[] mBoxes = new TextView[LENGTH];
    private final TextView mErrorText;
    private final TextView mNextView;
    private OnPasswordInputFinish mListener;
    /**
     * True when the last change left exactly six digits; the next change reads it to tell a fresh
     * digit after a finished entry from an overflow.
     */
    private boolean mFull;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float dp = getResources().getDisplayMetrics().density;

        FrameLayout boxFrame = new FrameLayout(context);
        LinearLayout boxRow = new LinearLayout(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.round(dp), Color.parseColor("#dddddd"));
        frame.setColor(Color.WHITE);
        boxRow.setBackground(frame);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable line = new GradientDrawable();
            // Each box gets its own outline, half the density rounded plus 1 pixel wide: 2px at
            // density 2, and round(1.5) + 1 = 3px at density 3.
            line.setStroke(Math.round(dp / 2) + 1, Color.parseColor("#eeeeee"));
            box.setBackground(line);
            mBoxes[i] = box;
            // Zero width with weight 1 splits the row into six equal columns, each 48dp high.
            boxRow.addView(box, new LayoutParams(0, Math.round(48 * dp), 1));
        }
        boxFrame.addView(boxRow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The limit is one character past six, so a digit typed on a full entry still reaches
        // onInputChanged, which then trims or restarts; with a limit of six that digit would be
        // dropped.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH + 1)});
        mInput.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background leave only the box dots visible, while the field still
        // takes touches and key input; it is added after the box row so it lies on top of it.
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.setLongClickable(false);
        // It has the same 48dp height as the boxes, so a tap anywhere on the row lands in the
        // field.
        boxFrame.addView(mInput, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Math.round(48 * dp)));
        addView(boxFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mErrorText = new TextView(context);
        mErrorText.setText("两次输入的密码不一致，请重新输入");
        mErrorText.setTextColor(Color.parseColor("#fe357b"));
        // Stays hidden until the caller shows it through getErrorTextView.
        mErrorText.setVisibility(GONE);
        LayoutParams errorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorParams.topMargin = Math.round(12 * dp);
        addView(mErrorText, errorParams);

        mNextView = new TextView(context);
        mNextView.setText("下一步");
        mNextView.setGravity(Gravity.CENTER);
        mNextView.setTextColor(Color.WHITE);
        mNextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable button = new GradientDrawable();
        button.setCornerRadius(4 * dp);
        button.setColor(Color.parseColor("#fe357b"));
        mNextView.setBackground(button);
        LayoutParams nextParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(44 * dp));
        nextParams.topMargin = Math.round(30 * dp);
        addView(mNextView, nextParams);

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made to s inside onInputChanged fire this callback again, so each trim
                // re-enters the method with the shorter text.
                onInputChanged(s);
            }
        });
    }

    private void onInputChanged(Editable s) {
        // Example: "123456" is full, and typing 7 gives "1234567". The first six digits are
        // deleted, and the nested call redraws one dot for "7" with mFull false.
        if (mFull && s.length() > LENGTH) {
            // A digit typed after a finished entry starts the next entry.
            mFull = false;
            s.delete(0, LENGTH);
            return;
        }
        // Reached when the text grew past six without a finished entry, for example from a pasted
        // number. The extra digits are cut, and the nested call with six digits marks the entry
        // full and notifies the listener.
        if (s.length() > LENGTH) {
            s.delete(LENGTH, s.length());
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i].setText(i < s.length() ? "●" : "");
        }
        // The listener fires on every change that leaves exactly six digits, including reaching
        // six again after a deletion.
        mFull = s.length() == LENGTH;
        if (mFull && mListener != null) {
            mListener.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        mListener = listener;
    }

    /**
     * @return the digits typed so far
     */
    public String getStrPassword() {
        String text = mInput.getText().toString();
        // The text can be one digit longer only between a change and its trim, so at most six
        // digits are returned.
        return text.length() > LENGTH ? text.substring(0, LENGTH) : text;
    }

    /**
     * Empties the boxes for a new entry.
     */
    public void clearPassword() {
        // Resetting the flag and emptying the field makes the watcher run with empty text and
        // clear every box.
        mFull = false;
        mInput.setText("");
    }

    public TextView getErrorTextView() {
        return mErrorText;
    }

    public View getNextLayout() {
        return mNextView;
    }
}
