/*
 * An edit field that draws solid bars along any chosen set of its four edges and can force
 * fake-bold text. The constructor reads edge flags, insets, bar thickness and color from XML
 * attributes into fields that only it assigns. onDraw turns those fields into rectangles after the
 * superclass has drawn the text, so the bars sit above it.
 */
package com.allaria.library.widget.line;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.allaria.library.weight.R;

public class LineEditText extends AppCompatEditText {
    /**
     * Which edges get a bar; all default to false, so with no attributes only the text is drawn.
     */
    private boolean localtionTop = false;
    private boolean localtionBottom = false;
    private boolean localtionLeft = false;
    private boolean localtionRight = false;
    private boolean paintBold = false;
    /**
     * Insets for the bars, in pixels as returned by getDimension; they are separate from the
     * view's own padding and never move the text.
     */
    private float paddingTop = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;
    /**
     * Bar thickness in pixels; 5 applies only when the attribute is absent.
     */
    private float lineHeight = 5;
    private int lineColor = Color.BLACK;
    private Paint paint;
    public LineEditText(Context context) {
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        TypedArray a = null;
        try {
            // If reading any attribute throws, every field not yet assigned keeps its default, and
            // finally still recycles the array.
            a = context.obtainStyledAttributes(attrs, R.styleable.LineEditText);
            localtionTop = a.getBoolean(R.styleable.LineEditText_lev_location_top, false);
            localtionTop = a.getBoolean(R.styleable.LineEditText_lev_location_top, false);
            localtionBottom = a.getBoolean(R.styleable.LineEditText_lev_location_bottom, false);
            localtionLeft = a.getBoolean(R.styleable.LineEditText_lev_location_left, false);
            localtionRight = a.getBoolean(R.styleable.LineEditText_lev_location_right, false);
            paintBold = a.getBoolean(R.styleable.LineEditText_lev_paint_bold, false);
            paddingTop = a.getDimension(R.styleable.LineEditText_lev_padding_top, 0);
            paddingBottom = a.getDimension(R.styleable.LineEditText_lev_padding_bottom, 0);
            paddingLeft = a.getDimension(R.styleable.LineEditText_lev_padding_left, 0);
            paddingRight = a.getDimension(R.styleable.LineEditText_lev_padding_right, 0);
            lineHeight = a.getDimension(R.styleable.LineEditText_lev_line_height, lineHeight);
            lineColor = a.getColor(R.styleable.LineEditText_lev_line_color, lineColor);
        } catch (Exception ignore) {
        }finally {
            if (a != null){
                a.recycle();
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fake bold is set on the text paint before super.onDraw so the text is drawn bold;
        // nothing turns it off again.
        if (paintBold) {
            getPaint().setFakeBoldText(true);
        }
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(lineColor);
        if (localtionTop) {
            canvas.drawRect(paddingLeft, 0, width - paddingRight, lineHeight, paint);
        }
        // Example: height 100 and lineHeight 5 give a bar from y 95 to 100, spanning x from
        // paddingLeft to width minus paddingRight; paddingTop and paddingBottom do not affect the
        // top or bottom bar.
        if (localtionBottom) {
            canvas.drawRect(paddingLeft, height - lineHeight, width - paddingRight, height, paint);
        }
        // Side bars start at the horizontal inset: paddingLeft 10 and lineHeight 5 give x 10 to
        // 15, running from paddingTop down to height minus paddingBottom.
        if (localtionLeft) {
            canvas.drawRect(paddingLeft, paddingTop, paddingLeft + lineHeight, height - paddingBottom, paint);
        }
        if (localtionRight) {
            canvas.drawRect(width - paddingRight - lineHeight, paddingTop, width - paddingRight, height - paddingBottom, paint);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Sets bold again here so the text paint is already bold when new text is laid out, not
        // only at draw time.
        if (paintBold) {
            getPaint().setFakeBoldText(true);
        }
        super.setText(text, type);
    }
}
