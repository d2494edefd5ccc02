/*
 * getItemOffsets reserves divider space around each item, and onDraw paints exactly that space.
 * VERTICAL puts the space above and below items, HORIZONTAL puts it left and right, and any other
 * orientation lays items out as a grid. The paint starts transparent, so until setColor is called
 * the decoration only spaces items. Widths and margins are pixels unless the dp flag converts
 * them.
 */
package com.allaria.library.common.util.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Divider lines of one colour and width between the items of a list or grid, set up in
 * RecyclerView.divider { }.
 * startVisible: also before the first row (column); endVisible: also after the last;
 * includeVisible: in a grid, also on the outer left and right edges.
 * Margins shorten the lines of a list at their start and end.
 */
public class DefaultDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint();
    private int size = 1;
    private int marginStart;
    private int marginEnd;
    private DividerOrientation orientation = DividerOrientation.HORIZONTAL;

    public boolean startVisible;
    public boolean endVisible;
    public boolean includeVisible;

    public DefaultDecoration(Context context) {
        this.context = context;
        paint.setColor(Color.TRANSPARENT);
    }

    /**
     * Rounds to the nearest pixel, so 1 dp at density 2.75 becomes 3 px; with dp false the value
     * is used unchanged.
     */
    private int px(int value, boolean dp) {
        return dp ? Math.round(value * context.getResources().getDisplayMetrics().density) : value;
    }

    public void setDivider(int width) {
        setDivider(width, false);
    }

    /** Line width, in pixels or (dp = true) in dp. */
    public void setDivider(int width, boolean dp) {
        size = px(width, dp);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setMargin(int start) {
        setMargin(start, 0, false);
    }

    public void setMargin(int start, int end) {
        setMargin(start, end, false);
    }

    public void setMargin(int start, int end, boolean dp) {
        marginStart = px(start, dp);
        marginEnd = px(end, dp);
    }

    public DividerOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(DividerOrientation orientation) {
        this.orientation = orientation;
    }

    public boolean isStartVisible() {
        return startVisible;
    }

    public void setStartVisible(boolean startVisible) {
        this.startVisible = startVisible;
    }

    public boolean isEndVisible() {
        return endVisible;
    }

    public void setEndVisible(boolean endVisible) {
        this.endVisible = endVisible;
    }

    public boolean isIncludeVisible() {
        return includeVisible;
    }

    public void setIncludeVisible(boolean includeVisible) {
        this.includeVisible = includeVisible;
    }

    /**
     * Only grid and staggered managers have spans. Any other manager counts as one column, and the
     * grid branch then puts every item in column 0.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        boolean first = position == 0;
        boolean last = position == count - 1;
        switch (orientation) {
            case VERTICAL:
                // In a vertical list of 3 items, positions 0 and 1 get size below them, and
                // position 2 gets it only with endVisible; position 0 gets size above only with
                // startVisible.
                outRect.set(0, first && startVisible ? size : 0, 0, !last || endVisible ? size : 0);
                break;
            case HORIZONTAL:
                outRect.set(first && startVisible ? size : 0, 0, !last || endVisible ? size : 0, 0);
                break;
            default:
                int spans = spanCount(parent);
                // With 3 spans, position 4 is column 1 of row 1, and 7 items give lastRow (7 - 1)
                // / 3 = 2.
                int column = position % spans;
                int row = position / spans;
                int lastRow = (count - 1) / spans;
                // Each column's share is computed multiply-then-divide so that every gap sums to
                // size. With size 30 and 3 spans, left|right is 30|10, 20|20, 10|30 with
                // includeVisible, and 0|20, 10|10, 20|0 without; neighbouring columns meet at
                // 10+20 or 20+10.
                if (includeVisible) {
                    // Equal gaps on the outer edges and between columns.
                    outRect.left = size - column * size / spans;
                    outRect.right = (column + 1) * size / spans;
                } else {
                    outRect.left = column * size / spans;
                    outRect.right = size - (column + 1) * size / spans;
                }
                // Only the first row gets a top line, and only with startVisible; every row except
                // the last always gets a bottom line.
                outRect.top = row == 0 && startVisible ? size : 0;
                outRect.bottom = row != lastRow || endVisible ? size : 0;
                break;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // bounds is the child's box enlarged by its decoration offsets and margins, so each
            // strip between bounds and the child's own edges is the space getItemOffsets reserved.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (orientation == DividerOrientation.VERTICAL) {
                // Top and bottom strips, inset from the left and right by marginStart and
                // marginEnd; the horizontal branch insets its side strips the same way from the
                // top and bottom.
                canvas.drawRect(bounds.left + marginStart, bounds.top, bounds.right - marginEnd, top, paint);
                canvas.drawRect(bounds.left + marginStart, bottom, bounds.right - marginEnd, bounds.bottom, paint);
            } else if (orientation == DividerOrientation.HORIZONTAL) {
                canvas.drawRect(bounds.left, bounds.top + marginStart, left, bounds.bottom - marginEnd, paint);
                canvas.drawRect(right, bounds.top + marginStart, bounds.right, bounds.bottom - marginEnd, paint);
            } else {
                // Grid strips on all four sides, with no margins; the side strips span only the
                // child's height, so they do not overlap the top and bottom strips.
                canvas.drawRect(bounds.left, bounds.top, bounds.right, top, paint);
                canvas.drawRect(bounds.left, bottom, bounds.right, bounds.bottom, paint);
                canvas.drawRect(bounds.left, top, left, bottom, paint);
                canvas.drawRect(right, top, bounds.right, bottom, paint);
            }
        }
    }
}
