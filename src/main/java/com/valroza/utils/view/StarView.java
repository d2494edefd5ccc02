/*
 * Draws a fixed number of stars in a row, each first in grey and then in amber, clipped to the
 * part of the star the score covers. The star outline is built once as a path and redrawn at each
 * slot. setStarScore clamps the score and redraws.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valroza.utils.R;

/**
 * Row of stars showing a score: 3.5 fills three stars and half of the fourth. Scores are kept
 * within 0 and the star count (5 unless app:sv_star_count says otherwise).
 */
public class StarView extends View {

    private final int starCount;
    private final float starSize;
    private float score;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        // Count and size come from attributes, with the size defaulting to 16dp, and both stay
        // fixed for the view's life.
        starCount = a.getInt(R.styleable.StarView_sv_star_count, 5);
        starSize = a.getDimension(R.styleable.StarView_sv_star_size, 16 * getResources().getDisplayMetrics().density);
        a.recycle();
        emptyPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        fullPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        // One five-pointed star of starSize, drawn at each slot.
        float r = starSize / 2, inner = r * 0.4f;
        // Ten points alternate between the outer radius and 40% of it, 36 degrees apart, starting
        // straight up. Centred at (r, r), the star fits the starSize square.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (r + radius * Math.cos(angle));
            float y = (float) (r + radius * Math.sin(angle));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }

    public void setStarScore(float score) {
        // Clamped: with 5 stars, 7 becomes 5 and -1 becomes 0.
        this.score = Math.max(0, Math.min(starCount, score));
        invalidate();
    }

    public float getStarScore() {
        return score;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float gap = starSize / 4;
        // Stars plus gaps of a quarter star each: 5 stars of 16dp give 80 + 4 × 4 = 96dp wide and
        // 16dp high.
        setMeasuredDimension(resolveSize((int) (starCount * starSize + (starCount - 1) * gap), widthMeasureSpec),
                resolveSize((int) starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = starSize / 4;
        for (int i = 0; i < starCount; i++) {
            // save and restore keep each slot's translate and clip from carrying into the next
            // slot.
            canvas.save();
            canvas.translate(i * (starSize + gap), 0);
            canvas.drawPath(star, emptyPaint);
            // Share of this star to fill: a score of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 for star 4.
            float fill = Math.max(0, Math.min(1, score - i));
            if (fill > 0) {
                // The clip keeps the left share of the star, so half a star shows its left half in
                // amber.
                canvas.clipRect(0, 0, starSize * fill, starSize);
                canvas.drawPath(star, fullPaint);
            }
            canvas.restore();
        }
    }
}
