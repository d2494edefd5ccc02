// Stand-in for MPAndroidChart (not served by the registry): base chart View with data, legend, tap selection and marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart draws its data in onDraw. A tap selects the nearest entry: it is kept (highlighted, with
 * the marker drawn at it) and handed to the listener; a tap on the same entry or on nothing clears
 * the selection. New data clears it too. Offsets are in dp.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /** Room always kept free around the drawing. */
    protected final float mMinOffset = Utils.convertDpToPixel(10f);
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidateOnAnimation());
    protected final Legend mLegend = new Legend();
    protected T mData;
    protected Highlight mHighlight;
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    private Description mDescription = new Description();
    private int mMaxVisibleCount = 100;
    private String mNoDataText = "No chart data available.";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLegendTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInfoPaint.setColor(Color.rgb(120, 120, 120));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLegendFormPaint.setStyle(Paint.Style.FILL);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mHighlightPerTapEnabled) {
                    highlightTouched(getHighlightByTouchPoint(e.getX(), e.getY()), true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onChartScroll(e2, distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onChartDoubleTap(e);
                return true;
            }
        });
    }

    /**
     * Shows the data and clears the selection.
     */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Removes the data and the selection; the chart shows its no-data text.
     */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        // This stub stores the description but never draws it; MPAndroidChart draws its text in
        // the bottom right corner when it is enabled.
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * The marker is drawn at the selected entry.
     */
    public void setMarker(MarkerView marker) {
        mMarker = marker;
        if (marker != null) {
            marker.setChartView(this);
        }
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * Extra room (dp) around the chart, on top of what axes and labels need.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    /**
     * Values are drawn only while the chart holds fewer entries than this (times the x zoom).
     */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    /**
     * Reveals the data from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    /**
     * True when there is something to draw.
     */
    protected boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    protected void drawNoData(Canvas canvas) {
        if (mNoDataText != null && !mNoDataText.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        handleTouch(event);
        return true;
    }

    protected void handleTouch(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
    }

    /** A drag over the chart; nothing by default. */
    protected void onChartScroll(MotionEvent e, float distanceX, float distanceY) {
    }

    /** A double tap; nothing by default. */
    protected void onChartDoubleTap(MotionEvent e) {
    }

    /**
     * The entry a touch at (x, y) selects, or null.
     */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /**
     * The entry the highlight points at, or null when the data no longer holds it.
     */
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h == null) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null || h.getEntryIndex() < 0 || h.getEntryIndex() >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(h.getEntryIndex());
    }

    /**
     * Selects the touched entry and tells the listener. With toggle (a tap) touching nothing or
     * the selected entry again clears the selection; without it (a drag) only a new entry counts.
     */
    protected void highlightTouched(Highlight h, boolean toggle) {
        Entry e = getEntryForHighlight(h);
        boolean same = e != null && h.equalTo(mHighlight);
        if (!toggle && (e == null || same)) {
            return;
        }
        if (e == null || same) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = h;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    /**
     * Draws the marker at the selected entry's last drawn position when it lies in the content.
     */
    protected void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        Entry e = getEntryForHighlight(mHighlight);
        float x = mHighlight.getDrawX();
        float y = mHighlight.getDrawY();
        if (e == null || !mViewPortHandler.isInBounds(x, y)) {
            return;
        }
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, x, y);
    }

    /**
     * Legend items: one per data set with its label and first colour.
     */
    protected void collectLegend(List<String> labels, List<Integer> colors, List<Float> formSizes) {
        // MPAndroidChart gives a line or bar data set with several colours one legend item per
        // colour; this stub takes one item with the first colour.
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
            formSizes.add(set.getFormSize());
        }
    }

    /**
     * Height of the band a legend outside the chart takes at its top or bottom edge, or 0 when the
     * legend is drawn over the chart or shows nothing.
     */
    protected float getLegendBandHeight() {
        // A vertical legend gets no room here and is drawn over the chart; MPAndroidChart widens
        // the left or right offset for it.
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mData == null
                || mLegend.getOrientation() != Legend.LegendOrientation.HORIZONTAL
                || mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            return 0f;
        }
        RectF block = measureLegend(null);
        return block.height() > 0f ? block.height() + 2 * mLegend.getYOffset() : 0f;
    }

    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) {
            return;
        }
        measureLegend(canvas);
    }

    /**
     * Lays the legend out and, when a canvas is given, draws it. Returns the size of the block.
     */
    private RectF measureLegend(Canvas canvas) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<Float> formSizes = new ArrayList<>();
        collectLegend(labels, colors, formSizes);
        mLegendTextPaint.setTextSize(mLegend.getTextSize());
        mLegendTextPaint.setColor(mLegend.getTextColor());
        boolean drawForm = mLegend.getForm() != Legend.LegendForm.NONE;
        float textHeight = Utils.calcTextHeight(mLegendTextPaint);
        float formToText = Utils.convertDpToPixel(5f);
        float itemSpace = Utils.convertDpToPixel(6f);
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;

        List<Integer> shown = new ArrayList<>();
        float[] widths = new float[labels.size()];
        float[] forms = new float[labels.size()];
        float rowHeight = textHeight;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            boolean hasText = label != null && !label.isEmpty();
            if (!hasText && !drawForm) {
                continue;
            }
            float form = Float.isNaN(formSizes.get(i)) ? mLegend.getFormSize() : formSizes.get(i);
            forms[i] = drawForm ? form : 0f;
            widths[i] = (drawForm ? form + (hasText ? formToText : 0f) : 0f)
                    + (hasText ? mLegendTextPaint.measureText(label) : 0f);
            rowHeight = Math.max(rowHeight, forms[i]);
            shown.add(i);
        }
        float blockWidth = 0f;
        float blockHeight = 0f;
        for (int k = 0; k < shown.size(); k++) {
            float w = widths[shown.get(k)];
            if (horizontal) {
                blockWidth += w + (k > 0 ? itemSpace : 0f);
                blockHeight = rowHeight;
            } else {
                blockWidth = Math.max(blockWidth, w);
                blockHeight += rowHeight + (k > 0 ? itemSpace / 2f : 0f);
            }
        }
        RectF block = new RectF(0f, 0f, blockWidth, blockHeight);
        if (canvas == null || shown.isEmpty()) {
            return block;
        }

        RectF area = mLegend.isDrawInsideEnabled()
                ? new RectF(mViewPortHandler.getContentRect())
                : new RectF(0f, 0f, getWidth(), getHeight());
        float left;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                left = area.right - blockWidth - mLegend.getXOffset();
                break;
            case CENTER:
                left = area.centerX() - blockWidth / 2f;
                break;
            default:
                left = area.left + mLegend.getXOffset();
                break;
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = area.top + mLegend.getYOffset();
                break;
            case CENTER:
                top = area.centerY() - blockHeight / 2f;
                break;
            default:
                top = area.bottom - blockHeight - mLegend.getYOffset();
                break;
        }
        Paint.FontMetrics fm = mLegendTextPaint.getFontMetrics();
        float x = left;
        float y = top;
        for (int i : shown) {
            float centerY = y + rowHeight / 2f;
            float textX = x;
            if (drawForm) {
                mLegendFormPaint.setColor(colors.get(i));
                float half = forms[i] / 2f;
                // Every form but CIRCLE, LINE included, is drawn as a square in this stub;
                // MPAndroidChart draws LINE as a short stroke.
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + half, centerY, half, mLegendFormPaint);
                } else {
                    canvas.drawRect(x, centerY - half, x + forms[i], centerY + half, mLegendFormPaint);
                }
                textX += forms[i] + formToText;
            }
            String label = labels.get(i);
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, textX, centerY - (fm.ascent + fm.descent) / 2f, mLegendTextPaint);
            }
            if (horizontal) {
                x += widths[i] + itemSpace;
            } else {
                y += rowHeight + itemSpace / 2f;
            }
        }
        return block;
    }
}
