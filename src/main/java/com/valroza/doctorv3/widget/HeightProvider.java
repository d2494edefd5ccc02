/*
 * Keeps a zero-width, full-height, transparent popup on screen that resizes with the soft
 * keyboard, and measures the visible frame each time the popup lays out. The largest frame bottom
 * seen so far counts as keyboard closed, and the difference to the current bottom is reported as
 * the keyboard height. Call init once to show the popup and setHeightListener to receive heights;
 * both return this for chaining.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 监听软键盘高度：一个不可见的全高 PopupWindow 随键盘缩放，高度差即键盘高度（关闭时为 0）
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    /**
     * Largest visible-frame bottom seen so far, starting at 0; treated as the height with the
     * keyboard closed.
     */
    private int heightMax;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        // Registered before the popup is shown, so the first layout after showing is already
        // reported.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE makes the popup shrink when the keyboard opens, which is what moves the
        // visible frame's bottom.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public HeightProvider init() {
        if (!isShowing()) {
            View view = activity.getWindow().getDecorView();
            // Posted to the decor view so the popup is shown only after the activity's window is
            // attached and has a token.
            view.post(() -> showAtLocation(view, Gravity.NO_GRAVITY, 0, 0));
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom;
        }
        // Example: a first bottom of 2000 sets heightMax; a keyboard pushing the bottom to 1200
        // reports 800, and closing it reports 0 again.
        int keyboardHeight = heightMax - rect.bottom;
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight);
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
