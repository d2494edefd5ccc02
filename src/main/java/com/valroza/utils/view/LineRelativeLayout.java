/*
 * A RelativeLayout that draws solid bars along any of its four edges on top of its children. The
 * three-argument constructor reads the edge flags, insets, bar thickness and color from the
 * LineRelativeLayout attributes. dispatchDraw applies them on each frame, after the children are
 * drawn.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valroza.utils.R;

public class LineRelativeLayout extends RelativeLayout {
    /**
     * Edge flags, all false by default; each true flag adds one bar.
     */
    private boolean localtionTop = false;
    private boolean localtionBottom = false;
    private boolean localtionLeft = false;
    private boolean localtionRight = false;

    /**
     * Insets in pixels. Left and right move every bar horizontally; top and bottom only trim the
     * side bars.
     */
    private float paddingTop = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;

    /**
     * Bar thickness in pixels, 5 unless the attribute sets it.
     */
    private float lineHeight = 5;
    private int lineColor = Color.BLACK;
    private Paint paint = new Paint();

    public LineRelativeLayout(Context context) {
        this(context, null);
    }

    public LineRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = null;
        try {
            // The finally block recycles the array however the try block exits, including after
            // the swallowed exception.
            attributes = context.obtainStyledAttributes(attrs, R.styleable.LineRelativeLayout);
            localtionTop = attributes.getBoolean(R.styleable.LineRelativeLayout_lrl_location_top, false);
            localtionBottom = attributes.getBoolean(R.styleable.LineRelativeLayout_lrl_location_bottom, false);
            localtionLeft = attributes.getBoolean(R.styleable.LineRelativeLayout_lrl_location_left, false);
            localtionRight = attributes.getBoolean(R.styleable.LineRelativeLayout_lrl_location_right, false);

            paddingTop = attributes.getDimension(R.styleable.LineRelativeLayout_lrl_padding_top, 0);
            paddingBottom = attributes.getDimension(R.styleable.LineRelativeLayout_lrl_padding_bottom, 0);
            paddingLeft = attributes.getDimension(R.styleable.LineRelativeLayout_lrl_padding_left, 0);
            paddingRight = attributes.getDimension(R.styleable.LineRelativeLayout_lrl_padding_right, 0);

            lineHeight = attributes.getDimension(R.styleable.LineRelativeLayout_lrl_line_height, lineHeight);
            lineColor = attributes.getColor(R.styleable.LineRelativeLayout_lrl_line_color, lineColor);
        } catch (Exception e) {
            // 读取失败时保留默认值
        } finally {
            if (attributes != null) {
                attributes.recycle();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the bars end up above them.
        super.dispatchDraw(canvas);

        if (paint == null) {
            return;
        }

        int height = getHeight();
        int width = getWidth();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(lineColor);

        if (localtionTop) {
            // With width 240, insets 12 and 12 and thickness 5, this fills x 12..228 and y 0..5.
            canvas.drawRect(paddingLeft, 0, width - paddingRight, this.lineHeight, paint);
        }

        if (localtionBottom) {
            canvas.drawRect(paddingLeft, height - lineHeight, width - paddingRight, height, paint);
        }

        if (localtionLeft) {
            // The left bar is thickness wide, starting at the left inset: with left inset 12, top
            // and bottom insets 4 and height 40, it fills x 12..17 and y 4..36.
            canvas.drawRect(paddingLeft, paddingTop, paddingLeft + lineHeight, height - paddingBottom, paint);
        }

        if (localtionRight) {
            canvas.drawRect(width - paddingRight - this.lineHeight, paddingTop, width - paddingRight, height - paddingBottom, paint);
        }
    }
}
