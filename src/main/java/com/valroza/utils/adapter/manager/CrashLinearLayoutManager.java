package com.valroza.utils.adapter.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "inconsistency detected" crash when a list's data changes
 * during layout: the layout pass is dropped instead.
 */
public class CrashLinearLayoutManager extends LinearLayoutManager {

    public CrashLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Orientation is RecyclerView.VERTICAL or HORIZONTAL. reverseLayout lays items out from the
     * end.
     */
    public CrashLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException from data that changed mid-layout is logged, and this
            // layout pass is left unfinished.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            com.valroza.utils.LogUtil.e("CrashLinearLayoutManager", e.getMessage());
        }
    }

    /**
     * The default is true, so the list scrolls normally unless told otherwise.
     */
    private boolean scrollEnabled = true;

    /**
     * false keeps the list from scrolling on its own (e.g. inside a scrolling page).
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Only vertical scrolling can be turned off. A horizontal list keeps scrolling.
        return scrollEnabled && super.canScrollVertically();
    }
}
