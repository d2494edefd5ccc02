/*
 * Holds the item list and a reference back to its FlowLayout. Each change method alters the list
 * and calls notifyDataSetChanged, which rebuilds every item view through FlowLayout.refresh once a
 * layout is attached. For each position, createItemView inflates the item's layout without
 * attaching it, then calls bindDataToView with a new ViewHolder, then both click hooks, in that
 * order. Views are recreated on every change, so per-item state survives only in the list.
 */
package com.valroza.flowlayout;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a FlowLayout: each item inflates getItemLayoutID and is bound by bindDataToView; the
 * list changes (add, addAll, remove, clear) redraw the layout at once.
 */
public abstract class FlowLayoutAdapter<T> {

    private final List<T> list_bean;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list_bean) {
        // The given list is kept as it is, so outside edits to it show up only after the next
        // notifyDataSetChanged. A null list becomes an empty ArrayList.
        this.list_bean = list_bean == null ? new ArrayList<>() : list_bean;
    }

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    /**
     * Called when the item view is set up, to attach its click handling.
     */
    public abstract void onItemClick(View itemView, int position, T bean);

    /**
     * Called when the item view is set up, to attach its long-click handling.
     */
    public abstract void onItemLongClick(View itemView, int position, T bean);

    public List<T> getList_bean() {
        return list_bean;
    }

    public int getCount() {
        return list_bean.size();
    }

    public T getItem(int position) {
        return list_bean.get(position);
    }

    public void add(T bean) {
        list_bean.add(bean);
        notifyDataSetChanged();
    }

    public void addAll(List<T> beans) {
        list_bean.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * The index is a position; one out of range throws IndexOutOfBoundsException before any
     * redraw.
     */
    public void remove(int position) {
        list_bean.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        list_bean.clear();
        notifyDataSetChanged();
    }

    void attach(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public void notifyDataSetChanged() {
        // Before setAdapter attaches a layout, changes only update the list.
        if (flowLayout != null) {
            flowLayout.refresh();
        }
    }

    View createItemView(ViewGroup parent, int position) {
        T bean = list_bean.get(position);
        // Passing the parent with attachToRoot false lets FlowLayout build the item's
        // MarginLayoutParams from its XML, while refresh does the adding itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(position, bean), parent, false);
        // Each item view gets its own ViewHolder, so each id cache covers exactly one view.
        bindDataToView(new ViewHolder(itemView), position, bean);
        onItemClick(itemView, position, bean);
        onItemLongClick(itemView, position, bean);
        return itemView;
    }

    /**
     * Views of one item, found by id once.
     */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // On a miss the view is looked up and cached. An id not found caches null, so the
            // lookup runs again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails with
            // ClassCastException where the caller assigns the result.
            return (V) view;
        }

        public void setText(int id, CharSequence text) {
            // The id must belong to a TextView or a subclass of it.
            TextView view = getView(id);
            view.setText(text);
        }

        public void setViewVisible(int id) {
            getView(id).setVisibility(View.VISIBLE);
        }

        public void setViewGone(int id) {
            getView(id).setVisibility(View.GONE);
        }

        public void setOnClickListener(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
        }
    }
}
