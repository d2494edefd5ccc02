/*
 * Moves a WebRTC video view with the finger once a gesture has travelled more than 10 px from its
 * start point, using setX and setY so the layout params stay untouched. When a drag ends, the view
 * animates over 200 ms to the nearest edge on the axis where its centre is farther from the screen
 * centre. Touches that never pass the threshold leave the view where it is.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.webrtc.SurfaceViewRenderer;

public class DraggableSurfaceViewRenderer extends SurfaceViewRenderer implements View.OnTouchListener {
    /**
     * Reset on every down event, so each gesture starts out not dragging.
     */
    private boolean isDragging = false;
    private float lastTouchX;
    private float lastTouchY;
    private View.OnClickListener onClickListener;

    public DraggableSurfaceViewRenderer(Context context) {
        super(context);
    }

    public DraggableSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getRawX();
        float touchY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = touchX;
                lastTouchY = touchY;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Before dragging starts, dx and dy are measured from the down point. The first
                // move past 10 px, for example 12 px, applies that whole distance at once, so the
                // view catches up with the finger.
                float dx = touchX - lastTouchX;
                float dy = touchY - lastTouchY;

                if (!isDragging && (Math.abs(dx) > 10 || Math.abs(dy) > 10)) {
                    isDragging = true;
                }

                if (isDragging) {
                    float x = getX() + dx;
                    float y = getY() + dy;

                    setX(x);
                    setY(y);

                    // Updated only while dragging, so the 10 px threshold is checked against the
                    // down point.
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    snapToEdge();
                }
                break;
        }
        // Returning true for every action keeps the whole gesture here, and super is never called.
        return true;
    }

    private void snapToEdge() {
        // The display size is in pixels, while getX and getY are relative to the parent, so these
        // snap targets assume the parent starts at the screen origin and fills the screen.
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        float screenHeight = getResources().getDisplayMetrics().heightPixels;
        float x = getX();
        float y = getY();
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // Compares the centre's offset from screen centre on each axis; the larger horizontal
        // offset snaps to the left or right edge, otherwise top or bottom. The other coordinate is
        // kept.
        if (Math.abs(screenWidth / 2 - x - viewWidth / 2) > Math.abs(screenHeight / 2 - y - viewHeight / 2)) {
            // Example: with screenWidth 1080 and a view 300 px wide at x 100, the horizontal
            // offset is 290. If that beats the vertical offset, x 100 is left of 390, so the view
            // snaps to 0.
            if (x < screenWidth / 2 - viewWidth / 2) {
                x = 0;
            } else {
                x = screenWidth - viewWidth;
            }
        } else {
            if (y < screenHeight / 2 - viewHeight / 2) {
                y = 0;
            } else {
                y = screenHeight - viewHeight;
            }
        }

        animate().x(x).y(y).setDuration(200).start();
    }
}
