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
 * row layout with addMult, and onNext binds the row (position counts the data rows only). Header
 * views come before the rows and footer views after them; with no rows the empty view
 * (setNullView) stands in their place.
 */
public abstract class BaseCommonMultAdapter<T extends MultModel> extends RecyclerView.Adapter<RecyclerHolder> {

    protected List<T> mDatas;
    private final SparseIntArray layouts = new SparseIntArray();
    /**
     * These types sit at the bottom of the int range: heads from MIN_VALUE+1000, feet from
     * MIN_VALUE+2000. Row kinds from getMultType must stay clear of MIN_VALUE to MIN_VALUE+2999.
     */
    private static final int TYPE_NULL = Integer.MIN_VALUE;
    private static final int TYPE_HEAD = Integer.MIN_VALUE + 1000;
    private static final int TYPE_FOOT = Integer.MIN_VALUE + 2000;
    private final List<View> heads = new ArrayList<>();
    private final List<View> foots = new ArrayList<>();
    private View nullView;

    public BaseCommonMultAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        // onMult runs inside this constructor, before subclass fields are initialised. The addMult
        // calls it makes must not rely on those fields.
        onMult();
    }

    protected abstract void onMult();

    protected abstract void onNext(RecyclerHolder holder, T data, int position);

    protected void addMult(int type, int layoutId) {
        // A kind registered twice keeps its last layout.
        layouts.put(type, layoutId);
    }

    private boolean showNull() {
        return nullView != null && mDatas.isEmpty();
    }

    private int bodyCount() {
        return showNull() ? 1 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 heads, positions 0 and 1 give MIN_VALUE+1000 and +1001, and the rows
        // give their own getMultType.
        if (position < heads.size()) return TYPE_HEAD + position;
        position -= heads.size();
        if (position < bodyCount()) return showNull() ? TYPE_NULL : mDatas.get(position).getMultType();
        return TYPE_FOOT + position - bodyCount();
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_NULL) {
            view = nullView;
        } else if (viewType >= TYPE_HEAD && viewType < TYPE_HEAD + 1000) {
            view = heads.get(viewType - TYPE_HEAD);
        } else if (viewType >= TYPE_FOOT && viewType < TYPE_FOOT + 1000) {
            view = foots.get(viewType - TYPE_FOOT);
        } else {
            // Every kind must be registered with addMult. An unknown kind looks up 0, which is no
            // layout.
            view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        }
        // A head, foot or empty view may still sit in an old holder's parent. Adding a view that
        // has a parent throws.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        int dataPosition = position - heads.size();
        // Heads, feet and the empty view get no onNext.
        if (dataPosition < 0 || dataPosition >= mDatas.size() || showNull()) return;
        onNext(holder, mDatas.get(dataPosition), dataPosition);
    }

    @Override
    public int getItemCount() {
        return heads.size() + bodyCount() + foots.size();
    }

    /** The row's position: subclasses turn stable ids on, and every row needs an id of its own. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View shown in place of the rows while the list is empty.
     */
    public void setNullView(View nullView) {
        this.nullView = nullView;
        notifyDataSetChanged();
    }

    public void addHead(View head) {
        heads.add(head);
        notifyDataSetChanged();
    }

    public void addFoot(View foot) {
        foots.add(foot);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }
}
