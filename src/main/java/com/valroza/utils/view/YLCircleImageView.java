/*
 * Clips the image view's normal drawing to a rounded rectangle rebuilt on each draw from the
 * current size. With yl_radius unset the stored radius is -1 and the corner radius becomes half
 * the shorter side, so a square view draws a circle and a 200 by 100 view a pill with radius 50.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valroza.utils.R;

/**
 * Image view drawn inside a circle, or inside rounded corners of app:yl_radius when that is set.
 */
public class YLCircleImageView extends AppCompatImageView {

    private final float radius;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public YLCircleImageView(Context context) {
        this(context, null);
    }

    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YLCircleImageView);
        radius = a.getDimension(R.styleable.YLCircleImageView_yl_radius, -1);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        float r = radius >= 0 ? radius : Math.min(getWidth(), getHeight()) / 2f;
        clip.addRoundRect(bounds, r, r, Path.Direction.CW);
        // Save and restore confine the clip to the image's own drawing and leave the canvas as it
        // was afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
