/*
 * Measures each attached page with an unbounded height and then fixes its own height to the
 * tallest page, so it can sit inside a scrolling parent. Only pages that are currently children
 * count, so pages the pager has not created yet do not affect the height.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, inside a scrolling page, takes the height of its tallest page instead of
 * filling what is left.
 */
public class CustomViewpager1 extends ViewPager {

    public CustomViewpager1(Context context) {
        super(context);
    }

    public CustomViewpager1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its full content height instead of being clipped
            // to the space available.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only zero-height ones, the parent's original height spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
