package com.valroza.utils.adapter.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives the "inconsistency detected" crash when a list's data changes
 * during layout: the layout pass is dropped instead.
 */
public class CrashGridLayoutManager extends GridLayoutManager {

    public CrashGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException from data that changed mid-layout is logged, and this
            // layout pass is left unfinished.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            com.valroza.utils.LogUtil.e("CrashGridLayoutManager", e.getMessage());
        }
    }

    /**
     * The default is true, so the grid scrolls normally unless told otherwise.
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
        // Both must hold. Only vertical scrolling is affected; horizontal scrolling is left to the
        // superclass.
        return scrollEnabled && super.canScrollVertically();
    }
}
