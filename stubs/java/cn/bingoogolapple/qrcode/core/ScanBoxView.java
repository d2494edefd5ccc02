// Stand-in for BGAQRCode (not served by the registry): the scan frame with corner marks and a tip line under it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private String tipText = "将二维码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(BGAQRCodeUtil.dp2px(context, 14));
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /**
     * Here the frame's size and place are fixed (65% of the shorter side, a third of the spare
     * height down) and no scan line moves, unlike BGAQRCode, where layout attributes set the frame
     * and a scan line animates across it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 3;
        frame.set(left, top, left + size, top + size);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(BGAQRCodeUtil.dp2px(getContext(), 1));
        canvas.drawRect(frame, paint);
        int corner = size / 8;
        paint.setStrokeWidth(BGAQRCodeUtil.dp2px(getContext(), 3));
        canvas.drawLine(frame.left, frame.top, frame.left + corner, frame.top, paint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.top + corner, paint);
        canvas.drawLine(frame.right, frame.top, frame.right - corner, frame.top, paint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + corner, frame.bottom, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - corner, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - corner, frame.bottom, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - corner, paint);

        if (tipText != null && getWidth() > 0) {
            StaticLayout layout = StaticLayout.Builder.obtain(tipText, 0, tipText.length(), tipPaint, getWidth())
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(0, frame.bottom + BGAQRCodeUtil.dp2px(getContext(), 16));
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
