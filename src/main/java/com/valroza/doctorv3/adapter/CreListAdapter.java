/*
 * Shows table rows of a date and three values. The date is split into a year line and a month-day
 * line.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.CreTableBean;

public class CreListAdapter extends BaseQuickAdapter<CreTableBean, BaseViewHolder> {

    private int type;

    public CreListAdapter() {
        super(R.layout.item_cre_item_middle);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreTableBean item) {
        TextView item_name = holder.getView(R.id.item_name);
        TextView item_value1 = holder.getView(R.id.item_value1);
        // The second value is bound to the view with id item_value.
        TextView item_value2 = holder.getView(R.id.item_value);
        TextView itemDose = holder.getView(R.id.item_dose);

        String date1 = item.getDate();
        // The date needs at least three dash-separated parts, or indexing datas1 throws. For
        // example, "A-B-C" is shown as "A", a line break, then "B-C". A null date throws at
        // split().
        String[] datas1 = date1.split("-");
        item_name.setText(datas1[0] + "\n" + datas1[1] + "-" + datas1[2]);
        item_value1.setText(item.getValue1());
        item_value2.setText(item.getValue2());
        itemDose.setText(item.getValue3());
    }
}
