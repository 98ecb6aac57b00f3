/*
 * Keeps the slices in a list that chartDataSet replaces as a whole, and redraws from that list on
 * each onDraw. The pie is the largest circle that fits inside the padding, centred in the content
 * area. One running start angle carries each slice on from where the one before ended, so the
 * order of the slices sets their place around the circle. A slice whose sweep works out to zero or
 * less is skipped and does not move the start angle.
 */
package com.GaldeRio.kekemeish.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import org.xclcharts.chart.PieData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pie chart of the slices given to {@link #chartDataSet(PieData...)}: each slice takes its
 * percentage of the circle in its colour, starting at the top and going clockwise, with its
 * label written in the middle of the slice.
 */
public class PieChartView extends View {

    private final List<PieData> mData = new ArrayList<>();
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * Clears the old slices first, so each call shows only the slices passed in; calling it with
     * no arguments leaves an empty chart.
     */
    public void chartDataSet(PieData... data) {
        mData.clear();
        mData.addAll(Arrays.asList(data));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 300 by 200 content area gives radius 100, so the oval is the 200 by 200
        // square centred in it.
        float radius = Math.min(width, height) / 2;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas angles run clockwise from the 3 o'clock position, so -90 starts the first slice
        // at the top.
        float start = -90;
        for (PieData slice : mData) {
            // Turns a percentage into degrees: 25 gives 90.
            float sweep = (float) (slice.getPercentage() * 360 / 100);
            if (sweep <= 0) {
                continue;
            }
            mSlicePaint.setColor(slice.getSliceColor());
            canvas.drawArc(mOval, start, sweep, true, mSlicePaint);
            String label = slice.getLabel();
            if (label != null && label.length() > 0) {
                double middle = Math.toRadians(start + sweep / 2);
                float x = cx + (float) (radius * 0.6 * Math.cos(middle));
                // The label anchor sits at 0.6 of the radius along the slice's middle angle.
                // Subtracting half of descent plus ascent (ascent is negative) moves the baseline
                // down so the text is centred vertically on that point.
                float y = cy + (float) (radius * 0.6 * Math.sin(middle))
                        - (mLabelPaint.descent() + mLabelPaint.ascent()) / 2;
                canvas.drawText(label, x, y, mLabelPaint);
            }
            start += sweep;
        }
    }
}
