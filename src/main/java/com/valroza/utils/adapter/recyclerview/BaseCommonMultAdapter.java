package com.valroza.utils.adapter.recyclerview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with several row kinds: onMult() maps each kind (the item's getMultType()) to a
 * row layout with addMult, and onNext binds the row (position is the index in the data). Header
 * views come before the rows, footer views after them, and the empty view (setNullView) stands in
 * for the rows while the data is empty, as in BaseCommonAdapter.
 */
public abstract class BaseCommonMultAdapter<T extends MultModel> extends RecyclerView.Adapter<RecyclerHolder> {

    protected List<T> mDatas;
    private final SparseIntArray layouts = new SparseIntArray();
    /** Each header, footer and empty view gets a view type of its own (above the row kinds). */
    private final SparseArray<View> extraViews = new SparseArray<>();
    private int nextType = 100000;
    private final List<View> heads = new ArrayList<>();
    private final List<View> foots = new ArrayList<>();
    private View nullView;
    private int nullType;

    public BaseCommonMultAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        onMult();
    }

    protected abstract void onMult();

    protected abstract void onNext(RecyclerHolder holder, T data, int position);

    protected void addMult(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    private boolean showNull() {
        return nullView != null && mDatas.isEmpty();
    }

    private int bodyCount() {
        return showNull() ? 1 : mDatas.size();
    }

    private boolean isRow(int position) {
        int p = position - heads.size();
        return p >= 0 && p < mDatas.size() && !showNull();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < heads.size()) {
            return typeOf(heads.get(position));
        }
        int p = position - heads.size();
        if (p < bodyCount()) {
            return showNull() ? nullType : mDatas.get(p).getMultType();
        }
        return typeOf(foots.get(p - bodyCount()));
    }

    private int typeOf(View view) {
        int i = extraViews.indexOfValue(view);
        return i >= 0 ? extraViews.keyAt(i) : 0;
    }

    private void register(View view) {
        if (extraViews.indexOfValue(view) < 0) {
            extraViews.put(nextType++, view);
        }
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View extra = extraViews.get(viewType);
        if (extra != null) {
            if (extra.getParent() instanceof ViewGroup) {
                ((ViewGroup) extra.getParent()).removeView(extra);
            }
            return new RecyclerHolder(extra);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        if (!isRow(position)) {
            return;
        }
        int p = position - heads.size();
        onNext(holder, mDatas.get(p), p);
    }

    @Override
    public int getItemCount() {
        return heads.size() + bodyCount() + foots.size();
    }

    public void addHead(View view) {
        heads.add(view);
        register(view);
        notifyDataSetChanged();
    }

    /** The first header view, or null when there is none. */
    public View getHead() {
        return heads.isEmpty() ? null : heads.get(0);
    }

    public void addFoot(View view) {
        foots.add(view);
        register(view);
        notifyDataSetChanged();
    }

    public void removeAllFoot() {
        for (View foot : foots) {
            extraViews.removeAt(extraViews.indexOfValue(foot));
        }
        foots.clear();
        notifyDataSetChanged();
    }

    public void setNullView(View view) {
        this.nullView = view;
        register(view);
        nullType = typeOf(view);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }
}
