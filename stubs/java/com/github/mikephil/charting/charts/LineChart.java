// Stand-in for MPAndroidChart (not served by the registry): a line chart View; drawing is done by its LineChartRenderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {
    private LineChartRenderer mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the renderer, e.g. with one that places value texts differently.
     */
    public void setRenderer(LineChartRenderer renderer) {
        // A null renderer is stored in this stub, unlike MPAndroidChart, which ignores null.
        mRenderer = renderer;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        mRenderer.drawData(canvas);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        mRenderer.drawValues(canvas);
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, Entry e) {
        mRenderer.drawHighlighted(canvas, h, e);
    }
}
