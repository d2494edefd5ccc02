/*
 * Base line-chart view that reads its styled attributes, builds three paints, and in onLayout
 * derives the axis origin (xOri, yOri) and the horizontal scroll range (minXInit to maxXInit) for
 * the model list. xInit is the x of the first point, and point i sits at xInit + interval * i;
 * dragging, flinging, the scale listener and setValue all move or re-derive xInit and its bounds.
 * onDraw here only paints an empty-state picture when the list is empty. A tap near a point or its
 * x label moves selectIndex, which is 1-based. The fling animation sets isScrolling, and while it
 * is set onTouchEvent hands events to View instead of the chart.
 */
package com.valroza.doctorv3.widget.chart;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.valroza.doctorv3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:图表
 */

public class CharView<T extends CharModel> extends View {
    protected Paint xyPaint, xyTextPaint, linePaint;//坐标轴画笔，坐标文字画笔，折线画笔
    protected int xOri, yOri;//XY轴原点坐标
    protected int xTextLineMargin = dpToPx(12);//X轴线和数字之间的距离
    protected int xylinecolor = 0xff999999;//XY轴线的颜色
    protected int xylinewidth = dpToPx(1);//XY轴线的宽度
    protected int xytextcolor = 0xff999999;//XY轴坐标文字颜色
    protected int xytextsize = dpToPx(12);//XY轴坐标文字大小
    protected int linecolor = 0xff524DF8;//折线颜色
    protected int interval = dpToPx(50);//两点之间的距离
    /**
     * Kept as the base that zoom limits are measured against, so the zoomed interval stays between
     * half and three times this value.
     */
    protected int finalInterval = interval;//默认的两点之间的距离
    protected int bgcolor = 0xffffffff;//背景色

    /**
     * Set to 1, 3 or 5 by the scale listener from the current interval.
     */
    protected int countXShow = 1;//X轴可显示的新增节点数(设置X轴显示到刻度)

    protected int width, height;//控件宽高
    protected boolean isScroll = false;//是否启用惯性滚动
    protected Float maxYValue=0f, minYValue=0f;//最大、最小Y值

    protected List<T> xValue = new ArrayList<T>();//X轴值集合
    protected Rect xValueRect;//X轴值到最大数值范围
    protected float xInit;//X轴第一个点的绘制坐标
    protected float maxXInit, minXInit;//X轴初始坐标最大最小值

    /**
     * 1-based: the value i + 1 marks the point at index i, and setValue sets it to the list size,
     * which selects the last point.
     */
    protected int selectIndex = 1;//默认选中位置

    protected boolean showYLine = true;//是否显示Y轴线和数值数字
    protected int yCount = 6;//Y轴展示刻度数量

    protected float warnValue = 0;//预警值
    protected String doseName="";//显示的单位文字

    protected boolean showWarnValue = true;//是否显示标准线
    protected int warnColor = 0xffff3000;//标准线颜色

    public CharView(Context context) {
        this(context, null);
    }

    public CharView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaint, because the paints copy the color and size
        // fields when they are built.
        init(context, attrs, defStyleAttr);
        initPaint();
        gestureDetector = new ScaleGestureDetector(context, gestureListener);
    }

    private void initPaint() {
        //绘制坐标轴的画笔
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);
        //绘制坐标轴文字画笔
        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.STROKE);
        //绘制折线的画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only attributes actually present are visited, so any attribute not set in XML keeps its
        // field default. Dimension defaults go through COMPLEX_UNIT_PX, which returns the pixel
        // value unchanged.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.chartView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.chartView_xylinecolor) {
                xylinecolor = a.getColor(attr, xylinecolor);
            } else if (attr == R.styleable.chartView_xylinewidth) {
                xylinewidth = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.chartView_xytextcolor) {
                xytextcolor = a.getColor(attr, xytextcolor);
            } else if (attr == R.styleable.chartView_xytextsize) {
                xytextsize = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.chartView_linecolor) {
                linecolor = a.getColor(attr, linecolor);
            } else if (attr == R.styleable.chartView_interval) {
                interval = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, interval, getResources().getDisplayMetrics()));
                // finalInterval follows the XML interval, so the zoom bounds scale with it.
                finalInterval = interval;
            } else if (attr == R.styleable.chartView_bgcolor) {
                bgcolor = a.getColor(attr, bgcolor);
            } else if (attr == R.styleable.chartView_isScroll) {
                isScroll = a.getBoolean(attr, isScroll);
            }
        }
        // The TypedArray must be recycled once all values are copied out.
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputed only when the bounds change. The first layout always counts as a change, so
        // the values setValue computed against a zero width get replaced here.
        if (changed) {
            width = getWidth();
            height = getHeight();
            // "00000" sets a minimum label width so the axis does not shift for short values.
            float yTextWidth = getTextBounds("00000", xyTextPaint).width();
            for (int i = 0; i < xValue.size(); i++) {
                float textWidth = getTextBounds(xValue.get(i).getValue() + "", xyTextPaint).width();
                if (textWidth > yTextWidth) {
                    yTextWidth = textWidth;
                }
            }
            float textWidth = getTextBounds(maxYValue + "", xyTextPaint).width();
            if (textWidth > yTextWidth) {
                yTextWidth = textWidth;
            }
            // The origin sits right of the widest y label, with 4dp of padding plus the axis
            // stroke.
            xOri = (int) (yTextWidth + dpToPx(2) + dpToPx(2) + xylinewidth);//xOri获得
            // Starts from a sample date-shaped label and widens to any model whose string form
            // measures wider or taller.
            float textHeight = (xValueRect = getTextBounds("00月00日", xyTextPaint)).height();
            for (int i = 0; i < xValue.size(); i++) {
                Rect rect = getTextBounds(xValue.get(i) + "", xyTextPaint);
                if (rect.height() > textHeight) {
                    textHeight = rect.height();
                }
                if (rect.width() > xValueRect.width()) {
                    xValueRect = rect;
                }
            }
            // Leaves room below the axis for a margin, the tallest x label, a second margin and
            // the stroke.
            yOri = (int) (height - xTextLineMargin - textHeight - xTextLineMargin - xylinewidth);//yOri获得
            xInit = interval + xOri;
            // The last point sits at 90% of the plot width. For example, width 1000, xOri 100,
            // interval 150 and 5 points give 1000 - 90 - 600 = 310, so the last point lands at 310
            // + 600 = 910.
            minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
            // The leftmost scroll limit keeps the first point one interval right of the axis. The
            // chart then opens on minXInit, which shows the newest points.
            maxXInit = xInit;
            xInit = minXInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    protected void drawNullView(Canvas canvas) {
        canvas.drawColor(bgcolor);
        // The bitmap is decoded on every empty-state draw and recycled at the end of this method.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.btn_daily_no);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#BBBBBB"));
        textPaint.setTextSize(dpToPx(16));
        textPaint.setStyle(Paint.Style.FILL);
        Rect rect = getTextBounds("您暂未记录数据", textPaint);
        Paint paint = new Paint();
        // The image and text are centred together as one block, image above text with a 12dp gap.
        // The text baseline is placed at the bottom of that block.
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight() - rect.height() - dpToPx(12)) / 2, paint);
        canvas.drawText("您暂未记录数据", (width - rect.width()) / 2, (height - bitmap.getHeight() - rect.height() - dpToPx(12)) / 2 + bitmap.getHeight() + dpToPx(12) + rect.height(), textPaint);
        bitmap.recycle();
        textPaint.reset();
        paint.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subclasses draw the chart itself. This base class only covers the empty list.
        if (xValue.size() == 0) {
            drawNullView(canvas);
            return;
        }
    }

    protected Rect getTextBounds(String string, Paint paint) {
        Rect rect = new Rect();
        // Bounds are the tight glyph box, so their height depends on the characters measured, not
        // just the font size.
        paint.getTextBounds(string, 0, string.length(), rect);
        return rect;
    }

    protected int dpToPx(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds half a pixel away from zero before truncating. For example, density 1.5 and 5dp
        // give 7.5 + 0.5 = 8.
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    protected int spToPx(int sp) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + (sp >= 0 ? 0.5f : -0.5f));
    }

    private float startX;
    protected VelocityTracker velocityTracker;
    private boolean isScrolling = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a fling animation, touches go to View's default handling and the chart does not
        // move.
        if (isScrolling)
            return super.onTouchEvent(event);
        // Keeps the parent from stealing the gesture, such as a scrolling container. It is
        // released again on up and cancel.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Events with more than one pointer fall through unhandled but are still reported as
        // consumed.
        if (event.getPointerCount() == 1) {
            obtainVelocityTracker(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    clickAction(event);
                    break;
                case MotionEvent.ACTION_UP:
                    scrollAfterActionUp();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    recycleVelocityTracker();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging is allowed only when the points are wider than the plot area.
                    if (interval * xValue.size() > width - xOri) {
                        Log.e("aaaaaaaaa", "-------------------");
                        // The offset is measured from the previous event, not from ACTION_DOWN, so
                        // each move adds only its own step.
                        float dis = event.getX() - startX;
                        Log.e("aaaaaaaaa", "dis-------------------" + dis);
                        startX = event.getX();
                        // xInit is clamped to the scroll range computed in onLayout, setValue or
                        // the scale listener.
                        if (xInit + dis < minXInit) {
                            xInit = minXInit;
                        } else if (xInit + dis > maxXInit) {
                            xInit = maxXInit;
                        } else {
                            xInit += dis;
                        }
                        Log.e("aaaaaaaaa", "xInit-------------------" + xInit);
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    recycleVelocityTracker();
                    break;
            }
        }
        return true;
    }

    protected void scrollAfterActionUp() {
        if (!isScroll)
            return;
        float velocity = getVelocity();
        float maxTranslateX = maxXInit - minXInit;
        // 10000 px/s is the speed that earns a full-range fling. Slower flings scale the distance
        // linearly: a range of 600 at 5000 px/s travels 300 px.
        if (Math.abs(velocity) < 10000) {
            maxTranslateX = (maxXInit - minXInit) * Math.abs(velocity) / 10000;
        }
        // The animated value runs from 0 to the fling distance. The listener below applies the
        // change since the previous frame to xInit on every frame.
        ValueAnimator va = ValueAnimator.ofFloat(0, maxTranslateX);
        // Duration is proportional to the share of the range travelled: 300 of 600 gives 500 ms,
        // and a full fling gives 1000 ms.
        va.setDuration((long) (maxTranslateX / (maxXInit - minXInit) * 1000));
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Only the increment since the previous frame is applied, so a drag or clamp
                // during the animation is not overwritten.
                float dis = value - lastValue;
                lastValue = value;
                // A negative velocity (finger moving left) pulls xInit toward minXInit, and a
                // positive one pushes it toward maxXInit. Both directions clamp at their limit.
                if (velocity < 0 && xInit > minXInit) {
                    if (xInit - dis <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit -= dis;
                    }
                } else if (velocity > 0 && xInit < maxXInit) {
                    if (xInit + dis >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit += dis;
                    }
                }
                invalidate();
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Lets onTouchEvent ignore chart touches until the fling ends or is cancelled.
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        va.start();
    }

    protected float getVelocity() {
        float velocity = 0;
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second. With no tracker, because isScroll is off or
            // the tracker was recycled, the velocity is 0.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
        }
        return velocity;
    }

    protected void clickAction(MotionEvent event) {
        int delta = dpToPx(10);
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue.size(); i++) {
            // Maps the value into the top 90% of the height above the axis. For example, yOri 500,
            // range 0 to 100 and value 50 give 500 - 450 * 0.5 = 275. Values outside the range are
            // pinned to the top or to the axis.
            float px = xInit + interval * i;
            float value = xValue.get(i).getValue();
            float py;
            if (value > maxYValue) {
                py = yOri - yOri * 0.9f;
            } else if (value < minYValue) {
                py = yOri;
            } else {
                py = yOri - yOri * 0.9f * (value - minYValue) / (maxYValue - minYValue);
            }
            // The vertical tolerance is the full view height, so in practice only the 10dp
            // horizontal window around the point decides a hit.
            if (x >= px - delta && x <= px + delta && y >= py - getHeight() && y <= py + getHeight()) {
                // Tapping the point that is already selected does not return, so the loop goes on
                // to check its label and later points.
                if (selectIndex != i + 1) {
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }
            Rect textBounds = getTextBounds(xValue.get(i).getXValue(), xyTextPaint);
            px = xInit + interval * i;
            // The second hit box covers the x label drawn below the axis line and margin.
            py = yOri + xylinewidth + xTextLineMargin;
            if (x >= px - textBounds.width() / 2 - delta && x <= px + textBounds.width() + delta / 2 && y >= py - getHeight() && y <= py + textBounds.height() + getHeight()) {
                if (selectIndex != i + 1) {
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }
        }
    }

    protected ScaleGestureDetector gestureDetector;
    private ScaleGestureDetector.OnScaleGestureListener gestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            Log.e("ScaleGestureDetector", "------------" + scaleGestureDetector.getScaleFactor() + "-------");
            if (scaleGestureDetector.getScaleFactor() > 1) {
                float scale = scaleGestureDetector.getScaleFactor();
                // The cap is checked before growing, so one step can overshoot three times
                // finalInterval slightly. Growth is half the scale excess: 150 at factor 1.2
                // becomes 165, truncated to int.
                if (interval < finalInterval * 3) {
                    interval *= 1 + 0.5f * (scale - 1);
                } else {
                    return false;
                }
                // Bounds are recomputed with the same formulas as setValue so dragging keeps
                // working after a zoom. The 5dp nudge on xInit is not clamped to them.
                minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
                maxXInit = interval + xOri;
                xInit -= dpToPx(5);
                // The first threshold is in dp-converted pixels and the second is the plain value
                // 30.
                if (interval > dpToPx(50)) {
                    countXShow = 1;
                } else if (interval > 30) {
                    countXShow = 3;
                } else {
                    countXShow = 5;
                }
            } else if (scaleGestureDetector.getScaleFactor() < 1) {
                // Shrinks by half the scale deficit, down to half of finalInterval.
                if (interval > finalInterval / 2)
                    interval *= 1 - 0.5 * (1 - scaleGestureDetector.getScaleFactor());
                else {
                    return false;
                }
                minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
                maxXInit = interval + xOri;
                xInit += dpToPx(5);
                if (interval > dpToPx(50)) {
                    countXShow = 1;
                } else if (interval > 30) {
                    countXShow = 3;
                } else {
                    countXShow = 5;
                }
            } else {
                return false;
            }
            invalidate();
            // Returning false means ScaleGestureDetector does not mark the event as handled, so
            // getScaleFactor keeps accumulating from the last handled event.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

        }
    };

    protected void obtainVelocityTracker(MotionEvent event) {
        // With inertial scrolling off, no tracker is created and getVelocity returns 0.
        if (!isScroll)
            return;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every single-pointer event is added, including ACTION_UP, so the velocity read in
        // scrollAfterActionUp includes the release.
        velocityTracker.addMovement(event);
    }

    protected void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    public void setValue(List<T> data) {
        xValue.clear();
        xValue.addAll(data);
        // Selects the newest point. An empty list gives 0, which matches no index.
        selectIndex = data.size();
        // Same scroll-range formulas as onLayout. Before the first layout, width and xOri are
        // still 0, so onLayout recomputes them.
        xInit = interval + xOri;
        minXInit = width - (width - xOri) * 0.1f - interval * (data.size() - 1);
        maxXInit = xInit;
        xInit = minXInit;
        invalidate();

    }

    public void setShowYLine(boolean showYLine) {
        this.showYLine = showYLine;
        invalidate();
    }

    public void changeYLineShow() {
        showYLine = !showYLine;
        invalidate();
    }

    public boolean getShowYLine() {
        return showYLine;
    }

    public void setMaxYValue(Float maxYValue) {
        // Truncates toward zero to two decimals: 12.345 gives (int) 1234.5 = 1234, which becomes
        // 12.34.
        this.maxYValue = (int) (maxYValue * 100) / 100f;
    }

    public void setMinYValue(Float minYValue) {
        this.minYValue = (int) (minYValue * 100) / 100f;
    }

    public void setyCount(int yCount) {
        this.yCount = yCount;
    }

    public void setWarnValue(float warnValue) {
        this.warnValue = warnValue;
    }

    public void setDoseName(String doseName) {
        this.doseName = doseName;
        // Same y-label width measure as onLayout, widened further for the unit text. onLayout
        // leaves the unit out when it recomputes xOri after a size change.
        float yTextWidth = getTextBounds("00000", xyTextPaint).width();
        for (int i = 0; i < xValue.size(); i++) {
            float textWidth = getTextBounds(xValue.get(i).getValue() + "", xyTextPaint).width();
            if (textWidth > yTextWidth) {
                yTextWidth = textWidth;
            }
        }
        float textWidth = getTextBounds(maxYValue + "", xyTextPaint).width();
        if (textWidth > yTextWidth) {
            yTextWidth = textWidth;
        }
        float doseTextWidth = getTextBounds(doseName, xyTextPaint).width();
        if (doseTextWidth > yTextWidth) {
            yTextWidth = doseTextWidth;
        }
        // Only xOri changes here. The scroll bounds and the redraw wait for the next setValue,
        // layout change or invalidate.
        xOri = (int) (yTextWidth +dpToPx(2)+ dpToPx(2) + xylinewidth);//xOri获得
    }

    public void setShowWarnValue(boolean showWarnValue) {
        this.showWarnValue = showWarnValue;
    }
}
