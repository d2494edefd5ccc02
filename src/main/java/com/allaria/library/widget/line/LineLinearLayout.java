/*
 * A LinearLayout that paints its own flat background color, switching to a pressed color while a
 * touch is down, and draws solid bars along chosen edges over its children. The constructor loads
 * edge flags, insets, thickness, line color and both background colors from XML attributes.
 * dispatchTouchEvent flips the isTouch flag and requests a redraw; dispatchDraw reads that flag to
 * pick the background color, lets the children draw, then adds the bars. The background setters
 * are overridden to do nothing, so only the colors held here fill the view.
 */
package com.allaria.library.widget.line;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.allaria.library.weight.R;

public final class LineLinearLayout extends LinearLayout {
    /**
     * One Paint serves both the background and the bars; dispatchDraw resets it before each use so
     * settings from one do not carry into the other.
     */
    private final Paint paint = new Paint();
    private boolean localtionTop = false;
    private boolean localtionBottom = false;
    private boolean localtionLeft = false;
    private boolean localtionRight = false;
    private float paddingTop = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;
    private float lineHeight = 5;
    private int lineColor = Color.BLACK;
    /**
     * Both background colors default to white, so without attributes a press shows no visible
     * change.
     */
    private int mBgColorNormal = Color.WHITE;
    private int mBgColorPress = Color.WHITE;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; dispatchDraw is its only reader.
     */
    private boolean isTouch = false;

    public LineLinearLayout(Context context) {
        this(context, null);
    }

    public LineLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        try {
            // Any exception here leaves the remaining fields at their defaults; the array is still
            // recycled in finally.
            a = context.obtainStyledAttributes(attrs, R.styleable.LineLinearLayout);
            localtionTop = a.getBoolean(R.styleable.LineLinearLayout_lll_location_top, false);
            localtionBottom = a.getBoolean(R.styleable.LineLinearLayout_lll_location_bottom, false);
            localtionLeft = a.getBoolean(R.styleable.LineLinearLayout_lll_location_left, false);
            localtionRight = a.getBoolean(R.styleable.LineLinearLayout_lll_location_right, false);
            paddingTop = a.getDimension(R.styleable.LineLinearLayout_lll_padding_top, 0);
            paddingBottom = a.getDimension(R.styleable.LineLinearLayout_lll_padding_bottom, 0);
            paddingLeft = a.getDimension(R.styleable.LineLinearLayout_lll_padding_left, 0);
            paddingRight = a.getDimension(R.styleable.LineLinearLayout_lll_padding_right, 0);
            lineHeight = a.getDimension(R.styleable.LineLinearLayout_lll_line_height, lineHeight);
            lineColor = a.getColor(R.styleable.LineLinearLayout_lll_line_color, lineColor);
            mBgColorNormal = a.getColor(R.styleable.LineLinearLayout_lll_background_color_normal, mBgColorNormal);
            mBgColorPress = a.getColor(R.styleable.LineLinearLayout_lll_background_color_press, mBgColorPress);
        } catch (Exception ignore) {
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag changes before the event reaches the children, so the pressed color shows
        // whether or not a child consumes the touch; other actions such as ACTION_MOVE leave it
        // unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                postInvalidate();
                break;
            default:
                break;
        }

        // Returning the superclass result keeps normal touch routing to the children.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Measured size bounds every rectangle, so the background and the bars share the same
        // extent.
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        paint.clearShadowLayer();
        paint.reset();
        // Background first, then children through super.dispatchDraw, then bars, so the bars
        // overlay child views and the children overlay the background.
        paint.setColor(isTouch ? mBgColorPress : mBgColorNormal);
        canvas.drawRect(0f, 0f, width, height, paint);
        super.dispatchDraw(canvas);
        paint.clearShadowLayer();
        paint.reset();
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        // Top and bottom bars span x from paddingLeft to width minus paddingRight; side bars are
        // lineHeight wide starting at the inset, e.g. width 200, paddingRight 10 and lineHeight 5
        // put the right bar at x 185 to 190.
        if (localtionTop) {
            canvas.drawRect(paddingLeft, 0, width - paddingRight, lineHeight, paint);
        }
        if (localtionBottom) {
            canvas.drawRect(paddingLeft, height - lineHeight, width - paddingRight, height, paint);
        }
        if (localtionLeft) {
            canvas.drawRect(paddingLeft, paddingTop, paddingLeft + lineHeight, height - paddingBottom, paint);
        }
        if (localtionRight) {
            canvas.drawRect(width - paddingRight - lineHeight, paddingTop, width - paddingRight, height - paddingBottom, paint);
        }
    }

    /**
     * This and the next two setters only store values and request no redraw, so changes appear on
     * the next draw pass.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLocationLine(boolean localtionTop, boolean localtionBottom, boolean localtionLeft, boolean localtionRight) {
        this.localtionTop = localtionTop;
        this.localtionBottom = localtionBottom;
        this.localtionLeft = localtionLeft;
        this.localtionRight = localtionRight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * An equal color returns early to skip a needless redraw; a new color triggers postInvalidate,
     * which may also be called off the UI thread.
     */
    public void setmBgColorNormal(int mBgColorNormal) {
        if (this.mBgColorNormal == mBgColorNormal) return;
        this.mBgColorNormal = mBgColorNormal;
        postInvalidate();
    }

    public void setmBgColorPress(int mBgColorPress) {
        if (this.mBgColorPress == mBgColorPress) return;
        this.mBgColorPress = mBgColorPress;
        postInvalidate();
    }

    // The background is painted in dispatchDraw, so external backgrounds are ignored.
    @Override
    public void setBackground(Drawable background) {
    }

    /**
     * These overrides also drop the call, so no color, drawable, resource or tint replaces what
     * dispatchDraw paints.
     */
    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
    }

    @Override
    public void setBackgroundResource(int resid) {
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
    }
}
