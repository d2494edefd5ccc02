/*
 * Keeps its own copy of the items and, through a callback that VerticalBannerView installs, tells
 * the banner whenever setData replaces them. Subclasses create the single item view and fill it
 * with one item.
 */
package com.allaria.library.widget.vbanner;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a VerticalBannerView: makes an item view and fills it with one datum.
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> datas = new ArrayList<>();
    private Runnable onDataChanged;

    public void setData(List<T> data) {
        // A null list just leaves it empty. The callback still runs, so the banner resets to the
        // first position.
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Package-private, so only the banner in this package installs it. A second call replaces the
     * first callback.
     */
    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View itemView, T data);
}
