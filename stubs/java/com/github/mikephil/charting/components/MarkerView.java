// Stand-in for MPAndroidChart (not served by the registry): a layout shown at the selected entry, kept inside the chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * Inflates the given layout into itself. The chart calls refreshContent with the selected entry
 * and then draw at the entry's pixel position; subclasses fill their views in refreshContent and
 * call super last, which measures and lays out the view.
 */
public class MarkerView extends RelativeLayout {
    private final MPPointF mOffset = new MPPointF();
    private final MPPointF mDrawingOffset = new MPPointF();
    private WeakReference<Chart<?>> mWeakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setChartView(Chart<?> chart) {
        mWeakChart = chart != null ? new WeakReference<>(chart) : null;
    }

    public Chart<?> getChartView() {
        return mWeakChart != null ? mWeakChart.get() : null;
    }

    /**
     * Where the marker's top-left corner goes relative to the entry; (0, 0) by default.
     */
    public MPPointF getOffset() {
        return mOffset;
    }

    /**
     * The offset, changed where needed so the marker stays inside the chart: a marker that would
     * start left of (or above) the chart is moved right (down) to its edge, one that would end past
     * the right (bottom) edge is moved back.
     */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mDrawingOffset.x = offset.x;
        mDrawingOffset.y = offset.y;
        Chart<?> chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        if (posX + mDrawingOffset.x < 0) {
            mDrawingOffset.x = -posX;
        } else if (chart != null && posX + width + mDrawingOffset.x > chart.getWidth()) {
            mDrawingOffset.x = chart.getWidth() - posX - width;
        }
        if (posY + mDrawingOffset.y < 0) {
            mDrawingOffset.y = -posY;
        } else if (chart != null && posY + height + mDrawingOffset.y > chart.getHeight()) {
            mDrawingOffset.y = chart.getHeight() - posY - height;
        }
        return mDrawingOffset;
    }

    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureAndLayout() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
