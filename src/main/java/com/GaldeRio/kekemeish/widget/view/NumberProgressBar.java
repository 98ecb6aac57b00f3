/*
 * Holds a progress and a maximum. setProgress, incrementProgressBy and setMax change them and ask
 * for a redraw, and only a progress change reaches the listener. onDraw lays out three pieces in a
 * row inside the horizontal padding: the reached bar, the percentage text and the unreached bar.
 * The text width and two gaps are taken out of the room the reached bar scales in, so at 100% the
 * text still ends inside the right padding. The measured height fits the tallest of the text and
 * the two bars.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.GaldeRio.kekemeish.interfaces.OnProgressBarListener;

/**
 * Horizontal progress bar with the percentage written at the end of the reached part:
 * [=====reached===== 42% ---unreached---]. Every change of the progress is told to the
 * {@link OnProgressBarListener}.
 */
public class NumberProgressBar extends View {

    private int mMax = 100;
    private int mProgress = 0;
    private float mReachedBarHeight;
    private float mUnreachedBarHeight;
    private final float mTextOffset;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mReachedBarHeight = 2 * density;
        mUnreachedBarHeight = 1 * density;
        mTextOffset = 3 * density;
        mReachedPaint.setColor(Color.parseColor("#fe357b"));
        mUnreachedPaint.setColor(Color.parseColor("#cccccc"));
        mTextPaint.setColor(Color.parseColor("#fe357b"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }

    public void setMax(int max) {
        // A maximum of zero or less is ignored, which keeps the divisions by mMax in onDraw from
        // dividing by zero.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Values outside 0..mMax are dropped silently, with no redraw and no listener call.
        if (progress >= 0 && progress <= mMax) {
            mProgress = progress;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChange(mProgress, mMax);
            }
        }
    }

    public void incrementProgressBy(int by) {
        if (by > 0) {
            // Capped at the maximum, so adding 30 to 90 of 100 gives 100 rather than being dropped
            // by setProgress. Steps of zero or less do nothing.
            setProgress(Math.min(mMax, mProgress + by));
        }
    }

    /** Height of the reached part in pixels. */
    public void setReachedBarHeight(int height) {
        mReachedBarHeight = height;
        // onMeasure uses the bar heights, so a change needs a new layout and not only a redraw.
        requestLayout();
    }

    /** Height of the unreached part in pixels. */
    public void setUnreachedBarHeight(int height) {
        mUnreachedBarHeight = height;
        requestLayout();
    }

    /** Colour of the percentage text and of the reached part. */
    public void setProgressTextColor(int color) {
        mTextPaint.setColor(color);
        mReachedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        int height = (int) Math.ceil(Math.max(textHeight, Math.max(mReachedBarHeight, mUnreachedBarHeight)))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percentage, rounded down: 1 of 3 gives 33%.
        String text = (mProgress * 100 / mMax) + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Example: 300 px between the paddings, a 30 px text and 6 px of gaps leave 264 px, so a
        // progress of 50 of 100 ends the reached bar 132 px in.
        float available = right - left - textWidth - 2 * mTextOffset;
        float reachedEnd = left + available * mProgress / mMax;
        if (mProgress > 0) {
            canvas.drawRect(left, centerY - mReachedBarHeight / 2, reachedEnd,
                    centerY + mReachedBarHeight / 2, mReachedPaint);
        }
        // At zero progress no reached bar is drawn, and the text starts right at the left padding
        // instead of after a gap.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // The unreached bar is drawn only when room is left after the text; at 100% the text and
        // gap reach right exactly, so it is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mUnreachedBarHeight / 2, right,
                    centerY + mUnreachedBarHeight / 2, mUnreachedPaint);
        }
    }
}
