/*
 * Gives each grid cell offsets so gaps between columns come out equal, optionally with spacing on
 * the outer edges too. It acts only when the RecyclerView uses a GridLayoutManager; otherwise
 * outRect is left unchanged. The column is taken as position modulo spanCount, which assumes every
 * item fills one span.
 */
package com.allaria.library.widget.lineview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager间间隔
 */
public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The gap in pixels. includeEdge adds the same gap around the grid's outer border.
     */
    private int spacing;
    private final boolean includeEdge;

    public GridSpacesItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example: spacing 30 and 3 spans give left/right of 30/10, 20/20 and 10/30. So
                // every inner gap adds to 30, and so does each outer edge.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing. Every item gets bottom spacing, so rows
                // stay one gap apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example: spacing 30 and 3 spans give left/right of 0/20, 10/10 and 20/0. Inner
                // gaps add to 30 and the outer edges stay 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row after the first gets top spacing, which separates it from the row
                // above.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
