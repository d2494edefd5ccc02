/*
 * Draws a pill-shaped track with a round knob at the right end when checked and at the left end
 * when not. A click flips the state through setChecked and only then calls the listener with the
 * new value. A direct setChecked call only redraws. The default size is 50×28 dp unless the
 * parent's measure spec decides otherwise.
 */
package com.allaria.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track (blue when on, grey when off) with a white knob; a tap
 * toggles it and tells the listener.
 */
public class SlideButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SlideButton slideButton, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            // The state changes before the listener runs, so the listener sees the new value both
            // in its argument and in isChecked.
            setChecked(!checked);
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default under WRAP_CONTENT, caps it under AT_MOST and takes an
        // EXACTLY size as given. At density 2 the default is 100×56 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // Half the height makes the track's ends semicircles and is also the knob centre's
        // distance from either end and from the top.
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? Color.parseColor("#1D6FF6") : Color.parseColor("#DDDDDD"));
        if (!isEnabled()) {
            // While disabled the track is drawn at alpha 120 of 255. The next setColor also resets
            // alpha, so the knob stays opaque.
            paint.setAlpha(120);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? getWidth() - radius : radius;
        // The knob radius is 2 dp less than half the height, leaving a 2 dp rim of track around
        // it.
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
