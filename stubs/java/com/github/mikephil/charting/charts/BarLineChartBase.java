// Stand-in for MPAndroidChart (not served by the registry): base of line and bar charts: axes, visible x window, drag, x zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * The x axis shows a window of its range: at zoom (scale) 1 all of it, at scale s a part 1/s as
 * wide. setVisibleXRangeMaximum / Minimum bound that window in x units (taken against the x range
 * at the time of the call), moveViewToX puts its left edge at a value, and dragging moves it.
 * Axis ranges are recomputed from the data and the axis settings on every drawing.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);

    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawBorders;
    /** x value at the left edge of the window; NaN shows the start of the axis. */
    private float mLowX = Float.NaN;
    private boolean mDragStarted;
    private boolean mScaling;
    private final float mMaxHighlightDistance = Utils.convertDpToPixel(500f);
    private final ScaleGestureDetector mScaleDetector;
    private final Paint mYLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLimitLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLimitLinePath = new Path();

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaling = mScaleXEnabled;
                return mScaling;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float previous = detector.getPreviousSpanX();
                float current = detector.getCurrentSpanX();
                float factor = previous > 0f && current > 0f ? current / previous : detector.getScaleFactor();
                zoomX(factor, detector.getFocusX());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mScaling = false;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The value-to-pixel mapping of the given y axis; it stays valid, the chart updates it on every
     * drawing.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Zooming on both axes; only x zoom is carried out, y always shows its whole range.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        // Stored but never read here, unlike the library, where it turns on pinch zoom of the y
        // axis.
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // Stored but never read: the library's pinch zoom of both axes together does not happen
        // here.
        mPinchZoom = enabled;
    }

    /**
     * A double tap zooms x in by 1.4 around the tap when x zoom is on.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /**
     * When the whole x range is shown (nothing to drag), a drag selects the entries it passes.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Never shows more than maxXRange x units at once, e.g. 6 on a range of 20 lets the window be
     * at most 6 wide.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        float range = currentXRange();
        if (range > 0f && maxXRange > 0f) {
            mViewPortHandler.setMinimumScaleX(range / maxXRange);
            invalidate();
        }
    }

    /**
     * Never shows fewer than minXRange x units; 0 lifts the limit.
     */
    public void setVisibleXRangeMinimum(float minXRange) {
        float range = currentXRange();
        if (range > 0f) {
            mViewPortHandler.setMaximumScaleX(minXRange > 0f ? range / minXRange : Float.MAX_VALUE);
            invalidate();
        }
    }

    /**
     * Puts the left edge of the window at xValue; the window stays within the axis, so a value past
     * the end shows the last part.
     */
    public void moveViewToX(float xValue) {
        mLowX = xValue;
        invalidate();
    }

    private float currentXRange() {
        calcAxes();
        return mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
    }

    /** Room added to both ends of the x data range when the axis ends are not custom. */
    protected float getXRangePadding() {
        return 0f;
    }

    protected float getYDataMin(YAxis.AxisDependency axis) {
        return mData.getYMin(axis);
    }

    protected float getYDataMax(YAxis.AxisDependency axis) {
        return mData.getYMax(axis);
    }

    protected void calcAxes() {
        if (!hasEntries()) {
            return;
        }
        float padding = getXRangePadding();
        mXAxis.calculate(mData.getXMin() - padding, mData.getXMax() + padding);
        mAxisLeft.calculate(getYDataMin(YAxis.AxisDependency.LEFT), getYDataMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(getYDataMin(YAxis.AxisDependency.RIGHT), getYDataMax(YAxis.AxisDependency.RIGHT));
    }

    /**
     * Computes the axes, the content area and the visible x window, and prepares the transformers.
     */
    protected void prepareViewPort() {
        calcAxes();
        mAxisLeft.computeLabels(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeLabels(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        float left = mExtraLeftOffset + yAxisOutsideWidth(mAxisLeft);
        float right = mExtraRightOffset + yAxisOutsideWidth(mAxisRight);
        float top = mExtraTopOffset;
        float bottom = mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mYLabelPaint.setTextSize(mXAxis.getTextSize());
            float labelHeight = Utils.calcTextHeight(mYLabelPaint) + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labelHeight;
            } else {
                top += labelHeight;
            }
        }
        float legendBand = getLegendBandHeight();
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legendBand;
        } else {
            bottom += legendBand;
        }
        mViewPortHandler.restrainViewPort(Math.max(mMinOffset, left), Math.max(mMinOffset, top),
                Math.max(mMinOffset, right), Math.max(mMinOffset, bottom));

        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        float visible = range / mViewPortHandler.getScaleX();
        mLowX = clampLowX(Float.isNaN(mLowX) ? mXAxis.mAxisMinimum : mLowX, visible);
        mLeftAxisTransformer.prepare(mLowX, visible, mAxisLeft.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepare(mLowX, visible, mAxisRight.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum);
        mXAxis.computeLabels(mLowX, mLowX + visible);
    }

    private float clampLowX(float lowX, float visible) {
        float max = mXAxis.mAxisMaximum - visible;
        return Math.max(mXAxis.mAxisMinimum, Math.min(lowX, max));
    }

    private float yAxisOutsideWidth(YAxis axis) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mYLabelPaint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            widest = Math.max(widest, mYLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return widest + 2 * axis.getXOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        prepareViewPort();
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        mXAxisRenderer.renderGridLines(canvas);
        drawYGridAndZeroLine(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYGridAndZeroLine(canvas, mAxisRight, mRightAxisTransformer);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisLeft, mLeftAxisTransformer);
        }
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisRight, mRightAxisTransformer);
        }

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        Entry highlighted = getEntryForHighlight(mHighlight);
        if (highlighted != null) {
            drawHighlight(canvas, mHighlight, highlighted);
        }
        canvas.restoreToCount(save);

        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisLeft, mLeftAxisTransformer);
        }
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisRight, mRightAxisTransformer);
        }
        mXAxisRenderer.renderAxisLine(canvas);
        drawYAxisLine(canvas, mAxisLeft);
        drawYAxisLine(canvas, mAxisRight);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawYAxisLabels(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYAxisLabels(canvas, mAxisRight, mRightAxisTransformer);
        drawValues(canvas);
        if (mDrawBorders) {
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mLinePaint.setPathEffect(null);
            canvas.drawRect(content, mLinePaint);
        }
        drawLegend(canvas);
        drawMarker(canvas);
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws value texts and icons. */
    protected abstract void drawValues(Canvas canvas);

    /** Draws the selection of entry e and stores its pixel position in h. */
    protected abstract void drawHighlight(Canvas canvas, Highlight h, Entry e);

    /**
     * True when value texts may be drawn (see setMaxVisibleValueCount).
     */
    protected boolean isDrawingValuesAllowed() {
        return mData.getEntryCount() < getMaxVisibleCount() * mViewPortHandler.getScaleX();
    }

    private void drawYGridAndZeroLine(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mLinePaint.setPathEffect(null);
        if (axis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(axis.getGridColor());
            mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
            for (int i = 0; i < axis.mEntryCount; i++) {
                float y = trans.getPixelY(axis.mEntries[i]);
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
            }
        }
        if (axis.isDrawZeroLineEnabled()) {
            float y = trans.getPixelY(0f);
            if (y >= content.top && y <= content.bottom) {
                mLinePaint.setColor(axis.getZeroLineColor());
                mLinePaint.setStrokeWidth(axis.getZeroLineWidth());
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
            }
        }
    }

    private void drawYAxisLine(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? content.left : content.right;
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
        canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
    }

    private void drawYAxisLabels(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mYLabelPaint.setTextSize(axis.getTextSize());
        mYLabelPaint.setColor(axis.getTextColor());
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mYLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? content.left - axis.getXOffset() : content.left + axis.getXOffset();
        } else {
            mYLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? content.right + axis.getXOffset() : content.right - axis.getXOffset();
        }
        Paint.FontMetrics fm = mYLabelPaint.getFontMetrics();
        float centerShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = trans.getPixelY(axis.mEntries[i]);
            if (y < content.top - 1f || y > content.bottom + 1f) {
                continue;
            }
            canvas.drawText(axis.getFormattedLabel(i), x, y + centerShift, mYLabelPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, Transformer trans) {
        List<LimitLine> lines = axis.getLimitLines();
        if (lines.isEmpty()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        for (LimitLine line : lines) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = trans.getPixelY(line.getLimit());
            if (y < content.top || y > content.bottom) {
                continue;
            }
            mLimitLinePaint.setColor(line.getLineColor());
            mLimitLinePaint.setStrokeWidth(line.getLineWidth());
            mLimitLinePaint.setPathEffect(line.getDashPathEffect());
            mLimitLinePath.reset();
            mLimitLinePath.moveTo(content.left, y);
            mLimitLinePath.lineTo(content.right, y);
            canvas.drawPath(mLimitLinePath, mLimitLinePaint);

            String label = line.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            mLimitLabelPaint.setTextSize(line.getTextSize());
            mLimitLabelPaint.setColor(line.getTextColor());
            mLimitLabelPaint.setTextAlign(Paint.Align.RIGHT);
            Paint.FontMetrics fm = mLimitLabelPaint.getFontMetrics();
            // Any position but RIGHT_BOTTOM is drawn above the line at its right end; the library
            // draws its left positions at the left end, and LEFT_BOTTOM below the line.
            float textX = content.right - line.getXOffset();
            if (line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
                canvas.drawText(label, textX, y + line.getLineWidth() + line.getYOffset() - fm.ascent, mLimitLabelPaint);
            } else {
                canvas.drawText(label, textX, y - line.getLineWidth() - line.getYOffset() - fm.descent, mLimitLabelPaint);
            }
        }
    }

    /**
     * The entry nearest to the touch along x (ties go to the nearer y) among data sets that allow
     * highlighting, or null when none is within 500dp.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasEntries()) {
            return null;
        }
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) {
                    continue;
                }
                float dx = Math.abs(trans.getPixelX(e.getX()) - x);
                float dy = Math.abs(trans.getPixelY(e.getY()) - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    best = new Highlight(e.getX(), e.getY(), i, j);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best != null && bestDx <= mMaxHighlightDistance ? best : null;
    }

    @Override
    protected void handleTouch(MotionEvent event) {
        // Only x scaling feeds the pinch detector; in the library a pinch also works when just y
        // scaling is on.
        if (mScaleXEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        super.handleTouch(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragStarted = false;
            disallowParentIntercept(false);
        }
    }

    @Override
    protected void onChartScroll(MotionEvent e, float distanceX, float distanceY) {
        if (mScaling || e.getPointerCount() > 1) {
            return;
        }
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        float visible = range / mViewPortHandler.getScaleX();
        float width = mViewPortHandler.getContentRect().width();
        if (mDragEnabled && visible < range && width > 0f) {
            if (!mDragStarted) {
                mDragStarted = true;
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    disallowParentIntercept(true);
                }
            }
            mLowX = clampLowX(mLowX + distanceX * visible / width, visible);
            invalidate();
        } else if (mHighlightPerDragEnabled) {
            highlightTouched(getHighlightByTouchPoint(e.getX(), e.getY()), false);
        }
    }

    @Override
    protected void onChartDoubleTap(MotionEvent e) {
        // The library zooms by 1.4 on each axis whose scaling is on, so y alone still zooms there;
        // here only x is zoomed, and only with x scaling on.
        if (mDoubleTapToZoomEnabled && mScaleXEnabled) {
            zoomX(1.4f, e.getX());
        }
    }

    /**
     * Zooms x by factor, keeping the value under pixelX in place.
     */
    private void zoomX(float factor, float pixelX) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        float width = mViewPortHandler.getContentRect().width();
        if (range <= 0f || width <= 0f) {
            return;
        }
        float focusValue = mLeftAxisTransformer.getValueX(pixelX);
        mViewPortHandler.setScaleX(mViewPortHandler.getScaleX() * factor);
        float visible = range / mViewPortHandler.getScaleX();
        float ratio = (pixelX - mViewPortHandler.contentLeft()) / width;
        mLowX = clampLowX(focusValue - ratio * visible, visible);
        disallowParentIntercept(true);
        invalidate();
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
