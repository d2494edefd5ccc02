/*
 * Started service that, if overlay permission is granted, adds a small draggable text view through
 * the window manager and removes it in onDestroy. The static isStarted flag follows the service's
 * lifetime, so callers can check it without binding. A tap returns to the activity held by
 * MyActivityHolder, or launches the app when that activity is gone or finishing. The touch
 * listener consumes events only after a drag has moved the view, so a plain tap still reaches the
 * click listener.
 */
package com.valroza.doctorv3.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.doctorv3.R;

/**
 * 通话页面退到后台时显示的悬浮窗；拖动可移动，点击回到通话页面。isStarted 防止重复启动。
 */
public class FloatingVideoService extends Service {

    /**
     * Written only in onCreate and onDestroy; it is not volatile, so read it from the main thread.
     */
    public static boolean isStarted = false;

    private WindowManager windowManager;
    private View floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatingWindow() {
        // Repeated start commands find floatView set and add nothing. Without overlay permission
        // nothing is shown, yet the service keeps running.
        if (floatView != null || !Settings.canDrawOverlays(this)) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.TOP;
        // The view neither takes focus nor blocks outside touches, so key input and touches
        // elsewhere go to the app underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        // x and y are pixel offsets from the START|TOP gravity: the left edge, 300 px down.
        params.y = 300;
        TextView view = new TextView(this);
        view.setText("通话中");
        view.setPadding(30, 30, 30, 30);
        view.setBackgroundResource(R.color.white);
        view.setOnTouchListener(new FloatingOnTouchListener(params));
        view.setOnClickListener(v -> backToCall());
        floatView = view;
        windowManager.addView(floatView, params);
    }

    private void backToCall() {
        Activity activity = MyActivityHolder.getMyActivityInstance();
        // A service context needs NEW_TASK. REORDER_TO_FRONT brings an existing instance of the
        // held activity's class forward instead of stacking a new one.
        Intent intent = activity != null && !activity.isFinishing()
                ? new Intent(this, activity.getClass())
                : getPackageManager().getLaunchIntentForPackage(getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // floatView is non-null only after addView succeeded, so removeView is called only for an
        // attached view.
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        isStarted = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    /**
     * Moves the window by the raw screen delta of each move event, accumulated into the shared
     * params.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private final WindowManager.LayoutParams params;
        private int x;
        private int y;
        /**
         * Reset on each down. Once any move shifts the window, it stays true for the rest of the
         * gesture.
         */
        private boolean moved;

        FloatingOnTouchListener(WindowManager.LayoutParams params) {
            this.params = params;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a down at (100, 500) followed by a move to (130, 480) shifts params
                    // by (+30, -20).
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    params.x += nowX - x;
                    params.y += nowY - y;
                    moved |= Math.abs(nowX - x) + Math.abs(nowY - y) > 0;
                    x = nowX;
                    y = nowY;
                    windowManager.updateViewLayout(view, params);
                    break;
                default:
                    break;
            }
            // Returning false for the down and for an up with no movement lets the view's own
            // click handling run.
            return moved;
        }
    }
}
