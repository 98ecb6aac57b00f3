package com.GaldeRio.kekemeish.widget.view.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText that shows a fixed text (such as "¥") in front of what is typed. The fixed text is
 * only drawn, so getText() returns the typed part alone. A tap on the right drawable is passed to
 * the listener given to {@link #setDrawableClk(OnClickListener)}.
 */
public class FixedEditText extends AppCompatEditText {

    private String mFixedText = "";
    private int mBasePaddingLeft = -1;
    private OnClickListener mDrawableListener;

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedText(String text) {
        mFixedText = text == null ? "" : text;
        if (mBasePaddingLeft < 0) {
            mBasePaddingLeft = getPaddingLeft();
        }
        int width = (int) Math.ceil(getPaint().measureText(mFixedText));
        setPadding(mBasePaddingLeft + width, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    public void setDrawableClk(OnClickListener listener) {
        mDrawableListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFixedText.length() > 0) {
            getPaint().setColor(getCurrentTextColor());
            canvas.drawText(mFixedText, mBasePaddingLeft + getScrollX(), getBaseline(), getPaint());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDrawableListener != null && event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            mDrawableListener.onClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
