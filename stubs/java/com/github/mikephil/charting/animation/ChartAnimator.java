// Stand-in for MPAndroidChart (not served by the registry): runs the x reveal animation of a chart.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Holds the x phase (0 to 1) that renderers use to draw only the first part of each data set
 * while animateX runs; the phase is 1 when no animation runs.
 */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    private ValueAnimator mAnimatorX;
    private float mPhaseX = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        if (mAnimatorX != null) {
            mAnimatorX.cancel();
        }
        mAnimatorX = ValueAnimator.ofFloat(0f, 1f);
        mAnimatorX.setDuration(Math.max(0, durationMillis));
        mAnimatorX.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            mListener.onAnimationUpdate(animation);
        });
        mPhaseX = 0f;
        mAnimatorX.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }
}
