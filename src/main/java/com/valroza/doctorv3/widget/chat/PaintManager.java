package com.valroza.doctorv3.widget.chat;

import android.graphics.Paint;

/**
 * Paints for the chat bubble outlines.
 */
public class PaintManager {

    /** An anti-aliased stroke of this colour and width. */
    public static Paint getLinePaint(int color, float strokeSize) {
        // A new Paint on every call, so one bubble's changes never reach another bubble.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeSize);
        return paint;
    }
}
