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
 * row layout with addMult, and onNext binds the row.
 */
public abstract class BaseCommonMultAdapter<T extends MultModel> extends RecyclerView.Adapter<RecyclerHolder> {

    protected List<T> mDatas;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseCommonMultAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        onMult();
    }

    protected abstract void onMult();

    protected abstract void onNext(RecyclerHolder holder, T data, int position);

    protected void addMult(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        int type = extraType(position);
        return type >= 0 ? type : mDatas.get(dataIndex(position)).getMultType();
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerHolder extra = extraHolder(viewType);
        if (extra != null) return extra;
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        int index = dataIndex(position);
        if (index >= 0) onNext(holder, mDatas.get(index), index);
    }

    @Override
    public int getItemCount() {
        return heads.size() + bodyCount() + foots.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    // Rows around the data: header views, footer views, and a view shown in place of the rows
    // while the data is empty. Each has its own view type, above any row type of the data.
    private static final int TYPE_HEAD = 100000, TYPE_FOOT = 200000, TYPE_NULL = 300000;
    private final List<View> heads = new ArrayList<>();
    private final List<View> foots = new ArrayList<>();
    private View nullView;

    public void addHead(View view) {
        heads.add(view);
        notifyDataSetChanged();
    }

    public void addFoot(View view) {
        foots.add(view);
        notifyDataSetChanged();
    }

    public void removeAllFoot() {
        foots.clear();
        notifyDataSetChanged();
    }

    public void setNullView(View view) {
        nullView = view;
        notifyDataSetChanged();
    }

    private boolean showNull() {
        return nullView != null && mDatas.isEmpty();
    }

    private int bodyCount() {
        return showNull() ? 1 : mDatas.size();
    }

    /**
     * Index in the data of an adapter position, or -1 for a header, footer or the empty view.
     */
    private int dataIndex(int position) {
        int index = position - heads.size();
        return index >= 0 && index < mDatas.size() && !showNull() ? index : -1;
    }

    private RecyclerHolder extraHolder(int viewType) {
        View view;
        if (viewType >= TYPE_NULL) view = nullView;
        else if (viewType >= TYPE_FOOT) view = foots.get(viewType - TYPE_FOOT);
        else if (viewType >= TYPE_HEAD) view = heads.get(viewType - TYPE_HEAD);
        else return null;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return new RecyclerHolder(view);
    }

    private int extraType(int position) {
        if (position < heads.size()) return TYPE_HEAD + position;
        int index = position - heads.size();
        if (index < bodyCount()) return showNull() ? TYPE_NULL : -1;
        return TYPE_FOOT + index - bodyCount();
    }
}
