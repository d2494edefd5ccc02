/*
 * Wraps another click listener and forwards a click only when at least INTERVAL milliseconds have
 * passed since the last forwarded one. Clicks inside that window are dropped, not delayed. The
 * three nested abstract classes each forward onClick to their own abstract method, with no
 * throttling of their own.
 */
package com.valroza.utils;

/**
 * Click listener that lets through one click per second, so a double tap does not open a screen or
 * send a request twice.
 */
public class ClickProxy implements android.view.View.OnClickListener {

    private static final long INTERVAL = 1000L;

    private android.view.View.OnClickListener origin;
    /**
     * This is the time of the last forwarded click, and its start value of 0 lets the first click
     * through. The field belongs to the instance, so views sharing one proxy are throttled
     * together.
     */
    private long lastClick = 0;

    public abstract static class OnClickProxy implements android.view.View.OnClickListener {
        public abstract void onClickEffect(android.view.View v);

        @Override
        public void onClick(android.view.View v) {
            onClickEffect(v);
        }
    }

    public abstract static class View implements android.view.View.OnClickListener {
        public abstract void onClicked(android.view.View v);

        @Override
        public void onClick(android.view.View v) {
            onClicked(v);
        }
    }

    public abstract static class OnViewClickListener implements android.view.View.OnClickListener {
        public abstract void onViewClick(android.view.View v);

        @Override
        public void onClick(android.view.View v) {
            onViewClick(v);
        }
    }

    public ClickProxy(android.view.View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(android.view.View v) {
        long now = System.currentTimeMillis();
        // Example: clicks at 0, 400 and 1100 ms after the first. The first and third pass, since
        // 400 is under 1000 and 1100 is not. The check uses wall-clock time, so a clock change can
        // move the window.
        if (now - lastClick >= INTERVAL) {
            lastClick = now;
            origin.onClick(v);
        }
    }
}
