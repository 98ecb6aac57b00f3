/*
 * Measures itself from the star size. The height is the padding plus a default star of 14dp,
 * unless the parent sets it. The width fits five square stars with a gap of a quarter star between
 * them. onDraw paints each star grey in full, then paints it again in the fill colour, clipped to
 * the filled fraction of its width, reusing one path that is rebuilt for each star.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only rating bar of five stars; a score such as 3.5 fills three and a half stars.
 */
public class CoustomRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private float mStar;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mDefaultStarSize;

    public CoustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(Color.parseColor("#fe357b"));
        mEmptyPaint.setColor(Color.parseColor("#dddddd"));
        mDefaultStarSize = (int) (14 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param star the score, 0 to 5
     */
    public void setStar(float star) {
        // Scores out of range are clamped, so 7 shows five full stars and -1 shows none.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mDefaultStarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int size = height - getPaddingTop() - getPaddingBottom();
        // Example: a content height of 20 px gives five 20 px stars and four 5 px gaps, 120 px
        // plus padding. size / 4 is integer division here.
        int width = size * STAR_COUNT + size / 4 * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, getPaddingTop(), size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // The share of star i to fill: with a score of 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star in the square (left, top, size). */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer and the inner radius, 36 degrees apart, starting
        // with an outer point straight up at -90 degrees.
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? outer : inner;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
