/*
 * Row holder for a RecyclerView that finds each child view by id and keeps it in a per-holder
 * cache, so rebinding a recycled row skips the tree search. The setters all resolve their view
 * through getView and return the holder, so one bind can chain several calls.
 */
package com.valroza.utils.adapter.recyclerview.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds each child view once and keeps it.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * Child views of this row, keyed by view id; filled lazily by getView and kept for the
     * holder's lifetime.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A cache miss searches itemView once and stores the result. An id that is not in the row
        // stores null, and SparseArray.get then returns null again, so such an id is searched on
        // every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public RecyclerHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public RecyclerHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    /**
     * GONE frees the view's layout space; setVisible below uses INVISIBLE, which keeps the space.
     */
    public RecyclerHolder setGone(int id, boolean gone) {
        getView(id).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    public RecyclerHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public RecyclerHolder setViewVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public RecyclerHolder setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public RecyclerHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public RecyclerHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        getView(id).setOnLongClickListener(listener);
        return this;
    }

    /**
     * The same long-click listener on each of these views.
     */
    public RecyclerHolder setOnLongClickListener(View.OnLongClickListener listener, int... ids) {
        for (int id : ids) {
            getView(id).setOnLongClickListener(listener);
        }
        return this;
    }
}
