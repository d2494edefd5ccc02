/*
 * Draws five five-pointed stars in a row, each in a square cell, and colours as many as the
 * rounded score. setStar clamps the score to 0..5 and asks for a redraw, and onDraw repaints every
 * star with one shared Paint and Path.
 */
package com.allaria.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row, as many filled (yellow) as the score, the rest grey.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float star;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cell side is the smaller of the height and a fifth of the width. For 500×60 px that
        // is min(60, 100) = 60; the cells start at the left edge, so spare width stays on the
        // right.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Rounds half up: a score of 2.5 fills three stars and 2.4 fills two.
            paint.setColor(i < Math.round(star) ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            // A radius of 45% of the cell leaves a small gap between neighbours.
            drawStar(canvas, i * size + size / 2, getHeight() / 2f, size * 0.45f);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float radius) {
        // The path field is reused for every star, so it must be emptied first.
        path.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices, 36° apart, starting at the top (90°). Even ones sit on the outer
            // radius and odd ones at 45% of it, which makes the inner notches.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? radius : radius * 0.45f;
            float x = (float) (cx + r * Math.cos(angle));
            // Subtracted because the canvas y axis points down.
            float y = (float) (cy - r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
