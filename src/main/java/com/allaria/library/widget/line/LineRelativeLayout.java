/*
 * Draws up to four solid border lines over a RelativeLayout, one per side, each switched on by an
 * XML attribute. The constructor reads the side flags, insets, thickness and colour once into
 * fields. dispatchDraw then uses those fields on every frame. The lines are filled rectangles, not
 * stroked paths.
 */
package com.allaria.library.widget.line;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.allaria.library.weight.R;

public class LineRelativeLayout extends RelativeLayout {

    /**
     * Each side is off unless its attribute sets it to true, so by default nothing extra is drawn.
     */
    private boolean localtionTop = false; // 是否绘制顶部线
    private boolean localtionBottom = false;// 是否绘制底部线
    private boolean localtionLeft = false;// 是否绘制左侧线
    private boolean localtionRight = false;// 是否绘制右侧线

    /**
     * These insets in pixels affect only the drawn lines and never move children. The left and
     * right insets trim the top and bottom lines and push the side lines inward. The top and
     * bottom insets only trim the side lines.
     */
    private float paddingTop = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;

    /**
     * Line thickness in pixels. It stays 5 when the attribute is absent, because the field's own
     * value is passed as the default.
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

    /**
     * The shorter constructors chain here with null attributes and style 0. If reading fails, the
     * catch keeps the initial field values, and finally recycles the array either way.
     */
    public LineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.LineRelativeLayout);
            localtionTop = array.getBoolean(R.styleable.LineRelativeLayout_lrl_location_top, false);
            localtionBottom = array.getBoolean(R.styleable.LineRelativeLayout_lrl_location_bottom, false);
            localtionLeft = array.getBoolean(R.styleable.LineRelativeLayout_lrl_location_left, false);
            localtionRight = array.getBoolean(R.styleable.LineRelativeLayout_lrl_location_right, false);

            paddingTop = array.getDimension(R.styleable.LineRelativeLayout_lrl_padding_top, 0);
            paddingBottom = array.getDimension(R.styleable.LineRelativeLayout_lrl_padding_bottom, 0);
            paddingLeft = array.getDimension(R.styleable.LineRelativeLayout_lrl_padding_left, 0);
            paddingRight = array.getDimension(R.styleable.LineRelativeLayout_lrl_padding_right, 0);

            lineHeight = array.getDimension(R.styleable.LineRelativeLayout_lrl_line_height, lineHeight);
            lineColor = array.getColor(R.styleable.LineRelativeLayout_lrl_line_color, lineColor);
        } catch (Exception e) {
            // 属性解析失败时保留默认值
        } finally {
            if (array != null) {
                array.recycle();
            }
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // super runs first so the lines are painted on top of the children.
        super.dispatchDraw(canvas);

        if (paint == null) {
            return;
        }

        final int height = getHeight();
        final int width = getWidth();

        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(lineColor);

        // 绘制头部
        if (localtionTop) {
            // Example: width 300, left inset 10, right inset 20 and thickness 5 give a rect from x
            // 10 to 280 and y 0 to 5.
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
            // The line ends at the right inset and reaches lineHeight back to the left, mirroring
            // the left line.
            canvas.drawRect(width - paddingRight - lineHeight, paddingTop, width - paddingRight, height - paddingBottom, paint);
        }


    }
}
