/*
 * An AppCompatEditText that draws solid bars along any of its four edges on top of its text, and
 * can fake-bold the text. The three-argument constructor reads the edge flags, insets, bar
 * thickness and color once from the LineTextView styleable attributes. onDraw applies these values
 * on every frame, after the superclass has drawn the text. Both setText and onDraw switch the text
 * paint to fake bold when paintBold is set.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valroza.utils.LogUtil;
import com.valroza.utils.R;

public class LineEditText extends AppCompatEditText {
    /**
     * Edge flags: each true value adds one bar in onDraw. All default to false, so a view with no
     * attributes draws nothing extra.
     */
    private boolean localtionTop = false;
    private boolean localtionBottom = false;
    private boolean localtionLeft = false;
    private boolean localtionRight = false;
    private boolean paintBold = false;

    /**
     * Insets in pixels, as getDimension returns them. The left and right insets shorten the top
     * and bottom bars and move the side bars inward. The top and bottom insets only shorten the
     * side bars.
     */
    private float paddingTop = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;

    /**
     * Bar thickness in pixels; the value 5 is kept when the attribute is absent.
     */
    private float lineHeight = 5;
    private int lineColor = Color.BLACK;
    /**
     * Kept apart from the text paint returned by getPaint(), so the bar color never reaches the
     * text.
     */
    private Paint paint = new Paint();

    public LineEditText(Context context) {
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = null;
        try {
            // Reads the same styleable as LineTextView, so both widgets take the ltv_ attributes.
            // An exception is logged, and fields not yet read keep their defaults. The finally
            // block recycles the array however the try block exits.
            attributes = context.obtainStyledAttributes(attrs, R.styleable.LineTextView);
            localtionTop = attributes.getBoolean(R.styleable.LineTextView_ltv_location_top, false);
            localtionTop = attributes.getBoolean(R.styleable.LineTextView_ltv_location_top, false);
            localtionBottom = attributes.getBoolean(R.styleable.LineTextView_ltv_location_bottom, false);
            localtionLeft = attributes.getBoolean(R.styleable.LineTextView_ltv_location_left, false);
            localtionRight = attributes.getBoolean(R.styleable.LineTextView_ltv_location_right, false);
            paintBold = attributes.getBoolean(R.styleable.LineTextView_ltv_paint_bold, false);

            paddingTop = attributes.getDimension(R.styleable.LineTextView_ltv_padding_top, 0);
            paddingBottom = attributes.getDimension(R.styleable.LineTextView_ltv_padding_bottom, 0);
            paddingLeft = attributes.getDimension(R.styleable.LineTextView_ltv_padding_left, 0);
            paddingRight = attributes.getDimension(R.styleable.LineTextView_ltv_padding_right, 0);

            lineHeight = attributes.getDimension(R.styleable.LineTextView_ltv_line_height, lineHeight);
            lineColor = attributes.getColor(R.styleable.LineTextView_ltv_line_color, lineColor);
        } catch (Exception e) {
            LogUtil.e("LineTextView", e.getMessage(), e);
        } finally {
            if (attributes != null) {
                attributes.recycle();
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Done here as well as in setText. Text assigned while the superclass constructor runs
        // reaches setText before paintBold has been read, so this step is what makes that text
        // bold.
        if  ( paintBold ) {
            getPaint().setFakeBoldText( true );
        }

        // The text is drawn first, so the bars land on top of it.
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(lineColor);

        if (localtionTop) {
            // With width 200, insets 10 and 10 and thickness 5, this fills x 10..190 and y 0..5.
            // At height 48, the bottom bar fills y 43..48.
            canvas.drawRect(paddingLeft, 0, width - paddingRight, this.lineHeight, paint);
        }

        if (localtionBottom) {
            canvas.drawRect(paddingLeft, height - lineHeight, width - paddingRight, height, paint);
        }

        if (localtionLeft) {
            canvas.drawRect(paddingLeft, paddingTop, paddingLeft + lineHeight, height - paddingBottom, paint);
        }

        if (localtionRight) {
            // The right bar ends at the right inset and reaches back by the thickness: width 200,
            // right inset 10 and thickness 5 give x 185..190.
            canvas.drawRect(width - paddingRight - this.lineHeight, paddingTop, width - paddingRight, height - paddingBottom, paint);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Applied before super.setText, so the paint is already bold when the new text is drawn.
        if  ( paintBold ) {
            getPaint().setFakeBoldText( true );
        }

        super.setText(text, type);
    }
}
