/*
 * Reads app:is_circle and app:corner_radius once, in the constructor. When either asks for a
 * shape, it installs an outline provider and turns on outline clipping, so drawing is cut to an
 * oval or a rounded rectangle matching the view's current bounds.
 */
package com.allaria.library.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.allaria.library.weight.R;

/**
 * An image clipped to a circle (app:is_circle) or to rounded corners (app:corner_radius).
 */
public class NiceImageView extends AppCompatImageView {
    private final boolean isCircle;
    private final int cornerRadius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView);
        isCircle = ta.getBoolean(R.styleable.NiceImageView_is_circle, false);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.NiceImageView_corner_radius, 0);
        ta.recycle();
        // With neither attribute set, the view keeps its default outline and no clipping. If both
        // are set, is_circle wins.
        if (isCircle || cornerRadius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (isCircle) {
                        // The oval spans the full bounds, so it is a circle only for a square view
                        // and an ellipse otherwise.
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    } else {
                        // The bounds are read on each outline request, so the shape follows size
                        // changes.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                    }
                }
            });
            setClipToOutline(true);
        }
    }
}
