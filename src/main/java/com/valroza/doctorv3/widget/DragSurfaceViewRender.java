/*
 * Makes a WebRTC video view draggable through its own touch listener. Each move shifts the view by
 * the finger's screen-space delta via layout(), clamped to the screen width and to the screen
 * height minus the status bar. On release the top margin is saved if the view moved. A nearly
 * still touch then goes to the stored click listener; otherwise a 300 ms animation slides the left
 * margin toward whichever half holds the view's centre, with a 15 dp inset. The fields below carry
 * state across the down, move and up events of one gesture.
 */
package com.valroza.doctorv3.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;

import org.webrtc.SurfaceViewRenderer;

/**
 * desc : 可以拖动的SurfaceViewRenderer
 */

public class DragSurfaceViewRender extends SurfaceViewRenderer implements View.OnTouchListener {

    private ViewGroup.MarginLayoutParams layoutParams;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    private Context mContext;

    private int endX;
    private int startX;
    private int startY;

    private View.OnClickListener onClickListener;//未拖动时由onTouch触发的点击回调

    private int lastX;
    private int lastY;
    /**
     * Last clamped position from ACTION_MOVE, read again on ACTION_UP to save the top margin and
     * to choose the side.
     */
    private int left;
    private int top;
    private boolean isMoved = false;


    public DragSurfaceViewRender(Context context) {
        this(context, null);
    }

    public DragSurfaceViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Screen size is read only once here, so the bounds do not follow later rotation or
        // resizing.
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHeight = ScreenUtils.getScreenHeight(getContext())
                - getStatusBarHeight();

        init();
    }

    private void init() {
        setOnTouchListener(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so the delta is not affected by the view
                // moving under the finger.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                startX = lastX;
                startY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                // Delta since the previous event, not since the down event; lastX and lastY are
                // updated after the layout call.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                left = v.getLeft() + dx;
                top = v.getTop() + dy;  // 往上为负数
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;  // 往上为负数

                // Example of the clamping: with screenWidth 1080 and a view 300 px wide, a right
                // edge of 1100 becomes 1080 and left becomes 780. The far-edge check runs last, so
                // for a view larger than the area the right or bottom clamp wins.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }

                // layout() moves the view without touching its LayoutParams, so ACTION_UP writes
                // top into topMargin to keep the vertical position once setLayoutParams asks for a
                // new layout.
                v.layout(left, top, right, bottom);

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 抬起时判断向左还是向右移动
                if (isMoved) {
                    // The cast requires the parent to hand out MarginLayoutParams. startScroll
                    // later changes this same object.
                    layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    layoutParams.topMargin = top;

                    setLayoutParams(layoutParams);
                }

                endX = (int) event.getRawX();

                // 如果按下抬起的 x、y 轴移动坐标都小于 5 的话，自动为点击事件
                if (Math.abs(startX - endX) < 5 && Math.abs(startY - (int) event.getRawY()) < 5) {
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                    return false;
                }

                // The side is chosen by the view's centre. A left of 400 plus half of 300 gives
                // 550, which is past 540 when screenWidth is 1080, so the view slides right.
                if (left + v.getWidth() / 2 < screenWidth / 2) {
                    // 向左移动
                    startScroll((int) getX(), left, true);
                    Log.e("aaa", v.getLeft() + "--left-" + v.getWidth() + "----" + screenWidth + "--endX--" + endX);
                } else {
                    startScroll(left, (int) getX(), false);
                    Log.e("aaa", v.getLeft() + "--right--" + v.getWidth() + "----" + screenWidth + "--endX--" + endX);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * onTouch returns true for every event except a tap release, so this runs, and reports
     * onDragViewClick, only for an ACTION_UP that counts as a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //通知拖动视图被点击
        if (mLister!=null){
            mLister.onDragViewClick();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 松开后向右或向左移动动画
     *
     * @param l
     * @param r
     * @param isLeft 是否是向左移动
     */
    private void startScroll(int l, int r, final boolean isLeft) {
        // Only the animated fraction is read, with l as the starting left margin. On the left side
        // the margin shrinks from l to 0 and then adds 15 dp. On the right it grows toward
        // screenWidth minus the view width and subtracts 15 dp; for example, l 400, width 300 and
        // screenWidth 1080 end at 780 minus 15 dp.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(l, r).setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            if (isLeft) {
                layoutParams.leftMargin = (int) (l * (1 - animation.getAnimatedFraction()))
                        + DimenUtil.dp2px(15);
            } else {
                layoutParams.leftMargin = (int) (l + (screenWidth - l - getWidth()) * animation.getAnimatedFraction())
                        - DimenUtil.dp2px(15);
            }
            // Every frame applies the new margins through a relayout rather than by translating
            // the view.
            setLayoutParams(layoutParams);
        });
        valueAnimator.start();//启动动画
    }

    /**
     * 获得状态栏的高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name and returns 0 when it is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setOnDragViewClickListener(onDragViewClickListener onDragViewClickListener) {
        this.mLister = onDragViewClickListener;
    }

    private onDragViewClickListener mLister;

    public interface onDragViewClickListener {
        void onDragViewClick();
    }

    /**
     * The listener is only stored and is called from onTouch on a tap; it is not passed to the
     * view's own click handling.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }
}
