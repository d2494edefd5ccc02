/*
 * Draws a full grey ring as a track with an arc on top, starting at twelve o'clock and sweeping
 * drawNum out of maxNum. setProgressNum stores the target and runs a ValueAnimator from the value
 * currently drawn, updating drawNum and redrawing on each frame. onSizeChanged fits the ring into
 * the largest centred square, inset by half the stroke. setGrantColor supplies the colours that
 * onDraw turns into a sweep gradient.
 */
package com.valroza.doctorv3.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Ring that shows a score out of a maximum (the donor scores): a grey track with an arc in the
 * given gradient colours, animated to the new value.
 */
public class CircleBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * These are the gradient colours. With null or fewer than two entries, the bar keeps its solid
     * blue.
     */
    private int[] colors;
    private float maxNum = 100;
    /**
     * progressNum is the last requested target. drawNum is what is on screen, and it lags behind
     * progressNum while an animation runs.
     */
    private float progressNum;
    private float drawNum;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 8 dp stroke is shared by track and bar, so the arc covers the track exactly.
        float stroke = DpOrPxUtils.dip2px(context, 8);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#3E83F9"));
    }

    public void setGrantColor(List<Integer> colorList) {
        colors = new int[colorList.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = colorList.get(i);
        }
        requestLayout();
        invalidate();
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    public float getProgressNum() {
        return progressNum;
    }

    /**
     * Animates the arc from the value shown to progressNum over time milliseconds.
     */
    public void setProgressNum(float progressNum, int time) {
        this.progressNum = progressNum;
        // Starting from drawNum rather than 0 makes a new value continue from what is currently
        // shown.
        ValueAnimator animator = ValueAnimator.ofFloat(drawNum, progressNum);
        animator.setDuration(time);
        animator.addUpdateListener(animation -> {
            drawNum = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(w, h);
        // Example: w=300, h=200 and a 16 px stroke give size 200 and half 8, so the rect is (58,
        // 8, 242, 192). That is a centred circle 184 px across whose stroke stays inside the view.
        rect.set((w - size) / 2 + half, (h - size) / 2 + half, (w + size) / 2 - half, (h + size) / 2 - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        if (colors != null && colors.length > 1) {
            // The shader is built around the current rect centre, so the gradient is centred on
            // the ring.
            barPaint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), colors, null));
        }
        // Example: 25 of 100 gives 90 degrees. A drawNum of 150 with maxNum 100 is clamped to a
        // full 360. A maxNum of 0 or less gives no arc instead of dividing by zero.
        float sweep = maxNum <= 0 ? 0 : 360f * Math.min(drawNum, maxNum) / maxNum;
        canvas.save();
        // Rotating by -90 about the centre moves the arc's start, and the gradient's first colour,
        // from three o'clock to twelve. save/restore keeps the rotation from affecting later
        // drawing.
        canvas.rotate(-90, rect.centerX(), rect.centerY());
        canvas.drawArc(rect, 0, sweep, false, barPaint);
        canvas.restore();
    }
}
