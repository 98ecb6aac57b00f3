/*
 * Draws a filled triangle of one colour whose apex points up, down, right or left. Size, colour
 * and direction come from the SanJiaoView attributes, and onMeasure reports that size whatever the
 * parent allows.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.GaldeRio.kekemeish.R;

public class SanJiaoView extends View {

    /**
     * onDraw compares the integer from the direction attribute against these four values.
     */
    private final int TOP = 0;
    private final int BOTTOM = 1;
    private final int RIGHT = 2;
    private final int LEFT = 3;


    private Paint mPaint = new Paint();
    /**
     * 颜色
     */
    private int color = Color.BLACK;
    /**
     * 边长
     */
    private int width = 50;
    /**
     * Sizes are in pixels: getDimension converts the attribute, and the defaults of 50 are raw
     * pixels.
     */
    private int height = 50;
    /**
     * 方向
     */
    private int direction = TOP;

    /**
     * Instances created in code keep the defaults: black, 50 by 50, pointing up.
     */
    public SanJiaoView(Context context) {
        super(context);
    }

    public SanJiaoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SanJiaoView, 0, 0);
        color = typedArray.getColor(2, color);
        width = (int) typedArray.getDimension(0, width);
        height = (int) typedArray.getDimension(1, height);
        direction = typedArray.getInt(3, direction);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured size with the fixed width and height, ignoring the measure specs.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);//防止边缘未抗锯齿
        mPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        switch (direction) {
            case TOP:
                path.moveTo(0, height);
                path.lineTo(width, height);
                // At 50 by 50 the base runs from (0, 50) to (50, 50) and the apex sits at (25, 0);
                // integer halving also puts the apex of a 51-wide view at 25.
                path.lineTo(width / 2, 0);
                break;
            case BOTTOM:
                path.moveTo(0, 0);
                path.lineTo(width / 2, height);
                path.lineTo(width, 0);
                break;
            case RIGHT:
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height / 2);
                break;
            case LEFT:
                path.moveTo(0, height / 2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;

            // An unknown direction leaves the path empty, so nothing is drawn.
            default:
                break;
        }
        // Closing the path adds the third side, from the last point back to the start.
        path.close();
        canvas.drawPath(path, mPaint);
    }


}
