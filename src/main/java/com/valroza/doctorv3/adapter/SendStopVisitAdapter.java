/*
 * Edits a list of stop-visit periods, each row showing a start and an end as a date plus morning
 * or afternoon, with a remove button. Taps go to ItemClickListener.clickItem with an action code
 * and the row's bean: 0 means remove, 1 means start and 2 means end. The remove button is hidden
 * when the list holds a single row, so that one period cannot be removed from the list.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class SendStopVisitAdapter extends BaseCommonAdapter<StopVisitBean> {
    /**
     * The index argument is the action code (0, 1 or 2), not the row position.
     */
    public interface ItemClickListener {
        void clickItem(int index, StopVisitBean item);
    }

    private ItemClickListener itemClickListener;

    public SendStopVisitAdapter(List<StopVisitBean> mList) {
        super(mList, R.layout.item_add_stop_visit);
    }

    @Override
    protected void onNext(RecyclerHolder holder, StopVisitBean value, int position) {
        TextView start = holder.getView(R.id.item_start);
        TextView end = holder.getView(R.id.item_end);
        ImageView remove = holder.getView(R.id.item_remove);
        // Only the first ten characters of the datetime are shown, so a value in "yyyy-MM-dd
        // HH:mm" form shows its date part. Type "1" appends the morning label and any other type
        // appends the afternoon label.
        if (TextUtils.isEmpty(value.getBegin_datetime())) {
            start.setText("");
        } else {
            if ("1".equals(value.getBegin_type())) {
                start.setText(value.getBegin_datetime().substring(0, 10) + "\t" + BaseApplication.instance.getString(R.string.morning));
            } else {
                start.setText(value.getBegin_datetime().substring(0, 10) + "\t" + BaseApplication.instance.getString(R.string.afternoon));
            }
        }

        if (TextUtils.isEmpty(value.getEnd_datetime())) {
            end.setText("");
        } else {
            if ("1".equals(value.getEnd_type())) {
                end.setText(value.getEnd_datetime().substring(0, 10) + "\t" + BaseApplication.instance.getString(R.string.morning));
            } else {
                end.setText(value.getEnd_datetime().substring(0, 10) + "\t" + BaseApplication.instance.getString(R.string.afternoon));
            }
        }

        // A lone row hides its remove button and also clears its listener, because a reused holder
        // could otherwise keep the listener from an earlier bind.
        if (position == 0 && getData().size() == 1) {
            remove.setVisibility(View.INVISIBLE);
            remove.setOnClickListener(null);
        } else {
            remove.setVisibility(View.VISIBLE);
            // Code 0 asks the listener to remove this period.
            remove.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.clickItem(0, value);
                }
            });
        }

        // Code 1 asks the listener to pick the start.
        start.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickItem(1, value);
            }
        });

        // Code 2 asks the listener to pick the end.
        end.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickItem(2, value);
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
