/*
 * Fills one table row per DailyTableView item with its date and time, its value, and, depending on
 * the horizontal cell count, a colored status and a label. Taps on the value cell go to the
 * DailyClickListener. Long presses on either the row or the value cell go to the listener's
 * long-press callback.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 数据表格适配器
 */
public class DiaysisTableAdapter<T extends DailyTableView> extends BaseCommonAdapter<T> {

    /**
     * A count of 3 adds the status cell, and 4 adds the status and the label. Any other count
     * fills only the date and value.
     */
    private int horCount;//横向表格个数
    private int timeType;

    public DiaysisTableAdapter(List<T> list, int horCount, int timeType) {
        super(list, R.layout.layout_daily_item_three);
        this.horCount = horCount;
        this.timeType = timeType;
    }

    @Override
    protected void onNext(RecyclerHolder holder, T bean, int position) {
        TextView dateItem = (TextView) holder.getView(R.id.date_item);
        TextView valueItem = (TextView) holder.getView(R.id.value_item);
        TextView statusItem = (TextView) holder.getView(R.id.status_item);
        TextView lableItem = (TextView) holder.getView(R.id.lable_item);

        try {
            // Splits a timestamp into the first ten characters on one line and characters 11 to
            // 15, the hour and minute, on the next. A null or shorter date throws and is caught,
            // leaving the cell blank.
            dateItem.setText(bean.getDate().substring(0, 10) + "\n" + bean.getDate().substring(11, 16));
        } catch (Exception e) {
            dateItem.setText("");
        }
        valueItem.setText(bean.getValue());
        if (horCount == 3) {
            statusItem.setText(bean.getStatus());
            // The color comes from the bean, so each row can mark its own status.
            statusItem.setTextColor(bean.getStatusColor());
        }
        if (horCount == 4) {
            statusItem.setText(bean.getStatus());
            statusItem.setTextColor(bean.getStatusColor());
            lableItem.setText(bean.getLable());
        }

        valueItem.setOnClickListener(new ClickProxy(v -> {
            if (dailyClickListener != null)
                dailyClickListener.onClickItem(bean, position);

        }));
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // may still run afterwards.
        holder.itemView.setOnLongClickListener(v -> {
            if (dailyClickListener != null)
                dailyClickListener.onLongClickItem(bean, position);
            return false;
        });

        // The value cell has its own click listener, which would take its presses away from the
        // row, so it needs a separate long-press handler too.
        valueItem.setOnLongClickListener(v -> {
            if (dailyClickListener != null)
                dailyClickListener.onLongClickItem(bean, position);
            return false;
        });
    }

    private DailyClickListener dailyClickListener;

    public void setDailyClickListener(DailyClickListener dailyClickListener) {
        this.dailyClickListener = dailyClickListener;
    }

    /**
     * Both callbacks receive the bean as an Object and the position captured when the row was
     * bound.
     */
    public interface DailyClickListener {
        void onClickItem(Object data, int position);

        void onLongClickItem(Object data, int position);
    }
}
