package com.valroza.utils.adapter.recyclerview;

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
 * List adapter over one row layout: each row is bound by onNext(holder, item, position). An empty
 * list shows the view given to setNullView; onRoll reports scrolling (first visible row as
 * position) to subclasses that follow the list, e.g. with a letter bar.
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    protected List<T> mDatas;
    protected int layoutId;
    private View nullView;
    private static final int TYPE_NULL = -1;

    public BaseCommonAdapter(List<T> datas, int layoutId) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        this.layoutId = layoutId;
    }

    protected abstract void onNext(RecyclerHolder holder, T data, int position);

    public void setNullView(View nullView) {
        this.nullView = nullView;
        notifyDataSetChanged();
    }

    private boolean showNull() {
        return nullView != null && mDatas.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return showNull() ? TYPE_NULL : super.getItemViewType(position);
    }

    /**
     * dx, dy of the scroll, the scroll state, the first and the last visible row.
     */
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int newState, int position, int visibleItemCount) {
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int state;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                state = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                    onRoll(rv, dx, dy, state, manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition());
                }
            }
        });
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
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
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

    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }
}
