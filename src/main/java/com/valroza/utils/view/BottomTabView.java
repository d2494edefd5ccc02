/*
 * Lays out a row of tabs that share the width equally, each drawing its icon, title and optional
 * count badge, and marks at most one tab as selected. A tap goes to the select listener when one
 * is set. Only without a listener does the bar select the tapped tab itself, so a listener that
 * moves a ViewPager relies on setUpWithViewPager's page listener to restyle the bar.
 * setTabItemViews has to come before setUpWithViewPager, because it resets the selection to the
 * first tab and would undo the sync to the pager's current page.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of equal tabs (icon over title, with a red count badge). A tap is reported to the
 * select listener, which moves the pager; when tied to a ViewPager the bar also follows page
 * changes.
 */
public class BottomTabView extends LinearLayout {

    /**
     * Tabs in bar order; a tab's list index is the position passed to updatePosition,
     * changeHintCount and the select listener.
     */
    private final List<TabItemView> tabItemViews = new ArrayList<>();
    private OnTabItemSelectListener onTabItemSelectListener;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces any earlier tabs, both as children and in the list, wires each tab's click to its
     * index, and starts with the first tab selected; an empty list leaves an empty bar.
     */
    public void setTabItemViews(List<TabItemView> tabs) {
        removeAllViews();
        tabItemViews.clear();
        tabItemViews.addAll(tabs);
        for (int i = 0; i < tabs.size(); i++) {
            TabItemView tab = tabs.get(i);
            final int position = i;
            // The listener is read at tap time, so it may be set before or after the tabs. With a
            // listener present the tap only reports the position; the selected style changes once
            // something calls updatePosition, such as the pager's page listener.
            tab.setOnClickListener(v -> {
                if (onTabItemSelectListener != null) {
                    onTabItemSelectListener.onTabItemSelect(position);
                } else {
                    updatePosition(position);
                }
            });
            // Width 0 with weight 1 gives each tab the same share, so four tabs on a 360dp bar get
            // 90dp each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updatePosition(0);
    }

    /**
     * Only listens to the pager; taps reach it through the select listener. The last step matches
     * the bar to the page already showing.
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePosition(position);
            }
        });
        updatePosition(viewPager.getCurrentItem());
    }

    /**
     * Shows the tab at this position as selected and all others as not.
     */
    public void updatePosition(int position) {
        // A position outside 0 to size-1 leaves every tab unselected.
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setStatus(i == position);
        }
    }

    /**
     * Badge of the tab at index: hidden for 0 or less, "99+" above 99.
     */
    public void changeHintCount(int index, int count) {
        // Out-of-range indexes are ignored instead of throwing.
        if (index < 0 || index >= tabItemViews.size()) return;
        tabItemViews.get(index).setHintCount(count);
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        this.onTabItemSelectListener = listener;
    }

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    /**
     * One tab: icon and title in the normal or selected colour and icon.
     */
    public static class TabItemView extends FrameLayout {
        /**
         * Colour and drawable resource ids, resolved again on each setStatus.
         */
        private final int colorNormal;
        private final int colorSelect;
        private final int iconNormal;
        private final int iconSelect;
        private final ImageView iconView;
        private final TextView titleView;
        private final TextView hintView;

        /**
         * @param colorNormal  colour resource of the title when not selected
         * @param colorSelect  colour resource of the title when selected
         * @param iconNormal   drawable resource when not selected
         * @param iconSelect   drawable resource when selected
         */
        public TabItemView(Context context, String title, int colorNormal, int colorSelect, int iconNormal, int iconSelect) {
            super(context);
            this.colorNormal = colorNormal;
            this.colorSelect = colorSelect;
            this.iconNormal = iconNormal;
            this.iconSelect = iconSelect;
            float density = getResources().getDisplayMetrics().density;

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            iconView = new ImageView(context);
            // The icon box is 24dp square, converted to pixels by the screen density, so it is
            // 72px at density 3.
            column.addView(iconView, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            column.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

            hintView = new TextView(context);
            hintView.setTextColor(Color.WHITE);
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            hintView.setGravity(Gravity.CENTER);
            // A corner radius of 8dp on a 16dp-high view makes the badge a pill: round for one
            // digit, stretched for "99+".
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            badge.setCornerRadius(8 * density);
            hintView.setBackground(badge);
            hintView.setMinWidth((int) (16 * density));
            hintView.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
            hintView.setVisibility(GONE);
            LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Anchored top centre, then pushed 18dp right, so the badge sits over the upper right
            // of the 24dp icon, whose right edge is 12dp from centre.
            hintParams.leftMargin = (int) (18 * density);
            addView(hintView, hintParams);
            // New tabs start in the unselected look; setTabItemViews then selects the first.
            setStatus(false);
        }

        public void setStatus(boolean selected) {
            iconView.setImageResource(selected ? iconSelect : iconNormal);
            titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? colorSelect : colorNormal));
            // Also sets the selected state on the tab frame, so drawable state lists on it can
            // follow.
            setSelected(selected);
        }

        public void setHintCount(int count) {
            hintView.setVisibility(count > 0 ? VISIBLE : GONE);
            // The text is updated even while the badge is hidden. A count of 0 hides it, 7 shows
            // "7" and 120 shows "99+".
            hintView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }
}
