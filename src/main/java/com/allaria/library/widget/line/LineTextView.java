/*
 * A text view that can draw solid border lines on any side and can render its text in fake bold.
 * The constructor reads flags, insets, thickness and colour from XML once. onDraw sets bold on the
 * text paint, lets the superclass draw the text, then paints the lines over it with a separate
 * Paint. setText also applies the bold flag before new text is set.
 */
package com.allaria.library.widget.line;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.allaria.library.weight.R;

public class LineTextView extends AppCompatTextView {

    private boolean localtionTop = false; // 是否绘制顶部线
    private boolean localtionBottom = false;// 是否绘制底部线
    private boolean localtionLeft = false;// 是否绘制左侧线
    private boolean localtionRight = false;// 是否绘制右侧线

    /**
     * When true, fake bold is switched on for the text paint. Nothing here ever switches it off
     * again.
     */
    private boolean paintBold = false;// 是否是粗体

    /**
     * Insets for the drawn lines only. Left and right trim the top and bottom lines and move the
     * side lines inward. Top and bottom only trim the side lines.
     */
    private float paddingTop = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;

    private float lineHeight = 5;
    private int lineColor = Color.BLACK;

    /**
     * A separate Paint for the lines, so the colour set here never reaches the text paint returned
     * by getPaint().
     */
    private Paint paint = new Paint();

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.LineTextView);
            localtionTop = array.getBoolean(R.styleable.LineTextView_ltv_location_top, false);

            localtionTop = array.getBoolean(R.styleable.LineTextView_ltv_location_top, false);
            localtionBottom = array.getBoolean(R.styleable.LineTextView_ltv_location_bottom, false);
            localtionLeft = array.getBoolean(R.styleable.LineTextView_ltv_location_left, false);
            localtionRight = array.getBoolean(R.styleable.LineTextView_ltv_location_right, false);

            paintBold = array.getBoolean(R.styleable.LineTextView_ltv_paint_bold, false);

            paddingTop = array.getDimension(R.styleable.LineTextView_ltv_padding_top, 0);
            paddingBottom = array.getDimension(R.styleable.LineTextView_ltv_padding_bottom, 0);
            paddingLeft = array.getDimension(R.styleable.LineTextView_ltv_padding_left, 0);
            paddingRight = array.getDimension(R.styleable.LineTextView_ltv_padding_right, 0);

            // The current value 5 is passed as the default, so it is kept when the attribute is
            // absent.
            lineHeight = array.getDimension(R.styleable.LineTextView_ltv_line_height, lineHeight);
            lineColor = array.getColor(R.styleable.LineTextView_ltv_line_color, lineColor);
        } catch (Exception e) {
            // 属性解析失败时保留默认值
        } finally {
            if (array != null) {
                array.recycle();
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        final int height = getHeight();
        final int width = getWidth();

        // The flag must be set before super.onDraw for this pass to draw the text bold.
        if (paintBold) getPaint().setFakeBoldText(true);

        // The text is drawn first, so the lines below are painted over it.
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(lineColor);

        // 绘制头部
        if (localtionTop) {
            // Example: width 200, left inset 8, right inset 8 and thickness 5 give a rect from x 8
            // to 192 and y 0 to 5.
            canvas.drawRect(paddingLeft, 0, width - paddingRight, lineHeight, paint);
        }

        // 绘制尾部线
        if (localtionBottom) {
            canvas.drawRect(paddingLeft, height - lineHeight, width - paddingRight, height, paint);
        }

        // 绘制左边线
        if (localtionLeft) {
            canvas.drawRect(paddingLeft, paddingTop, paddingLeft + lineHeight, height - paddingBottom, paint);
        }

        // 右边线线
        if (localtionRight) {
            // The right edge sits at width minus the right inset, and the line extends lineHeight
            // to the left of it.
            canvas.drawRect(width - paddingRight - lineHeight, paddingTop, width - paddingRight, height - paddingBottom, paint);
        }

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        // A call made while the superclass constructor runs sees paintBold as false, because the
        // attributes are read only after super returns. onDraw applies the flag later.
        if (paintBold) getPaint().setFakeBoldText(true);

        super.setText(text, type);
    }
}
