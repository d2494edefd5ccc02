/*
 * Lets a WebRTC video view be dragged by touch, snaps it to a screen edge when released near one,
 * and reports a near-still touch to a listener as a click. Down records finger and view positions
 * as anchors, move offsets the view from them, and up snaps the view and tests for a click.
 */
package com.valroza.doctorv3.widget.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.webrtc.SurfaceViewRenderer;

public class DraggableSurfaceViewRenderer extends SurfaceViewRenderer {

    private int endX;

    public DraggableSurfaceViewRenderer(Context context) {
        super(context);
    }

    public DraggableSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN.
     */
    private float initialX;
    private float initialY;
    /**
     * View position at ACTION_DOWN; each move adds the finger's offset to these.
     */
    private float initialPosX;
    private float initialPosY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean response = true;


        // 计算窗口边缘距离
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int distanceToLeft = 100;
        // Largest x that keeps the view fully on screen; e.g. a 1080-pixel screen and a
        // 300-pixel-wide view give 780.
        int distanceToRight = screenWidth - getWidth();
        int distanceToTop = 100;
        int distanceToBottom = screenHeight - getHeight();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //设置surface相对原点的锚点
                initialX = event.getRawX();
                initialY = event.getRawY();
                initialPosX = getX();
                initialPosY = getY();

                break;
            case MotionEvent.ACTION_MOVE:
                //通过锚点与移动的距离，移动surface
                float deltaX = event.getRawX() - initialX;
                float deltaY = event.getRawY() - initialY;
                setX(initialPosX + deltaX);
                setY(initialPosY + deltaY);
                break;
            case MotionEvent.ACTION_UP:

                // 判断是否需要靠边并靠边移动到手机窗口边缘
                if (getX() < distanceToLeft) {
                    setX(0);
                } else if (getX() > distanceToRight - 100) {
                    setX(screenWidth - getWidth());
                }

                if (getY() < distanceToTop) {
                    setY(0);
                } else if (getY() > distanceToBottom - 100) {
                    setY(screenHeight - getHeight());
                }
                endX = (int) event.getRawX();

                // 水平和垂直位移都很小时视为点击
                if (Math.abs(initialX  - endX ) < 5 && Math.abs(initialY - event.getRawY()) < 5) {
                    if (onSurfaceClickListener != null) {
                        onSurfaceClickListener.onSurfaceClick(this);
                    }
                    response = false;

                }

                break;
        }
        return response;




    }
    // 定义一个接口，用于回调给外部
    public interface OnSurfaceClickListener {
        void onSurfaceClick(View v);
    }

    private OnSurfaceClickListener onSurfaceClickListener;

    public void setOnSurfaceClickListener(OnSurfaceClickListener listener) {
        this.onSurfaceClickListener = listener;
    }

}
