/*
 * Crops a picture to a centred frame of a chosen aspect ratio. place computes the frame and an
 * imageMatrix that makes the picture just cover it; it runs lazily from onDraw whenever the placed
 * flag was cleared by a new size, aspect or drawable. Touch events then edit the same imageMatrix
 * by panning or pinch zoom, and clip draws the drawable through that matrix into a bitmap the size
 * of the frame.
 */
package com.valroza.utils.view.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image cropper: a frame of the set aspect ratio sits in the middle, the picture behind it can be
 * moved with one finger and zoomed with two, and clip() returns the part inside the frame.
 */
public class ClipImageView extends AppCompatImageView {

    private int aspectX = 1;
    private int aspectY = 1;
    private final RectF frame = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    /**
     * False until place has run for the current size, aspect and picture; clearing it makes the
     * next draw reset frame and zoom.
     */
    private boolean placed;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw through setImageMatrix, which place and the
        // gestures rely on.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /**
     * Frame width to height, e.g. 1:1 for a head picture.
     */
    public void setAspect(int aspectX, int aspectY) {
        // Zero or negative parts are ignored, keeping the ratio divisions in place away from zero.
        if (aspectX <= 0 || aspectY <= 0) return;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        placed = false;
        requestLayout();
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        placed = false;
        invalidate();
    }

    private void place() {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        // 5% of the width on each side; w 1000, h 1600 at 1:1 gives margin 50 and a 900 by 900
        // frame at (50, 350, 950, 1250).
        float margin = w * 0.05f;
        float fw = w - 2 * margin;
        float fh = fw * aspectY / aspectX;
        // When the ratio makes the frame too tall, height is fitted instead: w 1000, h 1000 at 3:4
        // first gives 900 by 1200, then 675 by 900.
        if (fh > h - 2 * margin) {
            fh = h - 2 * margin;
            fw = fh * aspectX / aspectY;
        }
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        Drawable d = getDrawable();
        imageMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // The picture starts just covering the frame, centred on it.
            float scale = Math.max(fw / d.getIntrinsicWidth(), fh / d.getIntrinsicHeight());
            // A 1800 by 1200 picture in a 900 by 900 frame gets max(0.5, 0.75) = 0.75 and becomes
            // 1350 by 900: full height, overflowing sideways.
            imageMatrix.postScale(scale, scale);
            imageMatrix.postTranslate(frame.centerX() - d.getIntrinsicWidth() * scale / 2,
                    frame.centerY() - d.getIntrinsicHeight() * scale / 2);
        }
        setImageMatrix(imageMatrix);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placed = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout size is known by the first draw, so placing waits until here.
        if (!placed) place();
        super.onDraw(canvas);
        Path mask = new Path();
        // With the even-odd rule the frame inside the full-view rectangle becomes a hole, so only
        // the outside is dimmed.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(frame, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs one finger and no pinch in progress, so a pinch doesn't also drag
                // the picture.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // Updated on every move, even during a pinch, so a later pan continues from the
                // finger's current place instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    /**
     * The picture inside the frame, at screen size; null when there is no picture or no layout yet.
     */
    public Bitmap clip() {
        if (getDrawable() == null || frame.width() < 1 || frame.height() < 1) return null;
        // Size is the frame's on-screen pixels, not the picture's: a 900 by 900 frame gives 900 by
        // 900 whatever the source resolution. Frame areas the picture doesn't cover stay
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the frame's corner and then applying imageMatrix draws the picture as the
        // view shows it, with the frame's top left at the bitmap origin.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(imageMatrix);
        getDrawable().draw(canvas);
        return bitmap;
    }
}
