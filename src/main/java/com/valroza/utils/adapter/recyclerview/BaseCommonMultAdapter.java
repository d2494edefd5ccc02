package com.valroza.utils.adapter.recyclerview;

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
 * row layout with addMult, and onNext binds the row. An empty list shows the view given to
 * setNullView.
 */
public abstract class BaseCommonMultAdapter<T extends MultModel> extends RecyclerView.Adapter<RecyclerHolder> {

    protected List<T> mDatas;
    private final SparseIntArray layouts = new SparseIntArray();
    private View nullView;
    private static final int TYPE_NULL = Integer.MIN_VALUE;

    public BaseCommonMultAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        onMult();
    }

    protected abstract void onMult();

    protected abstract void onNext(RecyclerHolder holder, T data, int position);

    protected void addMult(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    public void setNullView(View nullView) {
        this.nullView = nullView;
        notifyDataSetChanged();
    }

    private boolean showNull() {
        return nullView != null && mDatas.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return showNull() ? TYPE_NULL : mDatas.get(position).getMultType();
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NULL) {
            if (nullView.getParent() != null) {
                ((ViewGroup) nullView.getParent()).removeView(nullView);
            }
            return new RecyclerHolder(nullView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        if (showNull()) {
            return;
        }
        onNext(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return showNull() ? 1 : mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }
}
