/*
 * Draws a line chart with one fixed warning threshold using the layout fields inherited from
 * CharView. onDraw fills the background and paints axes labelled from minYValue to maxYValue, then
 * draws the data into an offscreen layer. When showWarnValue is set, warnValue is drawn as a
 * horizontal dashed line from the y axis to a numeric label at the right edge. Points above
 * warnValue get warnColor, and the item at the 1-based selectIndex gets a floating tooltip. A
 * final CLEAR pass erases everything drawn left of the y axis.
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

/**
 * Items only need to be CharModel; warning state comes from comparing each value with warnValue.
 */
public class TemptureChartView<T extends CharModel> extends CharView<T> {
    public TemptureChartView(Context context) {
        this(context, null);
    }

    public TemptureChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemptureChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no items nothing is painted, not even the background. The axes are drawn before the
        // data layer.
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
        // The offscreen layer confines the later CLEAR to lines and points, leaving the background
        // and axis labels intact.
        int layer = canvas.saveLayer(0, 0, width, height, null,
                Canvas.ALL_SAVE_FLAG);
        if (showWarnValue) {
            drawWarnLine(canvas);
        }
        drawBrokenLine(canvas);
        drawBrokenPoint(canvas);
        // 清除多余的线条为背景颜色
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Erases anything plotted at x < xOri.
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        // last 结束后清除混合色选项
        linePaint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    /**
     * Dashed 1dp threshold line. The reset drops whatever earlier draws left on linePaint.
     */
    private void drawWarnLine(Canvas canvas) {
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

        Path path = new Path();
        float tempY = 0;
        if (warnValue > maxYValue) {
            tempY = yOri - (yOri * .9f);
        } else if (warnValue < minYValue) {
            tempY = yOri;
        } else {
            // Same clamped mapping as the data. With yOri=500, min=35, max=42 and warnValue 38.5:
            // 500 − 450·0.5 = 275.
            tempY = (yOri) - (yOri * .9f) * ((warnValue - minYValue) / (maxYValue - minYValue));
        }
        // The line starts at the y axis, not at the first point.
        path.moveTo(xOri, tempY);

        // The label is the raw float text, e.g. 37.5f gives "37.5".
        String mLargeTemper = warnValue + "";
        // A separate paint keeps the label as solid filled text without the dash.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xytextcolor);
        paint.setAntiAlias(true);
        paint.setTextSize(dpToPx(12));
        Rect canvasSize = getTextBounds(mLargeTemper, paint);
        // Sits 3dp from the right edge, with its bounds centred on the line.
        canvas.drawText(mLargeTemper, width - canvasSize.width() - dpToPx(3), tempY + canvasSize.height() / 2, paint);
        paint.reset();

        // Stops 6dp short of the label's space, leaving a 3dp gap before the text.
        path.lineTo(width - canvasSize.width() - dpToPx(6), tempY);
        canvas.drawPath(path, linePaint);
    }

    /**
     * 绘制折线点
     */
    private void drawBrokenPoint(Canvas canvas) {
        float tempY = 0;
        float tempX = 0;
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

            // The tooltip is drawn before the circle here, so the circle covers the end of the
            // indicator line.
            if (i == selectIndex - 1) {
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(linecolor);
                drawFloatTextBox(canvas, tempX, tempY - boxOffset, xValue.get(i));
            }
            linePaint.setStyle(Paint.Style.FILL);
            // The comparison is strict, so a value equal to warnValue keeps linecolor.
            if (value > warnValue) {
                linePaint.setColor(warnColor);
            } else {
                linePaint.setColor(linecolor);
            }
            canvas.drawCircle(tempX, tempY, dpToPx(5), linePaint);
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
        // Joins the float value with the dose text, e.g. 36.8 and "g" give "36.8g".
        String inspectinValue = bean.getValue() + bean.getDose();

        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(dpToPx(12));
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
        // Left column, two dKCenL gaps, value and padding. At density 1, widths 40/30/60 give 142
        // px.
        int itemWidth = dKleft + Math.max(contentCanvasSize1.width(), contentCanvasSize2.width()) + dKCenL + dKCenL + contentCanvasSize3.width() + dRight;
        int itemHeight = dockTop + contentCanvasSize1.height() + dKTop + contentCanvasSize2.height() + dockBottom;

        int dJg = dpToPx(4);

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
        // Centres the year under the date using half their width difference.
        canvas.drawText(time, rectF.left + dKleft + (contentCanvasSize1.width() - contentCanvasSize2.width())
                        / 2,
                rectF.top + dJg + contentCanvasSize1.height() + dKTop + contentCanvasSize2.height() + dpToPx(2),
                linePaint);

        // 绘制线
        linePaint.setStrokeWidth(dpToPx(1));
        canvas.drawLine(rectF.left + dKleft + Math.max(contentCanvasSize1.width(), contentCanvasSize2.width()) + dKCenL, rectF.top + dpToPx(5),
                rectF.left + dKleft + Math.max(contentCanvasSize1.width(), contentCanvasSize2.width()) + dKCenL, rectF.top + dpToPx(5) + dpToPx(24), linePaint);

        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(dpToPx(17));
        // Placed 1dp + dKCenL right of the separator, with its bounds vertically centred in the
        // box.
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
        // Clears the dash left by drawWarnLine so the data line is solid.
        linePaint.reset();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        linePaint.setStrokeWidth(dpToPx(3));
        float tempY = 0;
        float tempX = 0;

        Path path = new Path();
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
            float yInterval = yOri * .9f / Math.max(yCount - 1, 1);

            // 绘制刻度
            String text = "";
            for (int i = 0; i < yCount; i++) {
                xyTextPaint.setColor(xytextcolor);
                text = "";

                if (i == 0) {// 最小值
                    // Labels are untruncated float text. With min 35, max 42 and yCount 8 the step
                    // is 1, so i=1 gives "36.0".
                    text = "" + minYValue;
                } else if (i == yCount - 1) {// 最大值
                    text = "" + maxYValue;
                } else {// 中间值
                    text = "" + (minYValue + ((maxYValue - minYValue) / (yCount - 1)) * i);
                }

                Rect contentCanvasSize = getTextBounds(text, xyTextPaint);
                // Right-aligned 2dp plus the axis width left of xOri, and vertically centred on
                // the tick.
                canvas.drawText(text, 0, text.length(), xOri - xylinewidth - dpToPx(2) - contentCanvasSize.width(), yOri - yInterval * i + contentCanvasSize.height() / 2, xyTextPaint);
            }

            xyPaint.setStyle(Paint.Style.FILL);
            xyPaint.setTextSize(dpToPx(12));
            xyPaint.setColor(xytextcolor);
            Rect contentCanvasSize = getTextBounds(doseName, xyPaint);
            // The unit name sits one text height above the top label.
            canvas.drawText(doseName, xOri - xylinewidth - dpToPx(2) - contentCanvasSize.width(), yOri - yOri * .9f - contentCanvasSize.height(), xyPaint);
        }
        xyPaint.setStrokeWidth(dpToPx(1));
        // 绘制X轴
        canvas.drawLine(xOri, yOri + (xylinewidth / 2), width, yOri + (xylinewidth / 2), xyPaint);

        // 绘制X刻度
        xyPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < xValue.size(); i++) {
            float temX = xInit + (interval * i);
            // Every point right of the y axis is labelled, with no skipping.
            if (temX >= xOri) {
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
