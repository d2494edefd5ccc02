// Stand-in for MPAndroidChart (not served by the registry): a bar chart View with grouped and stacked bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Bars grow from 0, so the y range always includes 0. A plain bar takes the data set colour of its
 * index, a stacked bar one colour per part, drawn bottom-up (negative parts downwards).
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    private final float mValueGap = Utils.convertDpToPixel(4.5f);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Widens a free x axis by half a bar on each end, so the outer bars are shown whole.
     */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /**
     * Groups the bars of all data sets (see BarData.groupBars); the data must be set first.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new IllegalStateException("Set the bar data before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected float getXRangePadding() {
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected float getYDataMin(YAxis.AxisDependency axis) {
        // Unlike the library, whose y range follows the data alone unless an axis minimum is set
        // (bars of 50 to 100 would start near 45 there), 0 is always kept in range here.
        return Math.min(0f, super.getYDataMin(axis));
    }

    @Override
    protected float getYDataMax(YAxis.AxisDependency axis) {
        return Math.max(0f, super.getYDataMax(axis));
    }

    private int drawnCount(IBarDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * Math.max(0f, Math.min(1f, mAnimator.getPhaseX())));
    }

    /**
     * Sets mBarRect to the bar part from value `from` to value `to`; false when it lies outside the
     * content area.
     */
    private boolean setBarRect(Transformer trans, float x, float from, float to) {
        float half = mData.getBarWidth() / 2f;
        mBarRect.set(trans.getPixelX(x - half), trans.getPixelY(Math.max(from, to)),
                trans.getPixelX(x + half), trans.getPixelY(Math.min(from, to)));
        return mBarRect.right >= mViewPortHandler.contentLeft() && mBarRect.left <= mViewPortHandler.contentRight();
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (IBarDataSet set : mData.getDataSets()) {
            Transformer trans = getTransformer(set.getAxisDependency());
            int count = drawnCount(set);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] vals = e.getYVals();
                if (vals == null) {
                    if (setBarRect(trans, e.getX(), 0f, e.getY())) {
                        mBarPaint.setColor(set.getColor(j));
                        canvas.drawRect(mBarRect, mBarPaint);
                    }
                    continue;
                }
                float positive = 0f;
                float negative = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float from = vals[k] >= 0 ? positive : negative;
                    float to = from + vals[k];
                    if (vals[k] >= 0) {
                        positive = to;
                    } else {
                        negative = to;
                    }
                    if (setBarRect(trans, e.getX(), from, to)) {
                        mBarPaint.setColor(set.getColor(k));
                        canvas.drawRect(mBarRect, mBarPaint);
                    }
                }
            }
        }
    }

    /**
     * Value texts above each bar (below a negative one); a stacked bar gets one per part at the
     * part's end.
     */
    @Override
    protected void drawValues(Canvas canvas) {
        boolean valuesAllowed = isDrawingValuesAllowed();
        // Values always go outside the bar end, as in the library's default; its option to draw
        // them inside the bar has no counterpart here.
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : mData.getDataSets()) {
            boolean drawValues = valuesAllowed && set.isDrawValuesEnabled();
            if (!drawValues && !set.isDrawIconsEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            ValueFormatter formatter = set.getValueFormatter();
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            float textHeight = Utils.calcTextHeight(mValuePaint);
            int count = drawnCount(set);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = trans.getPixelX(e.getX());
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                float[] vals = e.getYVals();
                if (drawValues) {
                    if (vals == null) {
                        drawValueText(canvas, formatter.getFormattedValue(e.getY()), x, trans, e.getY(), textHeight);
                    } else {
                        float positive = 0f;
                        float negative = 0f;
                        for (float v : vals) {
                            float end;
                            if (v >= 0) {
                                positive += v;
                                end = positive;
                            } else {
                                negative += v;
                                end = negative;
                            }
                            drawValueText(canvas, formatter.getFormattedValue(v), x, trans, end, textHeight);
                        }
                    }
                }
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int size = (int) Utils.convertDpToPixel(10f);
                    int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size;
                    int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size;
                    // The icon sits a fixed gap above the bar top, or above its value text; the
                    // library places it at the value position shifted by the data set's icon
                    // offset, and no such offset is applied here.
                    float top = trans.getPixelY(Math.max(0f, e.getY())) - mValueGap - height
                            - (drawValues ? textHeight : 0f);
                    icon.setBounds((int) (x - width / 2f), (int) top, (int) (x + width / 2f), (int) top + height);
                    icon.draw(canvas);
                }
            }
        }
    }

    private void drawValueText(Canvas canvas, String text, float x, Transformer trans, float end, float textHeight) {
        if (text == null || text.isEmpty()) {
            return;
        }
        float y = trans.getPixelY(end);
        float baseline = end >= 0 ? y - mValueGap : y + mValueGap + textHeight;
        canvas.drawText(text, x, baseline, mValuePaint);
    }

    /**
     * Lays the highlight colour, at the set's highlight alpha, over the whole selected bar.
     */
    @Override
    protected void drawHighlight(Canvas canvas, Highlight h, Entry e) {
        // Unlike the library, whose default highlights only the touched part of a stacked bar, the
        // whole bar is always covered here.
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        BarEntry bar = (BarEntry) e;
        float positive = Math.max(0f, bar.getY());
        float negative = Math.min(0f, bar.getY());
        if (bar.getYVals() != null) {
            positive = 0f;
            negative = 0f;
            for (float v : bar.getYVals()) {
                if (v >= 0) {
                    positive += v;
                } else {
                    negative += v;
                }
            }
        }
        Transformer trans = getTransformer(set.getAxisDependency());
        setBarRect(trans, bar.getX(), negative, positive);
        h.setDraw(mBarRect.centerX(), bar.getY() >= 0 ? mBarRect.top : mBarRect.bottom);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setAlpha(Math.max(0, Math.min(255, set.getHighLightAlpha())));
        canvas.drawRect(mBarRect, mHighlightPaint);
    }
}
