/*
 * Draws x-axis labels that contain line breaks as stacked lines under the axis.
 */
package com.valroza.doctorv3.widget.line_chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X轴渲染器：按换行符把标签拆成多行绘制
 */
public class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("\n");

        float lineSpacing = 10f; // X轴标签下移的距离，根据需要调整

        // Line i is drawn at y + 10 + i × text size, so with a 30-px text size two lines sit at
        // y+10 and y+40. A label without a break, including an empty one, splits into one line.
        for (int i = 0; i < lines.length; i++) {
            float lineHeight = mAxisLabelPaint.getTextSize();
            float yPos = y + lineSpacing + (i * lineHeight);
            Utils.drawXAxisValue(c, lines[i], x, yPos, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
