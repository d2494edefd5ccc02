/*
 * Lists DateBean entries, each row showing a one-based sequence number and the bean's tube date.
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DateBean;

/**
 * 日期列表适配器
 */

public class DateListAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

    private int type;

    public DateListAdapter(int type) {
        super(R.layout.item_date_item_middle);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder holder, DateBean bean) {
        TextView itemName = (TextView) holder.getView(R.id.item_name);
        TextView itemDose = (TextView) holder.getView(R.id.item_dose);
        // Because + is evaluated left to right, the int addition happens before concatenation, so
        // position 4 shows "5", not "41". The number is fixed at bind time and changes only when
        // the row is rebound.
        itemName.setText(holder.getAbsoluteAdapterPosition() + 1 + "");
        itemName.setTag(1);
        itemName.setTag(2);
        itemDose.setText(bean.getTube_date());
        itemDose.setTag(3);
    }
}
