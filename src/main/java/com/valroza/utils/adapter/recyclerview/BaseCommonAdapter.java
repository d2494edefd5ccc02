package com.valroza.utils.adapter.recyclerview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: each row is bound by onNext(holder, item, position), where
 * position is the index in the data. Header views come before the rows, footer views after them,
 * and the empty view (setNullView) stands in for the rows while the data is empty. onRoll reports
 * each scroll with the first and last visible data positions.
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    /** Each header, footer and empty view gets a view type of its own, so a recycled holder never shows another view. */
    private final SparseArray<View> extraViews = new SparseArray<>();
    private int nextType = 100000;

    protected List<T> mDatas;
    protected int layoutId;
    private final List<View> heads = new ArrayList<>();
    private final List<View> foots = new ArrayList<>();
    private View nullView;
    private int nullType;

    public BaseCommonAdapter(List<T> datas, int layoutId) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        this.layoutId = layoutId;
    }

    protected abstract void onNext(RecyclerHolder holder, T data, int position);

    /** Called on every scroll with the first and last visible data positions (headers left out). */
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int newState, int firstPosition, int lastPosition) {
    }

    private boolean showNull() {
        return nullView != null && mDatas.isEmpty();
    }

    private int bodyCount() {
        return showNull() ? 1 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < heads.size()) {
            return typeOf(heads.get(position));
        }
        int p = position - heads.size();
        if (p < bodyCount()) {
            return showNull() ? nullType : 0;
        }
        return typeOf(foots.get(p - bodyCount()));
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View extra = extraViews.get(viewType);
        if (extra != null) {
            return new RecyclerHolder(detach(extra));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerHolder(view);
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

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            return;
        }
        int p = position - heads.size();
        onNext(holder, mDatas.get(p), p);
    }

    @Override
    public int getItemCount() {
        return heads.size() + bodyCount() + foots.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (rv.getAdapter() != BaseCommonAdapter.this || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                int first = Math.max(0, manager.findFirstVisibleItemPosition() - heads.size());
                int last = Math.max(0, manager.findLastVisibleItemPosition() - heads.size());
                onRoll(rv, dx, dy, rv.getScrollState(), first, last);
            }
        });
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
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
}
