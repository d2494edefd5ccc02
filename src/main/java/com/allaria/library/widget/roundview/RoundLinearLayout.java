/*
 * Gives a LinearLayout the background of a RoundViewDelegate, which is made from the XML
 * attributes and applied in the constructor. The delegate's flags drive two overrides: a square
 * re-measure from the current size, and a corner radius reset to half the height after every
 * layout.
 */
package com.allaria.library.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with a rounded background (app:rv_* attributes, see RoundViewDelegate).
 */
public class RoundLinearLayout extends LinearLayout {
    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        delegate.setBgSelector();
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs a previous size. The side is the larger of width and height, so 90×150 becomes
        // 150×150. Before the first layout the parent's specs apply unchanged.
        if (delegate.isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            int max = Math.max(getWidth(), getHeight());
            int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate.isRadiusHalfHeight()) {
            // The radius follows the height on each layout, so resizing keeps the pill shape. For
            // height 40 the radius is 20.
            delegate.setCornerRadius(getHeight() / 2);
        }
    }
}
