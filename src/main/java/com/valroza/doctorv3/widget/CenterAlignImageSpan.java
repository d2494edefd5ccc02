/*
 * Draws an image span centered on the text's vertical middle instead of on the baseline. The
 * middle is ((y + descent) + (y + ascent)) / 2, minus half the drawable's bottom. For y = 100,
 * ascent -30, descent 8 and a bottom of 40, transY = 89 - 20 = 69.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Context context, int res) {
        super(context, res);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 图片垂直居中于文字
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
