package com.GaldeRio.kekemeish.widget.view.listview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Area in which each like sends up a heart: it starts at the bottom centre, floats up along a
 * random curve while fading out, and is removed at the top.
 */
public class FlowLikeView extends FrameLayout {

    private static final int[] COLORS = {
            Color.parseColor("#fe357b"), Color.parseColor("#ff9800"), Color.parseColor("#4caf50"),
            Color.parseColor("#2196f3"), Color.parseColor("#9c27b0")};
    private static final long DURATION = 3000;

    private final Random mRandom = new Random();

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sends up one heart.
     */
    public void addLikeView() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        heart.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        final int width = getWidth();
        final int height = getHeight();
        // Control points of the cubic curve, as x offsets from the centre; y runs from 0 (bottom)
        // to -height (top).
        final float x1 = (mRandom.nextFloat() - 0.5f) * width;
        final float x2 = (mRandom.nextFloat() - 0.5f) * width;
        final float x3 = (mRandom.nextFloat() - 0.5f) * width / 2;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                float x = 3 * u * u * t * x1 + 3 * u * t * t * x2 + t * t * t * x3;
                heart.setTranslationX(x);
                heart.setTranslationY(-t * height);
                heart.setAlpha(1 - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
