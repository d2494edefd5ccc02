/*
 * Draws a speech-bubble outline with a triangular arrow on the right or left edge behind the
 * TextView's text, shaded by an inner blur and finished with a thin outline. The constructor reads
 * sizes and colours from styled attributes, falling back to dp defaults scaled by screen density,
 * and widens the padding on the arrow side so the text clears the arrow. draw() rebuilds the
 * shared Path through drawRight or drawLeft before super.draw, so the text lands on top.
 * dispatchTouchEvent sets or clears isTouch and requests a redraw, which switches the fill colour
 * while pressed.
 */
package com.valroza.doctorv3.widget.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.LogUtil;

/**
 * 对话框形式的TextView, 增加内部阴影
 */
public final class BubbleTextView extends TextView {
    /**
     * Reused for every frame: each draw method resets it first, and mRectF is overwritten before
     * each corner arc consumes it.
     */
    private final Path mPath;
    private final RectF mRectF;
    // 对话框边框颜色 非press
    private int strokeColorNormal;
    // 选中时候的颜色
    private int strokeColorSelect;
    // 对话框半径 dp
    private float radiusSize = 5 * this.getResources().getDisplayMetrics().density;
    // 对话框阴影的半径 dp
    private float shadowRadiusSize = 10 * this.getResources().getDisplayMetrics().density;
    // 对话框边框的宽度大小 dp
    private float strokeSize = 1.5f * this.getResources().getDisplayMetrics().density;
    // 对话框箭头的上下 边距
    private float arrowMargin = 0;
    // 对话框箭头的宽度大小 dp
    private float arrowWidth = 8 * this.getResources().getDisplayMetrics().density;
    // 对话框箭头的高度大小 dp
    private float arrowHeight = 6 * this.getResources().getDisplayMetrics().density;
    // 对话框箭头是否在右边
    private boolean isArrowRight = false;
    // 对话框箭头是否在左边
    private boolean isArrowLeft = false;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while set, the bubble fills
     * with strokeColorSelect instead of strokeColorNormal.
     */
    private boolean isTouch = false;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Black is the default, and each attribute read below falls back to the field's current
        // value.
        strokeColorNormal = Color.BLACK;
        strokeColorSelect = Color.BLACK;
        mPath = new Path();
        mRectF = new RectF();
        TypedArray array = null;
        try {

            array = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView);
            radiusSize = array.getDimension(R.styleable.BubbleTextView_btv_radius_size, radiusSize);
            shadowRadiusSize = array.getDimension(R.styleable.BubbleTextView_btv_shadow_radius_size,
                    shadowRadiusSize);
            strokeSize = array.getDimension(R.styleable.BubbleTextView_btv_stroke_size,
                    strokeSize);
            arrowWidth = array.getDimension(R.styleable.BubbleTextView_btv_arrow_width,
                    arrowWidth);
            arrowHeight = array.getDimension(R.styleable.BubbleTextView_btv_arrow_height,
                    arrowHeight);
            // The attribute named arrow_margin_top feeds arrowMargin, the gap added below the top
            // corner radius before the arrow starts.
            arrowMargin = array.getDimension(R.styleable.BubbleTextView_btv_arrow_margin_top,
                    arrowMargin);
            strokeColorNormal = array.getColor(R.styleable.BubbleTextView_btv_stroke_color_normal,
                    strokeColorNormal);
            strokeColorSelect = array.getColor(R.styleable.BubbleTextView_btv_stroke_color_press,
                    strokeColorSelect);
            isArrowRight = array.getBoolean(R.styleable.BubbleTextView_btv_arrow_right, isArrowRight);
            isArrowLeft = array.getBoolean(R.styleable.BubbleTextView_btv_arrow_left, isArrowLeft);
        } catch (Exception e) {
            // Any failure is caught and passed to LogUtil.e; fields read before it keep their new
            // values and the rest keep their defaults.
            LogUtil.e("", e.getMessage(), e);
        } finally {
            // Recycled in finally so the TypedArray is released whether or not reading succeeded.
            if (array != null) {
                array.recycle();
            }
        }
        // Right wins when both flags are set, in the same order as draw. The arrow side's padding
        // grows by arrowWidth, truncated to int: paddingRight 20 with arrowWidth 16 px becomes 36.
        if (isArrowRight) {
            this.setPadding(this.getPaddingLeft(), this.getPaddingTop(),
                (int) (this.getPaddingRight() + this.arrowWidth),
                this.getPaddingBottom());
        } else if (isArrowLeft) {
            this.setPadding((int) (this.getPaddingLeft() + this.arrowWidth),
                this.getPaddingTop(),
                this.getPaddingRight(),
                this.getPaddingBottom());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With neither flag set no bubble is drawn and the view paints like a plain TextView.
        if (isArrowRight) {
            drawRight(canvas, width, height);
        } else if (isArrowLeft) {
            drawLeft(canvas, width, height);
        }
        // Runs after the bubble, so everything super.draw paints, text included, lands on top of
        // it.
        super.draw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the press state is tracked here; the event always goes on to super, so normal touch
        // and click handling still runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isTouch = true;
                postInvalidate();
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isTouch = false;
                postInvalidate();
            }
            default:
                break;
        }


        return super.dispatchTouchEvent(event);
    }

    /**
     * Traces clockwise from the top-left: top edge, top-right arc, arrow, bottom-right,
     * bottom-left and top-left arcs. Coordinates are inset by half the stroke width because a
     * stroke straddles its path, which keeps the outline inside the view bounds. The body stops
     * arrowWidth short of the right edge, leaving that strip for the arrow.
     */
    private final void drawRight(Canvas canvas, float width, float height) {
        // 重置Path对象的内容
        mPath.reset();

        // 绘制左上角和右上角
        mPath.moveTo(radiusSize, strokeSize * 0.5f);
        mPath.lineTo(width - radiusSize - arrowWidth, strokeSize * 0.5f);
        mRectF.set(width - radiusSize * 2 - arrowWidth, strokeSize * 0.5f,
                width - strokeSize * 0.5f - arrowWidth, radiusSize * 2);
        // arcTo measures angles from 3 o'clock clockwise, so start 270 with sweep 90 turns the
        // top-right corner; forceMoveTo false joins the arc to the current line.
        mPath.arcTo(mRectF, 270, 90, false);

        // 绘制三角箭头
        mPath.lineTo(width - strokeSize * 0.5f - arrowWidth, radiusSize + arrowMargin);
        // Example at density 2 with defaults: radius 10, arrowWidth 16, arrowHeight 12, stroke 3,
        // margin 0. The arrow base runs from y 10 to 22 at x = width - 17.5, and its tip sits at y
        // 16 on x = width - 1.5.
        mPath.lineTo(width - strokeSize * 0.5f, radiusSize + arrowMargin + arrowHeight * 0.5f);
        mPath.lineTo(width - strokeSize * 0.5f - arrowWidth, radiusSize + arrowHeight + arrowMargin);

        // 绘制右下角
        mPath.lineTo(width - strokeSize * 0.5f - arrowWidth, height - radiusSize);
        mRectF.set(width - radiusSize * 2 - arrowWidth, height - radiusSize * 2,
                width - strokeSize * 0.5f - arrowWidth, height - strokeSize * 0.5f);
        mPath.arcTo(mRectF, 0, 90, false);

        // 绘制左下角和左上角
        mPath.lineTo(radiusSize, height - strokeSize * 0.5f);
        mRectF.set(strokeSize * 0.5f, height - radiusSize * 2, radiusSize * 2, height - strokeSize * 0.5f);
        mPath.arcTo(mRectF, 90, 90, false);

        mPath.lineTo(strokeSize * 0.5f, radiusSize);
        mRectF.set(strokeSize * 0.5f, strokeSize * 0.5f, radiusSize * 2, radiusSize * 2);
        mPath.arcTo(mRectF, 180, 90, false);

        mPath.close();

        Paint paint = PaintManager.getLinePaint(isTouch ? strokeColorSelect : strokeColorNormal, strokeSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // An INNER blur shades the filled shape inward by shadowRadiusSize, which gives the inner
        // shadow.
        paint.setMaskFilter(new BlurMaskFilter(shadowRadiusSize, BlurMaskFilter.Blur.INNER));
        canvas.drawPath(mPath, paint);

        // Second pass draws only the outline over the shaded fill, in strokeColorSelect whether
        // pressed or not.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColorSelect);
        canvas.drawPath(mPath, paint);
    }

    /**
     * Mirror of drawRight: the body starts arrowWidth in from the left edge, and the arrow is
     * traced upward along the left side just before the top-left arc.
     */
    private final void drawLeft(Canvas canvas, float width, float height) {
        mPath.reset();

        mPath.moveTo(radiusSize + arrowWidth, strokeSize * 0.5f);
        mPath.lineTo(width - radiusSize, strokeSize * 0.5f);
        mRectF.set(width - radiusSize * 2, strokeSize * 0.5f, width - strokeSize * 0.5f, radiusSize * 2);
        mPath.arcTo(mRectF, 270, 90, false);

        // 右下角
        mPath.lineTo(width - strokeSize * 0.5f, height - radiusSize);
        mRectF.set(width - radiusSize * 2, height - radiusSize * 2, width - strokeSize * 0.5f, height - strokeSize * 0.5f);
        mPath.arcTo(mRectF, 0, 90, false);

        // 左下角
        mPath.lineTo(radiusSize + arrowWidth, height - strokeSize * 0.5f);
        mRectF.set(strokeSize * 0.5f + arrowWidth, height - radiusSize * 2, radiusSize * 2 + arrowWidth, height - strokeSize * 0.5f);
        mPath.arcTo(mRectF, 90, 90, false);

        mPath.lineTo(strokeSize * 0.5f + arrowWidth, radiusSize + arrowMargin + arrowHeight);
        // Arrow tip, at half the stroke width from the left edge and halfway down the arrow's
        // height.
        mPath.lineTo(strokeSize * 0.5f, radiusSize + arrowMargin + arrowHeight * 0.5f);
        mPath.lineTo(strokeSize * 0.5f + arrowWidth, radiusSize + arrowMargin);

        mPath.lineTo(strokeSize * 0.5f + arrowWidth, radiusSize);
        mRectF.set(strokeSize * 0.5f + arrowWidth, strokeSize * 0.5f, radiusSize * 2 + arrowWidth, radiusSize * 2);
        mPath.arcTo(mRectF, 180, 90, false);

        mPath.close();
        Paint paint = PaintManager.getLinePaint(isTouch ? strokeColorSelect : strokeColorNormal, strokeSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setMaskFilter(new BlurMaskFilter(shadowRadiusSize, BlurMaskFilter.Blur.INNER));
        canvas.drawPath(mPath, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColorSelect);
        canvas.drawPath(mPath, paint);
    }

}
