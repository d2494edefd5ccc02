/*
 * Lists balance records, showing each record's description as the title, then a fixed label
 * followed by the record date and measure time separated by a tab. A null date or time is
 * concatenated as the text "null".
 */
package com.valroza.doctorv3.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BanlanceBean;

public class BalanceListAdapter extends BaseQuickAdapter<BanlanceBean, BaseViewHolder> {
    public BalanceListAdapter() {
        super(R.layout.item_banlce);
    }

    @Override
    protected void convert(BaseViewHolder helper, BanlanceBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvRecordTime = helper.getView(R.id.tv_date);
        tvTitle.setText(item.getDpcr());
        tvRecordTime.setText("\u65f6\u95f4\uff1a" + item.getRecord_date() + "\t" + item.getMeasure_time());
    }
}
