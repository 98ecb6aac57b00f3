// Plain stand-in for SmartRefreshLayout 1.1's header.WaterDropHeader (not in the served 2.0.5
// modules): an own header, on the 2.0.5 kernel, that draws a stretching drop and a spinner.
package com.scwang.smartrefresh.layout.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * While pulled, a grey drop hangs from the top and its tail stretches (and thins) with the pull;
 * while refreshing, the drop turns into a circle with a turning white arc.
 */
public class WaterDropHeader extends SimpleComponent implements RefreshHeader {

    private final Paint dropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF arcBounds = new RectF();
    private final float radius;
    private int offset;
    private boolean refreshing;
    private float angle;
    private ValueAnimator spinner;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        float density = context.getResources().getDisplayMetrics().density;
        radius = 15 * density;
        // The colours stay fixed grey and white: this class does not override setPrimaryColors, so
        // the layout's primary colours leave it unchanged, unlike SmartRefreshLayout's
        // WaterDropHeader, which tints its drop with them.
        dropPaint.setColor(Color.GRAY);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        setWillNotDraw(false);
        setMinimumHeight((int) (60 * density));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        refreshing = true;
        spinner = ValueAnimator.ofFloat(0, 360);
        spinner.setDuration(800);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spinner.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopSpinner();
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.None) {
            stopSpinner();
        }
    }

    private void stopSpinner() {
        refreshing = false;
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (offset <= 0 && !refreshing) return;
        // The header sits above the content; only its bottom "offset" pixels are on screen.
        float visibleTop = getHeight() - Math.min(offset, getHeight());
        float cx = getWidth() / 2f;
        float topY = visibleTop + radius * 1.5f;
        if (refreshing) {
            canvas.drawCircle(cx, topY, radius, dropPaint);
            float r = radius * 0.6f;
            arcBounds.set(cx - r, topY - r, cx + r, topY + r);
            canvas.drawArc(arcBounds, angle, 270, false, arcPaint);
            return;
        }
        // The tail reaches down with the pull, and its end gets smaller as it grows.
        float stretch = Math.max(0, Math.min(offset, getHeight()) - radius * 3f);
        float tailRadius = radius * Math.max(0.3f, 1 - stretch / (radius * 6));
        float tailY = topY + stretch;
        path.reset();
        path.moveTo(cx - radius, topY);
        path.quadTo(cx - tailRadius, (topY + tailY) / 2, cx - tailRadius, tailY);
        path.lineTo(cx + tailRadius, tailY);
        path.quadTo(cx + tailRadius, (topY + tailY) / 2, cx + radius, topY);
        path.close();
        canvas.drawPath(path, dropPaint);
        canvas.drawCircle(cx, topY, radius, dropPaint);
        canvas.drawCircle(cx, tailY, tailRadius, dropPaint);
    }
}
