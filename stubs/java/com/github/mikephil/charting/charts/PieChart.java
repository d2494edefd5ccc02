// Stand-in for MPAndroidChart (not served by the registry): a pie (or donut) chart View with slice values and labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Slices start at the top and run clockwise, in entry order, each sized by its share of the total.
 * With the hole on, the inner half of the radius is left empty. A tapped slice is drawn pushed
 * outwards. Turning the pie by touch is not carried out; setRotationEnabled only keeps the switch.
 */
public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;
    private static final float HOLE_RADIUS_RATIO = 0.5f;

    private boolean mRotationEnabled = true;
    private boolean mDrawHole = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private final float mSelectionShift = Utils.convertDpToPixel(12f);
    private final float mValueLineLength = Utils.convertDpToPixel(10f);
    private final RectF mCircleBox = new RectF();
    private final RectF mInnerBox = new RectF();
    private final Path mSlicePath = new Path();
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /**
     * Values are shown as percent of the total, e.g. 3 of 4 is handed to the formatter as 75.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /**
     * Draws each entry's label on its slice.
     */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors, List<Float> formSizes) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
            formSizes.add(set.getFormSize());
        }
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        return total;
    }

    private void layoutCircle(PieDataSet set) {
        float legendBand = getLegendBandHeight();
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        mViewPortHandler.restrainViewPort(mMinOffset + mExtraLeftOffset,
                mMinOffset + mExtraTopOffset + (legendTop ? legendBand : 0f),
                mMinOffset + mExtraRightOffset,
                mMinOffset + mExtraBottomOffset + (legendTop ? 0f : legendBand));
        RectF content = mViewPortHandler.getContentRect();
        float reserve = mSelectionShift;
        if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && set.isDrawValuesEnabled()) {
            mValuePaint.setTextSize(set.getValueTextSize());
            reserve = Math.max(reserve, mValueLineLength * 2 + Utils.calcTextHeight(mValuePaint));
        }
        mCenterX = content.centerX();
        mCenterY = content.centerY();
        mRadius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - reserve);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        PieDataSet set = mData.getDataSet();
        layoutCircle(set);
        float total = total(set);
        if (mRadius <= 0f || total <= 0f) {
            return;
        }
        float phase = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));
        int highlighted = mHighlight != null && getEntryForHighlight(mHighlight) != null
                ? mHighlight.getEntryIndex() : -1;
        float angle = START_ANGLE;
        for (int j = 0; j < set.getEntryCount(); j++) {
            float sweep = Math.abs(set.getEntryForIndex(j).getY()) / total * 360f * phase;
            float shift = j == highlighted ? mSelectionShift : 0f;
            mSlicePaint.setColor(set.getColor(j));
            drawSlice(canvas, set, angle, sweep, shift);
            if (j == highlighted) {
                double mid = Math.toRadians(angle + sweep / 2f);
                mHighlight.setDraw(mCenterX + (float) Math.cos(mid) * (mRadius + shift),
                        mCenterY + (float) Math.sin(mid) * (mRadius + shift));
            }
            angle += sweep;
        }
        drawSliceTexts(canvas, set, total, phase);
        drawLegend(canvas);
        drawMarker(canvas);
    }

    private void drawSlice(Canvas canvas, PieDataSet set, float startAngle, float sweep, float shift) {
        if (sweep <= 0f) {
            return;
        }
        double mid = Math.toRadians(startAngle + sweep / 2f);
        float cx = mCenterX + (float) Math.cos(mid) * shift;
        float cy = mCenterY + (float) Math.sin(mid) * shift;
        float inner = mRadius * HOLE_RADIUS_RATIO;
        mCircleBox.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        mInnerBox.set(cx - inner, cy - inner, cx + inner, cy + inner);
        mSlicePath.reset();
        if (sweep >= 359.99f) {
            mSlicePath.setFillType(Path.FillType.EVEN_ODD);
            mSlicePath.addCircle(cx, cy, mRadius, Path.Direction.CW);
            // With the hole on, this stub leaves the inner circle out of the path unpainted, so
            // the view's background shows through. MPAndroidChart instead paints its hole over the
            // slices with a hole colour, which is white unless changed.
            if (mDrawHole) {
                mSlicePath.addCircle(cx, cy, inner, Path.Direction.CW);
            }
        } else {
            mSlicePath.setFillType(Path.FillType.WINDING);
            float gap = set.getEntryCount() > 1
                    ? (float) Math.toDegrees(set.getSliceSpace() / mRadius) : 0f;
            float drawStart = startAngle + gap / 2f;
            float drawSweep = Math.max(0f, sweep - gap);
            if (mDrawHole) {
                mSlicePath.arcTo(mCircleBox, drawStart, drawSweep, true);
                mSlicePath.arcTo(mInnerBox, drawStart + drawSweep, -drawSweep, false);
            } else {
                mSlicePath.moveTo(cx, cy);
                mSlicePath.arcTo(mCircleBox, drawStart, drawSweep, false);
            }
            mSlicePath.close();
        }
        canvas.drawPath(mSlicePath, mSlicePaint);
    }

    /**
     * Values inside the slice (or outside with a short line), entry labels inside the slice.
     */
    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float phase) {
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        mValuePaint.setTextSize(set.getValueTextSize());
        mValuePaint.setColor(set.getValueTextColor());
        mValueLinePaint.setColor(set.getValueTextColor());
        Paint.FontMetrics valueMetrics = mValuePaint.getFontMetrics();
        float labelHeight = Utils.calcTextHeight(mEntryLabelPaint);
        float innerRadius = mDrawHole ? mRadius * HOLE_RADIUS_RATIO : 0f;
        float textRadius = mDrawHole ? (mRadius + innerRadius) / 2f : mRadius * 0.6f;
        float angle = START_ANGLE;
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float sweep = Math.abs(e.getY()) / total * 360f * phase;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            boolean drawValue = set.isDrawValuesEnabled();
            boolean drawLabel = mDrawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty();
            String value = drawValue ? set.getValueFormatter().getFormattedValue(
                    mUsePercentValues ? e.getY() / total * 100f : e.getY()) : null;
            float insideX = mCenterX + cos * textRadius;
            float insideY = mCenterY + sin * textRadius;
            if (drawValue && value != null && outside) {
                float rimX = mCenterX + cos * mRadius;
                float rimY = mCenterY + sin * mRadius;
                float bendX = mCenterX + cos * (mRadius + mValueLineLength);
                float bendY = mCenterY + sin * (mRadius + mValueLineLength);
                float endX = bendX + (cos >= 0 ? mValueLineLength : -mValueLineLength);
                canvas.drawLine(rimX, rimY, bendX, bendY, mValueLinePaint);
                canvas.drawLine(bendX, bendY, endX, bendY, mValueLinePaint);
                mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float gap = Utils.convertDpToPixel(2f) * (cos >= 0 ? 1 : -1);
                canvas.drawText(value, endX + gap, bendY - (valueMetrics.ascent + valueMetrics.descent) / 2f, mValuePaint);
                if (drawLabel) {
                    drawCentered(canvas, e.getLabel(), insideX, insideY, mEntryLabelPaint);
                }
            } else if (drawValue && value != null) {
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                if (drawLabel) {
                    drawCentered(canvas, e.getLabel(), insideX, insideY - labelHeight / 2f, mEntryLabelPaint);
                    drawCentered(canvas, value, insideX, insideY + labelHeight / 2f, mValuePaint);
                } else {
                    drawCentered(canvas, value, insideX, insideY, mValuePaint);
                }
            } else if (drawLabel) {
                drawCentered(canvas, e.getLabel(), insideX, insideY, mEntryLabelPaint);
            }
        }
    }

    private static void drawCentered(Canvas canvas, String text, float x, float y, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, paint);
    }

    /**
     * The slice under the touch, or null outside the pie.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasEntries() || mRadius <= 0f) {
            return null;
        }
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (Math.hypot(dx, dy) > mRadius + mSelectionShift) {
            return null;
        }
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        if (total <= 0f) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float relative = ((touchAngle - START_ANGLE) % 360f + 360f) % 360f;
        float angle = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            angle += Math.abs(e.getY()) / total * 360f;
            if (relative <= angle) {
                return new Highlight(j, e.getY(), 0, j);
            }
        }
        return null;
    }
}
