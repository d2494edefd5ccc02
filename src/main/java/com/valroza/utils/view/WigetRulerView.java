/*
 * Shows a draggable horizontal scale whose value under the fixed centre line is read with
 * getResult. The constructor reads range and step from attributes and passes the start value
 * through setFirstScale, which is also where each drag lands, so currentValue stays on a step
 * within range. onDraw derives the visible ticks from currentValue on each pass, and onTouchEvent
 * turns finger distance into whole steps.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valroza.utils.R;

import java.math.BigDecimal;

/**
 * Horizontal ruler: the value under the centre mark is the result. Range, step and start value
 * come from the layout (wrv_min_value, wrv_max_value, wrv_per_value, wrv_first_scale); dragging
 * moves the scale one step per tick spacing. The result has one decimal when the step is below
 * 1, otherwise it is a whole number.
 */
public class WigetRulerView extends View {

    private float minValue;
    private float maxValue;
    private float perValue;
    private String unit;
    /**
     * Kept as minValue plus a whole number of perValue steps by setFirstScale; onDraw recovers the
     * step index from it by rounding.
     */
    private float currentValue;

    /**
     * Pixel distance between neighbouring ticks, 8 dp, e.g. 16 px at density 2; drawing and
     * dragging both use it.
     */
    private final float tickSpace;
    private float lastX;
    /**
     * Drag distance not yet turned into a step, carried across move events so slow drags still add
     * up.
     */
    private float dragRest;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WigetRulerView(Context context) {
        this(context, null);
    }

    public WigetRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WigetRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WigetRulerView);
        minValue = a.getFloat(R.styleable.WigetRulerView_wrv_min_value, 0);
        maxValue = a.getFloat(R.styleable.WigetRulerView_wrv_max_value, 100);
        perValue = a.getFloat(R.styleable.WigetRulerView_wrv_per_value, 1);
        unit = a.getString(R.styleable.WigetRulerView_wrv_unit);
        float first = a.getFloat(R.styleable.WigetRulerView_wrv_first_scale, minValue);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        tickSpace = 8 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        markPaint.setStrokeWidth(3 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.DKGRAY);
        // Goes through setFirstScale so an attribute start value outside the range or between
        // steps is snapped like any other.
        setFirstScale(first);
    }

    /**
     * Moves the scale to this value, kept within the range and on a step.
     */
    public void setFirstScale(float value) {
        // Clamps first, then rounds to the nearest step: with min 0, max 100, step 0.5 and value
        // 3.3, steps = round(6.6) = 7 and the value becomes 3.5; 120 becomes 100.
        float clamped = Math.max(minValue, Math.min(maxValue, value));
        int steps = Math.round((clamped - minValue) / perValue);
        currentValue = minValue + steps * perValue;
        invalidate();
    }

    public String getResult() {
        // Built from Float.toString, so 0.1f starts as 0.1 and not as its long binary expansion
        // before rounding.
        BigDecimal value = new BigDecimal(Float.toString(currentValue));
        if (perValue < 1) {
            return value.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return value.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is 100 dp; resolveSize keeps it under an at-most limit and gives way to
        // an exact one.
        int height = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Ticks start two text heights down, below the value text whose baseline sits at 1.3 text
        // heights.
        float top = textPaint.getTextSize() * 2;
        String title = getResult() + (unit == null ? "" : unit);
        canvas.drawText(title, centerX, textPaint.getTextSize() * 1.3f, textPaint);
        // Half the width in ticks plus one, so ticks reach both edges: 1080 px wide with 16 px
        // spacing gives 33 + 1 = 34 each side.
        int visible = (int) (getWidth() / tickSpace / 2) + 1;
        int currentStep = Math.round((currentValue - minValue) / perValue);
        int lastStep = Math.round((maxValue - minValue) / perValue);
        for (int i = -visible; i <= visible; i++) {
            int step = currentStep + i;
            // Steps outside the range are skipped, so the scale stops at minValue and maxValue and
            // blank space shows past them.
            if (step < 0 || step > lastStep) continue;
            float x = centerX + i * tickSpace;
            // Every tenth step counted from minValue gets the 30 dp tick, the rest 15 dp.
            boolean big = step % 10 == 0;
            canvas.drawLine(x, top, x, top + (big ? 30 : 15) * getResources().getDisplayMetrics().density, tickPaint);
        }
        canvas.drawLine(centerX, top, centerX, getHeight(), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRest = 0;
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes the rest positive and raises the value.
                dragRest += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero, so only whole tick spacings count and the sign
                // follows the direction: a 40 px rest with 16 px spacing moves 2 steps and leaves
                // 8.
                int steps = (int) (dragRest / tickSpace);
                if (steps != 0) {
                    dragRest -= steps * tickSpace;
                    setFirstScale(currentValue + steps * perValue);
                }
                break;
        }
        return true;
    }
}
