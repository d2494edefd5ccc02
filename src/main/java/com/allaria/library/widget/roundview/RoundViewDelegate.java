/*
 * Owns one GradientDrawable for its view and rebuilds it from the stored colour, radius and stroke
 * whenever a setter runs. The constructor only reads the rv_ attributes, and nothing shows until
 * setBgSelector is called, which the Round views do right after creating the delegate. The two
 * flags are only exposed here; the owning views act on them while measuring and laying out.
 */
package com.allaria.library.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.allaria.library.weight.R;

/**
 * Gives its view a rounded background of one colour with an optional stroke, from the
 * app:rv_* attributes or the setters.
 */
public class RoundViewDelegate {
    private final View view;
    /**
     * The same drawable stays as the view's background, so later changes edit it in place instead
     * of replacing it.
     */
    private final GradientDrawable gdBackground = new GradientDrawable();
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // With no attribute set the defaults apply: transparent fill and stroke, no radius, zero
        // stroke width, and both flags off.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        isWidthHeightEqual = ta.getBoolean(R.styleable.RoundView_rv_isWidthHeightEqual, false);
        ta.recycle();
    }

    /**
     * Each setter redraws at once, so setting several properties rebuilds the drawable once per
     * call.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    public void setBgSelector() {
        gdBackground.setColor(backgroundColor);
        gdBackground.setCornerRadius(cornerRadius);
        gdBackground.setStroke(strokeWidth, strokeColor);
        // The drawable is set only when it is not already the background, as on the first call or
        // after other code replaced it. Otherwise an invalidate is enough to show the edited
        // drawable.
        if (view.getBackground() != gdBackground) {
            view.setBackground(gdBackground);
        } else {
            view.invalidate();
        }
    }
}
