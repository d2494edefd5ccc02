/*
 * Each addFavor call adds a fresh heart image at the bottom centre of this layout, then moves it
 * up by the layout's current height while fading it from opaque to clear over two seconds. When
 * the animation ends the heart removes itself. Rapid calls therefore give several hearts rising at
 * once, each cleaning up after itself.
 */
package com.valroza.doctorv3.widget.live.ui.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valroza.doctorv3.R;

/**
 * The likes of a live room: each like sends a heart up from the bottom, fading as it rises.
 */
public class TUIGiftHeartLayout extends RelativeLayout {

    private static final long DURATION = 2000;

    public TUIGiftHeartLayout(Context context) {
        this(context, null);
    }

    public TUIGiftHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.tuigift_heart);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);
        AnimatorSet set = new AnimatorSet();
        // The heart travels up by the layout's full current height. Before the layout is measured,
        // getHeight() is 0, so the heart only fades in place.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0f, -getHeight()),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view on end keeps the child count from growing with every like.
                removeView(heart);
            }
        });
        set.start();
    }
}
