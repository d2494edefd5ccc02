/*
 * Draws a vertical column of letters, one row per letter at 1.5 times the text size, and sizes
 * itself to fit all rows. Touching or dragging picks the letter under the finger, highlights it
 * and reports it to the listener. scrollLetter highlights a letter from outside without calling
 * the listener, so the list owner can call it while scrolling without a feedback loop.
 * selectLetter is shared by drawing and touch handling, so dragging within one letter's row
 * reports that letter only once.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter index bar beside a contact list: shows the list's first letters, reports the letter
 * touched and marks the letter the list has scrolled to.
 */
public class ContactBar extends View {
    /**
     * Copy of the letters last passed to setLetter, drawn top to bottom; a row's index is its
     * position here.
     */
    private final List<String> letters = new ArrayList<>();
    /**
     * Highlighted letter; the empty string means none, and it is never null.
     */
    private String selectLetter = "";
    private OnBarChangeListener onBarChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ContactBar(Context context) {
        this(context, null);
    }

    public ContactBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp, so the text and every row height scale with the user's font size.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface OnBarChangeListener {
        void onIndexChanged(String index);
    }

    public void setOnBarChangeListener(OnBarChangeListener listener) {
        this.onBarChangeListener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show here; a null list
     * clears the bar. requestLayout is needed because the measured height depends on the letter
     * count.
     */
    public void setLetter(List<String> list) {
        letters.clear();
        if (list != null) {
            letters.addAll(list);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Only changes the highlight; the listener is not called.
     */
    public void scrollLetter(String letter) {
        selectLetter = letter == null ? "" : letter;
        invalidate();
    }

    public String getSelectLetter() {
        return selectLetter;
    }

    private float itemHeight() {
        return paint.getTextSize() * 1.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 12sp at scaledDensity 3 gives a 36px text size, so the width is 72px and rows
        // are 54px; 26 letters need 1404px plus padding.
        int width = (int) (paint.getTextSize() * 2);
        int height = (int) (itemHeight() * letters.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            paint.setColor(letter.equals(selectLetter) ? Color.parseColor("#2A7FFF") : Color.parseColor("#666666"));
            // Row i spans paddingTop + h*i to paddingTop + h*(i+1); the baseline sits three
            // quarters of the way down, leaving room for descenders.
            canvas.drawText(letter, getWidth() / 2f, getPaddingTop() + h * i + h * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: with paddingTop 0 and 54px rows, y = 100 gives index 1. A finger
                // dragged above or below the bar gives a negative or too-large index, which the
                // clamp turns into the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                String letter = letters.get(index);
                // Reports only a change, so a drag inside one row does not fire the listener
                // repeatedly.
                if (!letter.equals(selectLetter)) {
                    scrollLetter(letter);
                    if (onBarChangeListener != null) {
                        onBarChangeListener.onIndexChanged(letter);
                    }
                }
                return true;
            default:
                // Every event is consumed while letters exist, so the bar keeps receiving MOVE
                // events for the whole drag.
                return true;
        }
    }
}
