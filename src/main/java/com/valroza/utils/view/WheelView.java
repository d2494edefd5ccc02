/*
 * Draws a list as rows of text around a centre band marked by two lines, with the selected item in
 * that band, and turns vertical drags into a pixel offset that steps the selection one row at a
 * time. selectIndex and offset are the shared state: touch handling changes both, onDraw reads
 * them, and setList and setDefault reset the offset to 0. The change listener is called after
 * setList, after setDefault with a valid index, and each time a drag is lifted or cancelled, but
 * not while it moves.
 */
package com.valroza.utils.view;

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
 * Vertical text wheel: the row in the middle is the selection. Dragging moves the rows and lets go
 * on the nearest one; each new selection is reported to the change listener. With loop on, the
 * list wraps around its ends.
 */
public class WheelView extends View {

    /**
     * Rows that fit in the view's height; the middle one, index 2, is the selection.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int selectIndex = 0;
    /**
     * Pixel shift of the rows during a drag, positive downward. The move loops keep it within half
     * a row either way.
     */
    private float offset = 0;
    /**
     * Finger Y of the last event, so each MOVE adds only the distance since the one before.
     */
    private float lastY;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private OnWheelChangeListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    /**
     * Shows the list from its first row and reports that row as the new selection.
     */
    public void setList(List<String> list) {
        // Copied, so the caller may keep changing its own list (the dialogs pass their fields).
        List<String> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
        selectIndex = 0;
        offset = 0;
        invalidate();
        notifyChange();
    }

    /**
     * Selects the row with this text; text not in the list leaves the selection as it is.
     */
    public void setDefault(String text) {
        int index = items.indexOf(text);
        if (index >= 0) {
            setDefault(index);
        }
    }

    /**
     * Out-of-range indexes, including any index on an empty list, are ignored.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= items.size()) return;
        selectIndex = index;
        offset = 0;
        invalidate();
        notifyChange();
    }

    public String getCurText() {
        // An empty list reads as the empty string instead of throwing.
        return items.isEmpty() ? "" : items.get(selectIndex);
    }

    public int getSelectPosition() {
        return selectIndex;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private void notifyChange() {
        // Nothing is reported for an empty list.
        if (listener != null && !items.isEmpty()) {
            listener.onChange(selectIndex, items.get(selectIndex));
        }
    }

    private float rowHeight() {
        // Before layout, when the height is 0, falls back to twice the text size, the same row
        // height onMeasure asks for.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of twice the text size, so 16dp text gives a 160dp wheel.
        int height = (int) (textPaint.getTextSize() * 2 * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, linePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, linePaint);
        int size = items.size();
        if (size == 0) return;
        // Draws one row past each visible edge (7 rows for 5 visible), so rows sliding in during a
        // drag are drawn.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectIndex + i;
            if (loop) {
                // Wraps both ways: with 12 items, index -1 becomes 11 and 12 becomes 0.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                // Without loop, slots before the first item or after the last stay blank.
                continue;
            }
            float y = centerY + i * row + offset;
            // The row inside the centre band is drawn black and the others grey.
            boolean center = Math.abs(y - centerY) < row / 2;
            textPaint.setColor(center ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(items.get(index), getWidth() / 2f,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the touch even with no items, so it does not pass to the views below.
        if (items.isEmpty()) return true;
        float row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each full row moved shifts the selection by one.
                while (offset > row / 2) {
                    // Past the first item without loop, the offset stops at half a row and the
                    // selection stays where it is.
                    if (!moveBy(-1)) { offset = Math.min(offset, row / 2); break; }
                    // With 64px rows, a 40px drag down selects the previous item and leaves the
                    // offset at -24, so the rows keep tracking the finger.
                    offset -= row;
                }
                // Dragging up moves to later items the same way, stopping at the last item without
                // loop.
                while (offset < -row / 2) {
                    if (!moveBy(1)) { offset = Math.max(offset, -row / 2); break; }
                    offset += row;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Letting go snaps to the selected row and reports it, even when the drag changed
                // nothing.
                offset = 0;
                invalidate();
                notifyChange();
                break;
        }
        return true;
    }

    /**
     * Returns false only without loop at either end, leaving selectIndex as it was.
     */
    private boolean moveBy(int step) {
        int next = selectIndex + step;
        int size = items.size();
        if (loop) {
            selectIndex = ((next % size) + size) % size;
            return true;
        }
        if (next < 0 || next >= size) return false;
        selectIndex = next;
        return true;
    }

    public interface OnWheelChangeListener {
        void onChange(int index, String text);
    }
}
