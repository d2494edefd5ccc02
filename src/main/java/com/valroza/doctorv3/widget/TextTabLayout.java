/*
 * setViewPager builds one equal-width TextView per adapter page and registers a page listener.
 * From then on, currentTab follows the pager, updateTabs recolours the tabs, and onDraw paints a
 * 2dp bar under the current tab. A tap on a tab either turns the pager and reports onTabSelect, or
 * reports onTabReselect when the tab is already current. Tabs are built only inside setViewPager,
 * so pages added to the adapter later appear only after another setViewPager call.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of text tabs over a ViewPager: one tab per page title, the current page's tab marked with
 * a line; a tap on a tab turns the pager to its page.
 */
public class TextTabLayout extends HorizontalScrollView {
    private static final int SELECT_COLOR = Color.parseColor("#2A7FFF");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    /**
     * Single child of the scroll view; child index equals page index, which getTitleView and
     * updateTabs rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Index of the marked tab; only the pager sets it, through setViewPager and onPageSelected.
     */
    private int currentTab;
    private OnTabChangeListener onTabChangeListener;

    public interface OnTabChangeListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public TextTabLayout(Context context) {
        this(context, null);
    }

    public TextTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the container to the full width when the tabs are narrow, so the
        // weight-1 tabs share all of it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default; without this the indicator bar would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECT_COLOR);
    }

    /**
     * The pager's adapter must already be set, otherwise no tabs are built. Each call adds another
     * page listener to the pager.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
            }
        });
        // Starts on whatever page the pager already shows, so a pager opened at page 2 marks tab 2
        // at once.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Drops tabs from an earlier setViewPager call before rebuilding.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // The loop variable cannot be captured by the lambda, so each tab keeps its own copy
            // of its position.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> {
                // Compares with the pager's current item, not currentTab, so the check is correct
                // even before onPageSelected has run.
                if (viewPager.getCurrentItem() == position) {
                    if (onTabChangeListener != null) {
                        onTabChangeListener.onTabReselect(position);
                    }
                } else {
                    // setCurrentItem fires onPageSelected, which moves the highlight, so the click
                    // handler only has to notify the listener.
                    viewPager.setCurrentItem(position);
                    if (onTabChangeListener != null) {
                        onTabChangeListener.onTabSelect(position);
                    }
                }
            });
            // Zero width with weight 1 gives every tab the same share of the width regardless of
            // its title length.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? SELECT_COLOR : NORMAL_COLOR);
            // setSelected lets state-list text or background resources follow the current tab as
            // well.
            tab.setSelected(i == currentTab);
        }
        // Redraws so the indicator bar moves to the new tab.
        invalidate();
    }

    public TextView getTitleView(int position) {
        // Returns null for a position with no tab, which setTabText and onDraw check for.
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void setTabText(int position, String text) {
        TextView tab = getTitleView(position);
        if (tab != null) {
            tab.setText(text);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.onTabChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before tabs exist or when currentTab has no tab.
        TextView tab = getTitleView(currentTab);
        if (tab == null) {
            return;
        }
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The tab's bounds are relative to the container, which starts at the scroll view's
        // origin, so the bar lines up with the tab while scrolled.
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}
