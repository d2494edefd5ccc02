/*
 * Fills a table row of two, three or four columns from DailyTableView records: the timestamp, the
 * value and, depending on the layout, a status and a label. The constructor picks the layout and
 * fixes the time format, the column count and the record type for the whole adapter. onNext
 * formats the timestamp by time type, adds extra text for some record types, and forwards value
 * taps and long presses to the DailyClickListener.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DailyOtherBean;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.bean.VolumePostBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class DailyTableAdapter<T extends DailyTableView> extends BaseCommonAdapter<T> {


    private DailyClickListener dailyClickListener;
    private int timeType;
    private int horCount = 3;
    private int mType;

    /**
     * horCount 3 and 4 choose the three- and four-column layouts; any other count uses the
     * two-column one.
     */
    public DailyTableAdapter(List<T> list, int horCount, int timeType, int mType) {
        super(list,
                horCount == 3 ? R.layout.layout_daily_item_three :
                horCount == 4 ? R.layout.layout_daily_item_four : R.layout.layout_daily_item_two);
        this.horCount = horCount;
        this.timeType = timeType;
        this.mType = mType;
    }


    @Override
    protected void onNext(RecyclerHolder holder, T data, int position) {
        TextView dataName = (TextView) holder.getView(R.id.date_item);
        TextView dataValue = (TextView) holder.getView(R.id.value_item);
        TextView tvStatus = (TextView) holder.getView(R.id.status_item);

        TextView tvLable = (TextView) holder.getView(R.id.lable_item);

        try {
            // For a timestamp shaped yyyy-MM-dd HH:mm:ss, type 3 shows HH:mm, type 2 the date
            // above the time, and type 1 only the date.
            switch (timeType) {
                case 3:
                    //按时
                    dataName.setText(data.getDate().substring(11, 16));
                    break;
                case 2:
                    dataName.setText(data.getDate().substring(0, 10) + "\n" + data.getDate().substring(11, 16));
                    break;
                case 1:
                    dataName.setText(data.getDate().substring(0, 10));
                    break;
                default:
                    dataName.setText("");

            }
        } catch (Exception e) {
            // A null or too-short timestamp throws on substring and leaves the column blank.
            dataName.setText("");
        }


        if (mType == 9) {
            // Type 9 requires every record to be a DailyOtherBean, otherwise the cast throws.
            dataValue.setText(data.getValue() + "/" + ((DailyOtherBean) data).getJog());
        } else {
            if (mType == 12) {
                dataValue.setText(data.getValue());
                // Only type 12 colours the value itself; the other types colour the status column
                // instead.
                dataValue.setTextColor(data.getStatusColor());
            } else {
                dataValue.setText(data.getValue());
            }

        }


        //处理状态
        if (horCount == 3) {
            //状态
            TextView tvColor = (TextView) holder.getView(R.id.status_color);

            if (mType == 4) {
                tvColor.setVisibility(View.VISIBLE);
                // Type 4 requires VolumePostBean records, and the urine colour is shown in
                // parentheses only when it is present.
                String color = ((VolumePostBean) data).getUrine_color();
                if (!TextUtils.isEmpty(color)) {
                    tvColor.setVisibility(View.VISIBLE);
                    tvColor.setText(String.format("(%s)", color));
                } else {
                    tvColor.setText("");
                    tvColor.setVisibility(View.GONE);
                }

            } else {
                tvColor.setVisibility(View.GONE);
            }
            // In three-column rows, status text and colour come from the record itself.
            tvStatus.setText(data.getStatus());
            tvStatus.setTextColor(data.getStatusColor());
        }
        //处理备注
        if (horCount == 4) {
            //状态
            tvStatus.setText(data.getStatus());
            tvStatus.setTextColor(data.getStatusColor());
            // Four-column rows add the record's label after the coloured status; two-column rows
            // fill neither.
            tvLable.setText(data.getLable());
        }


        // Only the value cell is clickable here, unlike the daily list, where the name and dose
        // cells are too.
        dataValue.setOnClickListener(new ClickProxy(view -> {
            if (dailyClickListener != null) dailyClickListener.onClickItem(data, position);

        }));

        holder.itemView.setOnLongClickListener(view -> {
            if (dailyClickListener != null) dailyClickListener.onLongClickItem(data, position);
            return false;
        });

        dataValue.setOnLongClickListener(view -> {
            if (dailyClickListener != null) dailyClickListener.onLongClickItem(data, position);
            return false;
        });


    }


    public interface DailyClickListener {
        void onClickItem(Object data, int position);

        void onLongClickItem(Object t, int position);
    }

    public void setDailyClickListener(DailyClickListener dailyClickListener) {
        this.dailyClickListener = dailyClickListener;
    }


}
