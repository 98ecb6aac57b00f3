/*
 * Builds its three children in code, takes their widths and text sizes from the layout attributes,
 * and listens both to its own buttons and to the text of the field. Every change, whether from a
 * button, setCurrentValue or typing, goes through the text field. afterTextChanged is the one
 * place that caps at the maximum, sets which buttons are enabled and calls the listener. The
 * bounds start at 1 and Integer.MAX_VALUE.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;

/**
 * Number input with a "-" button, an editable amount and a "+" button. The amount stays between
 * the minimum and maximum value; each change is told to the {@link OnChangeListener}.
 * Layout attributes (R.styleable.AmountView): btnWidth, tvWidth, btnTextSize, tvTextSize.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;
    private final EditText etAmount;
    private final Button btnDecrease;
    private final Button btnIncrease;
    private OnChangeListener mListener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AmountView);
        // The default widths are 40dp for each button and 80dp for the field, turned into pixels
        // with the screen density.
        int btnWidth = a.getDimensionPixelSize(R.styleable.AmountView_btnWidth, (int) (40 * density));
        int tvWidth = a.getDimensionPixelSize(R.styleable.AmountView_tvWidth, (int) (80 * density));
        // A size of 0 means not set: the text sizes are applied below only when non-zero,
        // otherwise the widgets keep their default sizes.
        int btnTextSize = a.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        int tvTextSize = a.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        a.recycle();

        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        etAmount = new EditText(context);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setSingleLine();
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setTextColor(Color.parseColor("#333333"));
        // Set before the text watcher is attached at the end of the constructor, so this first
        // value is neither reported nor used to enable or disable the buttons.
        etAmount.setText(String.valueOf(minValue));
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
        addView(btnDecrease, new LayoutParams(btnWidth, LayoutParams.WRAP_CONTENT));
        addView(etAmount, new LayoutParams(tvWidth, LayoutParams.WRAP_CONTENT));
        addView(btnIncrease, new LayoutParams(btnWidth, LayoutParams.WRAP_CONTENT));

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
    }

    public EditText getAmountEt() {
        return etAmount;
    }

    /**
     * @return the text of the amount field ("" while it is empty)
     */
    public String getCurrentValue() {
        return etAmount.getText().toString();
    }

    public void setCurrentValue(String value) {
        etAmount.setText(value);
        // Puts the cursor after the last character. setText has already run afterTextChanged,
        // which capped and reported the value.
        etAmount.setSelection(etAmount.getText().length());
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Only a value below the new minimum is raised; an empty or non-numeric field is left as
        // it is.
        Integer value = parse();
        if (value != null && value < minValue) {
            setCurrentValue(String.valueOf(minValue));
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // A value above the new maximum is replaced, and afterTextChanged then reports the capped
        // value.
        Integer value = parse();
        if (value != null && value > maxValue) {
            setCurrentValue(String.valueOf(maxValue));
        }
    }

    /**
     * Text size of the amount, in pixels.
     */
    public void setTextSize(float size) {
        etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Returns null for an empty field, for text that is not an integer, or for a number too large
     * for an int. Callers treat null as no value.
     */
    private Integer parse() {
        try {
            return Integer.valueOf(etAmount.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        Integer value = parse();
        // An empty field counts as the minimum. With minimum 1, pressing + on an empty field shows
        // 2 and pressing - shows 1.
        int amount = value == null ? minValue : value;
        if (v == btnDecrease && amount > minValue) {
            amount--;
        } else if (v == btnIncrease && amount < maxValue) {
            amount++;
        }
        // The value is written back even when it did not change at a bound, so it still passes
        // through afterTextChanged and is reported again.
        setCurrentValue(String.valueOf(amount));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Integer value = parse();
        if (value == null) {
            // Empty or not a number: nothing to report until the user types a value.
            return;
        }
        if (value > maxValue) {
            // Re-enters this method with the capped value, which is then reported.
            setCurrentValue(String.valueOf(maxValue));
            return;
        }
        if (value < minValue) {
            // May be the first digits of a larger value: nothing to report until it reaches the minimum.
            btnDecrease.setEnabled(false);
            btnIncrease.setEnabled(true);
            return;
        }
        // Within the range, each button is enabled only while it can still move the value: at the
        // minimum - is disabled, and at the maximum + is.
        btnDecrease.setEnabled(value > minValue);
        btnIncrease.setEnabled(value < maxValue);
        if (mListener != null) {
            mListener.onChanged(this, value);
        }
    }

    public interface OnChangeListener {
        void onChanged(View view, int value);
    }
}
