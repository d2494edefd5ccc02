/*
 * A LinearLayout that paints its own solid background and draws bars along chosen edges above its
 * children. The background switches between a normal and a pressed color while the view is
 * touched. The constructor reads the edge flags, insets, bar thickness, bar color and both
 * background colors from the LineLinearLayout attributes. dispatchTouchEvent flips isTouch and
 * schedules a redraw; dispatchDraw then fills the background, lets the children draw, and adds the
 * bars. Every standard background setter here does nothing, so the two colors are the only way to
 * change what sits behind the children.
 */
package com.valroza.utils.view;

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

import com.valroza.utils.LogUtil;
import com.valroza.utils.R;

public final class LineLinearLayout extends LinearLayout {
    /**
     * One Paint serves both the background fill and the bars; dispatchDraw resets it between the
     * two uses.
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
     * Both colors default to white, so without attributes a press shows no visible change.
     */
    private int mBgColorNormal = Color.WHITE;
    private int mBgColorPress = Color.WHITE;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it picks the background color in
     * dispatchDraw.
     */
    private boolean isTouch = false;

    public LineLinearLayout(Context context) {
        this(context, null);
    }

    public LineLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = null;
        try {
            // A failure while reading is logged, and fields not yet read keep their defaults. The
            // finally block recycles the array either way.
            attributes = context.obtainStyledAttributes(attrs, R.styleable.LineLinearLayout);
            localtionTop = attributes.getBoolean(R.styleable.LineLinearLayout_lll_location_top, false);
            localtionBottom = attributes.getBoolean(R.styleable.LineLinearLayout_lll_location_bottom, false);
            localtionLeft = attributes.getBoolean(R.styleable.LineLinearLayout_lll_location_left, false);
            localtionRight = attributes.getBoolean(R.styleable.LineLinearLayout_lll_location_right, false);

            paddingTop = attributes.getDimension(R.styleable.LineLinearLayout_lll_padding_top, 0);
            paddingBottom = attributes.getDimension(R.styleable.LineLinearLayout_lll_padding_bottom, 0);
            paddingLeft = attributes.getDimension(R.styleable.LineLinearLayout_lll_padding_left, 0);
            paddingRight = attributes.getDimension(R.styleable.LineLinearLayout_lll_padding_right, 0);

            lineHeight = attributes.getDimension(R.styleable.LineLinearLayout_lll_line_height, lineHeight);
            lineColor = attributes.getColor(R.styleable.LineLinearLayout_lll_line_color, lineColor);

            mBgColorNormal = attributes.getColor(R.styleable.LineLinearLayout_lll_background_color_normal, mBgColorNormal);
            mBgColorPress = attributes.getColor(R.styleable.LineLinearLayout_lll_background_color_press, mBgColorPress);
        } catch (Exception e) {
            LogUtil.e("LineLinearLayout", e.getMessage(), e);
        } finally {
            if (attributes != null) {
                attributes.recycle();
            }
        }
    }

    /**
     * Ignores the call, as do the five background overrides below. The only background is the
     * rectangle that dispatchDraw paints.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
    }

    @Override
    public void setBackground(Drawable background) {
    }

    @Override
    public void setBackgroundResource(int resid) {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The state changes before the event is passed on. The result of super is returned
        // unchanged, so children and listeners still receive every event.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                // Schedules the redraw that repaints the background in the pressed color.
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouch = false;
                postInvalidate();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        paint.clearShadowLayer();
        // reset clears the bar settings left over from the previous frame, so the fill uses a
        // plain paint with only its color set.
        paint.reset();
        paint.setColor(isTouch ? mBgColorPress : mBgColorNormal);
        canvas.drawRect(0, 0, width, height, paint);

        // Children draw between the fill and the bars, so they sit above the background and below
        // the bars.
        super.dispatchDraw(canvas);

        paint.clearShadowLayer();
        paint.reset();
        // A second reset and full setup, so nothing from the background fill carries into the
        // bars.
        paint.setColor(lineColor);

        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setFilterBitmap(true);// 绘制位图时进行滤波处理
        paint.setDither(true);// 设置图像抖动处理
        paint.setStrokeCap(Paint.Cap.ROUND);// 设置线帽样式
        paint.setStrokeJoin(Paint.Join.ROUND);// 设置线段的连接样式
        paint.setStyle(Paint.Style.FILL);// 设置绘制风格，空心或实心，或空心加实心

        if (localtionTop) {
            // With width 300, insets 16 and 16 and thickness 5, this fills x 16..284 and y 0..5.
            // At height 60, the bottom bar fills y 55..60.
            canvas.drawRect(paddingLeft, 0, width - paddingRight, this.lineHeight, paint);
        }

        if (localtionBottom) {
            canvas.drawRect(paddingLeft, height - lineHeight, width - paddingRight, height, paint);
        }

        if (localtionLeft) {
            canvas.drawRect(paddingLeft, paddingTop, paddingLeft + lineHeight, height - paddingBottom, paint);
        }

        if (localtionRight) {
            // For width 300, right inset 16 and thickness 5, this gives x 279..295.
            canvas.drawRect(width - paddingRight - this.lineHeight, paddingTop, width - paddingRight, height - paddingBottom, paint);
        }
    }

    /**
     * Takes effect at the next redraw. Like setLocationLine and setLineHeight, this setter does
     * not request one.
     */
    public void setLineColor(int color) {
        this.lineColor = color;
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

    public void setmBgColorNormal(int mBgColorNormal) {
        // An equal color returns early and skips a needless redraw.
        if (this.mBgColorNormal == mBgColorNormal) {
            return;
        }

        this.mBgColorNormal = mBgColorNormal;
        postInvalidate();
    }

    public void setmBgColorPress(int mBgColorPress) {
        if (this.mBgColorPress == mBgColorPress) {
            return;
        }

        this.mBgColorPress = mBgColorPress;
        postInvalidate();
    }
}
