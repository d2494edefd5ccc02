// Stand-in for FlycoRoundView (not served by the registry): gives its view a solid rounded background drawable.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only these five attributes are read; the library's pressed-state colours, per-corner radii and
 * ripple have no counterpart here.
 */
public class RoundViewDelegate {

    /** Layout attributes read when the app's resources declare them (app:rv_...). */
    private static final String[] ATTR_NAMES = {
            "rv_backgroundColor", "rv_cornerRadius", "rv_strokeWidth", "rv_strokeColor", "rv_isRadiusHalfHeight"};

    private final View view;
    private final GradientDrawable gdBackground = new GradientDrawable();
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean isRadiusHalfHeight;
    /** Set once the layout or the code asked for a round background; otherwise the view keeps its own. */
    private boolean active;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int[] ids = new int[ATTR_NAMES.length];
        int found = 0;
        for (int i = 0; i < ATTR_NAMES.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
            if (ids[i] != 0) {
                found++;
            }
        }
        if (found == 0) {
            return;
        }
        int[] sorted = new int[found];
        int n = 0;
        for (int id : ids) {
            if (id != 0) {
                sorted[n++] = id;
            }
        }
        java.util.Arrays.sort(sorted);
        TypedArray ta = context.obtainStyledAttributes(attrs, sorted);
        try {
            for (int i = 0; i < ATTR_NAMES.length; i++) {
                if (ids[i] == 0) {
                    continue;
                }
                int index = java.util.Arrays.binarySearch(sorted, ids[i]);
                if (!ta.hasValue(index)) {
                    continue;
                }
                active = true;
                switch (i) {
                    case 0:
                        backgroundColor = ta.getColor(index, backgroundColor);
                        break;
                    case 1:
                        cornerRadius = ta.getDimensionPixelSize(index, cornerRadius);
                        break;
                    case 2:
                        strokeWidth = ta.getDimensionPixelSize(index, strokeWidth);
                        break;
                    case 3:
                        strokeColor = ta.getColor(index, strokeColor);
                        break;
                    default:
                        isRadiusHalfHeight = ta.getBoolean(index, isRadiusHalfHeight);
                        break;
                }
            }
        } finally {
            ta.recycle();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        active = true;
        setBgSelector();
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public void setBgSelector() {
        // Unlike the library, which always replaces the background with a state list drawable,
        // nothing is set until an attribute or setBackgroundColor turns the delegate on.
        if (!active) {
            return;
        }
        gdBackground.setColor(backgroundColor);
        gdBackground.setCornerRadius(isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        gdBackground.setStroke(strokeWidth, strokeColor);
        if (view.getBackground() != gdBackground) {
            view.setBackground(gdBackground);
        } else {
            view.invalidate();
        }
    }
}
