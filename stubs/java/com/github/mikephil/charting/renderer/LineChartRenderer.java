// Stand-in for MPAndroidChart (not served by the registry): draws the lines, points, icons, values and highlight of a LineChart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Every value text goes through drawValue, with mValuePaint already holding the data set's text
 * size and centred alignment; subclasses may move or restyle the text there.
 */
public class LineChartRenderer {
    protected final LineChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mValueGap = Utils.convertDpToPixel(4f);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mCirclePaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Number of entries of the set shown at the current animation phase.
     */
    private int drawnCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * Math.max(0f, Math.min(1f, mAnimator.getPhaseX())));
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    private void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        int count = drawnCount(set);
        mPath.reset();
        float firstX = 0f;
        float lastX = 0f;
        float previousY = 0f;
        for (int j = 0; j < count; j++) {
            Entry e = set.getEntryForIndex(j);
            float x = trans.getPixelX(e.getX());
            float y = trans.getPixelY(e.getY());
            if (j == 0) {
                mPath.moveTo(x, y);
                firstX = x;
            } else {
                if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    mPath.lineTo(x, previousY);
                }
                mPath.lineTo(x, y);
            }
            previousY = y;
            lastX = x;
        }
        if (count > 1) {
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(mPath);
                // The fill runs down to the bottom of the content area in the line's colour at
                // alpha 85; in MPAndroidChart it runs to the fill formatter's line (the zero line
                // when data crosses zero) in the set's own fill colour.
                fill.lineTo(lastX, mViewPortHandler.contentBottom());
                fill.lineTo(firstX, mViewPortHandler.contentBottom());
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setPathEffect(null);
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(mPath, mRenderPaint);
        }
        if (set.isDrawCirclesEnabled()) {
            float radius = set.getCircleRadius();
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = trans.getPixelX(e.getX());
                float y = trans.getPixelY(e.getY());
                mCirclePaint.setColor(set.getCircleColor(j));
                c.drawCircle(x, y, radius, mCirclePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mCirclePaint.setColor(set.getCircleHoleColor());
                    // The hole here is always half the circle radius; the library takes its own
                    // hole radius setting.
                    c.drawCircle(x, y, radius / 2f, mCirclePaint);
                }
            }
        }
    }

    /**
     * Draws entry icons centred on their points and value texts above them.
     */
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        boolean valuesAllowed = data.getEntryCount() < mChart.getMaxVisibleCount() * mViewPortHandler.getScaleX();
        for (ILineDataSet set : data.getDataSets()) {
            boolean drawValues = valuesAllowed && set.isDrawValuesEnabled();
            if (!drawValues && !set.isDrawIconsEnabled()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(set.getValueTextSize());
            // Values sit the circle radius plus 4 dp above the point; the library offsets them by
            // 1.75 circle radii, halved when circles are off.
            float offset = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + mValueGap;
            int count = drawnCount(set);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = trans.getPixelX(e.getX());
                float y = trans.getPixelY(e.getY());
                // Only x bounds are checked here, so values above or below the content area are
                // still drawn; the library also skips them.
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                    drawIcon(c, e.getIcon(), x, y);
                }
                if (drawValues) {
                    drawValue(c, set.getValueFormatter().getPointLabel(e), x, y - offset, set.getValueTextColor());
                }
            }
        }
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    private void drawIcon(Canvas c, Drawable icon, float x, float y) {
        int width = icon.getIntrinsicWidth();
        int height = icon.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = height = (int) Utils.convertDpToPixel(10f);
        }
        int left = (int) (x - width / 2f);
        int top = (int) (y - height / 2f);
        icon.setBounds(left, top, left + width, top + height);
        icon.draw(c);
    }

    /**
     * Draws a vertical line (and a horizontal one when the set allows it) through the selected
     * entry and records where it is for the marker.
     */
    public void drawHighlighted(Canvas c, Highlight h, Entry e) {
        ILineDataSet set = mChart.getData().getDataSetByIndex(h.getDataSetIndex());
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        float x = trans.getPixelX(e.getX());
        float y = trans.getPixelY(e.getY());
        h.setDraw(x, y);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        // The vertical line is always drawn here; the library lets a set turn it off.
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
        }
    }
}
