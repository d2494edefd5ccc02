/*
 * Draws the view's drawable bitmap clipped to a chat-bubble outline with a small triangular
 * pointer on the left or right side, then strokes the same outline with the border paint. The view
 * size is cached in onSizeChanged. On each draw, onDraw refreshes the bitmap shader from the
 * current drawable, builds the outline for the chosen side from the cached size, fills it through
 * the shader and strokes it. The paints and the shader are built once and reused across draws.
 */
package com.valroza.doctorv3.widget.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valroza.doctorv3.R;

public class BubbleImageNewView extends AppCompatImageView {
    private int width;
    private int height;
    private Matrix mMatrix;
    private BitmapShader mBitmapShader;
    private Bitmap srcBitmap;
    private Paint paint;
    private Paint borderPaint;
    private int mborderColor;

    private boolean arrowLeft;

    public BubbleImageNewView(Context context) {
        super(context);
        init();
    }

    public BubbleImageNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleImageNewView);
        // The pointer side defaults to left when the attribute is absent; the other two
        // constructors leave arrowLeft false, so they draw a right-hand pointer.
        arrowLeft = typedArray.getBoolean(R.styleable.BubbleImageNewView_arrow_left, true);
        mborderColor = 0;
        typedArray.recycle();
        init();
    }

    public BubbleImageNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(mborderColor);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(1.0f);
        // Without a bitmap drawable there is no shader yet; onDraw picks one up once it is set.
        updateShader();
        this.mMatrix = new Matrix();
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        // The comparison is by identity, so the shader is rebuilt only when the drawable's bitmap
        // object changes, not on every frame.
        if (bitmap == this.srcBitmap) {
            return;
        }
        this.srcBitmap = bitmap;
        // The shader has no local matrix, so bitmap pixels map one-to-one from the view's
        // top-left. A narrower bitmap repeats across, and a shorter one has its last row stretched
        // down.
        this.mBitmapShader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped so the path keeps the last usable dimensions.
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            this.width = this.getWidth();
            this.height = this.getHeight();
        }
    }

    /**
     * 绘制图片
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        updateShader();
        Path path = arrowLeft ? getLeftPath() : getRightPath();
        // Without a bitmap drawable only the outline is stroked.
        if (mBitmapShader != null) {
            paint.setShader(mBitmapShader);
            canvas.drawPath(path, paint);
        }
        canvas.drawPath(path, this.borderPaint);
    }

    /**
     * Coordinates are raw pixels. The right corners use 40×40 rectangles; the left corners use
     * 50×40 ones starting at x=10, leaving the strip 0..10 for the pointer.
     */
    private Path getLeftPath() {
        Path path = new Path();
        path.moveTo(40, 0);
        path.lineTo(width - 20, 0);
        RectF rect = new RectF(width - 40, 0, width, 40);
        path.arcTo(rect, 270, 90, false);
        path.lineTo(width, height - 20);
        rect = new RectF(width - 40, height - 40, width, height);
        path.arcTo(rect, 0, 90, false);
        path.lineTo(40, height);
        rect = new RectF(10, height - 40, 60, height);
        path.arcTo(rect, 90, 90, false);
        // The pointer runs down the body edge to y=31, out to its tip at (0,42) and back in at
        // y=53. The next arcTo then adds a straight line from (10,53) up to that arc's start at
        // (10,20).
        path.lineTo(10, 31);
        path.lineTo(0, 42);
        path.lineTo(10, 53);
        rect = new RectF(10, 0, 60, 40);
        path.arcTo(rect, 180, 90, false);
        path.close();
        return path;
    }

    /**
     * Mirror of getLeftPath, with the pointer tip at (width,42) and the body's right edge at
     * width-10.
     */
    private Path getRightPath() {
        Path path = new Path();
        path.moveTo(20, 0);
        path.lineTo(width - 40, 0);
        RectF rect = new RectF(width - 60, 0, width - 10, 40);
        path.arcTo(rect, 270, 90, false);
        path.lineTo(width - 10, 31);
        path.lineTo(width, 42);
        path.lineTo(width - 10, 53);
        path.lineTo(width - 10, height - 20);
        rect = new RectF(width - 60, height - 40, width - 10, height);
        path.arcTo(rect, 0, 90, false);
        path.lineTo(10, height);
        rect = new RectF(0, height - 40, 40, height);
        path.arcTo(rect, 90, 90, false);
        path.lineTo(0, 20);
        rect = new RectF(0, 0, 40, 40);
        path.arcTo(rect, 180, 90, false);
        path.close();
        return path;
    }
}
