package com.GaldeRio.kekemeish.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * "Add to cart" animation: a dot flies in an arc from the tapped view into the cart icon.
 */
public class AniManager {

    /** Told when the flight starts and when the dot has landed. */
    public interface AnimListener {
        void setAnimBegin(AniManager a);

        void setAnimEnd(AniManager a);
    }

    private static final long DURATION = 500;

    private AnimListener mListener;

    public void setOnAnimListener(AnimListener listener) {
        mListener = listener;
    }

    /**
     * Puts the dot into animLayout over the start view and moves it to the cart view; the dot is
     * removed when it lands.
     */
    public void setAnim(final RelativeLayout animLayout, final ImageView dot, View start, FrameLayout cart) {
        int[] layoutPos = new int[2];
        int[] startPos = new int[2];
        int[] endPos = new int[2];
        animLayout.getLocationInWindow(layoutPos);
        start.getLocationInWindow(startPos);
        cart.getLocationInWindow(endPos);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = startPos[0] - layoutPos[0] + start.getWidth() / 2;
        params.topMargin = startPos[1] - layoutPos[1] + start.getHeight() / 2;
        animLayout.addView(dot, params);

        int dx = endPos[0] - startPos[0] - start.getWidth() / 2 + cart.getWidth() / 2;
        int dy = endPos[1] - startPos[1] - start.getHeight() / 2 + cart.getHeight() / 2;
        // x moves evenly while y speeds up, which draws the arc.
        TranslateAnimation moveX = new TranslateAnimation(0, dx, 0, 0);
        moveX.setInterpolator(new LinearInterpolator());
        TranslateAnimation moveY = new TranslateAnimation(0, 0, 0, dy);
        moveY.setInterpolator(new AccelerateInterpolator());
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(moveX);
        set.addAnimation(moveY);
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mListener != null) {
                    mListener.setAnimBegin(AniManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dot.setVisibility(View.GONE);
                // Removed after the current draw pass; removing a view inside its own animation
                // callback is not allowed.
                animLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        animLayout.removeView(dot);
                    }
                });
                if (mListener != null) {
                    mListener.setAnimEnd(AniManager.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dot.startAnimation(set);
    }
}
