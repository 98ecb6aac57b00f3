/*
 * The wheel's position is one pixel offset, mScrollY; onDraw paints the rows around it, touch
 * drags change it directly, and a Scroller animates flings and snaps through computeScroll. Every
 * movement ends in snapToNearest, which rounds mScrollY to a whole row, wraps it into range,
 * writes mValue and only then tells the value listener. The calls that set the value or range stop
 * any animation and jump mScrollY to the value without telling the listener. When wrapping
 * applies, mScrollY is unbounded and row indices are taken modulo the number of values.
 */
package com.GaldeRio.kekemeish.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A wheel picker for the values minValue..maxValue. Each value is shown as its entry of the
 * displayed values (value - minValue is the index) or, without them, as the number itself. The
 * wheel is dragged and flung by touch and always settles on one value, which sits between two
 * divider lines in the middle row.
 */
public class NumberPickerView extends View {

    /**
     * onSizeChanged divides the view's height by this count to get mItemHeight.
     */
    private int mShownCount = 3;
    /**
     * Length in milliseconds of the short scroll that aligns the wheel to a row.
     */
    private static final int SNAP_DURATION = 200;

    private int mMinValue = 0;
    private int mMaxValue = 0;
    private int mValue = 0;
    private String[] mDisplayedValues;
    /**
     * Wrapping takes effect only when isWrapping also finds more values than shown rows.
     */
    private boolean mWrapSelectorWheel = true;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private float mTextSizeSelected;
    private float mTextSizeNormal;
    private int mTextColorSelected = Color.parseColor("#333333");
    private final int mTextColorNormal = Color.parseColor("#999999");
    /**
     * Row height used only for measuring: 44 dp by default, or the result of setItemPadding.
     */
    private int mDefaultItemHeight;

    /**
     * Row height in pixels after layout; when the wheel has settled, mScrollY is always a whole
     * multiple of it.
     */
    private int mItemHeight;
    /** Position of the wheel in pixels: index i is centred when this is i * mItemHeight. */
    private int mScrollY;
    private final Scroller mScroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so each gesture gets a fresh
     * tracker.
     */
    private VelocityTracker mVelocityTracker;
    private final int mMinimumFlingVelocity;
    private final int mMaximumFlingVelocity;
    /**
     * Previous touch y, so each move scrolls by the difference from the previous event rather than
     * from the down point.
     */
    private float mLastTouchY;
    /**
     * Last state reported; setScrollState tells the listener only when the state changes.
     */
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private OnValueChangeListener mOnValueChangeListener;
    private OnScrollListener mOnScrollListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSizeSelected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        mTextSizeNormal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        mDefaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        mItemHeight = mDefaultItemHeight;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.parseColor("#dddddd"));
        // The divider is about 1 dp thick but never thinner than 1 px.
        mDividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setMinValue(int minValue) {
        // mScrollY is measured from mMinValue, so it is recomputed even when the value itself
        // stays the same.
        mMinValue = minValue;
        if (mValue < mMinValue) {
            mValue = mMinValue;
        }
        syncScrollToValue();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mValue > mMaxValue) {
            mValue = mMaxValue;
        }
        syncScrollToValue();
    }

    /**
     * Moves the wheel to the value without telling the listener.
     */
    public void setValue(int value) {
        // Clamps into the range; with a range of 1..12, setValue(20) gives 12 and setValue(-3)
        // gives 1.
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        syncScrollToValue();
    }

    public int getValue() {
        return mValue;
    }

    /**
     * The texts to show; entry i stands for the value minValue + i.
     */
    public void setDisplayedValues(String[] displayedValues) {
        // The range is left unchanged: entries beyond it are never shown, and values past the
        // array's end are shown as numbers.
        mDisplayedValues = displayedValues;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    /**
     * Replaces the texts and makes the range 0..length - 1, keeping the current value when it is
     * still in the range, else going back to 0.
     */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        // A running fling or snap would otherwise keep moving mScrollY, and its final snap could
        // overwrite the new value.
        mScroller.forceFinished(true);
        mDisplayedValues = displayedValues;
        mMinValue = 0;
        // An empty array gives max -1 and a count of 0, after which onDraw and onTouchEvent do
        // nothing.
        mMaxValue = displayedValues.length - 1;
        if (mValue < mMinValue || mValue > mMaxValue) {
            mValue = 0;
        }
        syncScrollToValue();
    }

    /**
     * @return the text shown for the current value
     */
    public String getContentByCurrValue() {
        return getText(mValue - mMinValue);
    }

    /**
     * Whether the wheel runs round from the last value back to the first.
     */
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        mWrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setDividerColor(int colorRes) {
        mDividerPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * Scales the friction of a fling: higher values stop the wheel sooner.
     */
    public void setFriction(int friction) {
        // The factor multiplies the platform's scroll friction; for example, 2 makes a fling stop
        // about twice as soon.
        mScroller.setFriction(ViewConfiguration.getScrollFriction() * friction);
    }

    /**
     * Number of rows shown (odd, so one sits in the middle).
     */
    public void setShownCount(int shownCount) {
        mShownCount = shownCount;
        // A layout pass is needed because the measured height is this count times the row height.
        requestLayout();
    }

    /**
     * Size (sp) of the middle row's text; the other rows are a fifth smaller.
     */
    public void setTextSize(float sp) {
        mTextSizeSelected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        mTextSizeNormal = mTextSizeSelected * 0.8f;
        requestLayout();
    }

    public void setSelectedTextColor(int color) {
        mTextColorSelected = color;
        invalidate();
    }

    /**
     * Space (dp) above and below the text of each row.
     */
    public void setItemPadding(int dp) {
        // The row height is the height of the text at the selected size plus the padding on both
        // sides; for example, 23 px of text with 8 dp at density 2.0 gives 23 + 32 = 55 px.
        mTextPaint.setTextSize(mTextSizeSelected);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mDefaultItemHeight = (int) (fm.descent - fm.ascent
                + 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    private int getCount() {
        // Zero or negative when maxValue is below minValue; drawing and touch then stop early.
        return mMaxValue - mMinValue + 1;
    }

    private boolean isWrapping() {
        // With no more values than rows, the wheel stays bounded, so a short list is not repeated
        // on screen.
        return mWrapSelectorWheel && getCount() > mShownCount;
    }

    /**
     * Falls back to the number minValue + index when there are no texts or the index is past the
     * array; for example, min 5 and index 2 give "7".
     */
    private String getText(int index) {
        if (mDisplayedValues != null && index >= 0 && index < mDisplayedValues.length) {
            return mDisplayedValues[index];
        }
        return String.valueOf(mMinValue + index);
    }

    /**
     * Stopping the scroller first keeps a running animation from moving the wheel away and then
     * settling it on another value.
     */
    private void syncScrollToValue() {
        mScroller.forceFinished(true);
        mScrollY = (mValue - mMinValue) * mItemHeight;
        invalidate();
    }

    private int clampScroll(int scrollY) {
        if (isWrapping()) {
            return scrollY;
        }
        // Without wrapping, keeps the position between the first row and the last; 10 values with
        // 44 px rows give 0..396.
        return Math.max(0, Math.min((getCount() - 1) * mItemHeight, scrollY));
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChange(this, state);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextPaint.setTextSize(mTextSizeSelected);
        float textWidth = 0;
        for (int i = 0; i < getCount(); i++) {
            textWidth = Math.max(textWidth, mTextPaint.measureText(getText(i)));
        }
        // The width is the widest text at the selected size plus padding plus one row height of
        // spare room; the height is the shown rows at the default row height.
        int wantedWidth = (int) textWidth + getPaddingLeft() + getPaddingRight() + mDefaultItemHeight;
        int wantedHeight = mDefaultItemHeight * mShownCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The real row height comes from the laid-out height and is at least 1, so the later
        // divisions by mItemHeight never divide by zero.
        mItemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / mShownCount);
        syncScrollToValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Finds the nearest row and how far the wheel is past it. With 100 px rows and mScrollY
        // 260, centerIndex is 3 and offset is -40, so row 3 is drawn 40 px below the centre.
        int centerIndex = Math.round(mScrollY / (float) mItemHeight);
        float offset = mScrollY - centerIndex * mItemHeight;
        // Paints one extra row above and below the shown rows so that rows sliding in at the edges
        // appear; with 3 shown rows, i runs from -2 to 2.
        for (int i = -mShownCount / 2 - 1; i <= mShownCount / 2 + 1; i++) {
            int index = centerIndex + i;
            if (isWrapping()) {
                // The double modulo keeps negative indices in range; with 10 values, -1 becomes 9.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * mItemHeight - offset;
            // Distance is 0 at the centre and 1 at one row away or more; the text size shrinks
            // linearly with it, and the colour switches at half a row.
            float distance = Math.min(1f, Math.abs(y - centerY) / mItemHeight);
            mTextPaint.setTextSize(mTextSizeSelected - (mTextSizeSelected - mTextSizeNormal) * distance);
            mTextPaint.setColor(distance < 0.5f ? mTextColorSelected : mTextColorNormal);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the text vertically on
            // y.
            canvas.drawText(getText(index), centerX, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
        float top = centerY - mItemHeight / 2f;
        float bottom = centerY + mItemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, mDividerPaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() <= 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a fling so that the finger takes over from the wheel's current position.
                mScroller.forceFinished(true);
                mLastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastTouchY;
                mLastTouchY = event.getY();
                setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                // A finger moving down (dy > 0) lowers mScrollY, which brings earlier values into
                // the middle.
                mScrollY = clampScroll(mScrollY - (int) dy);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the platform's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinimumFlingVelocity) {
                    setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                    // With wrapping, half the int range leaves room so fling positions do not
                    // overflow; without it, the fling stops at the first or last row.
                    int minY = isWrapping() ? Integer.MIN_VALUE / 2 : 0;
                    int maxY = isWrapping() ? Integer.MAX_VALUE / 2 : (getCount() - 1) * mItemHeight;
                    // The velocity is negated because mScrollY moves against the finger's
                    // direction.
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, minY, maxY);
                    invalidate();
                } else {
                    snapToNearest();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the wheel on while a fling or snap runs; when it stops, the wheel settles on the
     * nearest value.
     */
    @Override
    public void computeScroll() {
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            invalidate();
        }
        // A fling ends at any pixel, so this first starts the snap; when the snap ends exactly on
        // a row, the next call settles the value.
        if (mScroller.isFinished()) {
            snapToNearest();
        }
    }

    private void snapToNearest() {
        // If the wheel is off a row, animate there and return, and computeScroll calls back when
        // done. With 100 px rows and mScrollY 260, the target is 300, a 40 px scroll over 200 ms.
        int target = Math.round(mScrollY / (float) mItemHeight) * mItemHeight;
        if (target != mScrollY) {
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, SNAP_DURATION);
            invalidate();
            return;
        }
        int count = getCount();
        // With wrapping, mScrollY can lie far outside the range; the modulo brings it back, and
        // mScrollY is reset to that row. With 10 values and 100 px rows, -300 gives index 7 and
        // mScrollY 700.
        int index = mScrollY / mItemHeight;
        index = ((index % count) + count) % count;
        mScrollY = index * mItemHeight;
        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        int oldValue = mValue;
        mValue = mMinValue + index;
        invalidate();
        // The listener hears only real changes, and only after the state has gone back to idle.
        if (oldValue != mValue && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, oldValue, mValue);
        }
    }

    /**
     * Told when the wheel settles on another value.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * Told when the wheel starts or stops moving.
     */
    public interface OnScrollListener {
        /**
         * Values passed to onScrollStateChange.
         */
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }
}
