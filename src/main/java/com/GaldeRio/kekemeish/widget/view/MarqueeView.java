/*
 * Draws the text at a horizontal offset that onDraw moves left by SPEED pixels each frame and
 * resets to the right edge once the whole text has left the view. Each draw schedules the next one
 * with postInvalidateOnAnimation while the view is visible, so redraws alone drive the scrolling,
 * with no timer.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One line of notice text that runs from right to left across the view without end, whether it
 * fits or not.
 */
public class MarqueeView extends View {

    /** Pixels moved per frame. */
    private static final float SPEED = 2f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mTextWidth;
    private float mOffsetX;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#fe357b"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        mTextWidth = mPaint.measureText(mText);
        // Restarts the text at the right edge. Before the first layout getWidth() is 0, so the
        // text then starts at the left edge.
        mOffsetX = getWidth();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The height fits one line of text plus padding; the width is left to the parent.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.length() == 0) {
            return;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, mOffsetX, baseline, mPaint);
        mOffsetX -= SPEED;
        // The offset resets only after the right end of the text has passed the left edge: for
        // text 200 px wide, that happens once the offset drops below -200.
        if (mOffsetX < -mTextWidth) {
            mOffsetX = getWidth();
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
