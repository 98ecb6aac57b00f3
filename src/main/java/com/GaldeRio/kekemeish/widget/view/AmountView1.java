/*
 * A minus, amount and plus stepper whose amount stays at or above 1 and start_num, and at or below
 * the stock. The buttons and typed text both change the same amount field, and the subtract icon
 * shows whether a decrement is allowed. Writing to the text field re-enters afterTextChanged,
 * which re-parses the text, clamps it and notifies the listener. The setters change bounds,
 * colours and enabled states; they do not re-check the current amount.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.utils.ToastUtils;

/**
 * 商品减少、加一View
 */
public class AmountView1 extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";
    private LinearLayout layout_subtract, layout_amount, layout_add;
    private EditText et_amount;
    private ImageView iv_subtract;
    private ImageView img_right;
    /**
     * Mirrors the number in et_amount; each button press and each parsed text change updates it.
     */
    private int amount = 1; // 购买数量
    /**
     * Upper bound. In typed input a stock of 0 means no limit, but the plus button then stays
     * blocked because amount < 0 never holds.
     */
    private int goods_storage = 999999999; // 库存
    private OnAmountChangeListener mListener;
    /**
     * Controls whether a low-stock toast appears and sets the right icon's enabled state.
     */
    private boolean isSelect = true;
    /**
     * Lower bound for both the subtract button and typed input.
     */
    private int start_num = 1;

    public AmountView1(Context context) {
        this(context, null);
    }

    public AmountView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the stepper layout directly into this LinearLayout, so the views below can be
        // found on it.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        et_amount = findViewById(R.id.et_amount);
        layout_subtract = findViewById(R.id.layout_subtract);
        layout_amount = findViewById(R.id.layout_amount);
        iv_subtract = findViewById(R.id.iv_subtract);
        img_right = findViewById(R.id.img_right);
        layout_add = findViewById(R.id.layout_add);
        layout_subtract.setOnClickListener(this);
        layout_add.setOnClickListener(this);
        et_amount.addTextChangedListener(this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        a.recycle();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * 设置库存
     *
     * @param goods_storage
     */
    public void setGoods_storage(int goods_storage) {
        // Only later clicks and edits are checked against the new stock.
        this.goods_storage = goods_storage;
    }


    /**
     * 设置购买数量amount
     *
     * @param amount
     */
    public void setAmount(int amount) {
        // setText runs afterTextChanged, which clamps the value and notifies the listener.
        this.amount = amount;
        et_amount.setText(String.valueOf(amount));
    }

    /**
     * Sets both the floor and the current amount; the text change re-runs the clamping.
     */
    public void setStart_num(int start_num) {
        this.start_num = start_num;
        this.amount = start_num;
        et_amount.setText(start_num + "");
    }

    public void setRightColor(boolean isSelect) {
        this.isSelect = isSelect;
        img_right.setEnabled(isSelect);
        if (isSelect) {
            img_right.setImageResource(R.drawable.icon_subtract_add);
        } else {
            img_right.setImageResource(R.drawable.icon_plus_nor);
        }
    }

    /**
     * Only enables or disables the subtract area; the icon is unchanged.
     */
    public void setLeftStyle(boolean isSelect) {
        layout_subtract.setEnabled(isSelect);
    }

    public void setAmountEnable(boolean isEnable) {
        et_amount.setEnabled(isEnable);
        layout_subtract.setEnabled(isEnable);
        layout_add.setEnabled(isEnable);
    }


    /**
     * An overload taking a boolean that sets only the amount's text colour; it is separate from
     * View's drawable setBackground.
     */
    public void setBackground(boolean isselect) {
        if (isselect) {
            et_amount.setTextColor(getResources().getColor(R.color.bg_theme_one_color_fe357b));
        } else {
            et_amount.setTextColor(getResources().getColor(R.color.txt_black_333333));
        }
    }

    public void setLineBackground(boolean isselect) {
        if (isselect) {
            layout_subtract.setBackground(getResources().getDrawable(R.drawable.radius_left_2dp_fe357b_line));
            layout_amount.setBackground(getResources().getDrawable(R.drawable.stroke_left_right_fe357b_line));
            layout_add.setBackground(getResources().getDrawable(R.drawable.radius_2dp_right_stroke_fe357b_line));
        } else {
            layout_subtract.setBackground(getResources().getDrawable(R.drawable.radius_left_2dp_eaeaea_line));
            layout_amount.setBackground(getResources().getDrawable(R.drawable.stroke_left_right_eaeaea_line));
            layout_add.setBackground(getResources().getDrawable(R.drawable.radius_2dp_right_stroke_eaeaea_line));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_subtract:
                // This lowers to 1 or to start_num, whichever is higher.
                if (amount > 1 && amount > start_num) {
                    // With start_num 3 and amount 5, one press gives 4 (icon enabled); a second
                    // press gives 3 (icon disabled); a third press is blocked.
                    amount--;
                    if (amount == 1) {
                        iv_subtract.setBackgroundResource(R.drawable.icon_subtract_nocan);
                    } else if (amount > start_num) {
                        iv_subtract.setBackgroundResource(R.drawable.icon_subtract_can);
                    } else {
                        iv_subtract.setBackgroundResource(R.drawable.icon_subtract_nocan);
                    }

                    // Re-enters afterTextChanged, which sets the icon again and notifies the
                    // listener.
                    et_amount.setText(amount + "");
                }
                break;
            case R.id.layout_add:
                // With stock 5 and amount 5, the press does not increase the amount and shows the
                // low-stock toast only when isSelect is true.
                if (amount < goods_storage) {
                    amount++;
                    if (amount > 1) {
                        iv_subtract.setBackgroundResource(R.drawable.icon_subtract_can);
                    }
                    et_amount.setText(amount + "");
                } else if (isSelect) {
                    // 库存不足
                    ToastUtils.showLong("当前产品库存不足");
                }
                break;
        }
        // Clearing focus takes the cursor out of the field after a button press.
        et_amount.clearFocus();
        // The listener is called even when a bound blocked the press and the amount did not
        // change.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
       // Empty text is ignored and amount keeps its last value, so clearing the field reports
       // nothing.
       if (s.toString().isEmpty()) {
           return;
       }
       // Text that is not an int, such as a value over 2147483647, restores the last amount.
       try {
           amount = Integer.valueOf(s.toString());
       } catch (NumberFormatException e) {
           et_amount.setText(String.valueOf(amount));
           return;
       }
        // Typing "0" writes "1", which re-enters this method and is handled as 1.
        if (amount <= 0) {
            et_amount.setText("1");
        } else {
            if (amount == 1) {
                iv_subtract.setBackgroundResource(R.drawable.icon_subtract_nocan);
            } else if (amount > start_num) {
                iv_subtract.setBackgroundResource(R.drawable.icon_subtract_can);
            } else {
                iv_subtract.setBackgroundResource(R.drawable.icon_subtract_nocan);
            }
            // With stock 10, typing "25" writes "10"; the nested call sets amount to 10 and
            // notifies the listener.
            if (amount > goods_storage && goods_storage != 0) {
                et_amount.setText(goods_storage + "");
                if (isSelect) {
                    ToastUtils.showLong("当前产品库存不足");
                }
            }
            // Values under start_num are raised to it when the stock allows, which re-enters this
            // method through setText.
            if (amount < start_num && (goods_storage == 0 || goods_storage >= start_num)) {
                amount = start_num;
                et_amount.setText(amount + "");
            }
            // Reached for every positive parsed value, including values that were just corrected.
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        }
    }


    /**
     * 数量监听
     */
    public interface OnAmountChangeListener {
        /**
         * Reports the stepper view and its amount after a button press or a parsed text change.
         */
        void onAmountChange(View view, int amount);
    }
}
