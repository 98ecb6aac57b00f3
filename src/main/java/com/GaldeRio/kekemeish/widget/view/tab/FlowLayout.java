/*
 * Measures and places child views in rows that wrap at the available width, and can cap the result
 * at LIMIT_LINES rows. onMeasure and onLayout walk the children in the same order with matching
 * wrap tests, so the rows the height was sized for are the rows that get placed; both skip
 * children marked GONE. onMeasure also refreshes the flag that isOverFlow reports, so that flag
 * reflects only the latest measure pass. The layout-params overrides give every child
 * MarginLayoutParams, which both passes cast to.
 */
package com.GaldeRio.kekemeish.widget.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a line is full. With the
 * limit on, only the first {@link #LIMIT_LINES} lines are shown and {@link #isOverFlow()} tells
 * whether children were left out.
 */
public class FlowLayout extends ViewGroup {

    public static final int LIMIT_LINES = 2;

    /**
     * On by default; setLimit requests a new layout so the row cap and the overflow flag follow on
     * the next pass.
     */
    private boolean mLimit = true;
    /**
     * Written only in onMeasure, so it stays false until the first measure.
     */
    private boolean mOverFlow;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimit(boolean limit) {
        mLimit = limit;
        requestLayout();
    }

    public boolean isLimit() {
        return mLimit;
    }

    /**
     * @return true when the limit is on and the children need more lines than it allows
     */
    public boolean isOverFlow() {
        return mOverFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // With no width limit, no child ever starts a new row, so all of them fit on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxLineWidth = Integer.MAX_VALUE;
        }
        int lineWidth = 0, lineHeight = 0, height = 0, lines = 0, widest = 0;
        mOverFlow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first visible child always opens row one; a later child opens a new row when
            // adding it would pass the inner width. Example: an inner width of 300 with children
            // 120, 120 and 100 wide gives rows of 240 and 100.
            if (lines == 0 || lineWidth + childWidth > maxLineWidth) {
                if (lines > 0) {
                    height += lineHeight;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
                // With the limit on, starting a third row stops the walk. lineHeight is zeroed so
                // the add after the loop contributes nothing, and the height covers exactly two
                // rows: rows 40 and 50 high give 90 plus padding. Children after the cut are not
                // measured.
                if (mLimit && lines > LIMIT_LINES) {
                    mOverFlow = true;
                    lineHeight = 0;
                    break;
                }
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            widest = Math.max(widest, lineWidth);
        }
        height += lineHeight;
        // An exact width is kept as given; otherwise the widest row plus padding is used, and
        // resolveSize caps it at an AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The left > padding check lets a child wider than the row sit alone on its own row
            // instead of opening an empty row before it.
            if (left + childWidth > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
                lines++;
            }
            // lines only grows, so once the third row starts every remaining child is hidden,
            // which matches where onMeasure stopped counting height.
            if (mLimit && lines > LIMIT_LINES) {
                // Left out: laid out with no size so it does not show.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * These overrides make inflated, default and converted params all MarginLayoutParams. Because
     * checkLayoutParams rejects any other kind, addView converts it, so the casts in both passes
     * hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
