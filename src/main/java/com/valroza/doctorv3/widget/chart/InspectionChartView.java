/*
 * Draws a line chart of inspection results using the layout fields inherited from CharView (xOri,
 * yOri, xInit, interval, minYValue, maxYValue). onDraw fills the background and paints the axes
 * with their tick labels, then draws the data into an offscreen layer. Item i is plotted at x =
 * xInit + interval·i. When showWarnValue is set, each item's own lower and upper warning limits
 * are joined into two dashed polylines. Flagged items get warnColor, and the item at the 1-based
 * selectIndex gets a floating tooltip tied to the x axis. All data steps share linePaint, so each
 * step sets or resets the paint properties it needs.
 */
package com.valroza.doctorv3.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.valroza.doctorv3.bean.NetInspectionItemBean;

/**
 * Items must be InspectionItemsBean, which supply per-item warning limits and warn flags; drawXY
 * also reads them as CharModel.
 */
public class InspectionChartView<T extends NetInspectionItemBean.InspectionItemsBean> extends CharView<T> {


    public InspectionChartView(Context context) {
        this(context, null);
    }

    public InspectionChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InspectionChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no items nothing is painted here, not even the background. The axes go first so the
        // composited data layer lands on top of them.
        if (xValue.size() > 0) {
            canvas.drawColor(bgcolor);
            drawXY(canvas);
            drawBrokenLineAndPoint(canvas);
        }
    }

    // 绘制折线图和提示点
    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() <= 0) {
            return;
        }
        // The offscreen layer lets the CLEAR rectangle below erase only lines and points. Without
        // it, the clear would also punch through the background and axis labels already on the
        // canvas.
        int layer = canvas.saveLayer(0, 0, width, height, null,
                Canvas.ALL_SAVE_FLAG);
        if (showWarnValue) {
            drawWarnLine(canvas);
        }
        // drawBrokenLine resets linePaint, which drops the dash effect set for the warning lines,
        // so it must run after them to get a solid data line.
        drawBrokenLine(canvas);
        drawBrokenPoint(canvas);
        // 清除多余的线条为背景颜色
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Anything plotted at x < xOri is wiped, e.g. a point whose xInit + interval·i falls left
        // of the y axis.
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        // last 结束后清除混合色选项
        linePaint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    /**
     * 绘制危机值线
     */
    private void drawWarnLine(Canvas canvas) {
        // reset drops whatever the previous frame left on the shared paint. The dash pattern is 10
        // px on and 10 px off, in raw pixels rather than dp.
        linePaint.clearShadowLayer();
        linePaint.reset();

        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setFakeBoldText(false);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(1));
        linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 0));
        linePaint.setColor(xylinecolor);
        drawMaxWarn(canvas);
        drawMinWarn(canvas);
    }

    /**
     * Adds one vertex per item at that item's own lower limit, so the line can step between items.
     * get(0) needs at least one item, which the caller's size check guarantees.
     */
    private void drawMinWarn(Canvas canvas) {
        Path path = new Path();
        float tempY = 0;
        float tempX = xInit + (interval * 0);
        float minWarnings = xValue.get(0).getMinWarnings();
        if (minWarnings > maxYValue) {
            tempY = yOri - (yOri * .9f);
        } else if (minWarnings < minYValue) {
            tempY = yOri;
        } else {
            // Maps linearly over the top 90% of yOri. With yOri=500, min=0, max=10 and a limit of
            // 5: 500 − 450·0.5 = 275. Limits above max pin to 0.1·yOri and limits below min pin to
            // the axis at yOri.
            tempY = (yOri) - (yOri * .9f) * ((minWarnings - minYValue) / (maxYValue - minYValue));
        }
        path.moveTo(tempX, tempY);
        for (int i = 1; i < xValue.size(); i++) {
            tempX = xInit + (interval * i);
            minWarnings = xValue.get(i).getMinWarnings();
            if (minWarnings > maxYValue) {
                tempY = yOri - (yOri * .9f);
            } else if (minWarnings < minYValue) {
                tempY = yOri;
            } else {
                tempY = (yOri) - (yOri * .9f) * ((minWarnings - minYValue) / (maxYValue - minYValue));
            }
            path.lineTo(tempX, tempY);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * Same mapping and per-item stepping as drawMinWarn, applied to each item's upper limit.
     */
    private void drawMaxWarn(Canvas canvas) {
        Path path = new Path();
        float tempY = 0;
        float tempX = xInit + (interval * 0);
        float maxWarnings = xValue.get(0).getMaxWarnings();
        if (maxWarnings > maxYValue) {
            tempY = yOri - (yOri * .9f);
        } else if (maxWarnings < minYValue) {
            tempY = yOri;
        } else {
            tempY = (yOri) - (yOri * .9f) * ((maxWarnings - minYValue) / (maxYValue - minYValue));
        }
        path.moveTo(tempX, tempY);
        for (int i = 1; i < xValue.size(); i++) {
            tempX = xInit + (interval * i);
            maxWarnings = xValue.get(i).getMaxWarnings();
            if (maxWarnings > maxYValue) {
                tempY = yOri - (yOri * .9f);
            } else if (maxWarnings < minYValue) {
                tempY = yOri;
            } else {
                tempY = (yOri) - (yOri * .9f) * ((maxWarnings - minYValue) / (maxYValue - minYValue));
            }
            path.lineTo(tempX, tempY);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * 绘制折线点
     */
    private void drawBrokenPoint(Canvas canvas) {
        float tempY = 0;
        float tempX = 0;
        // Passed to the tooltip together with the point's y.
        float boxOffset = dpToPx(7);
        for (int i = 0; i < xValue.size(); i++) {
            tempX = xInit + (interval * i);

            float value = xValue.get(i).getValue();
            if (value > maxYValue) {
                tempY = yOri - (yOri * .9f);
            } else if (value < minYValue) {
                tempY = yOri;
            } else {
                tempY = (yOri) - (yOri * .9f) * ((value - minYValue) / (maxYValue - minYValue));
            }


            linePaint.setStyle(Paint.Style.FILL);
            // The colour comes from the item's own warn flags; the value is not compared with the
            // limits here.
            if (xValue.get(i).isMaxWarn() || xValue.get(i).isMinWarn()) {
                linePaint.setColor(warnColor);
            } else {
                linePaint.setColor(linecolor);
            }
            // Each circle is drawn before its tooltip, so the selected item's box and indicator
            // line paint over it.
            canvas.drawCircle(tempX, tempY, dpToPx(5), linePaint);
            // selectIndex counts from 1: selectIndex 3 selects item 2, and 0 selects no item.
            if (i == selectIndex - 1) {
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(linecolor);
                drawFloatTextBox(canvas, tempX, tempY - boxOffset, xValue.get(i));
            }
        }
    }

    /**
     * 绘制文字提示框
     *
     * @param canvas
     * @param tempY
     */
    private void drawFloatTextBox(Canvas canvas, float tempX, float tempY, T bean) {
        String date = bean.getMonthDay();
        String time = bean.getYear();
        // Joins the float value with the dose text, e.g. 5.6 and "g" give "5.6g".
        String inspectinValue = bean.getValue() + bean.getDose();

        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(dpToPx(12));
        linePaint.setAntiAlias(true);
        // Text is measured at the size used for drawing it: 12dp for the two date rows and 17dp
        // for the value.
        Rect contentCanvasSize1 = getTextBounds(date, linePaint);
        Rect contentCanvasSize2 = getTextBounds(time, linePaint);
        linePaint.setTextSize(dpToPx(17));
        Rect contentCanvasSize3 = getTextBounds(inspectinValue, linePaint);
        RectF rectF = new RectF();

        int dockTop = dpToPx(5);
        int dockBottom = dpToPx(5);
        int dKleft = dpToPx(10);
        int dKTop = dpToPx(5);
        int dKCenL = dpToPx(11);
        int dRight = dpToPx(10);
        // Left column plus separator gaps plus value. At density 1, with date 40 px, year 30 px
        // and value 60 px: 10+40+11+11+60+10 = 142.
        int itemWidth = dKleft + Math.max(contentCanvasSize1.width(), contentCanvasSize2.width()) + dKCenL + dKCenL + contentCanvasSize3.width() + dRight;
        int itemHeight = dockTop + contentCanvasSize1.height() + dKTop + contentCanvasSize2.height() + dockBottom;

        int dJg = dpToPx(4);

        // The box is centred on the point and its top is fixed 5dp below the view top, whatever
        // the point's height.
        float left = tempX - itemWidth / 2;
        rectF.left = left;
        rectF.top = dpToPx(5);
        rectF.right = tempX + itemWidth / 2;
        rectF.bottom = rectF.top + itemHeight;
        // 边界处理
        while (rectF.left - dpToPx(30) <= 0) {
            rectF.left += dpToPx(10);
            rectF.right += dpToPx(10);
        }
        while (rectF.right >= getWidth()) {
            rectF.left -= dpToPx(10);
            rectF.right -= dpToPx(10);
        }

        // 绘制提示框
        linePaint.setColor(linecolor);
        canvas.drawRoundRect(rectF, dpToPx(4), dpToPx(4), linePaint);

        // 绘制提示信息
        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(dpToPx(12));
        canvas.drawText(date, rectF.left + dKleft, rectF.top + dKTop + contentCanvasSize1.height(), linePaint);
        // Centres the year under the date using half the width difference. The offset is negative
        // when the year is the wider text.
        canvas.drawText(time, rectF.left + dKleft + (contentCanvasSize1.width() - contentCanvasSize2.width())// 弥补预览长度对齐
                / 2,
                rectF.top + dJg + contentCanvasSize1.height() + dKTop + contentCanvasSize2.height() + dpToPx(2),
                linePaint);

        // 绘制线
        linePaint.setStrokeWidth(dpToPx(1));
        // The separator sits dKCenL right of the wider date text. It is a fixed 24dp tall and
        // starts 5dp below the box top.
        canvas.drawLine(rectF.left + dKleft + Math.max(contentCanvasSize1.width(), contentCanvasSize2.width()) + dKCenL, rectF.top + dpToPx(5),
                rectF.left + dKleft + Math.max(contentCanvasSize1.width(), contentCanvasSize2.width()) + dKCenL, rectF.top + dpToPx(5) + dpToPx(24), linePaint);

        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(dpToPx(17));
        // The value starts 1dp + dKCenL right of the separator. Its baseline is top + (boxHeight −
        // textHeight)/2 + textHeight, which centres its bounds vertically.
        canvas.drawText(inspectinValue, rectF.left + dKleft + Math.max(contentCanvasSize1.width(), contentCanvasSize2.width()) + dKCenL + dpToPx(1) + dKCenL, rectF.top + (rectF.height() - contentCanvasSize3.height()) / 2 + contentCanvasSize3.height(), linePaint);

        linePaint.setStrokeWidth(dpToPx(2));
        linePaint.setColor(linecolor);
        // 绘制指示线
        canvas.drawLine(tempX, rectF.bottom, tempX, yOri + (xylinewidth / 2), linePaint);
    }

    /**
     * 绘制折线
     */
    private void drawBrokenLine(Canvas canvas) {
        // reset also clears the dash and any blend mode from earlier steps.
        linePaint.reset();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpToPx(3));

        float tempY = 0;
        float tempX = 0;

        Path path = new Path();
        // The first item starts the path with moveTo; every later item adds a segment.
        tempX = xInit + (interval * 0);

        float temVal = xValue.get(0).getValue();
        if (temVal > maxYValue) {
            tempY = yOri - (yOri * .9f);
        } else if (temVal < minYValue) {
            tempY = yOri;
        } else {
            tempY = (yOri) - (yOri * .9f) * ((temVal - minYValue) / (maxYValue - minYValue));
        }

        path.moveTo(tempX, tempY);
        for (int i = 1; i < xValue.size(); i++) {
            tempX = xInit + (interval * i);

            temVal = xValue.get(i).getValue();
            if (temVal > maxYValue) {
                tempY = yOri - (yOri * .9f);
            } else if (temVal < minYValue) {
                tempY = yOri;
            } else {
                tempY = (yOri) - (yOri * .9f) * ((temVal - minYValue) / (maxYValue - minYValue));
            }
            path.lineTo(tempX, tempY);
        }

        canvas.drawPath(path, linePaint);
    }

    /**
     * 绘制坐标轴，和刻度文字
     */
    private void drawXY(Canvas canvas) {
        // 判断是否绘制Y刻度
        if (showYLine) {
            // 间隔高度
            float yInterval = yOri * .9f / (yCount - 1);

            // 绘制刻度
            String text = "";
            for (int i = 0; i < yCount; i++) {
                xyTextPaint.setColor(xytextcolor);
                text = "";

                // The bottom tick keeps an empty label.
                if (i == 0) {
                    // 最小值不显示文字
                } else if (i == yCount - 1) {// 最大值
                    // Truncates to two decimals, e.g. 12.345 → 1234 → 12.34.
                    text = "" + (int) (maxYValue * 100) / 100f;
                } else {// 中间值
                    // Middle labels are truncated to at most two decimals.
                    // For example, with min=0, max=1 and yCount=6, i=1 gives "0.2".
                    text = "" + (int) ((minYValue + ((maxYValue - minYValue) / (yCount - 1)) * i) * 100) / 100f;
                }

                Rect contentCanvasSize = getTextBounds(text, xyTextPaint);
                // Right-aligned 2dp plus the axis width left of xOri. Adding half the text height
                // centres the label on its tick.
                canvas.drawText(text, 0, text.length(), xOri - xylinewidth - dpToPx(2) - contentCanvasSize.width(), yOri - yInterval * i + contentCanvasSize.height() / 2, xyTextPaint);
            }
            xyPaint.setStyle(Paint.Style.FILL);
            xyPaint.setTextSize(dpToPx(12));
            xyPaint.setColor(xytextcolor);
            // The unit name is measured with xyPaint at 12dp, the size it is drawn at.
            Rect contentCanvasSize = getTextBounds(doseName, xyPaint);
            // The unit name sits one text height above the top label.
            canvas.drawText(doseName, xOri - xylinewidth - dpToPx(2) - contentCanvasSize.width(), yOri - yOri * .9f - contentCanvasSize.height(), xyPaint);
        }
        xyPaint.setStrokeWidth(dpToPx(1));
        // 绘制X轴
        canvas.drawLine(dpToPx(10), yOri + (xylinewidth / 2), width, yOri + (xylinewidth / 2), xyPaint);
        // 绘制X刻度
        xyPaint.setStyle(Paint.Style.STROKE);
        // 每隔 countXShow 项绘制一个刻度
        for (int i = 0; i < xValue.size(); i++) {
            float temX = xInit + (interval * i);
            // Only points right of the y axis are labelled.
            if (temX >= xOri) {
                // Counts from the first item, e.g. countXShow 3 labels indices 0, 3, 6.
                if (i % countXShow == 0) {
                    xyTextPaint.setColor(xytextcolor);
                    CharModel xm = xValue.get(i);
                    Rect contentCanvasSize = getTextBounds(xm.getXValue(), xyTextPaint);
                    // Centred on the point, with the baseline two text heights plus 2dp below the
                    // axis.
                    canvas.drawText(xm.getXValue(), 0, xm.getXValue().length(), temX - contentCanvasSize.width() / 2, yOri + xylinewidth + dpToPx(2) + contentCanvasSize.height() + contentCanvasSize.height(), xyTextPaint);
                }
            }
        }
    }
}
