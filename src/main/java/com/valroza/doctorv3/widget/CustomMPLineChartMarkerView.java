/*
 * Draws the highlight marker for MPAndroidChart line charts: a dot bitmap centered on the touched
 * point plus a filled rounded box with a small arrow pointing at it, holding the entry's icon and
 * a name:value label. The chart calls refreshContent with the highlighted entry to update the
 * label, then calls draw with the point's screen position. draw puts the box above the point, or
 * below it when there is too little room above, and then paints the inflated layout inside the
 * box.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean.DatasBean.ItemsBean;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean.DatasBean.PrescriptionBean;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean.DatasBean.SpecialItemsBean;
import com.valroza.doctorv3.widget.progress.DpOrPxUtils;

/**
 * MPAndroidChart 自定义 MPLineChartMarkerView view
 */
public class CustomMPLineChartMarkerView extends MarkerView {

    private final TextView tvContent;// 内容
    /**
     * Fill color shared by the box and the arrow.
     */
    private final int DEFAULT_INDICATOR_COLOR = 0xFFFD9138;//"#FD9138";// 描边线条颜色
    /**
     * These initializers call dp2px, which works here because the View constructor has already set
     * up the resources.
     */
    private final int ARROW_HEIGHT = dp2px(5);// 箭头高度
    private final int ARROW_WIDTH = dp2px(10);// 箭头宽度
    /**
     * Gap between the arrow tip and the edge of the dot bitmap.
     */
    private final float ARROW_OFFSET = dp2px(2);// 箭头和背景区域之间的偏移量
    private final float BG_CORNER = dp2px(2);// 边框圆弧大小
    private Bitmap bitmapForDot;//拐点
    /**
     * Dot size is cached once, both for centering the dot and for the space check in draw.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * 构造函数
     *
     * @param context
     */
    public CustomMPLineChartMarkerView(Context context) {
        super(context, R.layout.layout_for_custom_marker_view);
        tvContent = (TextView) findViewById(R.id.tvContent);
        bitmapForDot = BitmapFactory.decodeResource(getResources(), R.mipmap.doctor_data_coordinate_blue);
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }

    // 每次重绘的时候回调，可以用来更新内容
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            tvContent.setText(Utils.formatNumber(e.getY(), 0, true));
        }
        // The label comes from the entry's data object; for any other type both parts stay empty
        // and the label reads just ":". Example: mname "A" with value 12 gives "A:12".
        String mName = "", mValue = "";
        Object nObject = e.getData();
        if (nObject instanceof SpecialItemsBean) {
            SpecialItemsBean special = (SpecialItemsBean) nObject;
            mName = special.getMname();
            mValue = special.getValue() + "";
        } else if (nObject instanceof ItemsBean) {
            ItemsBean itemsBean = (ItemsBean) nObject;
            mName = itemsBean.getMname();
            mValue = itemsBean.getValue()+"";
        } else if (nObject instanceof PrescriptionBean) {
            PrescriptionBean prescriptionBean = (PrescriptionBean) nObject;
            mName = prescriptionBean.getMname();
            mValue = prescriptionBean.getValue()+"";
        }

        // The icon is sized to a 10dp square; the padding set below is in pixels.
        Drawable drawable = e.getIcon();
        drawable.setBounds(0, 0, DpOrPxUtils.dip2px(getContext(), 10), DpOrPxUtils.dip2px(getContext(), 10));
        tvContent.setCompoundDrawables(drawable, null, null, null);
        tvContent.setCompoundDrawablePadding(10);//设置图片和text之间的间距
        tvContent.setText(mName+":"+mValue);
        // Called last so the base marker measures and lays out the updated contents.
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // With no chart attached, the library's default placement is used instead.
        if (getChartView() == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(DEFAULT_INDICATOR_COLOR);

        Paint arrowPaint = new Paint();
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(DEFAULT_INDICATOR_COLOR);

        final float w = getWidth();
        final float h = getHeight();
        // The saved state is restored at the end so the translations below don't carry over into
        // the chart's later drawing.
        int restoreId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX, posY);
        //绘制图片 注意 原点在中心点
        canvas.drawBitmap(bitmapForDot, -bitmapWidth / 2f, -bitmapHeight / 2f, null);

        Path inputPath = new Path();

        //1.判断悬浮窗需要在哪里显示 [原点向下y轴移动]
        if (posY < h + ARROW_HEIGHT + ARROW_OFFSET + bitmapHeight / 2f) {
            // Moves the origin to the box's bottom center, so the box spans -h..0 and the arrow
            // tip at -h-ARROW_HEIGHT lands ARROW_OFFSET past the dot's lower edge.
            canvas.translate(0, h + ARROW_HEIGHT + ARROW_OFFSET + bitmapHeight / 2f);

            // 2.计算路径 箭头
            inputPath.moveTo(0.0f, 0.0f - h - ARROW_HEIGHT);
            // The arrow base sits BG_CORNER inside the box, so the rounded corner leaves no gap
            // between arrow and box.
            inputPath.lineTo(0.0f + ARROW_WIDTH / 2f, 0.0f - h + BG_CORNER);
            inputPath.lineTo(0.0f - ARROW_WIDTH / 2f, 0.0f - h + BG_CORNER);
            inputPath.lineTo(0.0f, 0.0f - h - ARROW_HEIGHT);

            //3.计算路径 背景框
            RectF bgRect = new RectF(-w / 2f, -h, w / 2f, 0.0f);

            //4.画箭头 画背景框
            canvas.drawPath(inputPath, arrowPaint);
            canvas.drawRoundRect(bgRect, BG_CORNER, BG_CORNER, backgroundPaint);
            // Moves the origin to the box's top-left corner, where draw(canvas) paints the layout.
            canvas.translate(-w / 2f, -h);
        } else {
            // Mirror of the branch above: the origin is at the box's top center, the box spans
            // 0..h and the arrow points down toward the dot.
            canvas.translate(0, -h - ARROW_HEIGHT - ARROW_OFFSET - bitmapHeight / 2f);

            // 2.计算路径
            inputPath.moveTo(0.0f, 0.0f + h + ARROW_HEIGHT);
            inputPath.lineTo(0.0f + ARROW_WIDTH / 2f, 0.0f + h - BG_CORNER);
            inputPath.lineTo(0.0f - ARROW_WIDTH / 2f, 0.0f + h - BG_CORNER);
            inputPath.lineTo(0.0f, 0.0f + h + ARROW_HEIGHT);

            // 3.计算边框
            RectF bgRect = new RectF(-w / 2f, 0, w / 2f, h);

            // 4.画箭头，画边框
            canvas.drawPath(inputPath, arrowPaint);
            canvas.drawRoundRect(bgRect, BG_CORNER, BG_CORNER, backgroundPaint);
            // The box's top edge is already at y=0, so only the x shift is needed.
            canvas.translate(-w / 2f, -0);
        }

        //画自定义 MPLineChartMarkerView view 主体
        draw(canvas);

        canvas.restoreToCount(restoreId);
    }


    /**
     * The result is truncated to int; for example 5dp at density 2.75 gives 13.75, stored as 13.
     */
    private int dp2px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }
}
