/*
 * Stacks a week-day bar, a drawn month grid and a schedule list vertically. The three share the
 * shown year and month, the selected day and a day-keyed hint map. The grid's gesture detector
 * turns taps into selectDay and horizontal flings into turnMonth. Each of these updates the shared
 * state, redraws the grid and reports to the listeners in a fixed order. A turn clears the hints,
 * so the caller must supply hints again for each new month. The list is taken from the layout's
 * own children after inflation, or created when there is none.
 */
package com.GaldeRio.kekemeish.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.interfaces.ItemCalendarListener;
import com.GaldeRio.kekemeish.widget.calendar.listener.OnCalendarClickListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar with the list of the selected day's schedules below it. A tap on a day selects
 * it; a sideways swipe turns to the previous or next month. Days can carry a hint (a dot under the
 * number), given as PopListData whose num is the day of the shown month and whose type 3 marks a
 * day off (grey dot). Months are 0-based in every callback, as Calendar gives them.
 */
public class ScheduleLayout extends LinearLayout {

    /**
     * Column heads, starting on Sunday to match firstWeekDay, where 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthView mMonthView;
    private ScheduleRecyclerView mScheduleRecyclerView;
    private OnCalendarClickListener mOnCalendarClickListener;
    private ItemCalendarListener mItemCalendarListener;
    /**
     * Keyed by day number, so each day holds at most one hint, and a later hint for the same day
     * replaces the earlier one.
     */
    private final Map<Integer, PopListData> mHints = new HashMap<>();

    private int mYear;
    /**
     * 0-based, as Calendar.MONTH gives it: January is 0.
     */
    private int mMonth;
    /**
     * Kept within the shown month, because turnMonth clamps it to the new month's length.
     */
    private int mSelectDay;
    /** Months turned from the month shown first; negative for earlier months. */
    private int mPageOffset;

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The grid starts on today's month with today selected.
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH);
        mSelectDay = today.get(Calendar.DAY_OF_MONTH);

        float dp = getResources().getDisplayMetrics().density;
        LinearLayout weekBar = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(day);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekBar.addView(tv, new LayoutParams(0, Math.round(32 * dp), 1));
        }
        // These are added in the constructor, before the inflater adds the layout's own children,
        // so any list given in XML ends up below the month.
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthView = new MonthView(context);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the XML children exist, so a list declared there can be found.
        findOrAddList();
    }

    /**
     * A list given in the layout is used; otherwise one is added under the month.
     */
    private void findOrAddList() {
        // The first ScheduleRecyclerView child wins. Any others are left alone.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ScheduleRecyclerView) {
                mScheduleRecyclerView = (ScheduleRecyclerView) getChildAt(i);
                return;
            }
        }
        mScheduleRecyclerView = new ScheduleRecyclerView(getContext());
        addView(mScheduleRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ScheduleRecyclerView getSchedulerRecyclerView() {
        // A layout built in code never gets onFinishInflate, so its list is found or added on the
        // first request.
        if (mScheduleRecyclerView == null) {
            findOrAddList();
        }
        return mScheduleRecyclerView;
    }

    /**
     * Told of day taps (onClickDate) and month turns (onPageChange, then onClickDate for the day
     * selected in the new month).
     */
    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mOnCalendarClickListener = listener;
    }

    /**
     * Told first when the month is turned: onViewChange(year, month, day, pages turned).
     */
    public void setmOnCalendarClickListener(ItemCalendarListener listener) {
        mItemCalendarListener = listener;
    }

    public void addTaskHint(PopListData hint) {
        // A null hint, or one with no num, is ignored.
        if (hint != null && hint.getNum() != null) {
            mHints.put(hint.getNum(), hint);
            mMonthView.invalidate();
        }
    }

    public void addTaskHints(List<PopListData> hints) {
        // The list itself must not be null. An entry with a null num is skipped, and only one
        // redraw is done for the whole batch.
        for (PopListData hint : hints) {
            if (hint.getNum() != null) {
                mHints.put(hint.getNum(), hint);
            }
        }
        mMonthView.invalidate();
    }

    public void removeTaskHint(PopListData hint) {
        if (hint != null && hint.getNum() != null) {
            // Removal goes by num alone, so any hint with the same day removes the stored one.
            mHints.remove(hint.getNum());
            mMonthView.invalidate();
        }
    }

    private void selectDay(int day) {
        // Used both for taps and at the end of every month turn, so onClickDate always follows a
        // change of selection.
        mSelectDay = day;
        mMonthView.invalidate();
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickDate(mYear, mMonth, mSelectDay);
        }
    }

    private void turnMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        // The calendar starts on day 1, so getActualMaximum below gives the length of the new
        // month.
        calendar.set(mYear, mMonth, 1);
        calendar.add(Calendar.MONTH, delta);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        // A selection past the end of the new month is pulled back. For example, 31 January turned
        // forward one month in a non-leap year becomes 28 February.
        mSelectDay = Math.min(mSelectDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // This is a running total. Two turns forward and one back leave it at 1.
        mPageOffset += delta;
        // Hints belong to the days of the month that was shown.
        mHints.clear();
        mMonthView.invalidate();
        // The order is onViewChange, then onPageChange, then onClickDate through selectDay. All
        // three see the new month, after its hints were cleared.
        if (mItemCalendarListener != null) {
            mItemCalendarListener.onViewChange(mYear, mMonth, mSelectDay, mPageOffset);
        }
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onPageChange(mYear, mMonth, mSelectDay);
        }
        selectDay(mSelectDay);
    }

    /**
     * Draws the days of the shown month in a 7-column grid, Sunday first.
     */
    private class MonthView extends View {

        /**
         * A month can span six weeks. A 31-day month starting on Saturday puts day 31 at index 36,
         * which is row 5, the sixth row.
         */
        private static final int ROWS = 6;

        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mRowHeight;
        private final int mThemeColor = Color.parseColor("#fe357b");
        private final GestureDetector mGestureDetector;

        MonthView(Context context) {
            super(context);
            // Every row has this height, and dayAt and onDraw both use it to map rows to y.
            mRowHeight = (int) (44 * getResources().getDisplayMetrics().density);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                    getResources().getDisplayMetrics()));
            mCirclePaint.setColor(mThemeColor);
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true for the down event lets this view receive the rest of the
                    // gesture, which taps and flings need.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int day = dayAt(e.getX(), e.getY());
                    // Taps on empty cells before day 1 or after the last day give 0 and do
                    // nothing.
                    if (day > 0) {
                        selectDay(day);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    float dx = e2.getX() - e1.getX();
                    // A fling counts only when it is mostly horizontal and longer than a sixth of
                    // the width. At 1080px wide, it must cover more than 180px.
                    if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > getWidth() / 6f) {
                        // A swipe to the left (negative dx) shows the next month, and a swipe to
                        // the right shows the previous one.
                        turnMonth(dx < 0 ? 1 : -1);
                        return true;
                    }
                    return false;
                }
            });
        }

        private int firstWeekDay() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(mYear, mMonth, 1);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the column of day 1 is 0 to 6.
            return calendar.get(Calendar.DAY_OF_WEEK) - 1;
        }

        private int daysInMonth() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(mYear, mMonth, 1);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        /** The day under the point, or 0 outside the days of the month. */
        private int dayAt(float x, float y) {
            // Example: 700px wide gives 100px cells, and 88px rows at density 2. The point (250,
            // 100) gives column 2 and row 1. With firstWeekDay 3, day = 7 + 2 − 3 + 1 = 6.
            int column = (int) (x / (getWidth() / 7f));
            int row = (int) (y / mRowHeight);
            int day = row * 7 + column - firstWeekDay() + 1;
            return day >= 1 && day <= daysInMonth() ? day : 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width follows the parent, and the height is always six rows, even for months
            // that need only five.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mRowHeight * ROWS);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // All touch handling goes through the detector. Its result decides whether this view
            // keeps the gesture.
            return mGestureDetector.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            int first = firstWeekDay();
            int days = daysInMonth();
            Calendar today = Calendar.getInstance();
            // Today's number is highlighted only while the shown month is the current one.
            boolean thisMonth = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth;
            // The circle fits the smaller side of a cell. For 100×88 cells, the radius is 33.44px.
            float radius = Math.min(cellWidth, mRowHeight) * 0.38f;
            for (int day = 1; day <= days; day++) {
                // Day 1 sits at index first. For first 3, day 10 has index 12, which is column 5
                // of row 1.
                int index = first + day - 1;
                float cx = (index % 7 + 0.5f) * cellWidth;
                float cy = (index / 7 + 0.5f) * mRowHeight;
                int textColor = Color.parseColor("#333333");
                // The selection wins over today: the selected day gets a filled circle and white
                // text, even when it is also today.
                if (day == mSelectDay) {
                    canvas.drawCircle(cx, cy, radius, mCirclePaint);
                    textColor = Color.WHITE;
                } else if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                    textColor = mThemeColor;
                }
                // One paint is shared by all days, so its colour is set on every day.
                mTextPaint.setColor(textColor);
                // Lowering the baseline by half of ascent plus descent centres the digits on cy.
                canvas.drawText(String.valueOf(day), cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
                PopListData hint = mHints.get(day);
                if (hint != null) {
                    // A null type is treated as an ordinary hint, not a day off.
                    boolean dayOff = hint.getType() != null && hint.getType() == 3;
                    // A day off always gets a grey dot. Other hints get a white dot on the
                    // selected circle and a theme-coloured dot elsewhere.
                    mDotPaint.setColor(dayOff ? Color.parseColor("#cccccc") : (day == mSelectDay ? Color.WHITE : mThemeColor));
                    // The dot sits inside the circle's lower part, at 0.7 of the radius below the
                    // centre.
                    canvas.drawCircle(cx, cy + radius * 0.7f, radius * 0.12f, mDotPaint);
                }
            }
        }
    }
}
