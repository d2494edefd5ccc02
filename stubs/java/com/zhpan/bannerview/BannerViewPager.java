// Stand-in for BannerViewPager (zhpan, not served by the registry): a ViewPager2 banner showing the adapter's pages, with page clicks, an indicator and Handler-driven autoplay.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Hosts a ViewPager2 and draws the indicator itself in dispatchDraw. Unlike the library, this stub
 * shows each page once, with no endless loop of repeated pages, and reads no banner settings from
 * XML attributes, so only the setters configure it.
 */
public class BannerViewPager<T> extends RelativeLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private static final int INDICATOR_STYLE_CIRCLE = 0;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    private BaseBannerAdapter<T, ? extends BaseViewHolder<T>> adapter;
    private OnPageClickListener onPageClickListener;
    private boolean autoPlay;
    private int interval = 3000;
    private int scrollDuration;
    private int indicatorStyle = INDICATOR_STYLE_CIRCLE;
    private int indicatorGap;
    private int indicatorNormalWidth;
    private int indicatorCheckedWidth;
    private int indicatorNormalColor = 0x8C18171C;
    private int indicatorCheckedColor = 0x8C6C6D72;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    // Past the last page, autoplay jumps back to page 0 without animation, where
                    // the library's loop keeps scrolling forward.
                    viewPager.setCurrentItem(0, false);
                } else {
                    scrollToPage(next);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorGap = dp(8);
        indicatorNormalWidth = dp(8);
        indicatorCheckedWidth = dp(8);
        setWillNotDraw(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    /** Duration in ms of the animated move to the next page. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
        return this;
    }

    /** The checked slider jumps to the selected page; that plain mode (0) is the one drawn. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int indicatorGap) {
        this.indicatorGap = indicatorGap;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.indicatorNormalWidth = normalWidth;
        this.indicatorCheckedWidth = checkedWidth;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    /** ViewPager2's orientation: 0 horizontal, 1 vertical. */
    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** A new adapter takes over the pages already shown, if any. */
    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ? extends BaseViewHolder<T>> adapter) {
        BaseBannerAdapter<T, ? extends BaseViewHolder<T>> old = this.adapter;
        this.adapter = adapter;
        adapter.setPageClickListener(onPageClickListener);
        if (old != null && old != adapter && viewPager.getAdapter() == old) {
            adapter.setData(old.getData());
            viewPager.setAdapter(adapter);
        }
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        if (adapter != null) {
            adapter.setPageClickListener(onPageClickListener);
        }
        return this;
    }

    public void create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        viewPager.setCurrentItem(0, false);
        invalidate();
        startLoop();
    }

    public void refreshData(List<T> data) {
        if (adapter == null) {
            return;
        }
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        if (viewPager.getCurrentItem() >= adapter.getItemCount()) {
            viewPager.setCurrentItem(0, false);
        }
        invalidate();
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? new java.util.ArrayList<>() : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startLoop() {
        handler.removeCallbacks(loopTask);
        looping = false;
        if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
            looping = true;
            handler.postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    private void scrollToPage(int page) {
        int size = viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL
                ? viewPager.getHeight() : viewPager.getWidth();
        if (scrollDuration <= 0 || size <= 0 || viewPager.isFakeDragging()) {
            viewPager.setCurrentItem(page, true);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, size);
        final int[] last = {0};
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (viewPager.isFakeDragging()) {
                viewPager.fakeDragBy(-(value - last[0]));
            }
            last[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewPager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        animator.setDuration(scrollDuration);
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(loopTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && looping) {
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        float height = indicatorStyle == INDICATOR_STYLE_CIRCLE
                ? Math.max(indicatorNormalWidth, indicatorCheckedWidth)
                : Math.max(1, Math.min(indicatorNormalWidth, indicatorCheckedWidth) / 2f);
        float total = indicatorCheckedWidth + (count - 1) * indicatorNormalWidth + (count - 1) * indicatorGap;
        float left = (getWidth() - total) / 2f;
        float bottom = getHeight() - dp(10);
        for (int i = 0; i < count; i++) {
            float width = i == current ? indicatorCheckedWidth : indicatorNormalWidth;
            indicatorPaint.setColor(i == current ? indicatorCheckedColor : indicatorNormalColor);
            indicatorRect.set(left, bottom - height, left + width, bottom);
            canvas.drawRoundRect(indicatorRect, height / 2f, height / 2f, indicatorPaint);
            left += width + indicatorGap;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
