/*
 * Draws one straight line from the view's top-left corner, either along the top edge or down the
 * left edge, as dashes or as a solid stroke. The constructor reads the dash sizes, orientation and
 * colour from styled attributes once and builds a stroke Paint from them. onMeasure stores the
 * size that onDraw uses as the line's end point and sets the stroke width. onDraw adds the segment
 * to the shared path and strokes it with that paint.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.valroza.doctorv3.R;

public class LineDashView extends View {
    private Paint mPaint;
    private Path mPath;
    private int width;
    private int height;
    private float orientation;

    //通过代码new对象时，会使用次构造方法
    public LineDashView(Context context) {
        this(context, null);
    }

    //通过xml生成view对象时，会使用该构造方法
    public LineDashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineDashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dimension attributes come back already converted to pixels; any attribute that is absent
        // falls back to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineDashView, defStyleAttr, 0);
        float dashGap = ta.getDimension(R.styleable.LineDashView_idv_dashGap, 0);
        float dashWidth = ta.getDimension(R.styleable.LineDashView_idv_dashWidth, 0);
        // Orientation 0 selects a horizontal line and 1 a vertical one; onDraw adds no segment for
        // any other value.
        orientation = ta.getInt(R.styleable.LineDashView_idv_line_orientation, 0);
        ColorStateList color = ta.getColorStateList(R.styleable.LineDashView_idv_color);
        ta.recycle();

        if (color == null) {
            color = ColorStateList.valueOf(Color.BLACK);
        }
        // The colour is resolved only once, for the drawable state at construction time, so later
        // state changes do not recolour the paint.
        int normalColor = color.getColorForState(getDrawableState(), 0);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(normalColor);
        mPaint.setStyle(Paint.Style.STROKE);
        PathEffect pathEffect = null;
        // A dash width of 0 or less leaves the effect null, so the line is drawn solid; dashWidth
        // 6 px and gap 4 px give 6 px on, 4 px off, starting at phase 0.
        if (dashWidth > 0) {
            pathEffect = new DashPathEffect(new float[]{dashWidth, dashGap}, 0);
        }
        mPaint.setPathEffect(pathEffect);
        mPath = new Path();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the spec sizes are kept; onDraw uses width as the end x of a horizontal line and
        // height as the end y of a vertical one.
        width = MeasureSpec.getSize(widthMeasureSpec);//获得宽
        height = MeasureSpec.getSize(heightMeasureSpec);//获得高
        mPaint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0)//水平虚线
        {
            mPath.moveTo(0, 0);
            mPath.lineTo(width,0);
        } else if (orientation == 1)//垂直虚线
        {
            mPath.moveTo(0, 0);
            mPath.lineTo(0, height);
        }

        canvas.drawPath(mPath, mPaint);
    }

}
