package com.valroza.utils.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: each row is bound by onNext(holder, item, position), where
 * position counts the data rows only. Header views come before the rows and footer views after
 * them; with no rows the empty view (setNullView) stands in their place. Scrolling is reported to
 * onRoll.
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    /**
     * Heads get -1000, -1001, …, feet get -2000, -2001, …, and the empty view gets -1. Each head
     * and foot view then has a type and holder of its own. The ranges stay apart while there are
     * fewer than 1000 heads.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_NULL = -1;
    private static final int TYPE_HEAD = -1000;
    private static final int TYPE_FOOT = -2000;

    /**
     * Never null: a null list given in is replaced by an empty one.
     */
    protected List<T> mDatas;
    protected int layoutId;
    private final List<View> heads = new ArrayList<>();
    private final List<View> foots = new ArrayList<>();
    private View nullView;

    public BaseCommonAdapter(List<T> datas, int layoutId) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        this.layoutId = layoutId;
    }

    protected abstract void onNext(RecyclerHolder holder, T data, int position);

    /**
     * Scroll of the attached list: first visible data row and the number of visible rows.
     */
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int newState, int position, int visibleItemCount) {
    }

    private boolean showNull() {
        return nullView != null && mDatas.isEmpty();
    }

    private int bodyCount() {
        // With no rows and an empty view set, the body counts as one row. With no rows and no
        // empty view, it counts as none.
        return showNull() ? 1 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 heads, 3 rows and 1 foot, positions 0 and 1 give -1000 and -1001, 2 to 4
        // give 0, and 5 gives -2000.
        if (position < heads.size()) return TYPE_HEAD - position;
        position -= heads.size();
        if (position < bodyCount()) return showNull() ? TYPE_NULL : TYPE_ITEM;
        return TYPE_FOOT - (position - bodyCount());
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Feet are tested before heads, because every foot type (-2000 or less) would also pass
        // the head test.
        if (viewType == TYPE_NULL) {
            view = nullView;
        } else if (viewType <= TYPE_FOOT) {
            // -2001 gives foots[1].
            view = foots.get(TYPE_FOOT - viewType);
        } else if (viewType <= TYPE_HEAD) {
            view = heads.get(TYPE_HEAD - viewType);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        // A head, foot or empty view may still sit in a holder's old parent. Adding a view that
        // has a parent throws, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A head, foot or empty view inflated without a parent has no layout params: it spans the list.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        // Heads, feet and the empty view get no onNext.
        if (getItemViewType(position) != TYPE_ITEM) return;
        // With 2 heads, position 3 is data row 1.
        int dataPosition = position - heads.size();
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

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // Heads, feet and the empty view take a whole line of a grid.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ITEM ? 1 : grid.getSpanCount();
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // (0, 0) is a layout pass, not a scroll
                if ((dx != 0 || dy != 0) && lm instanceof LinearLayoutManager) {
                    LinearLayoutManager linear = (LinearLayoutManager) lm;
                    // The first visible position minus the heads, floored at 0 while a head is in
                    // view. With 2 heads, position 5 gives data row 3. Grids extend
                    // LinearLayoutManager, so they are reported too.
                    int first = Math.max(0, linear.findFirstVisibleItemPosition() - heads.size());
                    // The count includes any visible heads and feet.
                    int visible = linear.findLastVisibleItemPosition() - linear.findFirstVisibleItemPosition() + 1;
                    onRoll(rv, dx, dy, rv.getScrollState(), first, visible);
                }
            }
        });
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        // Every change calls notifyDataSetChanged: all rows rebind, without item animations.
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at a data position.
     */
    public void setData(int position, T data) {
        // Position counts data rows only, not heads.
        mDatas.set(position, data);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // With an int argument this calls the index overload, even when T is Integer.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and fills it with these items.
     */
    public void clearInsertData(List<T> datas) {
        // The held list is emptied in place, so a list passed to the constructor or setData is
        // emptied too. Passing getData() itself leaves it empty, because clear runs before addAll.
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * View shown in place of the rows while the list is empty.
     */
    public void setNullView(View nullView) {
        // Null removes the empty view, and an empty list then shows no body row.
        this.nullView = nullView;
        notifyDataSetChanged();
    }

    /**
     * Empty view inflated from a layout.
     */
    public void setNullView(android.content.Context context, int layoutId) {
        // Inflated without a parent, so it has no layout params. onCreateViewHolder gives it full
        // width.
        setNullView(LayoutInflater.from(context).inflate(layoutId, null, false));
    }

    public void addHead(View head) {
        heads.add(head);
        notifyDataSetChanged();
    }

    /**
     * The first header view, or null.
     */
    public View getHead() {
        return heads.isEmpty() ? null : heads.get(0);
    }

    public void addFoot(View foot) {
        foots.add(foot);
        notifyDataSetChanged();
    }

    public void removeAllFoot() {
        foots.clear();
        notifyDataSetChanged();
    }
}
