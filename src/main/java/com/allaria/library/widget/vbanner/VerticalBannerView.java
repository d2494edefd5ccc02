/*
 * Keeps one item view made by the adapter and refills it every 4 seconds with the next item,
 * wrapping at the end. setAdapter swaps in the new child, makes data changes jump back to the
 * first item, and binds at once. start and stop queue and cancel the timer on the view's message
 * queue, and detaching calls stop.
 */
package com.allaria.library.widget.vbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the adapter's items one at a time, moving to the next every interval while started.
 */
public class VerticalBannerView extends FrameLayout {
    private static final long INTERVAL = 4000;
    private BaseBannerAdapter<Object> adapter;
    private View itemView;
    private int position;
    private boolean started;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                // With 3 items the index runs 0, 1, 2, 0.
                position = (position + 1) % adapter.getCount();
                bind();
            }
            // The timer reposts itself even while there are no items, so it keeps running until
            // stop removes it.
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = (BaseBannerAdapter<Object>) adapter;
        this.adapter.setOnDataChanged(() -> {
            // New data may be shorter than the old, so the index restarts at 0 before binding.
            position = 0;
            bind();
        });
        removeAllViews();
        itemView = this.adapter.getView(this);
        if (itemView != null) {
            addView(itemView);
        }
        position = 0;
        bind();
    }

    private void bind() {
        // Nothing is bound without an item view, an adapter or at least one item.
        if (itemView == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        adapter.setItem(itemView, adapter.getItem(position));
    }

    public void start() {
        if (!started) {
            // The flag keeps a second start call from queuing another timer.
            started = true;
            postDelayed(next, INTERVAL);
        }
    }

    public void stop() {
        started = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
