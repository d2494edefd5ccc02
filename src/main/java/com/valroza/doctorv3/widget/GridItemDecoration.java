/*
 * Builder converts the two gap dimensions to pixels and stores the colour, then build creates the
 * decoration. getItemOffsets reserves space around each cell from its adapter position and column,
 * and onDraw recomputes the same offsets for every visible child to fill those gaps with the
 * paint, so the drawn colour always matches the reserved space. The span count is read from a
 * GridLayoutManager; any other layout manager is treated as a single column, which gives zero left
 * and right offsets.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing for RecyclerViews with a GridLayoutManager: a horizontal gap between columns and a
 * vertical gap between rows, painted in the given colour. Without showLastLine the last row gets
 * no gap below it.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    /**
     * Total pixels between two neighbouring columns; each cell's left plus right share of it is
     * taken in getItemOffsets.
     */
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(builder.color);
    }

    /**
     * Read on every call, so a span count changed on the layout manager is picked up by the next
     * layout pass.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    /**
     * Rounds up for a partly filled last row. Example: 7 items in 3 columns give 3 rows, so only
     * position 6 is in the last row.
     */
    private boolean isLastRow(int pos, int spanCount, int itemCount) {
        int rows = (itemCount + spanCount - 1) / spanCount;
        return pos / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views being removed have no adapter position (a negative value) and get no offsets.
        int pos = parent.getChildAdapterPosition(view);
        if (pos < 0) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int column = pos % spanCount;
        // each cell gives up the same width, so the columns stay equal
        outRect.left = column * horizontalSpan / spanCount;
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount;
        // Every row except the last always gets the vertical gap; the last row gets it only when
        // showLastLine is true.
        outRect.bottom = (!showLastLine && isLastRow(pos, spanCount, itemCount)) ? 0 : verticalSpan;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect r = new Rect();
            // Offsets are recomputed rather than stored, so drawing follows the same rules as
            // layout.
            getItemOffsets(r, child, parent, state);
            if (r.bottom > 0) {
                // The bottom strip extends across the cell's side gaps, so the corners where row
                // and column gaps meet are filled too.
                c.drawRect(child.getLeft() - r.left, child.getBottom(), child.getRight() + r.right, child.getBottom() + r.bottom, mPaint);
            }
            if (r.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + r.right, child.getBottom(), mPaint);
            }
            if (r.left > 0) {
                c.drawRect(child.getLeft() - r.left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * Defaults to true; color defaults to 0, which is a fully transparent colour int, unless
         * setColor is called.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setHorizontalSpan(@DimenRes int dimen) {
            // getDimensionPixelSize converts the resource to whole pixels, rounding, so dp values
            // scale with the screen.
            this.horizontalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int dimen) {
            this.verticalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
